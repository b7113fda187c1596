/*
 * Binds one EditText to one NumberKeyboardView: bind() registers onKey() as the keyboard listener,
 * and unBind() detaches it and drops all references. Each key edits the field's Editable in place,
 * moves the cursor to the end and hands the full text to the listener.
 */
package com.welrevel.znzi.widget.keyboard;

import android.app.Activity;
import android.text.Editable;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Feeds a NumberKeyboardView into an EditText: digits append, "." appends once (when decimals are
 * on), delete removes the last character. Every change goes to the OnInputListener.
 */
public class KeyboardHelper {

    public interface OnInputListener {
        void onInput(String input);
    }

    private EditText editText;
    private NumberKeyboardView keyboardView;
    private OnInputListener onInputListener;
    private boolean hasDecimal = true;

    /**
     * May be called before or after bind(); bind() applies the stored value to the dot key.
     * Turning it off does not remove a dot already typed.
     */
    public void setHasDecimal(boolean hasDecimal) {
        this.hasDecimal = hasDecimal;
        if (keyboardView != null) keyboardView.setDotEnabled(hasDecimal);
    }

    /** Keeps the system keyboard from opening for this field; the cursor still shows. */
    public void banSystemKeyboard(Activity activity, EditText editText) {
        if (activity != null) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (editText != null) editText.setShowSoftInputOnFocus(false);
    }

    public void bind(EditText editText, NumberKeyboardView keyboardView, OnInputListener listener) {
        this.editText = editText;
        this.keyboardView = keyboardView;
        this.onInputListener = listener;
        keyboardView.setDotEnabled(hasDecimal);
        keyboardView.setOnKeyPressListener(this::onKey);
    }

    public void unBind() {
        if (keyboardView != null) keyboardView.setOnKeyPressListener(null);
        keyboardView = null;
        editText = null;
        onInputListener = null;
    }

    private void onKey(String key) {
        // Does nothing while no field is bound.
        if (editText == null) return;
        Editable text = editText.getText();
        String current = text.toString();
        if (NumberKeyboardView.KEY_DELETE.equals(key)) {
            if (current.isEmpty()) return;
            text.delete(current.length() - 1, current.length());
        } else if (NumberKeyboardView.KEY_DOT.equals(key)) {
            if (!hasDecimal || current.contains(".")) return;
            // An empty field gets a leading zero: "" becomes "0.", while "12" becomes "12.".
            text.append(current.isEmpty() ? "0." : ".");
        } else {
            // Only the exact text "0" is replaced, so "0" then 5 gives "5", but "0." then 5 gives
            // "0.5".
            if ("0".equals(current)) text.clear();
            text.append(key);
        }
        // The cursor goes to the end, where every edit happens.
        editText.setSelection(editText.getText().length());
        if (onInputListener != null) onInputListener.onInput(editText.getText().toString());
    }
}
