/*
 * Looks up the views of an InterpretSelectTypeActivity under a root view and stores them in the
 * activity's fields. Five of those views (back, both show-case buttons, the action button and the
 * report-demo button) send their clicks to the activity's single onClick. The same five views are
 * also kept here, so that unbind can detach their listeners after it clears the activity's fields.
 * Binding happens once, in the constructor, and unbind may be called only once after that.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class InterpretSelectTypeActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private InterpretSelectTypeActivity target;

	/**
	 * These view fields exist so that unbind can remove the click listeners without looking the
	 * views up again.
	 */
	private View viewBtnAction;

	private View viewBtnShowCase01;

	private View viewBtnShowCase02;

	private View viewBack;

	private View viewBtnShowReportDemo;

	public InterpretSelectTypeActivity_ViewBinding(InterpretSelectTypeActivity target) {
		// Uses the window's decor view as the root, so every required id must already be in the
		// activity's content when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public InterpretSelectTypeActivity_ViewBinding(final InterpretSelectTypeActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// A required lookup throws IllegalStateException naming this description if the id is
		// absent, and castView throws if the view is not an ImageView.
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		viewBack = view;
		// The debouncing listener drops a rapid repeat tap, so a double tap runs onClick only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every bound button calls this same method, so onClick has to tell them apart by
				// the id of v.
				target.onClick(v);
			}
		});
		target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
		target.rvServiceSelect = Utils.findRequiredViewAsType(source, R.id.rvServiceSelect, "field 'rvServiceSelect'", RecyclerView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.llCaseRely = Utils.findRequiredViewAsType(source, R.id.ll_case_rely, "field 'llCaseRely'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_show_case_01, "field 'btnShowCaseO1' and method 'onClick'");
		target.btnShowCaseO1 = Utils.castView(view, R.id.btn_show_case_01, "field 'btnShowCaseO1'", Button.class);
		viewBtnShowCase01 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_show_case_02, "field 'btnShowCaseO2' and method 'onClick'");
		target.btnShowCaseO2 = Utils.castView(view, R.id.btn_show_case_02, "field 'btnShowCaseO2'", Button.class);
		viewBtnShowCase02 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
		target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
		viewBtnAction = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvPackTitle = Utils.findRequiredViewAsType(source, R.id.tvPackTitle, "field 'tvPackTitle'", TextView.class);
		target.tvPackDesc = Utils.findRequiredViewAsType(source, R.id.tvPackDesc, "field 'tvPackDesc'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btnShowReportDemo, "field 'btnShowReportDemo' and method 'onClick'");
		target.btnShowReportDemo = Utils.castView(view, R.id.btnShowReportDemo, "field 'btnShowReportDemo'", Button.class);
		viewBtnShowReportDemo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llPackRely = Utils.findRequiredViewAsType(source, R.id.llPackRely, "field 'llPackRely'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		InterpretSelectTypeActivity target = this.target;
		// Runs before any field is touched, so a second unbind fails fast instead of writing
		// through a null target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so the clean-up below marks the binding as finished even though it keeps
		// going.
		this.target = null;

		target.toolbar = null;
		target.back = null;
		target.centerText = null;
		target.rvServiceSelect = null;
		target.recyclerView = null;
		target.llCaseRely = null;
		target.btnShowCaseO1 = null;
		target.btnShowCaseO2 = null;
		target.btnAction = null;
		target.tvPackTitle = null;
		target.tvPackDesc = null;
		target.btnShowReportDemo = null;
		target.llPackRely = null;

		// Removing the listener drops the anonymous listener's reference to the activity, so a
		// view that is still held cannot keep the activity alive.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewBtnShowCase01.setOnClickListener(null);
		viewBtnShowCase01 = null;
		viewBtnShowCase02.setOnClickListener(null);
		viewBtnShowCase02 = null;
		viewBtnAction.setOnClickListener(null);
		viewBtnAction = null;
		viewBtnShowReportDemo.setOnClickListener(null);
		viewBtnShowReportDemo = null;
	}
}
