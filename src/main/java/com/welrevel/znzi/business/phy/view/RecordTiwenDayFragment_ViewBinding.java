/*
 * Connects each view field of RecordTiwenDayFragment to the view with the matching id inside the
 * inflated root, and later releases those references. The constructor does every lookup at once,
 * so a missing id or wrong view type fails when the views are bound rather than at first use.
 * unbind sets every field back to null and can run only once.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;

public class RecordTiwenDayFragment_ViewBinding implements Unbinder {
  private RecordTiwenDayFragment target;

  /**
   * Each lookup casts the found view to the given class. The quoted field text names the field in
   * the exception raised when the id is absent or the type does not match, so the layout must
   * contain every one of these ids.
   */
  public RecordTiwenDayFragment_ViewBinding(RecordTiwenDayFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvBodyTiwenValue = Utils.findRequiredViewAsType(source, R.id.tvBodyTiwenValue, "field 'tvBodyTiwenValue'", TextView.class);
    target.tvTiwenDec = Utils.findRequiredViewAsType(source, R.id.tvTiwenDec, "field 'tvTiwenDec'", TextView.class);
    target.llTemp1 = Utils.findRequiredViewAsType(source, R.id.llTemp1, "field 'llTemp1'", LinearLayout.class);
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    // The field ivCamera is filled from the iv_empty_note_add id, so renaming either side means
    // changing this line too.
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_empty_note_add, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordTiwenDayFragment target = this.target;
    // A second unbind throws, because the first call cleared target. RecordTiwenDayFragment avoids
    // this by nulling its Unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call fails at once. The fields are then
    // nulled so the fragment keeps no destroyed views.
    this.target = null;

    target.tvDate = null;
    target.tvBodyTiwenValue = null;
    target.tvTiwenDec = null;
    target.llTemp1 = null;
    target.mulView = null;
    target.cvHeader = null;
    target.rvList = null;
    target.cvBody = null;
    target.ivEnter = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.checkBox = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.rlDelBar = null;
    target.fragmentCard = null;
    target.refreshLayout = null;
  }
}
