/*
 * Connects FirstLoginSettingActivity to its layout: each bound field is looked up by id and cast,
 * and clicks on the date label and the submit button are routed to the activity's OnClick through
 * debouncing listeners. The views that carry listeners are kept so that unbind can remove the
 * listeners and clear the fields.
 */
package com.welrevel.znzi.business.Home.View;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class FirstLoginSettingActivity_ViewBinding implements Unbinder {
  private FirstLoginSettingActivity target;

  private View tvDateSelectView;

  private View btnSendView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when
   * binding.
   */
  public FirstLoginSettingActivity_ViewBinding(FirstLoginSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstLoginSettingActivity_ViewBinding(final FirstLoginSettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has a different
    // type.
    target.etStature = Utils.findRequiredViewAsType(source, R.id.et_stature, "field 'etStature'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date_select, "field 'tvDateSelect' and method 'OnClick'");
    target.tvDateSelect = Utils.castView(view, R.id.tv_date_select, "field 'tvDateSelect'", TextView.class);
    // Kept so that unbind can detach this listener.
    tvDateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstLoginSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStature = null;
    target.etWeight = null;
    target.tvDateSelect = null;
    target.rgSex = null;
    target.btnSend = null;

    // Removing the listeners drops their references to the activity.
    tvDateSelectView.setOnClickListener(null);
    tvDateSelectView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
