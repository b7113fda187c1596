/*
 * Links a blood-pressure day fragment's fields to the views in its layout and later releases them.
 * The constructor looks up each view by id in the given root, casts it to the declared type and
 * assigns it to the fragment. unbind clears the same fields, so the fragment stops holding views
 * once its layout is gone. The binder holds its fragment only between these two calls.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.utils.chartUtils.view.BloodPressureBarChart;

public class BloodPressureDayFragment_ViewBinding implements Unbinder {
  private BloodPressureDayFragment target;

  /**
   * source is the root view to search. Every lookup is required, so a missing id or a view of
   * another type makes ButterKnife throw IllegalStateException, naming the field from its
   * description string, and binding stops at that point.
   */
  public BloodPressureDayFragment_ViewBinding(BloodPressureDayFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
    target.tvValueDes2 = Utils.findRequiredViewAsType(source, R.id.tvValueDes2, "field 'tvValueDes2'", TextView.class);
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.cvDiet = Utils.findRequiredViewAsType(source, R.id.cvDiet, "field 'cvDiet'", CardView.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    // The chart and the choose view are the app's own view classes, so the layout must declare
    // exactly these types at these ids or the cast fails.
    target.barChartChart = Utils.findRequiredViewAsType(source, R.id.barChartChart, "field 'barChartChart'", BloodPressureBarChart.class);
    target.tagRelay = Utils.findRequiredViewAsType(source, R.id.tagRelay, "field 'tagRelay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BloodPressureDayFragment target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields, so the check above fails on any
    // later call, while the local copy still lets the fields below be reset.
    this.target = null;

    // Each field assigned in the constructor is set to null here; a field added there needs a
    // matching line here, or that view stays referenced after unbind.
    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.tvNum = null;
    target.tvValueDes = null;
    target.tvValueDes2 = null;
    target.mulView = null;
    target.rvList = null;
    target.ivEnter = null;
    target.ivDevice = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.checkBox = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.rlDelBar = null;
    target.cvHeader = null;
    target.cvBody = null;
    target.llDate = null;
    target.cvDiet = null;
    target.fragmentCard = null;
    target.barChartChart = null;
    target.tagRelay = null;
  }
}
