// Stand-in for SmartRefreshLayout v1 (not served): the v1 interface name; all members come from v2.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
