/*
 * Callback that receives the drawn point positions and returns whether the gesture is accepted.
 */
package fy.library.views.lockview.interfaces;

import java.util.List;

public interface OnGetTouchResultListener {
    /**
     * 监听手势密码是否正确
     *
     * @param positions 画了哪些点
     */
    boolean onGetTouchListener(List<Integer> positions);
}
