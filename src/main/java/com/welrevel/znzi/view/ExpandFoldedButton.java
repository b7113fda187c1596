/*
 * A button that toggles between a folded and an expanded state, swapping its left drawable and its
 * text on each accepted click and telling an optional listener the new state. The drawables come
 * from styled attributes, with built-in drawables as fallbacks, and the button starts folded.
 * restoreInitialStatus returns it to folded without notifying the listener.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.AntiDoubleUtils;

public class ExpandFoldedButton extends Button {

    private static final String TAG = "ExpandFoldedButton";

    private Drawable expandDrawable = null, foldedDrawable = null;

    private Context context;

    private boolean isExpand = false;

    private OnChangeListener listener;

    public ExpandFoldedButton(Context context) {
        this(context, null);
    }

    public ExpandFoldedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandFoldedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.listener = changeListener;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandFoldedButton);
        // Indices 0 and 1 follow the attribute order in the ExpandFoldedButton styleable, so
        // reordering those attributes swaps which drawable is used for which state.
        expandDrawable = typedArray.getDrawable(0);
        foldedDrawable = typedArray.getDrawable(1);
        typedArray.recycle();
        if (expandDrawable == null) {
            expandDrawable = ContextCompat.getDrawable(context, R.drawable.button_expend);
        }

        if (foldedDrawable == null) {
            foldedDrawable = ContextCompat.getDrawable(context, R.drawable.button_folded);
        }
        // Starts in the folded state (isExpand false) with the folded drawable; the text is left
        // as whatever was set in the layout until the first toggle.
        setCompoundDrawablesWithIntrinsicBounds(foldedDrawable, null, null, null);
        setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.size5));
        setAllCaps(false);
        setListener();
    }

    private void setListener() {
        setOnClickListener((v) -> {
            // Clicks that AntiDoubleUtils.isInvalidClick rejects are dropped without toggling.
            if (AntiDoubleUtils.isInvalidClick(v)) return;
            changeButtonStatus(true);
        });
    }


    /**
     * 改变按钮状态
     */
    private void changeButtonStatus(boolean isClicked) {
        // The state, the drawable and the text always flip; isClicked only decides whether the
        // listener is told. The folded state shows expand_text and the expanded state shows
        // folded_text.
        if (isExpand) {
            isExpand = false;
            setCompoundDrawablesWithIntrinsicBounds(foldedDrawable, null, null, null);
            setText(context.getString(R.string.expand_text));
            if (isClicked) {
                if (listener != null) {
                    listener.onChange(false);
                }
            }
        } else {
            isExpand = true;
            setCompoundDrawablesWithIntrinsicBounds(expandDrawable, null, null, null);
            setText(context.getString(R.string.folded_text));
            if (isClicked) {
                if (listener != null) {
                    listener.onChange(true);
                }
            }
        }


    }


    /**
     * 恢复初始状态
     */
    public void restoreInitialStatus() {
        // Acts only when expanded and passes false, so the listener is not called for this
        // programmatic reset.
        if (isExpand) {
            changeButtonStatus(false);
        }
    }

    /**
     * 展开按钮切换监听
     */
    public interface OnChangeListener {

        /**
         * isExpand is the state after the toggle: true once expanded, false once folded.
         */
        void onChange(boolean isExpand);

    }
}
