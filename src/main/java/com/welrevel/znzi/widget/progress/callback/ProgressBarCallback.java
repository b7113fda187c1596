package com.welrevel.znzi.widget.progress.callback;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface ProgressBarCallback {
    /**
     * 进度改变
     *
     * @param currentPosition 当前进度
     * @param leftType        左侧参数
     */
    void onProgressValue(int currentPosition, int leftType);
}
