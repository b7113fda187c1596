/*
 * Lists time zones for the user to pick one, filtered by the text typed in the search field.
 * getdata always rebuilds timeZoneList from scratch. It puts the device's current zone first, then
 * adds every timezone entry from the R.xml.timezones resource that matches the search text. It
 * runs once from initView and again on every text change. Tapping a row returns that row's zone,
 * name and id under the Content keys with result code 2, then closes the screen.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.DateUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.adapter.TimeZoneListAdapter;
import com.welrevel.znzi.business.Mine.bean.TimeZoneItem;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Time zone select
 */
public class TimeZoneActivity extends BaseActivity implements TextWatcher {

    private Unbinder unbinder;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.rlSearchBar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.rvSearchList)
    RecyclerView rvSearchList;
    /**
     * Backing list for the adapter. The item click listener indexes it by adapter position, so its
     * order must match what is on screen, with index 0 being the device zone.
     */
    private List<TimeZoneItem> timeZoneList = new ArrayList<>();
    private TimeZoneListAdapter timeZoneListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone_select);
        // Binding happens before setInit so the bound fields are already set when the overridden
        // init methods use them.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(GlobalApp.getContext().getResources().getString(R.string.time_zone_select_text));

        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        timeZoneListAdapter = new TimeZoneListAdapter(R.layout.item_time_zone_list, timeZoneList);
        // Position maps straight into timeZoneList. For example, tapping the first row always
        // returns the device's own zone, whatever the search text is.
        timeZoneListAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent();
            intent.putExtra(Content.timeZone, timeZoneList.get(position).getTimeZone());
            intent.putExtra(Content.timeZoneName, timeZoneList.get(position).getTimeZoneName());
            intent.putExtra(Content.timeZoneNameId, timeZoneList.get(position).getTimeZoneId());
            // Result code 2 is not RESULT_OK, so the calling screen has to test for 2 to read the
            // three extras.
            setResult(2, intent);
            finish();
        });
        rvSearchList.setAdapter(timeZoneListAdapter);
        etName.addTextChangedListener(this);
        getdata();
    }

    @OnClick(R.id.back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void getdata() {

        try {
            // Clearing first makes each call a full rebuild, so repeated keystrokes do not stack
            // up duplicate rows.
            timeZoneList.clear();

            // The device's current time zone always comes first
            TimeZoneItem tempItem = new TimeZoneItem();
            // The device item is added no matter what the search text is, so the list is never
            // empty after a successful run.
            tempItem.setTimeZoneName(TimeZone.getDefault().getDisplayName());
            tempItem.setTimeZone(DateUtils.getTimeZone());
            tempItem.setTimeZoneId(TimeZone.getDefault().getID());
            timeZoneList.add(tempItem);

            XmlResourceParser xmlParser = getResources().getXml(R.xml.timezones);
            // Walks the pull parser one event at a time until END_DOCUMENT. The next() call at the
            // bottom of the loop advances it for every event type, not only start tags.
            while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xmlParser.getEventType() == XmlPullParser.START_TAG) {
                    String action = xmlParser.getName();
                    if (action.equals("timezone")) {
                        // Attributes are read by position: 0 is the id, 1 is the name, 2 is the
                        // zone string. The match is a case-sensitive substring test on name or
                        // zone. An empty search field matches every entry because indexOf("") is
                        // 0. Typing "Tok" keeps only entries whose name or zone contains "Tok".
                        if (xmlParser.getAttributeValue(1).indexOf(etName.getText().toString()) != -1 || xmlParser.getAttributeValue(2).indexOf(etName.getText().toString()) != -1) {
                            // Skips the entry whose id equals the device zone id, so that zone is
                            // not listed a second time below the first row.
                            if (!xmlParser.getAttributeValue(0).equals(tempItem.getTimeZoneId())) {
                                TimeZoneItem item = new TimeZoneItem();
                                item.setTimeZoneId(xmlParser.getAttributeValue(0));
                                item.setTimeZone(xmlParser.getAttributeValue(2));
                                item.setTimeZoneName(xmlParser.getAttributeValue(1));
                                timeZoneList.add(item);
                            }
                        }
                    }
                }
                xmlParser.next();
            }


            timeZoneListAdapter.replaceData(timeZoneList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each character typed or deleted reparses the whole XML resource with the new text.
        getdata();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
