/*
 * Shows the given view while the watched EditText holds any text and hides it with GONE once the
 * text is empty, rechecking on every text change.
 */
package com.welrevel.znzi.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class CustomTextWatcher implements TextWatcher {
    private View clearView;
    private EditText editText;

    public CustomTextWatcher(EditText et, View v) {
        this.editText = et;
        this.clearView = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field's current text instead of the s argument; GONE also frees the view's
        // layout space, unlike INVISIBLE.
        if (editText.getText().length() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
