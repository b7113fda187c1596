/*
 * Shows a title, a progress bar and a percentage label for an upload, in a dialog that back press
 * and outside touches do not close. The title text is applied once, from the constructor argument,
 * when the views are looked up. Callers set a maximum and then push progress values; at 100 the
 * label switches to a finishing message.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrevel.znzi.R;

public class UploadProgressBarDialog extends BaseDialog{
    private TextView txvDialogTitle;
    private ProgressBar progressBar;
    private TextView tvProgressNum;
    private String title;

    public UploadProgressBarDialog(@NonNull Context context,String title) {
        super(context);
        // Pans the window instead of resizing it when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.layout_upload_progress_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.title = title;
        initView();
    }

    private void initView() {
        txvDialogTitle = findViewById(R.id.txv_dialog_title);
        progressBar = findViewById(R.id.progressBar);
        tvProgressNum = findViewById(R.id.tv_progress_num);
        txvDialogTitle.setText(title);
    }

    /**
     * 设置最大值
     * @param max
     */
    public void setMax(int max){
        progressBar.setMax(max);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 更新当前进度
     * @param progress
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
        // The raw value gets a percent sign, so 42 shows as 42%.
        tvProgressNum.setText(progress + "%");
        if (progress == 100){
            // Exactly 100 replaces the percentage with the finishing_hint string resource.
            tvProgressNum.setText(R.string.finishing_hint);
        }
    }
}
