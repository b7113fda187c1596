/*
 * Supplies DetailChartWebActivity's two hooks: the breath PPT title string and BaseUrl.resparray7,
 * to which the parent appends the user, device, date and language query.
 */
package com.welrevel.znzi.business.HealthData.view;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

/**
 * Breathing overview (PPT) chart of the day.
 */
public class DetailBreathPPTActivity extends DetailChartWebActivity {

    @Override
    protected int getChartNameRes() {
        return R.string.detail_breath_ppt_title;
    }

    @Override
    protected String getPageUrl() {
        return BaseUrl.resparray7;
    }
}
