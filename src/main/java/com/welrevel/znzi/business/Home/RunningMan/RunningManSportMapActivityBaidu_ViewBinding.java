/*
 * Binds the Baidu-map running screen from one root view into the activity. The views are the map,
 * live time, mileage and speed, a second set of those three under "_lock" ids, the countdown
 * frame, two text clocks, the running and stopped panels and a GPS tip. Five tappable views all
 * call the same onViewClicked(View): the mode text, the three option texts and the lock button, so
 * the activity must tell them apart by view id. Construction throws on the first missing or
 * mistyped view. unbind may run once; it nulls the fields, then detaches all five listeners.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.RunningMan.Widget.SlideToUnlockScreenLinearLayout;

public class RunningManSportMapActivityBaidu_ViewBinding implements Unbinder {
  private RunningManSportMapActivityBaidu target;

  /**
   * This field and the four below it hold each view that got a click listener, so unbind can
   * remove those listeners; the activity never sees these copies.
   */
  private View tvModeView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View lockBtnView;

  public RunningManSportMapActivityBaidu_ViewBinding(RunningManSportMapActivityBaidu target) {
    // Searches from the window's decor view, so it must run after the content view is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RunningManSportMapActivityBaidu_ViewBinding(RunningManSportMapActivityBaidu target,
      View source) {
    this.target = target;

    View view;
    target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", RelativeLayout.class);
    // Must be the MapView from com.baidu.mapapi.map; a view of another class under this id fails
    // the type check, and the error names the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    // Each clickable text view is looked up once and used both for the activity field and as the
    // listener's host, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onViewClicked'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    tvModeView = view;
    // Every listener here is debounced: a burst of taps on any of these views before the main
    // thread runs again calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cmPasstime = Utils.findRequiredViewAsType(source, R.id.cm_passtime, "field 'cmPasstime'", Chronometer.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    // The _lock views repeat time, mileage and speed under separate ids, so the activity must
    // update both sets to keep them in step.
    target.cmPasstime_lock = Utils.findRequiredViewAsType(source, R.id.cm_passtime_lock, "field 'cmPasstime_lock'", Chronometer.class);
    target.tvMileage_lock = Utils.findRequiredViewAsType(source, R.id.tvMileage_lock, "field 'tvMileage_lock'", TextView.class);
    target.tvSpeed_lock = Utils.findRequiredViewAsType(source, R.id.tvSpeed_lock, "field 'tvSpeed_lock'", TextView.class);
    target.flCountTimer = Utils.findRequiredViewAsType(source, R.id.fl_count_timer, "field 'flCountTimer'", FrameLayout.class);
    target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'", TextView.class);
    target.lockScreen = Utils.findRequiredViewAsType(source, R.id.lockScreen, "field 'lockScreen'", SlideToUnlockScreenLinearLayout.class);
    target.lockScreenLL = Utils.findRequiredViewAsType(source, R.id.lockScreenLL, "field 'lockScreenLL'", RelativeLayout.class);
    target.tc_timeText_24 = Utils.findRequiredViewAsType(source, R.id.tc_timeText_24, "field 'tc_timeText_24'", TextClock.class);
    target.tc_dateText_24 = Utils.findRequiredViewAsType(source, R.id.tc_dateText_24, "field 'tc_dateText_24'", TextClock.class);
    target.runningLL = Utils.findRequiredViewAsType(source, R.id.runningLL, "field 'runningLL'", LinearLayout.class);
    target.stopLL = Utils.findRequiredViewAsType(source, R.id.stopLL, "field 'stopLL'", LinearLayout.class);
    target.gpsTip = Utils.findRequiredViewAsType(source, R.id.gpsTip, "field 'gpsTip'", TextView.class);
    // The lock button is bound only for its click; no activity field receives it, so the activity
    // reaches it only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lockBtn, "method 'onViewClicked'");
    lockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunningManSportMapActivityBaidu target = this.target;
    // A second unbind throws here, so double cleanup is reported, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportContent = null;
    target.mMapView = null;
    target.rlMap = null;
    target.tvMode = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.cmPasstime = null;
    target.tvMileage = null;
    target.tvSpeed = null;
    target.cmPasstime_lock = null;
    target.tvMileage_lock = null;
    target.tvSpeed_lock = null;
    target.flCountTimer = null;
    target.tvNumberAnim = null;
    target.lockScreen = null;
    target.lockScreenLL = null;
    target.tc_timeText_24 = null;
    target.tc_dateText_24 = null;
    target.runningLL = null;
    target.stopLL = null;
    target.gpsTip = null;

    // Each anonymous listener captured the activity, so removing them keeps the views from holding
    // the activity after unbind.
    tvModeView.setOnClickListener(null);
    tvModeView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    lockBtnView.setOnClickListener(null);
    lockBtnView = null;
  }
}
