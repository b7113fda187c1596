/*
 * Binds AILabActivity's view fields to views found under the given root, which the one-argument
 * constructor takes from the window's decor view, and forwards back clicks to the activity's
 * onClick through a debouncing listener. Each lookup is required, so a missing view or a wrong
 * type fails during binding. unbind clears the fields and the back listener once and throws on any
 * later call.
 */
package com.welrevel.znzi.business.Mine.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class AILabActivity_ViewBinding implements Unbinder {
  private AILabActivity target;

  /**
   * Held so unbind can detach the back listener after the target's field itself has been nulled.
   */
  private View backView;

  public AILabActivity_ViewBinding(AILabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AILabActivity_ViewBinding(final AILabActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AILabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.list = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
