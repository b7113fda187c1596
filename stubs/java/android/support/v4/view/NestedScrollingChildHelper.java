// Stand-in for the Android support library (not served; the served SmartRefreshLayout v2 AARs are not jetified and name it):
// the AndroidX helper under the support name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
