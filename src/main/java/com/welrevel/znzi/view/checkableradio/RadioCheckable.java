/*
 * Contract for the children of CheckableRadioGroup. The group registers one listener per child
 * through add and removes it when the child is removed. It expects that listener to be called with
 * the view and its new checked state.
 */
package com.welrevel.znzi.view.checkableradio;

import android.view.View;
import android.widget.Checkable;

/**
 * A checkable child of CheckableRadioGroup that reports its changes.
 */
public interface RadioCheckable extends Checkable {

    void addOnCheckChangeListener(OnCheckedChangeListener onCheckedChangeListener);

    void removeOnCheckChangeListener(OnCheckedChangeListener onCheckedChangeListener);

    interface OnCheckedChangeListener {
        void onCheckedChanged(View radioGroup, boolean isChecked);
    }
}
