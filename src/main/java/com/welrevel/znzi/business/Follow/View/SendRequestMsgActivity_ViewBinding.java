/*
 * Connects SendRequestMsgActivity's annotated fields to views found under a root view, routes
 * clicks on btnSend and back to the activity's onClick, and clears everything in unbind. back is
 * looked up only to attach its listener, because the activity has no field for it. The
 * one-argument constructor uses the window's decor view as the root, and unbind may run only once.
 */
package com.welrevel.znzi.business.Follow.View;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;

public class SendRequestMsgActivity_ViewBinding implements Unbinder {
    private SendRequestMsgActivity target;

    /**
     * Views with listeners set here, kept so unbind can remove those listeners.
     */
    private View view7f0a0195;
    private View view7f0a00d8;

    public SendRequestMsgActivity_ViewBinding(SendRequestMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendRequestMsgActivity_ViewBinding(final SendRequestMsgActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the view is absent or is not of
        // the expected class.
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivClearText = Utils.findRequiredViewAsType(source, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
        view7f0a0195 = view;
        // Send clicks pass through ButterKnife's debouncing first and then the activity's
        // AntiDoubleUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        // Looked up only for its click; no field receives this view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0a00d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendRequestMsgActivity target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.centerText = null;
        target.rightText = null;
        target.rightImg = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivClearText = null;
        target.etMsg = null;
        target.etRemarks = null;
        target.btnSend = null;
        target.toolbar = null;
        target.tvMobile = null;

        // Removing both listeners drops the views' references to the activity once the bindings
        // are cleared.
        view7f0a0195.setOnClickListener(null);
        view7f0a0195 = null;
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
    }
}
