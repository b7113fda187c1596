/*
 * Binds the sunbathe day fragment's view fields to views found by id under a given root view, and
 * clears them again. The constructor looks up each view with Utils.findRequiredViewAsType, which
 * casts it to the stated widget type and fails if the id is missing or the type differs. unbind
 * nulls every field and the stored target, so the calls must go constructor first, then unbind
 * once; a second unbind throws IllegalStateException.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class RecordSunbatheDayFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private RecordSunbatheDayFragment target;

  /**
   * source is the root view that every id is searched under; each quoted description is only used
   * in the error raised when a lookup or cast fails.
   */
  public RecordSunbatheDayFragment_ViewBinding(RecordSunbatheDayFragment target, View source) {
    this.target = target;

    target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.llTodayData = Utils.findRequiredViewAsType(source, R.id.llTodayData, "field 'llTodayData'", LinearLayout.class);
    // These three views are cast to FrameLayout, so the matching layout elements must be
    // FrameLayouts or binding fails at this point.
    target.llOneSmoke = Utils.findRequiredViewAsType(source, R.id.llOneSmoke, "field 'llOneSmoke'", FrameLayout.class);
    target.llTwoSmoke = Utils.findRequiredViewAsType(source, R.id.llTwoSmoke, "field 'llTwoSmoke'", FrameLayout.class);
    target.llThreeSmoke = Utils.findRequiredViewAsType(source, R.id.llThreeSmoke, "field 'llThreeSmoke'", FrameLayout.class);
    // cvHeader, fragmentCard and cvRecords are bound as androidx CardView, so the layout must use
    // that class for these ids.
    target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
    target.cvRecords = Utils.findRequiredViewAsType(source, R.id.cvRecords, "field 'cvRecords'", CardView.class);
    target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    target.tvSetTodayIsZero = Utils.findRequiredViewAsType(source, R.id.tvSetTodayIsZero, "field 'tvSetTodayIsZero'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so it can be nulled right after the guard while the
    // clearing below still has the fragment.
    RecordSunbatheDayFragment target = this.target;
    // Makes unbind one-shot: once target is null, any further call fails here instead of touching
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of a destroyed view hierarchy;
    // after this the fragment must not use these fields until it is bound again.
    target.ivChangeLeft = null;
    target.tvTime = null;
    target.ivChangeRight = null;
    target.llDate = null;
    target.tvValue = null;
    target.llTodayData = null;
    target.llOneSmoke = null;
    target.llTwoSmoke = null;
    target.llThreeSmoke = null;
    target.cvHeader = null;
    target.ivEnter = null;
    target.fragmentCard = null;
    target.rvRecords = null;
    target.cvRecords = null;
    target.llInputEditBar = null;
    target.ivCamera = null;
    target.ivDel = null;
    target.rlDelBar = null;
    target.checkBox = null;
    target.btnCancel = null;
    target.btnDel = null;
    target.tvSetTodayIsZero = null;
  }
}
