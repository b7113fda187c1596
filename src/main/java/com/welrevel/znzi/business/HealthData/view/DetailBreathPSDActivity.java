/*
 * Supplies DetailChartWebActivity's two hooks: the breath PSD title string and
 * BaseUrl.PSDofRespiratory, to which the parent appends the user, device, date and language query.
 */
package com.welrevel.znzi.business.HealthData.view;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

/**
 * Power spectrum (PSD) of the day's breathing.
 */
public class DetailBreathPSDActivity extends DetailChartWebActivity {

    @Override
    protected int getChartNameRes() {
        return R.string.detail_breath_psd_title;
    }

    @Override
    protected String getPageUrl() {
        return BaseUrl.PSDofRespiratory;
    }
}
