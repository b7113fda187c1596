/*
 * Binds a day-view fragment's layout into the target fragment's fields and routes eight clickable
 * views to the target's single onClick method. The constructor looks up each view in source by id
 * and casts it to the field's type. For each clickable view it also keeps the View in a private
 * field, so that unbind can detach the listener later. The constructor runs once per view
 * hierarchy, and unbind may run only once after it. A second unbind throws, because the target has
 * already been cleared.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;

public class PhyNiaosuanDayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null here is the marker that the bindings were already
   * cleared.
   */
  private PhyNiaosuanDayFragment target;

  /**
   * The clickable views are kept apart from the target's fields, so unbind can still remove their
   * listeners after those fields are set to null.
   */
  private View ivChangeLeftClickView;

  private View ivChangeRightClickView;

  private View tvTimeClickView;

  private View ivEnterClickView;

  private View ivCameraClickView;

  private View ivDelClickView;

  private View btnCancelClickView;

  private View btnDelClickView;

  public PhyNiaosuanDayFragment_ViewBinding(final PhyNiaosuanDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the description string only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    ivChangeLeftClickView = view;
    // All eight listeners forward to the same target.onClick, and the target tells the views apart
    // by id. The debouncing listener ignores a rapid repeat click that arrives before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    ivChangeRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so they need no matching
    // ...ClickView field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivEnter, "field 'ivEnter' and method 'onClick'");
    target.ivEnter = Utils.castView(view, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    ivEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    ivCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    btnDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
    target.tvValueDes2 = Utils.findRequiredViewAsType(source, R.id.tvValueDes2, "field 'tvValueDes2'", TextView.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
    target.cvDiet = Utils.findRequiredViewAsType(source, R.id.cvDiet, "field 'cvDiet'", CardView.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
  }

  @Override
  public void unbind() {
    PhyNiaosuanDayFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener fields after they
    // were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail at the guard above.
    this.target = null;

    target.ivChangeLeft = null;
    target.ivChangeRight = null;
    target.tvTime = null;
    target.rvList = null;
    target.ivEnter = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.llInputEditBar = null;
    target.rlDelBar = null;
    target.checkAll = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.mulView = null;
    target.tvNum = null;
    target.tvValueDes = null;
    target.tvValueDes2 = null;
    target.cvHeader = null;
    target.cvBody = null;
    target.cvDiet = null;
    target.fragmentCard = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the fragment.
    ivChangeLeftClickView.setOnClickListener(null);
    ivChangeLeftClickView = null;
    ivChangeRightClickView.setOnClickListener(null);
    ivChangeRightClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    ivEnterClickView.setOnClickListener(null);
    ivEnterClickView = null;
    ivCameraClickView.setOnClickListener(null);
    ivCameraClickView = null;
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnDelClickView.setOnClickListener(null);
    btnDelClickView = null;
  }
}
