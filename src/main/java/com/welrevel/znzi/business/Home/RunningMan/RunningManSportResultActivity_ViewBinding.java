/*
 * Connects the views of RunningManSportResultActivity, the result screen whose map is an AMap
 * MapView, to the activity's fields. The constructor fills the fields by id from the layout and
 * gives tvResult and ll_share debounced listeners that both call onViewClicked. unbind undoes the
 * wiring once: it nulls the fields, then detaches the listeners through references this binding
 * kept.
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

import com.amap.api.maps.MapView;
import com.welrevel.znzi.R;

public class RunningManSportResultActivity_ViewBinding implements Unbinder {
  private RunningManSportResultActivity target;

  private View tvResultView;

  private View llShareView;

  /**
   * Searches from the window's decor view, so this constructor must be called after
   * setContentView.
   */
  public RunningManSportResultActivity_ViewBinding(RunningManSportResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id below that is missing, or whose view is not of the requested class, makes construction
   * throw IllegalStateException.
   */
  public RunningManSportResultActivity_ViewBinding(final RunningManSportResultActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.ivStar1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.ivStar2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.ivStar3, "field 'ivStar3'", ImageView.class);
    // Fetched as a plain View so one reference can be cast, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'onViewClicked'");
    target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
    tvResultView = view;
    // Clicks repeated in rapid succession are filtered out before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistancet = Utils.findRequiredViewAsType(source, R.id.tvDistancet, "field 'tvDistancet'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
    target.tvCalorie1 = Utils.findRequiredViewAsType(source, R.id.tvCalorie1, "field 'tvCalorie1'", TextView.class);
    // The layout view under R.id.mapView must be the AMap MapView class, matching the import
    // above.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.logoLL = Utils.findRequiredViewAsType(source, R.id.logoLL, "field 'logoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    // Both clickable views feed one onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", RelativeLayout.class);
    target.runDetailRl = Utils.findRequiredViewAsType(source, R.id.runDetailRl, "field 'runDetailRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the field resets means a repeated unbind throws instead of
    // running twice.
    RunningManSportResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The saved views are used here because target.tvResult and target.ll_share are already null.
    tvResultView.setOnClickListener(null);
    tvResultView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
