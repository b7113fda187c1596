/*
 * Looks up every view field of CadenceSportActivity in a source view, stores each on the activity,
 * and clears them all again on unbind. The one-argument constructor uses the window's decor view
 * as the source, so it must run after the activity's content view is set. No click listeners are
 * installed here, so the activity attaches its own handlers to these fields.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.RunningMan.Widget.SlideToUnlockScreenLinearLayout;

/**
 * Holds the bound activity until unbind; a null value marks the binding as already released.
 */
public class CadenceSportActivity_ViewBinding implements Unbinder {
  private CadenceSportActivity target;

  public CadenceSportActivity_ViewBinding(CadenceSportActivity target) {
    // getWindow().getDecorView() spans the whole window, so ids anywhere in the inflated layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public CadenceSportActivity_ViewBinding(CadenceSportActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the id is absent or the
    // view is not of the given class, and the quoted field name only feeds that message. A layout
    // missing any of these ids therefore fails here, at bind time, rather than later with a
    // NullPointerException.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.ivVolume, "field 'ivVolume'", ImageView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", ImageView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvLockTiming = Utils.findRequiredViewAsType(source, R.id.tvLockTiming, "field 'tvLockTiming'", TextView.class);
    target.tvLockSteps = Utils.findRequiredViewAsType(source, R.id.tvLockSteps, "field 'tvLockSteps'", TextView.class);
    target.tvLockDistance = Utils.findRequiredViewAsType(source, R.id.tvLockDistance, "field 'tvLockDistance'", TextView.class);
    target.tvLockHeat = Utils.findRequiredViewAsType(source, R.id.tvLockHeat, "field 'tvLockHeat'", TextView.class);
    target.flCountTimer = Utils.findRequiredViewAsType(source, R.id.flCountTimer, "field 'flCountTimer'", FrameLayout.class);
    // The id is tv_number_anim while the field is tvNumberAnim, so renaming either side must keep
    // this mapping in step.
    target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'", TextView.class);
    target.RllockScreen = Utils.findRequiredViewAsType(source, R.id.RllockScreen, "field 'RllockScreen'", RelativeLayout.class);
    target.lockScreen = Utils.findRequiredViewAsType(source, R.id.lockScreen, "field 'lockScreen'", SlideToUnlockScreenLinearLayout.class);
    target.btnLock = Utils.findRequiredViewAsType(source, R.id.btnLock, "field 'btnLock'", LinearLayout.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btnStop, "field 'btnStop'", LinearLayout.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btnPause, "field 'btnPause'", LinearLayout.class);
    target.btnResume = Utils.findRequiredViewAsType(source, R.id.btnResume, "field 'btnResume'", LinearLayout.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", LinearLayout.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CadenceSportActivity target = this.target;
    // A second unbind throws instead of doing nothing, and clearing this.target first is what
    // makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views, so none of them may be used
    // after this point.
    target.rootView = null;
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.ivVolume = null;
    target.ivMute = null;
    target.tvTiming = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvLockTiming = null;
    target.tvLockSteps = null;
    target.tvLockDistance = null;
    target.tvLockHeat = null;
    target.flCountTimer = null;
    target.tvNumberAnim = null;
    target.RllockScreen = null;
    target.lockScreen = null;
    target.btnLock = null;
    target.btnStop = null;
    target.btnPause = null;
    target.btnResume = null;
    target.btnStart = null;
    target.btnFinish = null;
  }
}
