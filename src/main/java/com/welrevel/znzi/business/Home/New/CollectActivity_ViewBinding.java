/*
 * Binds CollectActivity's back button and list from a source view, routes back-button clicks to
 * onViewClicked, and undoes both on unbind. The clicked view is kept in ivBackView so unbind can
 * remove the listener from that same view.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View ivBackView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView so the raw view can also receive the
    // listener; both throw if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
