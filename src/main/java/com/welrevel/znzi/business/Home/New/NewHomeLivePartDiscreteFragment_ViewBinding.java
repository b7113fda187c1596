/*
 * Looks up the views of the home fragment's health, step-count and run-history section and assigns
 * them to the fragment's fields. Only the two-argument constructor exists, so the caller must pass
 * the fragment together with the root view it inflated; there is no decor-view shortcut as with an
 * activity. No click listeners are attached, so unbind only nulls the fields, and it throws
 * IllegalStateException if it is called a second time. Every lookup is required: a layout missing
 * any of these ids, or holding an element of another class, fails during construction.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;

public class NewHomeLivePartDiscreteFragment_ViewBinding implements Unbinder {
  private NewHomeLivePartDiscreteFragment target;

  /**
   * Lookups run in order, and the first failure stops the constructor, leaving earlier fields set
   * and later ones null.
   */
  public NewHomeLivePartDiscreteFragment_ViewBinding(NewHomeLivePartDiscreteFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tvEditOptions is a LinearLayout, not a TextView, whatever its prefix suggests.
    target.tvEditOptions = Utils.findRequiredViewAsType(source, R.id.tvEditOptions, "field 'tvEditOptions'", LinearLayout.class);
    target.tvMyHealthRecord = Utils.findRequiredViewAsType(source, R.id.tvMyHealthRecord, "field 'tvMyHealthRecord'", TextView.class);
    target.cvStepAndReport = Utils.findRequiredViewAsType(source, R.id.cvStepAndReport, "field 'cvStepAndReport'", CardView.class);
    target.llTodayStepBind = Utils.findRequiredViewAsType(source, R.id.llTodayStepBind, "field 'llTodayStepBind'", LinearLayout.class);
    target.tvNoDataHint = Utils.findRequiredViewAsType(source, R.id.tvNoDataHint, "field 'tvNoDataHint'", TextView.class);
    target.rlTodayStep = Utils.findRequiredViewAsType(source, R.id.rlTodayStep, "field 'rlTodayStep'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTargetDes = Utils.findRequiredViewAsType(source, R.id.tvTargetDes, "field 'tvTargetDes'", TextView.class);
    target.tvTodayStepValue1 = Utils.findRequiredViewAsType(source, R.id.tvTodayStepValue1, "field 'tvTodayStepValue1'", TextView.class);
    target.tvTodayStepLength = Utils.findRequiredViewAsType(source, R.id.tvTodayStepLength, "field 'tvTodayStepLength'", TextView.class);
    target.tvTotalCalorie = Utils.findRequiredViewAsType(source, R.id.tvTotalCalorie, "field 'tvTotalCalorie'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'", ImageView.class);
    // The step-progress ring must be the project's CircleProgressView class; a plain view with
    // this id would fail the cast.
    target.ccTodayStep = Utils.findRequiredViewAsType(source, R.id.ccTodayStep, "field 'ccTodayStep'", CircleProgressView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llContainer1 = Utils.findRequiredViewAsType(source, R.id.llContainer1, "field 'llContainer1'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", ImageView.class);
    target.tvMinute1 = Utils.findRequiredViewAsType(source, R.id.tvMinute1, "field 'tvMinute1'", TextView.class);
    // The field names tvName1 and tvName2 differ from their layout ids, tvItemName1 and
    // tvItemName2. Renaming either side must keep this pairing.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvItemName1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvItemName2, "field 'tvName2'", TextView.class);
    // flContainer2 is bound as a LinearLayout, so the element with this id cannot be a
    // FrameLayout.
    target.flContainer2 = Utils.findRequiredViewAsType(source, R.id.flContainer2, "field 'flContainer2'", LinearLayout.class);
    target.tvMinute2 = Utils.findRequiredViewAsType(source, R.id.tvMinute2, "field 'tvMinute2'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.ivItem2, "field 'ivItem2'", ImageView.class);
    target.tvAddSport1 = Utils.findRequiredViewAsType(source, R.id.tvAddSport1, "field 'tvAddSport1'", TextView.class);
    // tvSportRun is bound as an ImageView.
    target.tvSportRun = Utils.findRequiredViewAsType(source, R.id.tvSportRun, "field 'tvSportRun'", ImageView.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.llStep, "field 'llStep'", LinearLayout.class);
    target.runHistoryLl = Utils.findRequiredViewAsType(source, R.id.runHistoryLl, "field 'runHistoryLl'", LinearLayout.class);
    // Two run-history rows are bound, each with time, distance and calorie text, plus noRunHistory
    // for the case with no runs.
    target.runHistoryLl1 = Utils.findRequiredViewAsType(source, R.id.runHistoryLl1, "field 'runHistoryLl1'", LinearLayout.class);
    target.runTime1 = Utils.findRequiredViewAsType(source, R.id.runTime1, "field 'runTime1'", TextView.class);
    target.runDistance1 = Utils.findRequiredViewAsType(source, R.id.runDistance1, "field 'runDistance1'", TextView.class);
    target.runKa1 = Utils.findRequiredViewAsType(source, R.id.runKa1, "field 'runKa1'", TextView.class);
    target.runHistoryLl2 = Utils.findRequiredViewAsType(source, R.id.runHistoryLl2, "field 'runHistoryLl2'", LinearLayout.class);
    target.runTime2 = Utils.findRequiredViewAsType(source, R.id.runTime2, "field 'runTime2'", TextView.class);
    target.runDistance2 = Utils.findRequiredViewAsType(source, R.id.runDistance2, "field 'runDistance2'", TextView.class);
    target.runKa2 = Utils.findRequiredViewAsType(source, R.id.runKa2, "field 'runKa2'", TextView.class);
    target.noRunHistory = Utils.findRequiredViewAsType(source, R.id.noRunHistory, "field 'noRunHistory'", TextView.class);
    // divider is fetched without a cast, so any view class with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // Copying the target and clearing the field first makes a repeated unbind throw rather than
    // null the fields again.
    NewHomeLivePartDiscreteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are all null, so fragment code that runs after
    // unbinding must not touch them.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvEditOptions = null;
    target.tvMyHealthRecord = null;
    target.cvStepAndReport = null;
    target.llTodayStepBind = null;
    target.tvNoDataHint = null;
    target.rlTodayStep = null;
    target.tvTitle = null;
    target.tvTargetDes = null;
    target.tvTodayStepValue1 = null;
    target.tvTodayStepLength = null;
    target.tvTotalCalorie = null;
    target.btnShare = null;
    target.ivMedal = null;
    target.ccTodayStep = null;
    target.llRoot = null;
    target.llContainer1 = null;
    target.tvNoData = null;
    target.ivItem1 = null;
    target.tvMinute1 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.flContainer2 = null;
    target.tvMinute2 = null;
    target.tvMore = null;
    target.ivItem2 = null;
    target.tvAddSport1 = null;
    target.tvSportRun = null;
    target.llStep = null;
    target.runHistoryLl = null;
    target.runHistoryLl1 = null;
    target.runTime1 = null;
    target.runDistance1 = null;
    target.runKa1 = null;
    target.runHistoryLl2 = null;
    target.runTime2 = null;
    target.runDistance2 = null;
    target.runKa2 = null;
    target.noRunHistory = null;
    target.divider = null;
  }
}
