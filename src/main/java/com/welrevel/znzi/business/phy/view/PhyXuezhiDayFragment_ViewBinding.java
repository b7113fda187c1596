/*
 * Connects a PhyXuezhiDayFragment to its inflated layout by writing view references straight into
 * the fragment's fields. The constructor looks up each view by ID in the given root, casts it to
 * the field's type and assigns it. For twelve of those views it also installs a click listener
 * that forwards to the fragment's single onClick. unbind reverses all of this exactly once: it
 * nulls every field it set and removes every listener it installed. A second call throws.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;

public class PhyXuezhiDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private PhyXuezhiDayFragment target;

  /**
   * Each view_ field holds the clickable view itself, apart from the fragment's field, so unbind
   * can still reach the view and remove its listener after it has nulled the fragment's fields.
   */
  private View view_ivEnter;

  private View view_ivCamera;

  private View view_ivChangeLeft;

  private View view_ivChangeRight;

  private View view_btnCancel;

  private View view_ivDel;

  private View view_btnDel;

  private View view_tvTime;

  private View view_tvFirstBtn;

  private View view_tvSecondBtn;

  private View view_tvThirdBtn;

  private View view_tvForthBtn;

  /**
   * source is the root to search, and every lookup is required. An ID missing from the layout, or
   * a view of a different type, makes construction throw IllegalStateException, and fields bound
   * before that point stay set.
   */
  public PhyXuezhiDayFragment_ViewBinding(final PhyXuezhiDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one step. It is used for views with no click
    // handler, so nothing needs to be kept for unbind.
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    // The quoted description only appears in the exception message when the ID is not found or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    view_btnDel = view;
    // Every listener passes the clicked view to the same target.onClick, so the fragment must tell
    // all twelve views apart by their IDs. The debouncing wrapper filters repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view_btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFirstBtn, "field 'tvFirstBtn' and method 'onClick'");
    target.tvFirstBtn = Utils.castView(view, R.id.tvFirstBtn, "field 'tvFirstBtn'", TextView.class);
    view_tvFirstBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecondBtn, "field 'tvSecondBtn' and method 'onClick'");
    target.tvSecondBtn = Utils.castView(view, R.id.tvSecondBtn, "field 'tvSecondBtn'", TextView.class);
    view_tvSecondBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThirdBtn, "field 'tvThirdBtn' and method 'onClick'");
    target.tvThirdBtn = Utils.castView(view, R.id.tvThirdBtn, "field 'tvThirdBtn'", TextView.class);
    view_tvThirdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForthBtn, "field 'tvForthBtn' and method 'onClick'");
    target.tvForthBtn = Utils.castView(view, R.id.tvForthBtn, "field 'tvForthBtn'", TextView.class);
    view_tvForthBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    view_tvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
    target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvValueDes2 = Utils.findRequiredViewAsType(source, R.id.tvValueDes2, "field 'tvValueDes2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    view_ivDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivEnter, "field 'ivEnter' and method 'onClick'");
    target.ivEnter = Utils.castView(view, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    view_ivEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    // The three CardView fields use fully qualified class names. Their lookup and cast work the
    // same way as for the imported types.
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", androidx.cardview.widget.CardView.class);
    target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", androidx.cardview.widget.CardView.class);
    target.cvDiet = Utils.findRequiredViewAsType(source, R.id.cvDiet, "field 'cvDiet'", androidx.cardview.widget.CardView.class);
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    view_ivCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeLeft, "field 'ivChangeLeft' and method 'onClick'");
    target.ivChangeLeft = Utils.castView(view, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    view_ivChangeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeRight, "field 'ivChangeRight' and method 'onClick'");
    target.ivChangeRight = Utils.castView(view, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    view_ivChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhyXuezhiDayFragment target = this.target;
    // A second call finds target already null and throws. Holders of this binding must therefore
    // drop their reference after one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 24 fields assigned in the constructor is set back to null here. Fragment code
    // that runs after unbind will see nulls instead of the old views.
    target.rlDelBar = null;
    target.btnDel = null;
    target.checkAll = null;
    target.btnCancel = null;
    target.cvHeader = null;
    target.tvFirstBtn = null;
    target.tvSecondBtn = null;
    target.tvThirdBtn = null;
    target.tvForthBtn = null;
    target.tvTime = null;
    target.mulView = null;
    target.tvValueDes = null;
    target.tvNum = null;
    target.tvValueDes2 = null;
    target.ivDel = null;
    target.rvList = null;
    target.ivEnter = null;
    target.llInputEditBar = null;
    target.fragmentCard = null;
    target.cvBody = null;
    target.cvDiet = null;
    target.ivCamera = null;
    target.ivChangeLeft = null;
    target.ivChangeRight = null;

    // Each anonymous listener captured the final target. Removing the listeners stops the old
    // views from keeping the fragment reachable.
    view_ivEnter.setOnClickListener(null);
    view_ivEnter = null;
    view_ivCamera.setOnClickListener(null);
    view_ivCamera = null;
    view_ivChangeLeft.setOnClickListener(null);
    view_ivChangeLeft = null;
    view_ivChangeRight.setOnClickListener(null);
    view_ivChangeRight = null;
    view_btnCancel.setOnClickListener(null);
    view_btnCancel = null;
    view_ivDel.setOnClickListener(null);
    view_ivDel = null;
    view_btnDel.setOnClickListener(null);
    view_btnDel = null;
    view_tvTime.setOnClickListener(null);
    view_tvTime = null;
    view_tvFirstBtn.setOnClickListener(null);
    view_tvFirstBtn = null;
    view_tvSecondBtn.setOnClickListener(null);
    view_tvSecondBtn = null;
    view_tvThirdBtn.setOnClickListener(null);
    view_tvThirdBtn = null;
    view_tvForthBtn.setOnClickListener(null);
    view_tvForthBtn = null;
  }
}
