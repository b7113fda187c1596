/*
 * Supplies DetailChartWebActivity's two hooks: the heart SD title string and BaseUrl.heartBeat, to
 * which the parent appends the user, device, date and language query.
 */
package com.welrevel.znzi.business.HealthData.view;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

/**
 * Heart-rate variation (SD) chart of the day.
 */
public class DetailHeartSDActivity extends DetailChartWebActivity {

    @Override
    protected int getChartNameRes() {
        return R.string.detail_heart_sd_title;
    }

    @Override
    protected String getPageUrl() {
        return BaseUrl.heartBeat;
    }
}
