/*
 * Connects a DietHistoryDayFragment to its inflated layout. The constructor looks up each view by
 * id, casts it into the fragment's fields, and sends clicks on four meal icons to the fragment's
 * onClick. unbind undoes all of this and may run only once, since a second call throws. The four
 * clickable views are not stored in the fragment, so they are kept in fields here, which lets
 * unbind still remove their listeners.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.view.meals.weiget.Meal2View;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;

public class DietHistoryDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what unbind checks to reject a second call.
   */
  private DietHistoryDayFragment target;

  /**
   * Kept only so unbind can clear this view's listener, because the fragment has no field for it.
   */
  private View view_ivBreakfast;

  private View view_ivSnack1;

  private View view_ivSnack2;

  private View view_ivLunch;

  /**
   * source must be the root that holds every id below. A missing id, or a view that is not of the
   * named class, stops binding with an exception whose message is the description string.
   */
  public DietHistoryDayFragment_ViewBinding(final DietHistoryDayFragment target, View source) {
    this.target = target;

    // Reused for each click lookup. Only the copies saved in the view_ fields survive past the
    // constructor.
    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.tvSetPlan1 = Utils.findRequiredViewAsType(source, R.id.tvSetPlan1, "field 'tvSetPlan1'", TextView.class);
    target.tvSetPlan = Utils.findRequiredViewAsType(source, R.id.tvSetPlan, "field 'tvSetPlan'", TextView.class);
    target.tvCurrentWeight = Utils.findRequiredViewAsType(source, R.id.tvCurrentWeight, "field 'tvCurrentWeight'", TextView.class);
    target.tvDstWeight = Utils.findRequiredViewAsType(source, R.id.tvDstWeight, "field 'tvDstWeight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    target.tvSetTodayIsZero = Utils.findRequiredViewAsType(source, R.id.tvSetTodayIsZero, "field 'tvSetTodayIsZero'", TextView.class);
    target.tvLaveDec = Utils.findRequiredViewAsType(source, R.id.tvLaveDec, "field 'tvLaveDec'", TextView.class);
    target.llTemp1 = Utils.findRequiredViewAsType(source, R.id.llTemp1, "field 'llTemp1'", LinearLayout.class);
    target.mealView1 = Utils.findRequiredViewAsType(source, R.id.mealView1, "field 'mealView1'", Meal2View.class);
    target.mealView2 = Utils.findRequiredViewAsType(source, R.id.mealView2, "field 'mealView2'", Meal2View.class);
    target.ivSport = Utils.findRequiredViewAsType(source, R.id.ivSport, "field 'ivSport'", ImageView.class);
    target.tvDstNumber = Utils.findRequiredViewAsType(source, R.id.tvDstNumber, "field 'tvDstNumber'", TextView.class);
    target.tvDstDec = Utils.findRequiredViewAsType(source, R.id.tvDstDec, "field 'tvDstDec'", TextView.class);
    target.tvAlreadySheRu = Utils.findRequiredViewAsType(source, R.id.tvAlreadySheRu, "field 'tvAlreadySheRu'", TextView.class);
    target.tvLaveNumber = Utils.findRequiredViewAsType(source, R.id.tvLaveNumber, "field 'tvLaveNumber'", TextView.class);
    target.tvAlreadyXiaoHap = Utils.findRequiredViewAsType(source, R.id.tvAlreadyXiaoHap, "field 'tvAlreadyXiaoHap'", TextView.class);
    target.ccpView = Utils.findRequiredViewAsType(source, R.id.ccpView, "field 'ccpView'", CircleProgressView.class);
    target.ccBottom = Utils.findRequiredViewAsType(source, R.id.ccBottom, "field 'ccBottom'", CardView.class);
    target.llAlreadySetDstDes = Utils.findRequiredViewAsType(source, R.id.llAlreadySetDstDes, "field 'llAlreadySetDstDes'", LinearLayout.class);
    target.tvAlreadySetDstDes = Utils.findRequiredViewAsType(source, R.id.tvAlreadySetDstDes, "field 'tvAlreadySetDstDes'", TextView.class);
    // Looked up only for its click. The description names the method that an exception for a
    // missing view would report.
    view = Utils.findRequiredView(source, R.id.ivBreakfast, "method 'onClick'");
    view_ivBreakfast = view;
    // The debouncing listener drops a click that comes before the main thread has re-enabled
    // clicks after the previous one. It passes the clicked view on, so the fragment's onClick must
    // tell the four icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so this call does not
        // depend on this.target. unbind removes the listener instead.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnack1, "method 'onClick'");
    view_ivSnack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSnack2, "method 'onClick'");
    view_ivSnack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLunch, "method 'onClick'");
    view_ivLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the work. Any later call then finds
    // null and throws.
    DietHistoryDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view references after
    // unbinding.
    target.tvTime = null;
    target.recyclerView1 = null;
    target.ivChangeLeft = null;
    target.ivChangeRight = null;
    target.tvSetPlan1 = null;
    target.tvSetPlan = null;
    target.tvCurrentWeight = null;
    target.tvDstWeight = null;
    target.tabLayout = null;
    target.fragmentCard = null;
    target.tvSetTodayIsZero = null;
    target.tvLaveDec = null;
    target.llTemp1 = null;
    target.mealView1 = null;
    target.mealView2 = null;
    target.ivSport = null;
    target.tvDstNumber = null;
    target.tvDstDec = null;
    target.tvAlreadySheRu = null;
    target.tvLaveNumber = null;
    target.tvAlreadyXiaoHap = null;
    target.ccpView = null;
    target.ccBottom = null;
    target.llAlreadySetDstDes = null;
    target.tvAlreadySetDstDes = null;

    // The listeners are removed through the saved views because the fragment never had fields for
    // them. The references are then dropped.
    view_ivBreakfast.setOnClickListener(null);
    view_ivBreakfast = null;
    view_ivSnack1.setOnClickListener(null);
    view_ivSnack1 = null;
    view_ivSnack2.setOnClickListener(null);
    view_ivSnack2 = null;
    view_ivLunch.setOnClickListener(null);
    view_ivLunch = null;
  }
}
