// Stand-in for the Android support library (not served; the served SmartRefreshLayout v2 AARs are not jetified and name it):
// the AndroidX static helpers under the support name.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
