// Stand-in for the Android support library (not served; the served SmartRefreshLayout v2 AARs are not jetified and name it):
// only the type the classic header checks for; the app's activities are AndroidX ones, so that check answers false.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return null;
    }
}
