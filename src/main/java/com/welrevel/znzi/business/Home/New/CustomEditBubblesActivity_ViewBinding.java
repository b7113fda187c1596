/*
 * Connects the activity's @BindView fields to layout views: the constructor looks up each id under
 * a root view and assigns it with the field's declared type, and unbind nulls every field again.
 * Binding must happen after the layout is set, and unbind may run only once per instance.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CustomEditBubblesActivity_ViewBinding implements Unbinder {
  private CustomEditBubblesActivity target;

  public CustomEditBubblesActivity_ViewBinding(CustomEditBubblesActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomEditBubblesActivity_ViewBinding(CustomEditBubblesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // message names the field given here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.radioGroupPlan = Utils.findRequiredViewAsType(source, R.id.radioGroupPlan, "field 'radioGroupPlan'", RadioGroup.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.checkMorning = Utils.findRequiredViewAsType(source, R.id.check_morning, "field 'checkMorning'", CheckBox.class);
    target.checkForenoon = Utils.findRequiredViewAsType(source, R.id.check_forenoon, "field 'checkForenoon'", CheckBox.class);
    target.checkNoon = Utils.findRequiredViewAsType(source, R.id.check_noon, "field 'checkNoon'", CheckBox.class);
    target.checkAfternoon = Utils.findRequiredViewAsType(source, R.id.check_afternoon, "field 'checkAfternoon'", CheckBox.class);
    target.checkEvening = Utils.findRequiredViewAsType(source, R.id.check_evening, "field 'checkEvening'", CheckBox.class);
    target.checkNight = Utils.findRequiredViewAsType(source, R.id.check_night, "field 'checkNight'", CheckBox.class);
    target.checkLateNight = Utils.findRequiredViewAsType(source, R.id.check_late_night, "field 'checkLateNight'", CheckBox.class);
    target.radioExercise = Utils.findRequiredViewAsType(source, R.id.radio_exercise, "field 'radioExercise'", RadioButton.class);
    target.radioDiet = Utils.findRequiredViewAsType(source, R.id.radio_diet, "field 'radioDiet'", RadioButton.class);
    target.radioWater = Utils.findRequiredViewAsType(source, R.id.radio_drink_water, "field 'radioWater'", RadioButton.class);
    target.radioOther = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'radioOther'", RadioButton.class);
    target.rlStartDate = Utils.findRequiredViewAsType(source, R.id.rlStartDate, "field 'rlStartDate'", RelativeLayout.class);
    target.rlEndDate = Utils.findRequiredViewAsType(source, R.id.rlEndDate, "field 'rlEndDate'", RelativeLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomEditBubblesActivity target = this.target;
    // The target is cleared on first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected while the activity object still exists.
    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.radioGroupPlan = null;
    target.btnConfirm = null;
    target.etInput = null;
    target.checkMorning = null;
    target.checkForenoon = null;
    target.checkNoon = null;
    target.checkAfternoon = null;
    target.checkEvening = null;
    target.checkNight = null;
    target.checkLateNight = null;
    target.radioExercise = null;
    target.radioDiet = null;
    target.radioWater = null;
    target.radioOther = null;
    target.rlStartDate = null;
    target.rlEndDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
