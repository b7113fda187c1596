// Stand-in for the Android support library (not served; the served SmartRefreshLayout v2 AARs are not jetified and name it):
// only the type the classic header names.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    public abstract List<Fragment> getFragments();
}
