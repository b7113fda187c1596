/*
 * Supplies DetailChartWebActivity's two hooks: the breath SD title string and BaseUrl.respiration,
 * to which the parent appends the user, device, date and language query.
 */
package com.welrevel.znzi.business.HealthData.view;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

/**
 * Breathing variation (SD) chart of the day.
 */
public class DetailBreathSDActivity extends DetailChartWebActivity {

    @Override
    protected int getChartNameRes() {
        return R.string.detail_breath_sd_title;
    }

    @Override
    protected String getPageUrl() {
        return BaseUrl.respiration;
    }
}
