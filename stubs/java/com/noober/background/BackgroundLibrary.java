// Stand-in for BackgroundLibrary (noober, not served): the library turns bl_* layout attributes into
// drawables while inflating; no layout here carries bl_* attributes, so inject only hands back the
// activity's inflater.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
