/*
 * Shows a screen whose header text comes from the tizhong string resource. Its back icon closes
 * the screen, and its right-hand icon opens PhyBloodHintActivity. onCreate inflates the layout,
 * binds the annotated view fields through ButterKnife and then calls setInit, and onDestroy
 * releases the binding. parse turns WeightBean list entries into BloodDayBean rows, and two
 * helpers convert strings to dates or floats.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.WeightBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordTemperatureDetailsActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivMore)
    ImageView ivMoreMenu;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;

    @BindView(R.id.llTemp1)
    LinearLayout llTemp1;
    //数据显示区域
    @BindView(R.id.tvBmiDec)
    TextView tvBmiDec;
    @BindView(R.id.tvBodyTemperature)
    TextView tvBodyTemperature;
    @BindView(R.id.mulView)
    MulLineChooseView mulView;

    @BindView(R.id.cvHeader)
    CardView cvHeader;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.cvBody)
    CardView cvBody;

    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.llInputEditBar)
    LinearLayout llInputEditBar;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the binding made in onCreate; onDestroy calls unbind on it, and a second unbind would
     * throw.
     */
    private Unbinder bind;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_temperature);
        // Binding comes before setInit, so any override below that it reaches finds toolbar,
        // centerText and rightImg already set rather than null.
        bind = ButterKnife.bind(this);
        setInit();
    }

    /**
     * 适配沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar uses the bound toolbar to offset it below the status bar, so toolbar must
        // already be bound when this runs.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.tizhong));
        // The right icon is the tap target that leads through onClick to jumpHintPage.
        rightImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * These two ids are the ones the binding class wires to this method; any other id falls
     * through the switch and is ignored.
     */
    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightImg:
                jumpHintPage();
                break;
        }
    }

    /**
     * 将短时间格式字符串转换为时间
     */
    public static Date strToDateLong1(String strDate) {
        // Parsing with a ParsePosition returns null for text that does not match yyyyMMdd instead
        // of throwing ParseException. A new formatter is built on each call, so no
        // SimpleDateFormat, which is not thread-safe, is shared between callers of this static
        // method.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    private void getData(String type) {
    }

    private void convertData() {
    }

    /**
     * Maps each entry's describe code to a BloodDayBean type: "1" stays "1", "2" becomes "3" and
     * anything else becomes "2", so describe "5" yields type "2". A null describe makes the string
     * switch throw NullPointerException. The last constructor argument is always an empty string.
     */
    private List<BloodDayBean> parse(List<WeightBean.DataBean.ListBean> list) {
        List<BloodDayBean> mList = new ArrayList<>();
        for (WeightBean.DataBean.ListBean bean : list) {
            String type = "1";
            String describe = bean.getDescribe();
            switch (describe) {
                case "1":
                    type = "1";
                    break;
                case "2":
                    type = "3";
                    break;
                default:
                    type = "2";
                    break;
            }
            BloodDayBean bloodDay = new BloodDayBean(bean.getId(), bean.getVal1(), bean.getUnit(), type, bean.getMeasureTime(), "");
            mList.add(bloodDay);
        }
        return mList;
    }

    /**
     * Returns 0 for null, empty or non-numeric text, because any exception is swallowed, so a
     * failed parse cannot be told from a real zero; "36.5" gives 36.5f and "abc" gives 0f.
     */
    private float getFloatFromString(String value) {
        float res = 0f;
        try {
            res = Float.parseFloat(value);
        } catch (Exception e) {
        }

        return res;
    }

    private void toast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "4");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound field, so no code in this class may touch those views after
        // this point.
        bind.unbind();
    }
}
