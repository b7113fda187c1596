// Stand-in for SmartRefreshLayout v1 (not served): the v1 class name of the served v2 classic footer
// (the static texts such as REFRESH_FOOTER_NOTHING are inherited).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
