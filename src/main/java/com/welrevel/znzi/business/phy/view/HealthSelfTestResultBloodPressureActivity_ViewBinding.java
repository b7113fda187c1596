/*
 * Connects each bound field of the blood pressure result activity to its view by id and routes
 * clicks on three of those views to the activity's handlers. The constructor looks up every view
 * in the given source, by default the window's decor view, and fails if one is missing or of the
 * wrong type. It keeps references to the three clickable views. unbind reverses this by nulling
 * every field and removing the listeners, and it may run only once per binding.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class HealthSelfTestResultBloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private HealthSelfTestResultBloodPressureActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View backView;

  private View rightImgView;

  private View btnBackIndexView;

  @UiThread
  public HealthSelfTestResultBloodPressureActivity_ViewBinding(
      HealthSelfTestResultBloodPressureActivity target) {
    // Binding against the decor view searches ids across the whole window content, so the layout
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSelfTestResultBloodPressureActivity_ViewBinding(
      final HealthSelfTestResultBloodPressureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming both the field and the
    // method in the message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // debounced, so a quick double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Fields without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    // The rightImg view opens the hint screen through showHint.
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'showHint'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHint();
      }
    });
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.bHint = Utils.findRequiredViewAsType(source, R.id.bHint, "field 'bHint'", TextView.class);
    target.singleHintTv = Utils.findRequiredViewAsType(source, R.id.singleHintTv, "field 'singleHintTv'", TextView.class);
    target.tvBloodPressureResult = Utils.findRequiredViewAsType(source, R.id.tvBloodPressureResult, "field 'tvBloodPressureResult'", TextView.class);
    target.tvHeartResult = Utils.findRequiredViewAsType(source, R.id.tvHeartResult, "field 'tvHeartResult'", TextView.class);
    // btnBackIndex is wired to backIndex, which returns to HomeActivity.
    view = Utils.findRequiredView(source, R.id.btnBackIndex, "field 'btnBackIndex' and method 'backIndex'");
    target.btnBackIndex = Utils.castView(view, R.id.btnBackIndex, "field 'btnBackIndex'", Button.class);
    btnBackIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backIndex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSelfTestResultBloodPressureActivity target = this.target;
    // A second unbind throws here, which is why the activity clears its Unbinder reference after
    // calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views. The listeners are removed
    // separately below because the views still hold them.
    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.ivRotaScreen = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.ivMoreMenu = null;
    target.llOrderToolRely = null;
    target.btnReminder = null;
    target.ivSearch = null;
    target.toolbar = null;
    target.ivEmpty = null;
    target.bHint = null;
    target.singleHintTv = null;
    target.tvBloodPressureResult = null;
    target.tvHeartResult = null;
    target.btnBackIndex = null;

    // Removing each listener breaks the view's reference back to the target captured in the
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    btnBackIndexView.setOnClickListener(null);
    btnBackIndexView = null;
  }
}
