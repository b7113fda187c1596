/*
 * Connects the blood-sugar day fragment's layout to its fields: cards, two lists, an input/edit
 * bar, a delete bar with a select-all checkbox and cancel/delete buttons, a choose view and
 * several text labels. Nine of the views also send their clicks to the fragment's onClick. Every
 * lookup is required, so the layout must contain every id used here. unbind reverses the work in
 * two steps: it nulls the fragment's fields, then detaches the listeners through the Views kept in
 * this class.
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

public class PhyBloodSugarDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private PhyBloodSugarDayFragment target;

  /**
   * These nine fields hold exactly the views that got a click listener. Nothing else reads them;
   * they exist so unbind can reach those views after the fragment's own fields are nulled.
   */
  private View ivChangeLeft;

  private View ivChangeRight;

  private View tvTime;

  private View ivEnter;

  private View ivCamera;

  private View ivDel;

  private View btnCancel;

  private View btnDel;

  private View ivGlucoseDevice;

  public PhyBloodSugarDayFragment_ViewBinding(final PhyBloodSugarDayFragment target,
      View source) {
    this.target = target;

    // Reused for every clickable lookup. It holds the found View only until that View is cast,
    // stored on the fragment and given its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing or the view has another type. A layout without any one of these ids therefore fails
    // during binding, not later.
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    ivChangeLeft = view;
    // Each anonymous listener captures the final target parameter and calls the fragment's single
    // onClick, so that method has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    ivChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the layout id differ here. The description string names the field, so an
    // error message reads 'rvList' even though the lookup uses recyclerview_list.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivEnter, "field 'ivEnter' and method 'onClick'");
    target.ivEnter = Utils.castView(view, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    ivEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    ivCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are bound without listeners. The fragment drives the edit bar, the delete bar and the
    // select-all checkbox through its own code.
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    btnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast targets the app's own MulLineChooseView class, so the layout must declare that
    // exact widget under this id.
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
    target.tvValueDes2 = Utils.findRequiredViewAsType(source, R.id.tvValueDes2, "field 'tvValueDes2'", TextView.class);
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
    target.cvDiet = Utils.findRequiredViewAsType(source, R.id.cvDiet, "field 'cvDiet'", CardView.class);
    target.rvDietRecordList = Utils.findRequiredViewAsType(source, R.id.rvDietRecordList, "field 'rvDietRecordList'", RecyclerView.class);
    target.rvLastNightDietRecordList = Utils.findRequiredViewAsType(source, R.id.rvLastNightDietRecordList, "field 'rvLastNightDietRecordList'", RecyclerView.class);
    target.rlLastNight = Utils.findRequiredViewAsType(source, R.id.rlLastNight, "field 'rlLastNight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivGlucoseDevice, "field 'ivGlucoseDevice' and method 'onClick'");
    target.ivGlucoseDevice = Utils.castView(view, R.id.ivGlucoseDevice, "field 'ivGlucoseDevice'", ImageView.class);
    ivGlucoseDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhyBloodSugarDayFragment target = this.target;
    // After the first call has run, this.target is null, so a repeated unbind stops here before it
    // touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. The listeners stay attached until the steps below,
    // which use this class's own View references.
    target.fragmentCard = null;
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
    target.rvDietRecordList = null;
    target.rvLastNightDietRecordList = null;
    target.rlLastNight = null;
    target.ivGlucoseDevice = null;

    // Setting each listener to null drops the listener object that holds the fragment. After
    // unbind, none of these views can call back into the fragment.
    ivChangeLeft.setOnClickListener(null);
    ivChangeLeft = null;
    ivChangeRight.setOnClickListener(null);
    ivChangeRight = null;
    tvTime.setOnClickListener(null);
    tvTime = null;
    ivEnter.setOnClickListener(null);
    ivEnter = null;
    ivCamera.setOnClickListener(null);
    ivCamera = null;
    ivDel.setOnClickListener(null);
    ivDel = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnDel.setOnClickListener(null);
    btnDel = null;
    ivGlucoseDevice.setOnClickListener(null);
    ivGlucoseDevice = null;
  }
}
