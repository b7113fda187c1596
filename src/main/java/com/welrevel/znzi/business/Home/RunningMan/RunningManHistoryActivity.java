/*
 * Shows the current user's stored runs in a list. initData reads the user's SportMotionRecords
 * from a fresh local store and maps each one to a PathRecord in reverse stored order. initView
 * hands that list to SportCalendarAdapter and shows the empty view when the list has nothing.
 * Tapping a row opens RunningManSportResultActivity with the run's start and end times.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.RunningMan.Adapter.SportCalendarAdapter;
import com.welrevel.znzi.business.Home.RunningMan.Bean.PathRecord;
import com.welrevel.znzi.business.Home.RunningMan.Bean.SportMotionRecord;
import com.welrevel.znzi.business.Home.RunningMan.DB.DataManager;
import com.welrevel.znzi.business.Home.RunningMan.DB.RealmHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All past runs of the user from the local store, newest first; a row opens the run's result.
 */
public class RunningManHistoryActivity extends BaseActivity {
    private DataManager dataManager;
    /**
     * Filled once by initData and shared with the adapter, so row positions index straight into
     * it.
     */
    private final List<PathRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runningman_history);
        setInit();
    }

    @Override
    protected void initData() {
        // Closed in onDestroy; after that, using this manager throws an exception.
        dataManager = new DataManager(new RealmHelper());
        List<SportMotionRecord> list = dataManager.queryRecordList(GlobalApp.getInstance().getUserid());
        // RealmHelper appends new records, so walking backwards puts the last stored record first:
        // stored A, B, C show as C, B, A.
        for (int i = list.size() - 1; i >= 0; i--) {
            SportMotionRecord record = list.get(i);
            PathRecord pathRecord = new PathRecord();
            pathRecord.setId(record.getId());
            // Missing distance, duration and distribution become 0, while calorie and speed may
            // stay null.
            pathRecord.setDistance(record.getDistance() == null ? 0d : record.getDistance());
            pathRecord.setDuration(record.getDuration() == null ? 0L : record.getDuration());
            pathRecord.setStartTime(record.getmStartTime());
            pathRecord.setEndTime(record.getmEndTime());
            pathRecord.setCalorie(record.getCalorie());
            pathRecord.setSpeed(record.getSpeed());
            pathRecord.setDistribution(record.getDistribution() == null ? 0d : record.getDistribution());
            pathRecord.setDateTag(record.getDateTag());
            pathRecord.setHeartValue(record.getStr1());
            records.add(pathRecord);
        }
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.centerText)).setText("运动记录");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Reads records, so initData must have run first.
        findViewById(R.id.tvEmpty).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SportCalendarAdapter adapter = new SportCalendarAdapter(R.layout.item_sport_calendar, records);
        adapter.setOnItemClickListener((a, view, position) -> {
            PathRecord record = records.get(position);
            // A row without both times opens nothing.
            if (record.getStartTime() != null && record.getEndTime() != null) {
                RunningManSportResultActivity.StartActivity(this, record.getStartTime(), record.getEndTime());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Null if initData never ran before the activity was destroyed.
        if (dataManager != null) {
            dataManager.closeRealm();
        }
        super.onDestroy();
    }
}
