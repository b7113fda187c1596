/*
 * Shows an app-update prompt that moves between two states held in OPERATE_TYPE. In state 0 the ok
 * button adds a horizontal progress bar, hides cancel and the ignore link, switches to state 1 and
 * calls SureClick. In state 1 the same button only dismisses the dialog. The caller then drives
 * the bar through setProcessMax and setCurrentProgress, which work only once the bar exists. Back
 * press and outside touches never close it; cancel and ignore dismiss it first and then notify the
 * listener.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrevel.znzi.R;

/**
 * Dialog对话框
 */
public class UpdateAlertDialog extends BaseDialog {
    private LinearLayout ll_dialog_title;
    private TextView txv_dialog_title;
    private TextView ok;
    private TextView cancel,sizeProgressTv;
    private TextView txv_content;
    private TextView ignoreTitle;
    /**
     * Receives every button callback and is called without a null check, so it must be set before
     * any button is pressed.
     */
    private MakeSureClickListener inputClickListener;

    private FrameLayout progressLay;
    private ImageView centerImg;
    private ProgressBar progressBar;
    /**
     * Read only on the first ok click, so setForceUpdate must be called before that to have any
     * effect.
     */
    private boolean isForce;
    /**
     * max keeps the total given to setProcessMax so each progress update can print it as the
     * denominator.
     */
    private int max, process;
    //操作类型  0：更新 1：后台下载
    private int OPERATE_TYPE = 0;


    public UpdateAlertDialog(final Context context) {
        super(context);
        setContentView(R.layout.widget_dialog_update);
        setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
        setCancelable(false);
        ll_dialog_title = (LinearLayout) findViewById(R.id.ll_dialog_title);
        txv_dialog_title = (TextView) findViewById(R.id.txv_dialog_title);
        progressLay = (FrameLayout) findViewById(R.id.progressLay);
        centerImg = (ImageView) findViewById(R.id.centerImg);
        sizeProgressTv = (TextView) findViewById(R.id.sizeProgressTv);
        ok = (TextView) findViewById(R.id.ok);
        cancel = (TextView) findViewById(R.id.cancel);
        txv_content = (TextView) findViewById(R.id.txv_content);
        ignoreTitle = (TextView) findViewById(R.id.ignoreTitle);
        ignoreTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OPERATE_TYPE == 0) {//更新
                    // Inflated with a null parent, so the layout's own size is dropped and the
                    // size passed to addView below applies.
                    progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.widget_webview_horizontal, null);
                    // -1 is MATCH_PARENT for the width; the height of 10 is in pixels.
                    progressLay.addView(progressBar, -1, 10);
                    OPERATE_TYPE = 1;
                    setCancelHide();
                    // A forced update hides cancel, ok and the ignore link, leaving no button, so
                    // only code can close the dialog; otherwise ok becomes the background-download
                    // button.
                    if (isForce) {
                        setOkHide();
                    } else {
                        setOk("后台下载");
                    }
                    ignoreTitle.setVisibility(View.GONE);
                    // Called after the progress bar is added, so the listener may call
                    // setProcessMax and setCurrentProgress from here on.
                    inputClickListener.SureClick();
                } else {
                    // Second press: the dialog closes with no listener callback.
                    cancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                inputClickListener.CancelClick();
            }
        });
        ignoreTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                inputClickListener.IngnoreVer();
            }
        });
    }

    private void setOkHide() {
        ok.setVisibility(View.GONE);
        centerImg.setVisibility(View.GONE);
    }

    public void setForceUpdate(boolean isForce) {
        this.isForce = isForce;
    }

    public void setCancelHide() {
        cancel.setVisibility(View.GONE);
        centerImg.setVisibility(View.GONE);
    }

    /**
     * Needs the progress bar added by the first ok click; until then progressBar is null.
     */
    public void setProcessMax(int max) {
        this.max = max;
        progressBar.setMax(max);
    }

    /**
     * Example: 1572864 of a 3145728 max reads 1.5m/3.0m.
     */
    public void setCurrentProgress(int progress) {
        progressBar.setProgress(progress);
        sizeProgressTv.setText(getSize(progress)+"/"+getSize(max));
    }

    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    public interface MakeSureClickListener {
        void SureClick();

        void CancelClick();
        void IngnoreVer();
    }

    /**
     * Formats a byte count: above 1024 and below 1024*1024 as whole kilobytes, so 2048 gives 2k;
     * above 1024*1024 as megabytes with one truncated decimal; sizes of 1024 or less give an empty
     * string.
     */
    private String getSize(int size) {
        if (size > 1024 && size < 1024 * 1024) {
            int i = size / 1024;
            return i + "k";
        } else if (size > 1024 * 1024) {
            int i = size / (1024 * 1024);

            // 小数部分，保留一位
            int f = size % (1024 * 1024);
            // The remainder is scaled to tenths and truncated: 1572864 gives i=1 and f=524288,
            // then 524288*10/1048576=5, so 1.5m.
            return i + "." + f * 10 / (1024 * 1024) + "m";
        } else {
            return "";
        }

    }

    public void setTitle(String title) {
        txv_dialog_title.setText(title);
    }

    public void setContent(String content) {
        txv_content.setText(content);
    }

    public void setCancel(String cancelTx) {
        cancel.setText(cancelTx);
    }

    public void setOk(String okTx) {
        ok.setText(okTx);
    }

    public void setTitleHide() {
        ll_dialog_title.setVisibility(View.GONE);
    }

    public void setIngnoreVerHide() {
        ignoreTitle.setVisibility(View.GONE);
    }
}
