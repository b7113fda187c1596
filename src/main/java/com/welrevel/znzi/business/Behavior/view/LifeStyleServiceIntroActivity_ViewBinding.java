/*
 * Binds the intro activity's back, title and toolbar views and routes back clicks to its onClick;
 * unbind clears the fields and removes that listener.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class LifeStyleServiceIntroActivity_ViewBinding implements Unbinder {
  private LifeStyleServiceIntroActivity target;

  /**
   * Kept so unbind can still reach the back view and detach its listener after the activity's back
   * field has been nulled.
   */
  private View backView;

  public LifeStyleServiceIntroActivity_ViewBinding(LifeStyleServiceIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeStyleServiceIntroActivity_ViewBinding(final LifeStyleServiceIntroActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LifeStyleServiceIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
