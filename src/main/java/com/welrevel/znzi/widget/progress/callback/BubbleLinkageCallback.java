/*
 * Single-method callback passing a float value, an int adjustment and an end flag.
 */
package com.welrevel.znzi.widget.progress.callback;

public interface BubbleLinkageCallback {
     void onChange(float value, int maxAdjustment, boolean isEnd);
}
