// Stand-in for SmartRefreshLayout v1 (not served): the v1 name of the v2 state enum, so states read
// from the layout compare with these constants.
package com.scwang.smartrefresh.layout.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
