/*
 * Draws the lock view with one shared anti-aliased Paint. onRefreshView strokes the traced path,
 * fills each point, and stores the point list that onIdentifySuccess and onIdentifyFail reuse, so
 * it must run before either of them. Those two methods can leave the Paint green or red, and
 * onRefreshView never sets a colour, so onClear restores the base colour before normal drawing
 * resumes.
 */
package fy.library.views.lockview.drawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import fy.library.views.lockview.Point;
import fy.library.views.lockview.interfaces.IOnChangeDrawer;

import java.util.List;

public class SimpleDrawer implements IOnChangeDrawer {
    private int color,radius;
    /**
     * Style and colour carry over between calls, so each method sets the style it needs before it
     * draws.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Point> mPoints;

    /**
     * @param color 颜色
     * @param radius 顶点半径
     * @param lineWidth 线宽度
     */
    public SimpleDrawer(int color, int radius, int lineWidth) {
        this.color = color;
        this.radius = radius;

        mPaint.setColor(color);
        // The shadow has zero blur and is offset by half the line width on both axes; for example,
        // width 10 gives an int offset of 5,5.
        mPaint.setShadowLayer(0, lineWidth / 2, lineWidth / 2, color);
        mPaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void onRefreshView(Canvas canvas, List<Point> mPoints, Path path) {
        mPaint.setStyle(Paint.Style.STROKE);
        this.mPoints = mPoints;
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (Point c : mPoints) {
            // Checked points are drawn at 1.5 times the radius; for example, radius 20 becomes 30.
            canvas.drawCircle(c.getCenterX(), c.getCenterY(), c.getIsChecked() ? (float) (radius * 1.5) : radius, mPaint);
        }
    }

    @Override
    public void onDrawLine(Canvas canvas,int mCurrentX,int mCurrentY,float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(mCurrentX,mCurrentY,x,y,mPaint);
    }


    @Override
    public void onIdentifySuccess(Canvas canvas, Path path) {
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // This loop uses the list saved by the last onRefreshView call.
        for (Point c : mPoints) {
            // The colour is set for every circle, so unchecked points go back to the base colour,
            // and the Paint ends in the colour of the last point.
            if (c.getIsChecked())
                mPaint.setColor(Color.GREEN);
            else
                mPaint.setColor(color);
            canvas.drawCircle(c.getCenterX(), c.getCenterY(), c.getIsChecked() ? (float) (radius * 1.5) : radius, mPaint);
        }
    }

    @Override
    public void onIdentifyFail(Canvas canvas, Path path) {
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (Point c : mPoints) {
            if (c.getIsChecked())
                mPaint.setColor(Color.RED);
            else
                mPaint.setColor(color);
            canvas.drawCircle(c.getCenterX(), c.getCenterY(), c.getIsChecked() ? radius * 1.5F : radius, mPaint);
        }
    }

    @Override
    public void onClear() {
        // Only the colour is reset; the style stays as the last call left it.
        mPaint.setColor(color);
    }
}
