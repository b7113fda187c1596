/*
 * Connects the views of the describe screen's layout to fields of an InterpretDescribeActivity and
 * routes taps on four of them to its onClick, following the ButterKnife Unbinder contract. The
 * two-argument constructor finds each view by id under a source view and keeps its own reference
 * to each clickable one. It attaches a debouncing listener that forwards to target.onClick. unbind
 * may run once; it nulls the activity's view fields, then detaches and drops the stored clickable
 * views.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class InterpretDescribeActivity_ViewBinding implements Unbinder {
  private InterpretDescribeActivity target;

  /**
   * This and the three fields below are kept apart from the activity's fields because unbind nulls
   * those first and still needs these views to remove their listeners.
   */
  private View backView;

  private View rlSelectDailyView;

  private View llSelectImageView;

  private View btnSelectDoctorView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup below fails.
   */
  public InterpretDescribeActivity_ViewBinding(InterpretDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. Each lookup is required: if an id
   * is missing under source, or its view is not the stated class, Utils throws with the quoted
   * description, and fields assigned before that stay set.
   */
  public InterpretDescribeActivity_ViewBinding(final InterpretDescribeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All four listeners call the same target.onClick, so the activity must tell the views apart,
    // for example by id; the debouncing base class ignores a repeat tap that comes while an
    // earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_daily, "field 'rlSelectDaily' and method 'onClick'");
    target.rlSelectDaily = Utils.castView(view, R.id.rl_select_daily, "field 'rlSelectDaily'", RelativeLayout.class);
    rlSelectDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDailyDate = Utils.findRequiredViewAsType(source, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
    target.etDescription01 = Utils.findRequiredViewAsType(source, R.id.et_description_01, "field 'etDescription01'", EditText.class);
    target.etDescription02 = Utils.findRequiredViewAsType(source, R.id.et_description_02, "field 'etDescription02'", EditText.class);
    target.etDescription03 = Utils.findRequiredViewAsType(source, R.id.et_description_03, "field 'etDescription03'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_image, "field 'llSelectImage' and method 'onClick'");
    target.llSelectImage = Utils.castView(view, R.id.ll_select_image, "field 'llSelectImage'", LinearLayout.class);
    llSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectPicNum = Utils.findRequiredViewAsType(source, R.id.tv_select_pic_num, "field 'tvSelectPicNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_doctor, "field 'btnSelectDoctor' and method 'onClick'");
    target.btnSelectDoctor = Utils.castView(view, R.id.btn_select_doctor, "field 'btnSelectDoctor'", Button.class);
    btnSelectDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before touching anything else makes a second unbind call fail the null
    // check with IllegalStateException instead of running twice.
    InterpretDescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.ivIcon = null;
    target.tvDateTitle = null;
    target.rlSelectDaily = null;
    target.tvDailyDate = null;
    target.etDescription01 = null;
    target.etDescription02 = null;
    target.etDescription03 = null;
    target.tvTextNum = null;
    target.recyclerView = null;
    target.llSelectImage = null;
    target.tvSelectPicNum = null;
    target.btnSelectDoctor = null;

    // Listeners are removed through the stored views because target.back and the others were just
    // nulled; this also drops each listener's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rlSelectDailyView.setOnClickListener(null);
    rlSelectDailyView = null;
    llSelectImageView.setOnClickListener(null);
    llSelectImageView = null;
    btnSelectDoctorView.setOnClickListener(null);
    btnSelectDoctorView = null;
  }
}
