package com.welrevel.znzi.utils;

/**
 * Soft-keyboard visibility, posted on EventBus by SoftBoardScrollViewUtils.
 */
public class KeyboardVisibilityObserver {

    public static class KeyboardVisibleEvent {
        public boolean isVisible;

        public KeyboardVisibleEvent(boolean isVisible) {
            this.isVisible = isVisible;
        }
    }
}
