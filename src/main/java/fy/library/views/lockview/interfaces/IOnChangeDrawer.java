/*
 * Contract for drawing each lock-view state: a refresh with points and path, a line between two
 * coordinates, and success or failure colouring. onClear resets colours before the next attempt.
 */
package fy.library.views.lockview.interfaces;

import android.graphics.Canvas;
import android.graphics.Path;

import fy.library.views.lockview.Point;

import java.util.List;

public interface IOnChangeDrawer {

    /**
     * 刷新界面
     * @param canvas
     * @param mPoint
     * @param mPath
     */
    void onRefreshView(Canvas canvas,List<Point> mPoint, Path mPath);
    /**
     * 绘制线
     */
    void onDrawLine(Canvas canvas,int mCurrentX,int mCurrentY,float x, float y);
    /**
     * 识别成功
     */
    void onIdentifySuccess(Canvas canvas,Path mPath);
    /**
     * 识别失败
     */
    void onIdentifyFail(Canvas canvas,Path mPath);
    /**
     * 清除之前颜色
     */
    void onClear();
}
