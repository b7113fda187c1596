/*
 * Connects the blood pressure screen's fields to views found by id under a source view. Clicks on
 * the back view and the input button both go to the activity's onClick through debouncing
 * listeners. unbind clears the target, nulls each field and detaches both listeners. A second call
 * throws.
 */
package com.welrevel.znzi.business.Mine.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class XueYaInfoActivity_ViewBinding implements Unbinder {
  private XueYaInfoActivity target;

  /**
   * Stored so unbind can remove the back view's listener.
   */
  private View view2131362008;

  /**
   * Stored input button; the activity has no field for it, so this is the only reference kept.
   */
  private View view2131362247;

  @UiThread
  public XueYaInfoActivity_ViewBinding(XueYaInfoActivity target) {
    // Uses the window's decor view, so it only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueYaInfoActivity_ViewBinding(final XueYaInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llNewDataRely = Utils.findRequiredViewAsType(source, R.id.ll_new_data_rely, "field 'llNewDataRely'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvXueYaData = Utils.findRequiredViewAsType(source, R.id.tv_xueya_data, "field 'tvXueYaData'", TextView.class);
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
    target.cvHistoryDataRely = Utils.findRequiredViewAsType(source, R.id.cv_history_data_rely, "field 'cvHistoryDataRely'", CardView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    // Bound only for its click handler, so it is fetched without a type check.
    view = Utils.findRequiredView(source, R.id.btn_input_xy, "method 'onClick'");
    view2131362247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XueYaInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.llNewDataRely = null;
    target.ivEmpty = null;
    target.tvXueYaData = null;
    target.tvDataTime = null;
    target.cvHistoryDataRely = null;
    target.rl = null;

    // Detaching both listeners drops their references to the activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362247.setOnClickListener(null);
    view2131362247 = null;
  }
}
