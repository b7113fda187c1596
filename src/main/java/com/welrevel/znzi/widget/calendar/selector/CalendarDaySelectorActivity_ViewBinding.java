/*
 * Connects CalendarDaySelectorActivity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields. It also routes clicks on the back view
 * to the activity's onClick through a debouncing listener. The one-argument constructor searches
 * the window's decor view, so the activity's content view must already be set. unbind reverses all
 * of this, clearing every field and the back listener, and may be called only once.
 */
package com.welrevel.znzi.widget.calendar.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CalendarDaySelectorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private CalendarDaySelectorActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's back field has been nulled.
   */
  private View backView;

  @UiThread
  public CalendarDaySelectorActivity_ViewBinding(CalendarDaySelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarDaySelectorActivity_ViewBinding(CalendarDaySelectorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup below also checks the view's type and fails with the quoted field name if it
    // does not match.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btnPreview, "field 'btnPreview'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", ImageView.class);
    target.hint01 = Utils.findRequiredViewAsType(source, R.id.hint01, "field 'hint01'", TextView.class);
    target.linlay01 = Utils.findRequiredViewAsType(source, R.id.linlay01, "field 'linlay01'", LinearLayout.class);
    target.festivalIcon = Utils.findRequiredViewAsType(source, R.id.festivalIcon, "field 'festivalIcon'", ImageView.class);
    target.festivalTitleTv = Utils.findRequiredViewAsType(source, R.id.festivalTitleTv, "field 'festivalTitleTv'", TextView.class);
    target.festivalSubTitle = Utils.findRequiredViewAsType(source, R.id.festivalSubTitle, "field 'festivalSubTitle'", TextView.class);
    target.festivalContentTv = Utils.findRequiredViewAsType(source, R.id.festivalContentTv, "field 'festivalContentTv'", TextView.class);
    target.linlay02 = Utils.findRequiredViewAsType(source, R.id.linlay02, "field 'linlay02'", RelativeLayout.class);
    target.tvDealCurDate = Utils.findRequiredViewAsType(source, R.id.tvDealCurDate, "field 'tvDealCurDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarDaySelectorActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this object no longer holds the activity.
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.btnPreview = null;
    target.btnNext = null;
    target.hint01 = null;
    target.linlay01 = null;
    target.festivalIcon = null;
    target.festivalTitleTv = null;
    target.festivalSubTitle = null;
    target.festivalContentTv = null;
    target.linlay02 = null;
    target.tvDealCurDate = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
