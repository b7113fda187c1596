/*
 * Connects AccountFragment to its inflated layout. The constructor looks up both rows by id,
 * stores them in the fragment's fields and gives each a debouncing click listener that forwards to
 * the fragment's OnClick. unbind reverses this once, clearing the fields and both listeners.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View quitRelayView;
  private View changePwdRelayView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.quit_relay, "field 'quitRelay' and method 'OnClick'");
    target.quitRelay = Utils.castView(view, R.id.quit_relay, "field 'quitRelay'", RelativeLayout.class);
    quitRelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_relay, "field 'changePwdRelay' and method 'OnClick'");
    target.changePwdRelay = Utils.castView(view, R.id.change_pwd_relay, "field 'changePwdRelay'", RelativeLayout.class);
    changePwdRelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quitRelay = null;
    target.changePwdRelay = null;

    quitRelayView.setOnClickListener(null);
    quitRelayView = null;
    changePwdRelayView.setOnClickListener(null);
    changePwdRelayView = null;
  }
}
