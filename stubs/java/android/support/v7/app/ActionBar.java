// Stand-in for the Android support library (not served; the served uCrop 2.2.0 names it): wraps AndroidX's
// ActionBar, with only the member UCropActivity calls.
package android.support.v7.app;

public class ActionBar {
    private final androidx.appcompat.app.ActionBar bar;

    public ActionBar(androidx.appcompat.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }
}
