/*
 * Connects InterpretReplyActivity's annotated fields to views in its layout and routes clicks on
 * the back and send icons to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the search root, so it must run after the activity's content view is set.
 * Each lookup is required, so a missing or wrongly typed view fails at bind time. unbind reverses
 * the work: it nulls every bound field and detaches both click listeners, and a second call throws
 * because the target reference is already cleared.
 */
package com.welrevel.znzi.business.Interpret.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class InterpretReplyActivity_ViewBinding implements Unbinder {
	private InterpretReplyActivity target;

	/**
	 * Kept only so unbind can remove the click listeners from these two views after the target's
	 * fields have been nulled.
	 */
	private View backView;
	private View ivCommentSendView;

	public InterpretReplyActivity_ViewBinding(InterpretReplyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public InterpretReplyActivity_ViewBinding(final InterpretReplyActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		backView = view;
		// The debouncing listener ignores further clicks until the main thread's next pass, then
		// forwards the view to target.onClick, which tells back and send apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
		target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
		target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
		target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.etCommentReply = Utils.findRequiredViewAsType(source, R.id.etCommentReply, "field 'etCommentReply'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ivCommentSend, "field 'ivCommentSend' and method 'onClick'");
		target.ivCommentSend = Utils.castView(view, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
		ivCommentSendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
		target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
	}

	@Override
	public void unbind() {
		InterpretReplyActivity target = this.target;
		// Clearing target first makes unbind one-shot: the null check turns a repeat call into an
		// IllegalStateException instead of a second pass over fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.back = null;
		target.centerText = null;
		target.centerImg = null;
		target.rightText = null;
		target.rightImg = null;
		target.toolbar = null;
		target.etCommentReply = null;
		target.ivCommentSend = null;
		target.ivCommentEdit = null;
		target.tvTextNum = null;

		backView.setOnClickListener(null);
		backView = null;
		ivCommentSendView.setOnClickListener(null);
		ivCommentSendView = null;
	}
}
