/*
 * Renders a person-state panel: a person picture centred at the top, four small state icons with
 * captions in a two-by-two grid, and a centre state image. setConfig lays out all rectangles on
 * its first call and writes them into the config's arrays. It reloads the centre image when the
 * config asks for a refresh, and it creates the shared state drawable once. onDraw then paints the
 * four layers in a fixed order, each over the one before. setConfig must run before onDraw,
 * because every draw step reads mConfig and the drawable.
 */
package com.welrevel.znzi.view.personstate.renderer.PictureRender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Toast;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.personstate.RenderConfig;
import com.welrevel.znzi.view.personstate.renderer.IRender;

import fx.common.utils.DrawableUtil;

public class PictureRender implements IRender {
    private static final String TAG = "PersonStateView";

    /**
     * Captions are indexed like the config's text rectangles. onDrawText reads one title per text
     * rectangle, so there must be no more than four.
     */
    private String[] mTitles = {"心搏", "睡眠", "呼吸", "BMI值"};
    /**
     * Baseline y for each caption. It is computed once in setConfig from the font metrics.
     */
    private float[] mBaseLines = {0, 0, 0, 0};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap mPersonBitmap;
    private Matrix mPersonMatrix = new Matrix();

    private Bitmap mPersonStateBitmap;
    /**
     * computeRect also uses this matrix as scratch to shrink picture rect 3. A refresh in
     * setConfig resets it before building the centre-image transform.
     */
    private Matrix mPersonCenterMatrix = new Matrix();

    private PersonStateDrawable mPersonStateDrawable;

    private RenderConfig mConfig;

    @Override
    public void onDraw(Canvas canvas) {
        onDrawPersonPicture(canvas);
        onDrawSmallPicture(canvas);
        onDrawText(canvas);
        onDrawPersonState(canvas);
    }

    @Override
    public void setConfig(RenderConfig config) {
        // Layout runs only for the first config. Later calls keep that first object, and only its
        // refresh flag and state data are read again.
        if (mConfig == null) {
            mConfig = config;
            // computeRect must come first, because the baseline loop below reads the text
            // rectangles it fills.
            computeRect();
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(config.getSmallPictureTextColor());
            // The text size is two thirds of the caption row height, which leaves room inside the
            // row.
            mPaint.setTextSize(config.getSmallPictureTextHeight() * 2 / 3f);
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            for (int i = 0; i < config.getPictureTextRect().length; i++) {
                // This puts the text's vertical middle on the rect centre. Example: top -30,
                // bottom 8, centerY 100 gives 100 + 19 - 8 = 111.
                mBaseLines[i] = config.getPictureTextRect()[i].centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            }
        }
        if (mConfig.isRefersData()) {
            Log.e(TAG, "setConfig:正在重新获取状态图");
            int id = 0;
            // Entry 4 of the state data selects the centre image. Values 0 to 4 map to error,
            // warn, normal, healthy and ten_healthy. A null entry leaves id at 0.
            if (mConfig.getPersonStateData().size() == 5 && mConfig.getPersonStateData().get(4) != null) {
                switch (mConfig.getPersonStateData().get(4)) {
                    case 0:
                        id = R.drawable.body_error;
                        break;
                    case 1:
                        id = R.drawable.body_warn;
                        break;
                    case 2:
                        id = R.drawable.body_normal;
                        break;
                    case 3:
                        id = R.drawable.body_healthy;
                        break;
                    case 4:
                        id = R.drawable.ten_healthy;
                        break;
                }
            }
            // id stays 0 when entry 4 is missing or out of range, and the previous centre bitmap
            // is then kept.
            if (id != 0) {
                if (mPersonStateBitmap != null) {
                    // The old bitmap is recycled before being replaced, so only one centre bitmap
                    // is held at a time.
                    mPersonStateBitmap.recycle();
                }
                mPersonStateBitmap = DrawableUtil.INSTANCE.getScaleBitmap(id, GlobalApp.getContext().getResources(), null, null, mConfig.getPersonStateBitmapWidthOrHeight(), mConfig.getPersonStateBitmapWidthOrHeight());
                if (mPersonStateBitmap != null) {
                    // ds is the configured size over the decoded width. Example: 300 over 150
                    // gives 2, and 300 over 300 gives 1.
                    float ds = mConfig.getPersonStateBitmapWidthOrHeight() / mPersonStateBitmap.getWidth();
                    mPersonCenterMatrix.reset();
                    RectF pictureRect = mConfig.getPictureRect()[4];
                    // First the bitmap's centre is moved onto the centre of picture rect 4, which
                    // computeRect set to the person picture's on-screen area. Scaling about that
                    // same point then keeps the image centred.
                    mPersonCenterMatrix.postTranslate(pictureRect.centerX() - mPersonStateBitmap.getWidth() / 2f, pictureRect.centerY() - mPersonStateBitmap.getHeight() / 2f);
                    mPersonCenterMatrix.postScale(ds, ds, pictureRect.centerX(), pictureRect.centerY());
                }
            }
        }

        // A single drawable is reused for all four icons by changing its level and bounds before
        // each draw.
        if (mPersonStateDrawable == null) {
            mPersonStateDrawable = new PersonStateDrawable(GlobalApp.getContext().getResources());
        }
    }

    private void onDrawSmallPicture(Canvas canvas) {
        // The last picture rect is excluded because index 4 holds the centre image, not an icon.
        for (int i = 0; i < mConfig.getPictureRect().length - 1; i++) {
            Integer state = mConfig.getPersonStateData().get(i);
            if (state == null) {
                // A null entry ends the loop, so that icon and every later one are not drawn.
                return;
            }
            // A value outside 0 to 2 leaves the level from the previous icon in place.
            switch (state) {
                case 0:
                    mPersonStateDrawable.setLevel(PersonStateDrawable.STATE_ERROR);
                    break;
                case 1:
                    mPersonStateDrawable.setLevel(PersonStateDrawable.STATE_WARN);
                    break;
                case 2:
                    mPersonStateDrawable.setLevel(PersonStateDrawable.STATE_HEALTH);
                    break;
            }
            // setBounds recomputes the drawable's matrix for the level just set. That is why
            // setLevel has to come first.
            mPersonStateDrawable.setBounds((int) mConfig.getPictureRect()[i].left, (int) mConfig.getPictureRect()[i].top, (int) mConfig.getPictureRect()[i].right, (int) mConfig.getPictureRect()[i].bottom);
            mPersonStateDrawable.draw(canvas);
        }
    }

    private void onDrawPersonPicture(Canvas canvas) {
        if (mPersonBitmap != null) {
            canvas.drawBitmap(mPersonBitmap, mPersonMatrix, mPaint);
        }
    }

    private void onDrawText(Canvas canvas) {
        for (int i = 0; i < mConfig.getPictureTextRect().length; i++) {
            RectF textRect = mConfig.getPictureTextRect()[i];
            // The x is the rect centre because the paint's text align was set to CENTER in
            // setConfig.
            canvas.drawText(mTitles[i], textRect.centerX(), mBaseLines[i], mPaint);
        }
    }

    private void onDrawPersonState(Canvas canvas) {
        if (mPersonStateBitmap != null) {
            canvas.drawBitmap(mPersonStateBitmap, mPersonCenterMatrix, mPaint);
        }
    }

    /**
     * Builds a two-column grid. Column one is inset by the padding from the left, column two is
     * mirrored from the right edge, and row two starts one margin below row one's captions. It
     * also loads the person picture and places it.
     */
    private void computeRect() {
        //1步先算出第一列的x坐标
        float x1 = mConfig.getSmallPicturePadding();
        //2步算出第一列的y坐标
        float y1 = mConfig.getSmallPictureMargin();
        //3步算出第一列宽高
        float w = mConfig.getSmallPictureWidth();
        float h = mConfig.getSmallPictureHeight();
        //算出文字的高和边距
        float margin = mConfig.getSmallPictureTextMargin();
        float textHeight = mConfig.getSmallPictureTextHeight();
        float personH = mConfig.getPersonBitmapHeight();
        float personW = mConfig.getPersonBitmapWidth();
        //4步算出第一列第一个的坐标
        RectF rectF = mConfig.getPictureRect()[0];
        rectF.set(x1, y1, x1 + w, y1 + h);
        //5步算出第一列第一个的文字的坐标
        RectF textRect = mConfig.getPictureTextRect()[0];
        textRect.set(rectF.left, rectF.bottom + margin, rectF.right, rectF.bottom + margin + textHeight);

        //6步算出第二列的第一个图片的坐标
        RectF rectF1 = mConfig.getPictureRect()[1];
        // The mirror of column one. Example: width 1000, padding 20, w 200 gives x2 = 780 and a
        // right edge of 980.
        float x2 = mConfig.getWidth() - x1 - w;
        rectF1.set(x2, y1, mConfig.getWidth() - x1, y1 + h);
        //7算出第二列的第一个文字的坐标
        RectF textRect1 = mConfig.getPictureTextRect()[1];
        textRect1.set(rectF1.left, rectF1.bottom + margin, rectF1.right, rectF1.bottom + margin + textHeight);
        //8算出第2行第一个图片坐标
        RectF rectF2 = mConfig.getPictureRect()[2];
        rectF2.set(textRect.left, textRect.bottom + y1, textRect.right, textRect.bottom + y1 + h);
        //9算出第二行第一个文字坐标
        RectF textRect2 = mConfig.getPictureTextRect()[2];
        textRect2.set(rectF2.left, rectF2.bottom + margin, rectF2.right, rectF2.bottom + margin + textHeight);
        //10算出第二行第二个图片坐标
        RectF rectF3 = mConfig.getPictureRect()[3];
        rectF3.set(textRect1.left, textRect1.bottom + y1, textRect1.left + textRect1.width(), textRect1.bottom + y1 + h);
        //11.算出第2行第二个文字坐标
        mPersonCenterMatrix.reset();
        // Only rect 3 is shrunk, to two thirds about its own centre. Example: 200 by 200 becomes
        // about 133 by 133 with the same centre. Its caption below then follows the smaller rect.
        mPersonCenterMatrix.postScale(2f / 3, 2f / 3, rectF3.centerX(), rectF3.centerY());
        mPersonCenterMatrix.mapRect(rectF3);
        RectF textRect3 = mConfig.getPictureTextRect()[3];
        textRect3.set(rectF3.left, rectF3.bottom + margin, rectF3.right, rectF3.bottom + margin + textHeight);

        //12.算出人图片坐标
        RectF rectF4 = mConfig.getPictureRect()[4];
        //13.加载人图片
        if (null != mPersonBitmap) {
            mPersonBitmap.recycle();
        }
        mPersonBitmap = DrawableUtil.INSTANCE.getScaleBitmap(R.drawable.person_state, GlobalApp.getContext().getResources(), null, null, personW, personH);
        // On a load failure the method returns before setting rect 4 and mPersonMatrix.
        // onDrawPersonPicture then skips the null bitmap.
        if (mPersonBitmap == null) {
            Toast.makeText(GlobalApp.getContext(), "图片加载失败", Toast.LENGTH_LONG).show();
            return;
        }
        // Rect 4 starts as the bitmap's own size and is mapped through the final matrix below.
        rectF4.set(0, 0, mPersonBitmap.getWidth(), mPersonBitmap.getHeight());

        //14.计算矩阵Matrix
        float v = personH / (float) mPersonBitmap.getHeight();
        mPersonMatrix.reset();

        // The translation centres the bitmap horizontally at the top. Scaling about the point
        // (width/2, 0) keeps it centred. Example: width 1000 and a bitmap 400 wide give a shift of
        // 300; v = 1.5 then spans 200 to 800.
        mPersonMatrix.postTranslate(mConfig.getWidth() / 2f - mPersonBitmap.getWidth() / 2f, 0);
        mPersonMatrix.postScale(v, v, mConfig.getWidth() / 2f, 0);
        // The mapped rect is the picture's on-screen area, and setConfig centres the state image
        // on it.
        mPersonMatrix.mapRect(rectF4);
    }
}
