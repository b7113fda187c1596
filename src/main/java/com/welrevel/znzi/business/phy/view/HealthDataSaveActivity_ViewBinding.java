/*
 * Connects a HealthDataSaveActivity to the views in its layout and later cuts that link. The
 * one-argument constructor takes the activity window's decor view as the search root and hands off
 * to the two-argument constructor. That constructor finds each view by resource id, checks its
 * class and stores it in a field of the activity. The binding keeps the activity in its own field
 * until unbind runs once, which nulls the same fields in the same order and marks the binding as
 * cleared.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

/**
 * Implements the Unbinder contract, so an instance is expected to see one bind, at construction,
 * and at most one successful unbind.
 */
public class HealthDataSaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null. unbind checks this field to detect a
   * second call, so it doubles as the "already cleared" flag.
   */
  private HealthDataSaveActivity target;

  /**
   * The decor view holds the activity's whole hierarchy, so each id below must already be in it.
   * Calling this before the layout is inflated makes the first lookup fail with an exception.
   */
  public HealthDataSaveActivity_ViewBinding(HealthDataSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains all the ids, for example an inflated root. Each
   * lookup throws if the id is absent or the view is of another class, and the quoted field name
   * shows up in that error. Because fields are set one at a time, a failure part-way leaves the
   * earlier fields already assigned.
   */
  public HealthDataSaveActivity_ViewBinding(HealthDataSaveActivity target, View source) {
    this.target = target;

    // Header and toolbar views come first, ending with the Toolbar itself.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
    target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each questionnaire answer binds its RadioButtons and also the RadioGroup around them. The
    // group has its own id, so renaming or removing it in the layout breaks this lookup even if
    // the buttons stay.
    target.diabetesYes = Utils.findRequiredViewAsType(source, R.id.diabetesYes, "field 'diabetesYes'", RadioButton.class);
    target.diabetesNo = Utils.findRequiredViewAsType(source, R.id.diabetesNo, "field 'diabetesNo'", RadioButton.class);
    target.diabetesGroup = Utils.findRequiredViewAsType(source, R.id.diabetesGroup, "field 'diabetesGroup'", RadioGroup.class);
    target.smokingNever = Utils.findRequiredViewAsType(source, R.id.smoking_never, "field 'smokingNever'", RadioButton.class);
    target.smokingNo = Utils.findRequiredViewAsType(source, R.id.smoking_no, "field 'smokingNo'", RadioButton.class);
    target.smokingYes = Utils.findRequiredViewAsType(source, R.id.smoking_yes, "field 'smokingYes'", RadioButton.class);
    target.smokingGroup = Utils.findRequiredViewAsType(source, R.id.smokingGroup, "field 'smokingGroup'", RadioGroup.class);
    // The famh group has two buttons, while smoking has three, so answer counts differ per
    // question.
    target.famhNever = Utils.findRequiredViewAsType(source, R.id.famh_never, "field 'famhNever'", RadioButton.class);
    target.famhYes = Utils.findRequiredViewAsType(source, R.id.famh_yes, "field 'famhYes'", RadioButton.class);
    target.famhGroup = Utils.findRequiredViewAsType(source, R.id.famhGroup, "field 'famhGroup'", RadioGroup.class);
    // drink and activity groups bind only the buttons listed here. Any other button in these
    // groups stays reachable only through its RadioGroup.
    target.drinkOneLess = Utils.findRequiredViewAsType(source, R.id.drink_one_less, "field 'drinkOneLess'", RadioButton.class);
    target.drinkFour = Utils.findRequiredViewAsType(source, R.id.drink_four, "field 'drinkFour'", RadioButton.class);
    target.drinkFive = Utils.findRequiredViewAsType(source, R.id.drink_five, "field 'drinkFive'", RadioButton.class);
    target.drinkGroup = Utils.findRequiredViewAsType(source, R.id.drinkGroup, "field 'drinkGroup'", RadioGroup.class);
    target.activityTweLess = Utils.findRequiredViewAsType(source, R.id.activity_twe_less, "field 'activityTweLess'", RadioButton.class);
    target.activityFour = Utils.findRequiredViewAsType(source, R.id.activity_four, "field 'activityFour'", RadioButton.class);
    target.activityGroup = Utils.findRequiredViewAsType(source, R.id.activityGroup, "field 'activityGroup'", RadioGroup.class);
    // The three pressure blocks repeat one four-view pattern: hint text, a value container, an add
    // label and the outer layout. A new block needs the same four lookups here and four matching
    // nulls in unbind.
    target.tvPressure1Hint = Utils.findRequiredViewAsType(source, R.id.tvPressure1Hint, "field 'tvPressure1Hint'", TextView.class);
    target.llPressure1Showvalue = Utils.findRequiredViewAsType(source, R.id.llPressure1Showvalue, "field 'llPressure1Showvalue'", LinearLayout.class);
    target.tvPressure1Add = Utils.findRequiredViewAsType(source, R.id.tvPressure1Add, "field 'tvPressure1Add'", TextView.class);
    target.llPressure1 = Utils.findRequiredViewAsType(source, R.id.llPressure1, "field 'llPressure1'", LinearLayout.class);
    target.tvPressure2Hint = Utils.findRequiredViewAsType(source, R.id.tvPressure2Hint, "field 'tvPressure2Hint'", TextView.class);
    target.llPressure2Showvalue = Utils.findRequiredViewAsType(source, R.id.llPressure2Showvalue, "field 'llPressure2Showvalue'", LinearLayout.class);
    target.tvPressure2Add = Utils.findRequiredViewAsType(source, R.id.tvPressure2Add, "field 'tvPressure2Add'", TextView.class);
    target.llPressure2 = Utils.findRequiredViewAsType(source, R.id.llPressure2, "field 'llPressure2'", LinearLayout.class);
    target.tvPressure3Hint = Utils.findRequiredViewAsType(source, R.id.tvPressure3Hint, "field 'tvPressure3Hint'", TextView.class);
    target.llPressure3Showvalue = Utils.findRequiredViewAsType(source, R.id.llPressure3Showvalue, "field 'llPressure3Showvalue'", LinearLayout.class);
    target.tvPressure3Add = Utils.findRequiredViewAsType(source, R.id.tvPressure3Add, "field 'tvPressure3Add'", TextView.class);
    target.llPressure3 = Utils.findRequiredViewAsType(source, R.id.llPressure3, "field 'llPressure3'", LinearLayout.class);
    // tvSave is the last required lookup. If it succeeds, every field listed in unbind has been
    // assigned.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  /**
   * Must be called at most once. A second call fails at the guard below instead of clearing the
   * activity's fields again.
   */
  @Override
  public void unbind() {
    // Reads the activity into a local and nulls the field before clearing the views. Once the
    // guard passes, the binding drops its reference to the activity, and any later call is
    // rejected.
    HealthDataSaveActivity target = this.target;
    // A null target means unbind already ran, so the call fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here. Afterwards the activity keeps
    // no view references through these fields. Adding a binding above without a matching line here
    // would leave that view referenced.
    target.back = null;
    target.centerText = null;
    target.centerImg = null;
    target.ivRotaScreen = null;
    target.switchLandLine = null;
    target.rightText = null;
    target.rightImg = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivComplaint = null;
    target.ivShare = null;
    target.ivMoreMenu = null;
    target.llOrderToolRely = null;
    target.btnReminder = null;
    target.ivSearch = null;
    target.toolbar = null;
    // Radio buttons and their groups are cleared separately, matching the separate lookups in the
    // constructor.
    target.diabetesYes = null;
    target.diabetesNo = null;
    target.diabetesGroup = null;
    target.smokingNever = null;
    target.smokingNo = null;
    target.smokingYes = null;
    target.smokingGroup = null;
    target.famhNever = null;
    target.famhYes = null;
    target.famhGroup = null;
    target.drinkOneLess = null;
    target.drinkFour = null;
    target.drinkFive = null;
    target.drinkGroup = null;
    target.activityTweLess = null;
    target.activityFour = null;
    target.activityGroup = null;
    // Clears the pressure blocks in the same hint, container, add, layout order as the
    // constructor, which makes gaps easy to spot when comparing the two lists.
    target.tvPressure1Hint = null;
    target.llPressure1Showvalue = null;
    target.tvPressure1Add = null;
    target.llPressure1 = null;
    target.tvPressure2Hint = null;
    target.llPressure2Showvalue = null;
    target.tvPressure2Add = null;
    target.llPressure2 = null;
    target.tvPressure3Hint = null;
    target.llPressure3Showvalue = null;
    target.tvPressure3Add = null;
    target.llPressure3 = null;
    // Last field cleared. After this the activity's bound fields are null, and any code touching
    // them must check for that first.
    target.tvSave = null;
  }
}
