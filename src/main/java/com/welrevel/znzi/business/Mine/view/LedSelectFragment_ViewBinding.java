/*
 * Binds LedSelectFragment's open and close rows from an inflated view and forwards their clicks to
 * the fragment's OnClick. It keeps both views so that unbind can detach the listeners and null the
 * fields.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class LedSelectFragment_ViewBinding implements Unbinder {
  private LedSelectFragment target;

  private View openRelayView;

  private View closeRelayView;

  /**
   * Only a two-argument form exists; ButterKnife.bind(this, view) in the fragment supplies the
   * inflated layout as source.
   */
  public LedSelectFragment_ViewBinding(final LedSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_relay, "field 'openRelay' and method 'OnClick'");
    target.openRelay = Utils.castView(view, R.id.open_relay, "field 'openRelay'", RelativeLayout.class);
    openRelayView = view;
    // Both rows share one OnClick, which reads the clicked view's id to choose which message to
    // post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_relay, "field 'closeRelay' and method 'OnClick'");
    target.closeRelay = Utils.castView(view, R.id.close_relay, "field 'closeRelay'", RelativeLayout.class);
    closeRelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LedSelectFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openRelay = null;
    target.closeRelay = null;

    // Removing the listeners releases the anonymous objects that capture the fragment.
    openRelayView.setOnClickListener(null);
    openRelayView = null;
    closeRelayView.setOnClickListener(null);
    closeRelayView = null;
  }
}
