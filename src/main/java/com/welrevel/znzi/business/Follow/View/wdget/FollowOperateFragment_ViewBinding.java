/*
 * Binds FollowOperateFragment's three option rows and its push label to fields, and sends clicks
 * on the three rows to its OnClick method through ButterKnife's debouncing listener. The
 * constructor runs the lookups against the inflated root. unbind undoes them in one pass, clearing
 * the fragment's four fields and the three click listeners; a second unbind throws.
 */
package com.welrevel.znzi.business.Follow.View.wdget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class FollowOperateFragment_ViewBinding implements Unbinder {
  private FollowOperateFragment target;

  private View modifyRemarksView;

  private View cancleFollowView;

  private View cancelPushView;

  public FollowOperateFragment_ViewBinding(final FollowOperateFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted text naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.modify_remarks, "field 'modifyRemarks' and method 'OnClick'");
    target.modifyRemarks = Utils.castView(view, R.id.modify_remarks, "field 'modifyRemarks'", RelativeLayout.class);
    modifyRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_follow, "field 'cancleFollow' and method 'OnClick'");
    target.cancleFollow = Utils.castView(view, R.id.cancle_follow, "field 'cancleFollow'", RelativeLayout.class);
    cancleFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvPush gets no listener, so it needs only a typed lookup and no saved view reference.
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_push, "field 'cancelPush' and method 'OnClick'");
    target.cancelPush = Utils.castView(view, R.id.cancel_push, "field 'cancelPush'", RelativeLayout.class);
    // Kept so unbind can detach this row's listener after the fragment reference is gone.
    cancelPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowOperateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above instead of touching
    // nulled views.
    this.target = null;

    target.modifyRemarks = null;
    target.cancleFollow = null;
    target.tvPush = null;
    target.cancelPush = null;

    modifyRemarksView.setOnClickListener(null);
    modifyRemarksView = null;
    cancleFollowView.setOnClickListener(null);
    cancleFollowView = null;
    cancelPushView.setOnClickListener(null);
    cancelPushView = null;
  }
}
