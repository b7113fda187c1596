/*
 * A single-field editing screen. initView reads the intent extras to set the title, the input kind
 * and the starting text. setListener wires the back button to leave without a result and the save
 * button to save. save trims the text and refuses, with a toast, empty input and, in phone mode,
 * any length but 11. Otherwise it returns the text to the caller and closes.
 */
package com.welrevel.znzi.business.Home.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

/**
 * Edits one line of text: the title comes as "key_title", the text as "key_text"; "key_type_input"
 * 1 asks for a phone number. Saving returns the text as "key_name" with RESULT_OK.
 */
public class NameUpdateActivity extends BaseActivity {
    public static final String KEY_NAME = "key_name";
    public static final String KEY_TEXT = "key_text";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE_INPUT = "key_type_input";

    private EditText etContent;
    private int inputType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the findViewById calls that follow can find its views.
        setContentView(R.layout.activity_name_update);
        setInit();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which keeps the default text input.
        inputType = intent.getIntExtra(KEY_TYPE_INPUT, 0);
        ((TextView) findViewById(R.id.centerText)).setText(intent.getStringExtra(KEY_TITLE));
        etContent = findViewById(R.id.etContent);
        if (inputType == 1) {
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        String text = intent.getStringExtra(KEY_TEXT);
        if (text != null) {
            etContent.setText(text);
            // Puts the cursor after the preset text so typing continues at its end.
            etContent.setSelection(text.length());
        }
    }

    @Override
    protected void setListener() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    private void save() {
        String text = etContent.getText().toString().trim();
        // Checked after trimming, so input made only of spaces is refused too.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(this, "内容不能为空");
            return;
        }
        // Counts characters after trimming: "1380013800" has 10 and is refused, while 11
        // characters pass.
        if (inputType == 1 && text.length() != 11) {
            ToastUtils.showShort(this, "请输入正确的手机号码");
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_NAME, text);
        // The caller receives the trimmed text, not the raw field contents.
        setResult(RESULT_OK, data);
        finish();
    }
}
