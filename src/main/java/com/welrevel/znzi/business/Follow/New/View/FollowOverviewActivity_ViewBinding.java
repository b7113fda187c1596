/*
 * Connects FollowOverviewActivity's annotated fields to its layout's views and sends taps on the
 * back arrow and the details button to its onClick. The constructor looks up each required view
 * and casts it, stores the two clickable views, and attaches debouncing listeners to them. unbind
 * clears all fields and listeners once and throws if called again.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;

public class FollowOverviewActivity_ViewBinding implements Unbinder {
  private FollowOverviewActivity target;

  /**
   * Only the back arrow and the details button are kept here, because they are the only views
   * given listeners, and unbind must detach those listeners.
   */
  private View view7f0a0008;

  private View view7f0a0134;

  /**
   * Lookups default to the window's decor view, which covers the whole activity layout.
   */
  public FollowOverviewActivity_ViewBinding(FollowOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowOverviewActivity_ViewBinding(final FollowOverviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a0008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    // ivPointMenu is bound as a field only, without a listener, because the activity's onClick
    // lists just back and btn_follow_details.
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow_details, "field 'btnFollowDetails' and method 'onClick'");
    target.btnFollowDetails = Utils.castView(view, R.id.btn_follow_details, "field 'btnFollowDetails'", Button.class);
    view7f0a0134 = view;
    // Forwards to target.onClick, where AntiDoubleUtils adds a second check against repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleShare = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tvTitleShare'", TextView.class);
    target.tvTitleQuestion = Utils.findRequiredViewAsType(source, R.id.tv_title_question, "field 'tvTitleQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowOverviewActivity target = this.target;
    // The activity's own null check on mUnbinder keeps this throw from being reached during normal
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.ivPointMenu = null;
    target.ivUserIcon = null;
    target.tvRemarkName = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserAge = null;
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.tvUserPhone = null;
    target.btnFollowDetails = null;
    target.tvTitleShare = null;
    target.tvTitleQuestion = null;

    // Detaching both listeners releases the anonymous objects that capture target.
    view7f0a0008.setOnClickListener(null);
    view7f0a0008 = null;
    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;
  }
}
