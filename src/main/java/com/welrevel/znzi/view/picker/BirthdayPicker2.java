package com.welrevel.znzi.view.picker;

import android.app.Activity;

/**
 * The date wheels of BirthdaySelectDialog2/3; same behaviour as BirthdayPicker.
 */
public class BirthdayPicker2 extends BirthdayPicker {

    public BirthdayPicker2(Activity activity, int dateMode, int timeMode) {
        super(activity, dateMode, timeMode);
    }
}
