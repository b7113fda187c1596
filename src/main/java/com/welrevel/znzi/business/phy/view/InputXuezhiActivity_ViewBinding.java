/*
 * Connects an InputXuezhiActivity to its layout. The constructor finds each view by id under a
 * root view and assigns it to the matching activity field. Clicks on the back, save and time views
 * go to the activity's onClick through debouncing listeners. The three clickable views are held so
 * that unbind can detach their listeners. unbind also nulls every bound field and then refuses any
 * further call.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

import fy.library.views.linearrulerview.LinearRulerView;

public class InputXuezhiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InputXuezhiActivity target;

  /**
   * The btn_back view, kept so unbind can remove its listener.
   */
  private View view2131362008;

  /**
   * The btn_save view, kept for the same reason.
   */
  private View view2131362255;

  /**
   * The layoutTime view, kept for the same reason.
   */
  private View view2131364361;

  public InputXuezhiActivity_ViewBinding(InputXuezhiActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InputXuezhiActivity_ViewBinding(final InputXuezhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvCholesterolData = Utils.findRequiredViewAsType(source, R.id.tvCholesterolData, "field 'tvCholesterolData'", TextView.class);
    target.rulerCholesterol = Utils.findRequiredViewAsType(source, R.id.rulerCholesterol, "field 'rulerCholesterol'", LinearRulerView.class);
    target.tvTriglyceridesValue = Utils.findRequiredViewAsType(source, R.id.tvTriglyceridesValue, "field 'tvTriglyceridesValue'", TextView.class);
    target.rulerTriglycerides = Utils.findRequiredViewAsType(source, R.id.rulerTriglycerides, "field 'rulerTriglycerides'", LinearRulerView.class);
    target.tvLowProteinValue = Utils.findRequiredViewAsType(source, R.id.tvLowProteinValue, "field 'tvLowProteinValue'", TextView.class);
    target.rulerLowProtein = Utils.findRequiredViewAsType(source, R.id.rulerLowProtein, "field 'rulerLowProtein'", LinearRulerView.class);
    target.tvHeightProteinValue = Utils.findRequiredViewAsType(source, R.id.tvHeightProteinValue, "field 'tvHeightProteinValue'", TextView.class);
    target.rulerHeightProtein = Utils.findRequiredViewAsType(source, R.id.rulerHeightProtein, "field 'rulerHeightProtein'", LinearRulerView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131362008 = view;
    // DebouncingOnClickListener ignores quick repeat clicks before passing the click on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131362255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTime, "method 'onClick'");
    view2131364361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputXuezhiActivity target = this.target;
    // A second call fails here before it reaches the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCholesterolData = null;
    target.rulerCholesterol = null;
    target.tvTriglyceridesValue = null;
    target.rulerTriglycerides = null;
    target.tvLowProteinValue = null;
    target.rulerLowProtein = null;
    target.tvHeightProteinValue = null;
    target.rulerHeightProtein = null;
    target.centerText = null;
    target.toolbar = null;
    target.tvDate = null;
    target.tvTime = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362255.setOnClickListener(null);
    view2131362255 = null;
    view2131364361.setOnClickListener(null);
    view2131364361 = null;
  }
}
