/*
 * Finds the running home screen's views under one root view, stores them in the activity's fields,
 * and sends taps on the start button to the activity's no-argument onViewClicked. The constructor
 * binds everything in one pass and throws on the first view that is missing or of the wrong type.
 * unbind may run only once: it nulls the fields and detaches the single click listener.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class RunningManHomeActivity_ViewBinding implements Unbinder {
  private RunningManHomeActivity target;

  /**
   * Kept only so unbind can remove the start button's listener; the other bound views never get a
   * listener, so they need no cleanup.
   */
  private View btStartView;

  public RunningManHomeActivity_ViewBinding(RunningManHomeActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RunningManHomeActivity_ViewBinding(RunningManHomeActivity target, View source) {
    this.target = target;

    View view;
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    target.tvSportMile = Utils.findRequiredViewAsType(source, R.id.tv_sport_mile, "field 'tvSportMile'", TextView.class);
    target.tvSportCount = Utils.findRequiredViewAsType(source, R.id.tv_sport_count, "field 'tvSportCount'", TextView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'tvSportTime'", TextView.class);
    // The description names both the field and the handler, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onViewClicked'");
    target.btStart = Utils.castView(view, R.id.btStart, "field 'btStart'", Button.class);
    btStartView = view;
    // Debounced: a burst of taps before the main thread runs again reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btCadence = Utils.findRequiredViewAsType(source, R.id.btCadence, "field 'btCadence'", Button.class);
    target.btSuppleRecording = Utils.findRequiredViewAsType(source, R.id.btSuppleRecording, "field 'btSuppleRecording'", Button.class);
    target.sportDescTv = Utils.findRequiredViewAsType(source, R.id.sportDescTv, "field 'sportDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RunningManHomeActivity target = this.target;
    // A second unbind throws here, so double cleanup shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history = null;
    target.tvSportMile = null;
    target.tvSportCount = null;
    target.tvSportTime = null;
    target.btStart = null;
    target.btCadence = null;
    target.btSuppleRecording = null;
    target.sportDescTv = null;

    // The anonymous listener captured the activity, so removing it drops the view's reference to
    // the activity.
    btStartView.setOnClickListener(null);
    btStartView = null;
  }
}
