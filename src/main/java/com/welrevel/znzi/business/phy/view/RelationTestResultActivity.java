/*
 * Shows the result of an emotional psychology test and records it. initView reads the score from
 * the intent, sends it to the server through save, displays it, and posts a refresh event at once.
 * When the reply arrives, the description it carries is shown below the score. The back button and
 * the finish button both post refresh events, return RESULT_OK and close the screen.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.view.ScrollTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RelationTestResultActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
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
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_message)
    ImageView ivSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Receives the description returned by the save request.
     */
    @BindView(R.id.ivOther)
    TextView ivOther;
    @BindView(R.id.finishBtn)
    Button finishBtn;

    /**
     * Score text from the intent's score extra. It is null if the extra is missing; it is then
     * sent as null and tvContent is left empty.
     */
    private String score;
    /**
     * Produces a 14-digit local timestamp, from year down to seconds, for measureTime.
     */
    private SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_test_result);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    public void initView() {
        centerText.setText(getResources().getString(R.string.emotional_psychology_title));
        score = getIntent().getStringExtra("score");
        // save starts before the score is shown. Its reply arrives asynchronously, so ivOther
        // stays empty until then.
        save();

        tvContent.setText(score);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike back, finish also posts relation_input_callback, so only this path
                // signals listeners of that tag.
                EventBus.getDefault().post(new RefreshEventBean("relation_input_callback", true));
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
            }
        });
        // A refresh event is posted as soon as the screen is set up, before the user acts, so
        // listeners refresh however the screen is later left.
        RefreshEventBean home_live_part_callback = new RefreshEventBean("home_live_part_callback", true);
        EventBus.getDefault().post(home_live_part_callback);
    }


    private void save() {
        // All values are strings. val1 carries the score, and version and genre are fixed codes
        // sent as given.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("measureTime", mDataFormat.format(new Date()));
        map.put("val1", score);
        map.put("version", "2");
        map.put("genre", "13");
        // Nothing waits for this request, and leaving the screen does not cancel it here.
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Throws JSONException if data or desc is missing; the exception is caught, so
                    // the description simply stays blank.
                    JSONObject data = response.getJSONObject("data");
                    String desc = data.getString("desc");
                    ivOther.setText(desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the server's message is shown as a toast and no retry is made.
                ToastUtils.showShort(RelationTestResultActivity.this, error_msg);
            }
        });
    }
}
