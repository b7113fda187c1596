/*
 * Connects a RecordSunbatheMultiFragment to the views under a given root view. The constructor
 * finds each required view by id and stores it in the fragment's fields. It also routes taps on
 * the left and right change icons to the fragment's onClick. unbind later clears all of this and
 * may run only once per instance.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welrevel.znzi.R;

public class RecordSunbatheMultiFragment_ViewBinding implements Unbinder
{
	private RecordSunbatheMultiFragment target;

	/**
	 * Kept apart from the fragment's fields so unbind can still detach the listener after those
	 * fields are nulled.
	 */
	private View ivChangeLeftView;
	private View ivChangeRightView;

	public RecordSunbatheMultiFragment_ViewBinding(final RecordSunbatheMultiFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws with this description when the id is absent, and castView throws
		// when the view is not an ImageView, so a layout mismatch fails here rather than later.
		view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
		target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
		ivChangeLeftView = view;
		// The debouncing listener drops repeat taps that come before the main thread's next pass,
		// so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
		target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
		ivChangeRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// The chart field is filled from the waterBarChart id, not from an id that matches its own
		// name.
		target.barChart = Utils.findRequiredViewAsType(source, R.id.waterBarChart, "field 'barChart'", BarChart.class);
		target.title01 = Utils.findRequiredViewAsType(source, R.id.title01, "field 'title01'", TextView.class);
		target.tvNum01 = Utils.findRequiredViewAsType(source, R.id.tvNum01, "field 'tvNum01'", TextView.class);
		target.tvUnit01 = Utils.findRequiredViewAsType(source, R.id.tvUnit01, "field 'tvUnit01'", TextView.class);
		target.tvNum02 = Utils.findRequiredViewAsType(source, R.id.tvNum02, "field 'tvNum02'", TextView.class);
		target.tvUnit02 = Utils.findRequiredViewAsType(source, R.id.tvUnit02, "field 'tvUnit02'", TextView.class);
		target.llRely = Utils.findRequiredViewAsType(source, R.id.llRely, "field 'llRely'", LinearLayout.class);
	}

	@Override
	public void unbind()
	{
		RecordSunbatheMultiFragment target = this.target;
		// A second call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivChangeLeft = null;
		target.tvTime = null;
		target.ivChangeRight = null;
		target.barChart = null;
		target.title01 = null;
		target.tvNum01 = null;
		target.tvUnit01 = null;
		target.tvNum02 = null;
		target.tvUnit02 = null;
		target.llRely = null;

		// Removing the listeners drops the anonymous classes that capture the fragment.
		ivChangeLeftView.setOnClickListener(null);
		ivChangeLeftView = null;
		ivChangeRightView.setOnClickListener(null);
		ivChangeRightView = null;
	}
}
