/*
 * Lays out an n-by-n grid of Point centres for the lock view. Spacing comes from the width alone
 * and is used for both rows and columns, so the first and last points sit on the edges.
 */
package fy.library.views.lockview.drawer;

import fy.library.views.lockview.Point;
import fy.library.views.lockview.interfaces.IBackDrawListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleBackDrawer implements IBackDrawListener {
    private int onelineNumber;
    /**
     * 初始化几乘几的顶点数
     *
     * @param onelineNumber 几乘几
     */
    public SimpleBackDrawer(int onelineNumber) {
        this.onelineNumber = onelineNumber;
    }

    @Override
    public List<Point> onCalCuratePointArea(int width, int height) {
        List<Point> mPoints = new ArrayList<>();

        // 整数除法，间距取整
        float gap = width / (onelineNumber - 1);
        int startX, startY = 0;

        for (int i = 0; i < onelineNumber; i++) {
            startX = 0;
            for (int j = 0; j < onelineNumber; j++) {
                Point point = new Point();
                point.setCenterX(startX);
                point.setCenterY(startY);
                // Positions run row by row from 0 to n*n-1, so with 3 per line the middle point is
                // 1*3+1 = 4.
                point.setPosition(i * onelineNumber + j);
                startX += gap;
                mPoints.add(point);
            }
            startY += gap;
        }
        return mPoints;
    }
}
