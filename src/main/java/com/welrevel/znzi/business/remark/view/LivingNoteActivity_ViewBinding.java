/*
 * Looks up the six views that LivingNoteActivity declares with @BindView inside a root view,
 * assigns them to its fields, and clears them again in unbind. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which throws when a view is missing or has another type.
 */
package com.welrevel.znzi.business.remark.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class LivingNoteActivity_ViewBinding implements Unbinder {
  private LivingNoteActivity target;

  @UiThread
  public LivingNoteActivity_ViewBinding(LivingNoteActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingNoteActivity_ViewBinding(LivingNoteActivity target, View source) {
    this.target = target;

    target.tvStateTittle = Utils.findRequiredViewAsType(source, R.id.tvStateTittle, "field 'tvStateTittle'", TextView.class);
    target.rvStateList = Utils.findRequiredViewAsType(source, R.id.rvStateList, "field 'rvStateList'", RecyclerView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.etInputRemark = Utils.findRequiredViewAsType(source, R.id.etInputRemark, "field 'etInputRemark'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingNoteActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call sees null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStateTittle = null;
    target.rvStateList = null;
    target.tvOther = null;
    target.etInputRemark = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
