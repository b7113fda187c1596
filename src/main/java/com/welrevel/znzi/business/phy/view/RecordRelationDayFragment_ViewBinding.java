/*
 * Links each view field of RecordRelationDayFragment to its view in the inflated layout, then
 * clears those links again. The constructor looks up every id in the given root, checks that the
 * view exists and has the expected type, and writes it into the fragment's package-private field.
 * unbind sets all those fields, and its own target reference, to null.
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

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;

public class RecordRelationDayFragment_ViewBinding implements Unbinder {
  private RecordRelationDayFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is missing or the view
   * has a different type, so the layout must contain all eighteen ids.
   */
  public RecordRelationDayFragment_ViewBinding(RecordRelationDayFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.cvEmptyView = Utils.findRequiredViewAsType(source, R.id.cvEmptyView, "field 'cvEmptyView'", CardView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
  }

  @Override
  public void unbind() {
    RecordRelationDayFragment target = this.target;
    // Clearing target first makes unbind work only once: a second call throws
    // IllegalStateException, and afterwards every bound view field of the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.llDate = null;
    target.tvNum = null;
    target.tvValueDes = null;
    target.mulView = null;
    target.cvHeader = null;
    target.rvList = null;
    target.cvEmptyView = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.ivRecord = null;
    target.checkBox = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.rlDelBar = null;
    target.fragmentCard = null;
  }
}
