// Stand-in for the Android support library (not served; the served SmartRefreshLayout v2 AARs are not jetified and name it):
// only the type the classic header names.
package android.support.v4.app;

public class Fragment {
}
