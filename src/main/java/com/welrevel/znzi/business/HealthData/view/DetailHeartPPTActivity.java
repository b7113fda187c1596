/*
 * Supplies DetailChartWebActivity's two hooks: the heart PPT title string and BaseUrl.heartarray4,
 * to which the parent appends the user, device, date and language query.
 */
package com.welrevel.znzi.business.HealthData.view;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

/**
 * Heart-rate overview (PPT) chart of the day.
 */
public class DetailHeartPPTActivity extends DetailChartWebActivity {

    @Override
    protected int getChartNameRes() {
        return R.string.detail_heart_ppt_title;
    }

    @Override
    protected String getPageUrl() {
        return BaseUrl.heartarray4;
    }
}
