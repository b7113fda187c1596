/*
 * Shows a modal progress-or-result dialog with an image, title, message and confirm button.
 * Setters only store values in fields; initView copies them into the views from onCreate on the
 * first show. showUsualDialog creates the dialog, lets the caller add listeners through a
 * DialogBuilder, then applies status-based texts and image, then shows it. Because of that order,
 * every field is set before initView reads it.
 */
package com.welrevel.znzi.business.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevel.znzi.R;

import java.util.Objects;

public class LoadingDialog extends Dialog {
    private TextView btnConfirm, tvTitle, tvMessage;
    /**
     * Empty defaults mean "keep the layout's own text", as initView only applies non-empty values.
     */
    private String title = "", message = "", confirmText = "", cancelText = "";

    private ImageView ivImg;

    private int image = 0;

    private View.OnClickListener onConfirmClickListener;

    private View.OnClickListener onCancelClickListener;
    private TextView btnCancel;

    public LoadingDialog(Context context) {
        super(context, R.style.NormalDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_ai_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        btnConfirm = findViewById(R.id.btn_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        ivImg = findViewById(R.id.iv_image);
        // Each text is applied only when non-empty, so unset values leave the layout's default
        // texts in place.
        if (!title.isEmpty()) {
            tvTitle.setText(title);
        }
        if (!message.isEmpty()) {
            tvMessage.setText(message);
        }
        if (!confirmText.isEmpty()) {
            btnConfirm.setText(confirmText);
        }
        ivImg.setImageResource(image);
        btnConfirm.setOnClickListener(v -> {
            // With no confirm listener set, the click throws NullPointerException with this
            // message before the dialog is dismissed.
            Objects.requireNonNull(onConfirmClickListener, "clicklistener is not null");

            onConfirmClickListener.onClick(v);

            this.dismiss();
        });
    }

    public LoadingDialog shown() {
        this.show();
        return this;
    }

    public void dissmisDialog() {
        this.dismiss();
    }

    /**
     * btnConfirm is only found in onCreate, so this must be called after the dialog has been
     * shown.
     */
    public void setConfimGone() {
        btnConfirm.setVisibility(View.GONE);
    }

    public LoadingDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialog setImage(int resid) {
        this.image = resid;
        return this;
    }


    public LoadingDialog setOnConfirmClickListener(String string, View.OnClickListener onConfirmClickListener) {
        this.confirmText = string;
        this.onConfirmClickListener = onConfirmClickListener;
        return this;

    }

    public LoadingDialog setOnCancelClickListener(String string, View.OnClickListener onCancelClickListener) {
        this.cancelText = string;
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    /**
     * Sets the title, message and image from status and httpUrl, storing them for initView. It has
     * to run before the first show to take effect.
     */
    public LoadingDialog handleLoadingLogic(int status, String httpUrl) {
        // Only status 2002 selects icon_loading and the in-progress texts; every other value
        // selects icon_load_success and the completed texts.
        int imgResId = status == 2002 ? R.mipmap.icon_loading : R.mipmap.icon_load_success;
        String titleText = "";
        String msgText = "";
        if (status == 2002) {
            // httpUrl is compared as the literal string "2", e.g. status 2002 with "2" gives the
            // health-assessment in-progress title plus the please-wait message, while any other
            // httpUrl gives the intervention-plan title.
            if ("2".equals(httpUrl)) {
                titleText = "健康评估结果正在生成";
            } else {
                titleText = "健康干预方案正在生成";
            }
            msgText = "生成时间较长，请耐心等待或稍后查看";
        } else {
            if ("2".equals(httpUrl)) {
                titleText = "健康评估结果生成完成";
            } else {
                titleText = "健康干预方案生成完成";
            }
            msgText = "可点击下方按钮查看哦";
        }
        this.setTitle(titleText)
                .setMessage(msgText)
                .setImage(imgResId);
        return this;
    }

    public interface OnConfirmClickListener {
        void onClick(View v);

    }

    public interface OnCancelClickListener {
        void onClick(View v);
    }

    public interface DialogBuilder {
        void build(LoadingDialog dialog);
    }

    // 通用弹窗方法
    public static LoadingDialog showUsualDialog(
            Context context,
            int status,
            String httpUrl,
            DialogBuilder builder
    ) {
        // Because handleLoadingLogic runs after the builder, any title, message or image the
        // builder sets is overwritten; only its listeners and confirm label survive. builder must
        // be non-null.
        LoadingDialog dialog = new LoadingDialog(context);

        // 1. 先执行 builder 中的按钮操作设置（如 setOnConfirmClickListener）
        builder.build(dialog);

        // 2. 再执行 handleLoadingLogic，确保它最后执行
        dialog.handleLoadingLogic(status, httpUrl);

        // 3. 显示弹窗
        dialog.shown();

        // The returned dialog is already showing, so callers may now call setConfimGone or
        // dissmisDialog on it.
        return dialog;
    }

}
