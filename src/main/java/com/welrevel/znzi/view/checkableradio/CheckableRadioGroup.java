/*
 * Keeps a single selection among child views that implement RadioCheckable. addView gives each
 * such child a generated id if it has none and registers one shared listener on it. When a child
 * reports that it became checked, the group unchecks the previous child by id, stores the new id
 * and tells the group listener. The protectFromCheckedChange flag is raised around every
 * setChecked the group makes itself, so the callbacks those calls cause are ignored instead of
 * re-entering the selection logic.
 */
package com.welrevel.znzi.view.checkableradio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Keeps one RadioCheckable child checked at a time, like RadioGroup but for any view that
 * implements RadioCheckable.
 */
public class CheckableRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View radioGroup, View radioButton, boolean isChecked, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * True while the group itself changes a child's state; childListener returns early then.
     */
    private boolean protectFromCheckedChange;

    private final RadioCheckable.OnCheckedChangeListener childListener = (view, isChecked) -> {
        if (protectFromCheckedChange) return;
        if (isChecked) {
            protectFromCheckedChange = true;
            // The old child is unchecked with the flag raised, so its own callback does not run
            // this listener again.
            if (checkedId != View.NO_ID && checkedId != view.getId()) setCheckedStateForView(checkedId, false);
            protectFromCheckedChange = false;
            // Only checked reports are acted on; an uncheck coming from the child itself leaves
            // checkedId as it is.
            setCheckedId(view.getId(), view, true);
        }
    };

    public CheckableRadioGroup(Context context) {
        super(context);
    }

    public CheckableRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public int getCheckedRadioCheckableId() {
        return checkedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioCheckable) {
            RadioCheckable button = (RadioCheckable) child;
            // check and setCheckedStateForView find children through findViewById, so every child
            // needs a real id.
            if (child.getId() == View.NO_ID) child.setId(View.generateViewId());
            // A child added already checked takes over the selection and unchecks the previous
            // one, without calling the group listener.
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                if (checkedId != View.NO_ID) setCheckedStateForView(checkedId, false);
                protectFromCheckedChange = false;
                checkedId = child.getId();
            }
            button.addOnCheckChangeListener(childListener);
        }
        super.addView(child, index, params);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RadioCheckable) ((RadioCheckable) child).removeOnCheckChangeListener(childListener);
        // Removing the selected child clears the selection without a callback.
        if (child.getId() == checkedId) checkedId = View.NO_ID;
    }

    /** Checks the child with this id (NO_ID unchecks all). */
    public void check(int id) {
        // Checking the id that is already checked does nothing. check(NO_ID) always runs and
        // reports an uncheck with a null view.
        if (id != View.NO_ID && id == checkedId) return;
        if (checkedId != View.NO_ID) setCheckedStateForView(checkedId, false);
        if (id != View.NO_ID) setCheckedStateForView(id, true);
        setCheckedId(id, id == View.NO_ID ? null : findViewById(id), id != View.NO_ID);
    }

    private void setCheckedId(int id, View view, boolean isChecked) {
        checkedId = id;
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(this, view, isChecked, id);
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        if (view instanceof RadioCheckable) {
            protectFromCheckedChange = true;
            ((RadioCheckable) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }
}
