/*
 * Connects TimeSelectedActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching field, and sends clicks on the back and confirm views to the activity's OnClick.
 * unbind reverses this by nulling those fields and removing both click listeners. It may run only
 * once per instance.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.view.wiget.TimeSelectView;

public class TimeSelectedActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind and used there to detect a second call.
   */
  private TimeSelectedActivity target;

  /**
   * Kept only so unbind can clear the listener set on it.
   */
  private View backView;

  private View confirmView;

  public TimeSelectedActivity_ViewBinding(TimeSelectedActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TimeSelectedActivity_ViewBinding(final TimeSelectedActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the hierarchy, with a message naming the field and method that
    // need it, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run. The activity's OnClick adds its own AntiDoubleUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each lookup also checks the view's type and fails if it is not the declared class.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.dsvStartTime = Utils.findRequiredViewAsType(source, R.id.dsv_start_time, "field 'dsvStartTime'", TimeSelectView.class);
    target.dsvEndTime = Utils.findRequiredViewAsType(source, R.id.dsv_end_time, "field 'dsvEndTime'", TimeSelectView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.startHint = Utils.findRequiredViewAsType(source, R.id.start_hint, "field 'startHint'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.endHint = Utils.findRequiredViewAsType(source, R.id.end_hint, "field 'endHint'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSelectedActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.startTime = null;
    target.endTime = null;
    target.toolbar = null;
    target.tvConfirm = null;
    target.dsvStartTime = null;
    target.dsvEndTime = null;
    target.rightImg = null;
    target.startTv = null;
    target.startHint = null;
    target.end = null;
    target.endHint = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
