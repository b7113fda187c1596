package fy.library.views.lockview.interfaces;

import fy.library.views.lockview.Point;

import java.util.List;

/**
 * Returns one point per touch target, each with its centre and position set.
 */
public interface IBackDrawListener {
    /**
     * 点击区域的计算
     * @param width 控制手势密码的宽
     * @param height 控制手势密码的高
     */
    List<Point> onCalCuratePointArea(int width,int height);
}
