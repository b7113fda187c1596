/*
 * Wires the back button, title texts, right-side image and toolbar of the
 * CalendarWeekSelectorActivity layout into its fields, and sends back-button clicks to its
 * onClick. The lookups happen in the constructor and fail at once for a missing id or a view of
 * the wrong type. unbind clears the fields and the click listener, and it may run only once.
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

public class CalendarWeekSelectorActivity_ViewBinding implements Unbinder {
  private CalendarWeekSelectorActivity target;

  private View backClickView;

  @UiThread
  public CalendarWeekSelectorActivity_ViewBinding(CalendarWeekSelectorActivity target) {
    // When only the activity is given, the search starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarWeekSelectorActivity_ViewBinding(final CalendarWeekSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The listener is debounced, so a quick second tap on back does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarWeekSelectorActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;

    // Detaching the listener drops the view's reference back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
