/*
 * Wires the views of RunningManSportResultActivityBaidu, the result screen built on a Baidu
 * MapView, to that activity's fields and click handler. The constructor looks up each required
 * view by id and assigns it straight into the activity's fields. It also attaches debounced click
 * listeners to tvResult and ll_share, and both forward to the single onViewClicked method. unbind
 * reverses this: it nulls every assigned field and detaches both listeners, and it may run only
 * once per binding.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welrevel.znzi.R;

public class RunningManSportResultActivityBaidu_ViewBinding implements Unbinder {
  private RunningManSportResultActivityBaidu target;

  /**
   * Kept so unbind can still detach the tvResult listener after the activity's own field has been
   * nulled.
   */
  private View tvResultView;

  /**
   * Kept for the same reason for the ll_share listener.
   */
  private View llShareView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or each required lookup fails.
   */
  public RunningManSportResultActivityBaidu_ViewBinding(RunningManSportResultActivityBaidu target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequired* helpers throw IllegalStateException when an id is absent or has
   * the wrong type, so the layout must contain every id below.
   */
  public RunningManSportResultActivityBaidu_ViewBinding(
      final RunningManSportResultActivityBaidu target, View source) {
    this.target = target;

    View view;
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.ivStar1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.ivStar2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.ivStar3, "field 'ivStar3'", ImageView.class);
    // The view is fetched untyped first because the same reference is cast into the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'onViewClicked'");
    target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
    tvResultView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // onViewClicked runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tvResult and ll_share share this handler, so onViewClicked has to branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvDistancet = Utils.findRequiredViewAsType(source, R.id.tvDistancet, "field 'tvDistancet'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
    target.tvCalorie1 = Utils.findRequiredViewAsType(source, R.id.tvCalorie1, "field 'tvCalorie1'", TextView.class);
    // The field's type is the Baidu MapView, so the layout must declare that class under
    // R.id.mapView or the cast fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.logoLL = Utils.findRequiredViewAsType(source, R.id.logoLL, "field 'logoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", RelativeLayout.class);
    target.runDetailRl = Utils.findRequiredViewAsType(source, R.id.runDetailRl, "field 'runDetailRl'", RelativeLayout.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.llHeartValue = Utils.findRequiredViewAsType(source, R.id.llHeartValue, "field 'llHeartValue'", LinearLayout.class);
    target.tvHeartValue = Utils.findRequiredViewAsType(source, R.id.tvHeartValue, "field 'tvHeartValue'", TextView.class);
    target.tvHeartTips = Utils.findRequiredViewAsType(source, R.id.tvHeartTips, "field 'tvHeartTips'", TextView.class);
    // This is the last lookup, so if an earlier id is missing the constructor fails before any
    // later field is assigned.
    target.tvUpdateHeart = Utils.findRequiredViewAsType(source, R.id.tvUpdateHeart, "field 'tvUpdateHeart'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call hits the
    // null check and throws.
    RunningManSportResultActivityBaidu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is torn down.
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.tvResult = null;
    target.tvDistancet = null;
    target.tvDuration = null;
    target.tvCalorie = null;
    target.tvCalorie1 = null;
    target.mapView = null;
    target.dateTextView = null;
    target.logoLL = null;
    target.ll_share = null;
    target.mapContainer = null;
    target.runDetailRl = null;
    target.llRecord = null;
    target.llHeartValue = null;
    target.tvHeartValue = null;
    target.tvHeartTips = null;
    target.tvUpdateHeart = null;

    // Listeners are removed through the saved view references because the matching target fields
    // were nulled above.
    tvResultView.setOnClickListener(null);
    tvResultView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
