/*
 * Shows the daily report for one day, which arrives as a calendar-view Calendar in the "calendar"
 * extra along with the user and device ids. onCreate turns that day into a java.util.Calendar and
 * hands it to a NewDayReportsFragment placed in the container. It then titles the screen with the
 * month and day followed by a string resource.
 */
package com.welrevel.znzi.widget.calendar.selector;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment;

/**
 * @ClassName: DayReportShowActivity
 * @Description: 日报告展示，通过Calendar作数据载体传递
 */
public class DayReportShowActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report_show);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without an intent nothing below runs, so no fragment or title is set.
        if (intent == null) {
            return;
        }
        setInit();
        back.setOnClickListener(view -> finish());
        String userId = intent.getStringExtra(Content.userId);
        String deviceId = intent.getStringExtra(Content.deviceId);

        // The caller has to put a Calendar under "calendar", since its year, month and day are
        // read right below.
        Calendar calendar = (Calendar) intent.getSerializableExtra("calendar");
        // Starts from the current moment and overwrites only the year, month and day, so the time
        // of day stays the current one.
        java.util.Calendar nowDay = java.util.Calendar.getInstance();
        nowDay.set(java.util.Calendar.YEAR, calendar.getYear());
        nowDay.set(java.util.Calendar.MONTH, calendar.getMonth() - 1); // 0-11
        nowDay.set(java.util.Calendar.DAY_OF_MONTH, calendar.getDay());
        NewDayReportsFragment fragment = NewDayReportsFragment.newInstanceSingle(userId, deviceId, "", "other");
        fragment.setData(nowDay);
        // Marks the fragment as visible to the user before it is added.
        fragment.setUserVisibleHint(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the container already holds, so only this day's
        // report shows.
        transaction.replace(R.id.containerLay, fragment);
        transaction.commit();
        // Month 3, day 7 gives "3-7" followed by the resource string, since neither number is
        // zero-padded.
        centerText.setText(calendar.getMonth() + "-" + calendar.getDay() + getResources().getString(R.string.home_head_title02));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
