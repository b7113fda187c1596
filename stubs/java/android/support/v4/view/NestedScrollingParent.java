// Stand-in for the Android support library (not served; the served SmartRefreshLayout v2 AARs are not jetified and name it):
// marker interface; AndroidX views do not implement it, so the library's instanceof checks answer false.
package android.support.v4.view;

public interface NestedScrollingParent {
}
