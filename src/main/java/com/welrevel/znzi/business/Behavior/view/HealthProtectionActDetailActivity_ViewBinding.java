/*
 * Connects HealthProtectionActDetailActivity's view fields to the views in its layout and routes
 * clicks on three of them to the activity's onClick. The constructor looks up each id under a root
 * view, checks its type, and stores it in the matching field. Three of those views also get a
 * debouncing click listener, and a reference to each is kept in a field. unbind reverses this: it
 * nulls every target field and removes the three listeners. It may run only once per instance.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.UILoaderLayout;

public class HealthProtectionActDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign of a second call.
   */
  private HealthProtectionActDetailActivity target;

  /**
   * view7f0a00d8, view7f0a0640 and view7f0a0129 hold the back, share and action views as assigned
   * in the constructor, so unbind can remove their listeners.
   */
  private View view7f0a00d8;

  private View view7f0a0640;

  private View view7f0a0129;

  @UiThread
  public HealthProtectionActDetailActivity_ViewBinding(
      HealthProtectionActDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthProtectionActDetailActivity_ViewBinding(
      final HealthProtectionActDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the given field if the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // The debouncing listener passes the clicked view to target.onClick, whose switch on the view
    // id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view7f0a0640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivActCover = Utils.findRequiredViewAsType(source, R.id.ivActCover, "field 'ivActCover'", ImageView.class);
    target.tvApplyPerNum = Utils.findRequiredViewAsType(source, R.id.tvApplyPerNum, "field 'tvApplyPerNum'", TextView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tvActName, "field 'tvActName'", TextView.class);
    target.tvActSimpleDes = Utils.findRequiredViewAsType(source, R.id.tvActSimpleDes, "field 'tvActSimpleDes'", TextView.class);
    target.tvActDes = Utils.findRequiredViewAsType(source, R.id.tvActDes, "field 'tvActDes'", TextView.class);
    target.tvProtocolHint = Utils.findRequiredViewAsType(source, R.id.tvProtocolHint, "field 'tvProtocolHint'", TextView.class);
    // This id comes from fx.common.R rather than the app's own R, but it must still be present in
    // the inflated layout.
    target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthProtectionActDetailActivity target = this.target;
    // A second unbind throws here; the activity avoids this by nulling its Unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.llOrderToolRely = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.toolbar = null;
    target.ivActCover = null;
    target.tvApplyPerNum = null;
    target.tvActName = null;
    target.tvActSimpleDes = null;
    target.tvActDes = null;
    target.tvProtocolHint = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.btnAction = null;
    target.uiLoader = null;

    // Removing the listeners stops the views from holding references to the activity after it is
    // gone.
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a0640.setOnClickListener(null);
    view7f0a0640 = null;
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
  }
}
