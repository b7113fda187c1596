/*
 * Wires the views of a CalendarMoreDaySelectorActivity layout into that activity's fields and
 * sends clicks on the back and sure buttons to its onClick method. The constructor does every
 * lookup at once and fails right away if an id is missing or a view has the wrong type. unbind
 * later undoes that work. The two clicked views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.welrevel.znzi.widget.calendar.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CalendarMoreDaySelectorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the binding has already been released.
   */
  private CalendarMoreDaySelectorActivity target;

  private View backClickView;

  private View sureClickView;

  @UiThread
  public CalendarMoreDaySelectorActivity_ViewBinding(CalendarMoreDaySelectorActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarMoreDaySelectorActivity_ViewBinding(final CalendarMoreDaySelectorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.resultDayTv = Utils.findRequiredViewAsType(source, R.id.resultDayTv, "field 'resultDayTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The sure button is looked up only to attach the click handler, and no activity field holds
    // it.
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onClick'");
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarMoreDaySelectorActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.tvTitle = null;
    target.resultDayTv = null;
    target.rightImg = null;
    target.toolbar = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous classes.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
