/*
 * Binds the activity's back button, title text, toolbar, loader layout and plan list to views
 * found under a root view, and clears them all on unbind. The back button gets a debouncing click
 * listener that forwards to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.UILoaderLayout;

public class CompletedPlanActivity_ViewBinding implements Unbinder {
  private CompletedPlanActivity target;

  /**
   * Holds the back view so unbind can detach the listener from that same view.
   */
  private View view2131362008;

  public CompletedPlanActivity_ViewBinding(CompletedPlanActivity target) {
    // The decor view contains the whole content layout, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CompletedPlanActivity_ViewBinding(final CompletedPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
    target.rvCompletedPlanList = Utils.findRequiredViewAsType(source, R.id.rvCompletedPlanList, "field 'rvCompletedPlanList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompletedPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.uiLoader = null;
    target.rvCompletedPlanList = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
  }
}
