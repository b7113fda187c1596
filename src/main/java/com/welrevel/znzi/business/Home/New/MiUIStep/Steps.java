package com.welrevel.znzi.business.Home.New.MiUIStep;

import android.net.Uri;

/**
 * The MIUI system step counter's content provider: its address and the columns read, in the
 * order of Step's constructor.
 */
public class Steps {
    public static final Uri CONTENT_URI = Uri.parse("content://com.miui.providers.steps/item");
    public static final String ID = "_id";
    public static final String BEGIN_TIME = "_begin_time";
    public static final String END_TIME = "_end_time";
    public static final String MODE = "_mode";
    public static final String STEPS = "_steps";
    public static final String[] projection = new String[]{ID, BEGIN_TIME, END_TIME, MODE, STEPS};
}
