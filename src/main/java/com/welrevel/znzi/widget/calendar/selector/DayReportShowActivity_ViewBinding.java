/*
 * Binds the back button, title text and toolbar of the DayReportShowActivity layout into its
 * fields when constructed, and fails at once on a missing or wrongly typed view. unbind sets the
 * fields back to null. No click handlers are attached, because the activity sets its own.
 */
package com.welrevel.znzi.widget.calendar.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class DayReportShowActivity_ViewBinding implements Unbinder {
  private DayReportShowActivity target;

  @UiThread
  public DayReportShowActivity_ViewBinding(DayReportShowActivity target) {
    // The decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayReportShowActivity_ViewBinding(DayReportShowActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayReportShowActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
  }
}
