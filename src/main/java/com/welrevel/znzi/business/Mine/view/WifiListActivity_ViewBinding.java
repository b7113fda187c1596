/*
 * Binds WifiListActivity's annotated view fields to views found under a source view and wires the
 * search button to the activity's seachWifi method. The constructor fills every field with
 * ButterKnife's required-view helpers, which fail at once if an id is missing or the view has the
 * wrong type. unbind later nulls the same fields and removes the listener, and it can succeed only
 * once per binding.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class WifiListActivity_ViewBinding implements Unbinder {
  private WifiListActivity target;

  /**
   * Kept apart from the activity's own btnSearchWiFi field so that unbind can still remove the
   * click listener after that field has been set to null.
   */
  private View btnSearchWiFiClick;

  public WifiListActivity_ViewBinding(WifiListActivity activity) {
    // Searching from the window's decor view means each id may sit anywhere in the activity's
    // window.
    this(activity, activity.getWindow().getDecorView());
  }

  public WifiListActivity_ViewBinding(WifiListActivity target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWifis = Utils.findRequiredViewAsType(source, R.id.lv_wifis, "field 'mWifis'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.activityWifiList = Utils.findRequiredViewAsType(source, R.id.activity_wifi_list, "field 'activityWifiList'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.btnFindWifi, "field 'btnSearchWiFi' and method 'seachWifi'");
    target.btnSearchWiFi = Utils.castView(view, R.id.btnFindWifi, "field 'btnSearchWiFi'", Button.class);
    btnSearchWiFiClick = view;
    // The debouncing listener ignores further clicks for a short moment after one is accepted, so
    // a double tap does not call seachWifi twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seachWifi(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiListActivity target = this.target;
    // A second unbind call fails here rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.mBack = null;
    target.centerText = null;
    target.rightText = null;
    target.toolbar = null;
    target.mWifis = null;
    target.srl = null;
    target.activityWifiList = null;
    target.btnSearchWiFi = null;

    btnSearchWiFiClick.setOnClickListener(null);
    btnSearchWiFiClick = null;
  }
}
