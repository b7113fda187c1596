package com.welrevel.znzi.business.phy.Widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.keyboard.NumberKeyboardView;

public class InputDietDialog_ViewBinding implements Unbinder {
  private InputDietDialog target;

  private View view_ivPic;

  private View view_ivDelete;

  private View view_cancel;

  private View view_ok;

  private View view_llLocationRely;

  public InputDietDialog_ViewBinding(final InputDietDialog target, View source) {
    this.target = target;

    View view;
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'selectFoodImg'");
    target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
    view_ivPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFoodImg();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.tvCalCalories = Utils.findRequiredViewAsType(source, R.id.tvCalCalories, "field 'tvCalCalories'", TextView.class);
    target.tvCalWeight = Utils.findRequiredViewAsType(source, R.id.tvCalWeight, "field 'tvCalWeight'", TextView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLocationRely, "field 'llLocationRely' and method 'requestPermissionBeforeLocationTracker'");
    target.llLocationRely = Utils.castView(view, R.id.llLocationRely, "field 'llLocationRely'", LinearLayout.class);
    view_llLocationRely = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermissionBeforeLocationTracker();
      }
    });
    target.tvLocationResult = Utils.findRequiredViewAsType(source, R.id.tvLocationResult, "field 'tvLocationResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'deleteItem'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view_ivDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItem();
      }
    });
    target.llDeleteRely = Utils.findRequiredViewAsType(source, R.id.llDeleteRely, "field 'llDeleteRely'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InputDietDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBadge = null;
    target.ivPic = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.tvUnit = null;
    target.tabLayout = null;
    target.etWeight = null;
    target.numberKeyboard = null;
    target.cancel = null;
    target.ok = null;
    target.tvCalCalories = null;
    target.tvCalWeight = null;
    target.tvDialogTitle = null;
    target.llLocationRely = null;
    target.tvLocationResult = null;
    target.ivDelete = null;
    target.llDeleteRely = null;

    view_ivPic.setOnClickListener(null);
    view_ivPic = null;
    view_ivDelete.setOnClickListener(null);
    view_ivDelete = null;
    view_cancel.setOnClickListener(null);
    view_cancel = null;
    view_ok.setOnClickListener(null);
    view_ok = null;
    view_llLocationRely.setOnClickListener(null);
    view_llLocationRely = null;
  }
}
