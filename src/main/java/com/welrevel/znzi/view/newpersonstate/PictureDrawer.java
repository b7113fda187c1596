/*
 * Lays out and paints the top area. init computes the rectangles of the four corner pictures and
 * the centre person from the config, and stores them into PersonData, where LineRender also reads
 * them. onDraw paints the bitmaps and the corner captions. init must run once the config width is
 * known and before the first onDraw.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welrevel.znzi.GlobalApp;

/**
 * Draws the person in the middle of the top area and the four state pictures at its corners,
 * each with its caption.
 */
public class PictureDrawer {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF personRect = new RectF();

    public void init(State state) {
        State.Config config = state.getConfig();
        float size = config.getCircleRadius();
        float w = config.getWidth();
        float top = config.getCircleMarginY();
        float bottom = config.getPersonBgHeight() - size - config.getCircleMarginY();
        PersonData.PictureTopData[] tops = state.getPersonState().getFourTopData();
        // The corners, in order, are top-left, top-right, bottom-left and bottom-right. Each is
        // inset by the vertical margin from the side and from the top or bottom of the 260 dp
        // person area.
        float[][] pos = {{config.getCircleMarginY(), top}, {w - size - config.getCircleMarginY(), top},
                {config.getCircleMarginY(), bottom}, {w - size - config.getCircleMarginY(), bottom}};
        // If PersonData holds fewer than four corners, only those are placed; any beyond four are
        // left untouched.
        for (int i = 0; i < tops.length && i < pos.length; i++) {
            tops[i].getRectF().set(pos[i][0], pos[i][1], pos[i][0] + size, pos[i][1] + size);
        }
        float personH = config.getPersonBgHeight() - config.getCircleMarginY() * 2;
        // The person box is half as wide as it is tall and centred horizontally: at density 1 it
        // is 228 high and 114 wide.
        personRect.set(w / 2 - personH / 4, config.getCircleMarginY(), w / 2 + personH / 4, config.getCircleMarginY() + personH);
        state.getPersonState().getCenterPersonData().getRectF().set(personRect);
        // The caption size follows the picture size: 56 dp / 5, about 11 dp.
        mPaint.setTextSize(config.getCircleRadius() / 5);
    }

    public void onDraw(State state, Canvas canvas) {
        PersonData data = state.getPersonState();
        drawBitmap(canvas, data.getCenterPersonData().getResID(), personRect);
        for (PersonData.PictureTopData top : data.getFourTopData()) {
            drawBitmap(canvas, top.getResID(), top.getRectF());
            String dec = top.getDec();
            if (dec != null) {
                mPaint.setColor(0xFF666666);
                // The caption is centred under its picture, one text size below the bottom edge.
                canvas.drawText(dec, top.getRectF().centerX() - mPaint.measureText(dec) / 2, top.getRectF().bottom + mPaint.getTextSize(), mPaint);
            }
        }
    }

    private void drawBitmap(Canvas canvas, int resId, RectF rect) {
        if (resId == 0 || rect.isEmpty()) return;
        // Each call decodes the resource again, on every frame.
        Bitmap bitmap = BitmapFactory.decodeResource(GlobalApp.getContext().getResources(), resId);
        if (bitmap != null) canvas.drawBitmap(bitmap, null, rect, mPaint);
    }
}
