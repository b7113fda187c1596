/*
 * Stacks a camera preview surface under a translucent overlay that shades everything outside a
 * centered rectangle, the size given to setMaskSize. The overlay also draws a hint line below that
 * rectangle and a bitmap stretched to fill it. The constructor registers the view with the
 * CameraHelper singleton. Each surfaceChanged stores the surface size and opens the camera with it
 * and the screen size, and surfaceDestroyed releases the camera. The overlay draws nothing until a
 * nonzero mask size is set. getMaskSize returns a snapshot of the mask and surface sizes.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.camrea.CameraHelper;

public class MaskSurfaceView extends FrameLayout {
    private MSurfaceView surfaceView;
    private MaskView maskView;
    /**
     * Mask size in pixels as set by setMaskSize; onDraw may swap the two values so their
     * orientation matches the surface, and the swap persists.
     */
    private int maskWidth;
    private int maskHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Surface size from the latest surfaceChanged; both stay 0 until the surface is first laid
     * out.
     */
    private int width;
    private int height;
    private Context context;

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.surfaceView = new MSurfaceView(context);
        this.maskView = new MaskView(context);
        this.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Screen size is read once here through the Display getters and is not refreshed after
        // rotation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        screenHeight = defaultDisplay.getHeight();
        screenWidth = defaultDisplay.getWidth();

        // The camera helper keeps this view so it can reach it later through the singleton.
        CameraHelper.getInstance().setMaskSurfaceView(this);
    }

    /**
     * The Integer arguments are unboxed, so a null throws NullPointerException; no invalidate is
     * issued, so the overlay picks up the size on its next draw.
     */
    public void setMaskSize(Integer width, Integer height){
        this.maskHeight = height;
        this.maskWidth = width;
    }

    /**
     * A new MaskSize is built per call, so the array is a copy in the order maskWidth, maskHeight,
     * width, height.
     */
    public int[] getMaskSize(){
        return new MaskSize().size;
    }

    private class MSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
        private SurfaceHolder surfaceHolder;

        public MSurfaceView(Context context) {
            super(context);
            this.surfaceHolder = this.getHolder();
            // A transparent format lets the overlay views composite over the preview.
            this.surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            this.surfaceHolder.addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The size is stored before the camera opens so onDraw and getMaskSize see the current
            // surface dimensions.
            MaskSurfaceView.this.width = width;
            MaskSurfaceView.this.height = height;
            CameraHelper.getInstance().openCamera(
                    holder
                    ,format
                    ,MaskSurfaceView.this.width
                    ,MaskSurfaceView.this.height
                    ,MaskSurfaceView.this.screenWidth
                    ,MaskSurfaceView.this.screenHeight);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            CameraHelper.getInstance().releaseCamera();
        }
    }

    private class MaskView extends View {

        private Paint linePaint;
        private Paint rectPaint;
        private Paint topTextPaint;
        private Paint bottomTextPaint;

        public MaskView(Context context) {
            super(context);
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.TRANSPARENT);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(3f);
            linePaint.setAlpha(0);

            rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rectPaint.setColor(Color.BLACK);
            rectPaint.setStyle(Paint.Style.FILL);
            // Alpha 170 of 255 gives a mostly opaque dark shade around the cut-out.
            rectPaint.setAlpha(170);

            topTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            topTextPaint.setColor(Color.WHITE);
            topTextPaint.setTextAlign(Paint.Align.CENTER);
            topTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text14));

            bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bottomTextPaint.setColor(Color.parseColor("#A0A0A0"));
            bottomTextPaint.setTextAlign(Paint.Align.CENTER);
            bottomTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text14));
        }

        @Override
        protected void onDraw(Canvas canvas) {


            if (maskHeight == 0 && maskWidth == 0) return;
            // A mask as tall or as wide as the surface leaves no band to shade on one axis, so
            // nothing is drawn.
            if (MaskSurfaceView.this.maskHeight == height || MaskSurfaceView.this.maskWidth == width) return;
            //修复 横竖屏后遮罩层的宽高不对的问题
            if ((MaskSurfaceView.this.height > MaskSurfaceView.this.width && MaskSurfaceView.this.maskHeight < MaskSurfaceView.this.maskWidth)
                    || (MaskSurfaceView.this.height < MaskSurfaceView.this.width && MaskSurfaceView.this.maskHeight > MaskSurfaceView.this.maskWidth)) {
                // Example: a portrait surface of 1080x1920 with mask 800x500 swaps to mask
                // 500x800, so the cut-out follows the surface's long side.
                int i = MaskSurfaceView.this.maskHeight;
                MaskSurfaceView.this.maskHeight = MaskSurfaceView.this.maskWidth;
                MaskSurfaceView.this.maskWidth = i;
            }
            // Margins around the centered cut-out; with surface 1080x1920 and mask 500x800,
            // heights = 560 and widths = 290. abs keeps them positive if the mask is larger than
            // the surface.
            int heights = Math.abs(MaskSurfaceView.this.height - MaskSurfaceView.this.maskHeight)/2;
            int widths = Math.abs(MaskSurfaceView.this.width - MaskSurfaceView.this.maskWidth)/2;

            // The four rectangles are top band, right band, bottom band and left band, leaving the
            // hole from (widths, heights) to (width - widths, height - heights) unshaded.
            canvas.drawRect(0, 0,
                    MaskSurfaceView.this.width, heights, this.rectPaint);
            canvas.drawRect(MaskSurfaceView.this.width - widths, heights,
                    MaskSurfaceView.this.width, MaskSurfaceView.this.height - heights, this.rectPaint);
            canvas.drawRect(0, MaskSurfaceView.this.height - heights,
                    MaskSurfaceView.this.width, MaskSurfaceView.this.height, this.rectPaint);
            canvas.drawRect(0, heights,
                    widths, MaskSurfaceView.this.height - heights, this.rectPaint);
            canvas.save();
            // The center text alignment puts the line at the horizontal middle, with its baseline
            // 100 pixels below the cut-out's bottom edge.
            canvas.drawText("请保持光线充足",  MaskSurfaceView.this.width/2 , heights + MaskSurfaceView.this.maskHeight + 100, bottomTextPaint);
            canvas.restore();
            canvas.save();

            //draw 缩放范围
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.take_photo_range);
            // Scale factors map the bitmap onto the mask size; a 400x250 bitmap with mask 500x800
            // scales by 1.25 and 3.2.
            float maskZoomH = ((float) MaskSurfaceView.this.maskWidth)/(float) bitmap.getWidth();
            float maskZoomV = ((float) MaskSurfaceView.this.maskHeight)/(float) bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(maskZoomH, maskZoomV); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            // The scaled bitmap is drawn at the cut-out's top-left corner, so it exactly covers
            // the unshaded hole.
            canvas.drawBitmap(resizeBmp, widths, heights, new Paint());
            super.onDraw(canvas);

        }
    }

    /**
     * Captures the four size values at construction time; later changes to the outer fields do not
     * alter an existing array.
     */
    private class MaskSize {
        private int[] size;

        public MaskSize() {
            size = new int[]{MaskSurfaceView.this.maskWidth, MaskSurfaceView.this.maskHeight,MaskSurfaceView.this.width,MaskSurfaceView.this.height};
        }
    }
}
