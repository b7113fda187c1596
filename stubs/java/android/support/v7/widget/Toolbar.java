// Stand-in for the Android support library (not served; the served uCrop 2.2.0's layout and UCropActivity
// name it): the AndroidX Toolbar under the support name (setTitleTextColor, setNavigationIcon and the rest
// are inherited).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
