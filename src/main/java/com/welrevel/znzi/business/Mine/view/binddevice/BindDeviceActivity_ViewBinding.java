/*
 * Binds BindDeviceActivity's annotated fields to views found under a source view and sends clicks
 * on four of them to the activity's single OnClick method, which switches on the view id. The
 * constructor looks up every field with ButterKnife's required-view helpers, so a missing id or a
 * wrong view type fails at bind time; the four click targets are also kept in fields of their own.
 * unbind nulls every bound field, then uses those kept references to remove the four listeners,
 * and it throws if called a second time.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  /**
   * These four click-target fields point at views the activity also holds, so unbind can remove
   * the listeners after it has nulled the activity's copies.
   */
  private View btnDevice1Click;

  private View btnDevice2Click;

  private View backClick;

  private View rightTextClick;

  public BindDeviceActivity_ViewBinding(BindDeviceActivity activity) {
    // Searching from the window's decor view means each id may sit anywhere in the activity's
    // window.
    this(activity, activity.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    target.bindDeviceCard = Utils.findRequiredViewAsType(source, R.id.bindDeviceCard, "field 'bindDeviceCard'", CardView.class);
    // One local view is reused for each clickable id: it is found, cast into the activity's field,
    // kept for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_device_1, "field 'btn_device_1' and method 'OnClick'");
    target.btn_device_1 = Utils.castView(view, R.id.btn_device_1, "field 'btn_device_1'", Button.class);
    btnDevice1Click = view;
    // Each debouncing listener passes the clicked view to OnClick, where the view id picks the
    // branch and AntiDoubleUtils adds a second repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_2, "field 'btn_device_2' and method 'OnClick'");
    target.btn_device_2 = Utils.castView(view, R.id.btn_device_2, "field 'btn_device_2'", Button.class);
    btnDevice2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vpNoScroll = Utils.findRequiredViewAsType(source, R.id.vp_noScroll, "field 'vpNoScroll'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'OnClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.center_ll, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second call fails here rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindDeviceCard = null;
    target.btn_device_1 = null;
    target.btn_device_2 = null;
    target.vpNoScroll = null;
    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.toolbar = null;
    target.llContainer = null;

    // The listeners are removed through the kept references, because the activity's fields were
    // set to null just above.
    btnDevice1Click.setOnClickListener(null);
    btnDevice1Click = null;
    btnDevice2Click.setOnClickListener(null);
    btnDevice2Click = null;
    backClick.setOnClickListener(null);
    backClick = null;
    rightTextClick.setOnClickListener(null);
    rightTextClick = null;
  }
}
