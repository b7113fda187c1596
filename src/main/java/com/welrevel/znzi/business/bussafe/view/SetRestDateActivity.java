/*
 * Runs a screen where a user files a leave request for a driver: it fetches the leave types from
 * the server, shows up to six of them as selectable buttons, collects a start and end date through
 * picker dialogs, and posts the request. initData starts the type request, and its success
 * callback fills the buttons through initTypeLayout. Clicks go through onClick to selectRestType,
 * the two date dialogs, or sendComment. The fields startDate, endDate and typeId are the state
 * shared between these steps, and sendComment reads all three. The end date can only be picked
 * after a start date exists, because the end picker starts from startDate.
 */
package com.welrevel.znzi.business.bussafe.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Mine.bean.TypesBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.BirthdaySelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The six type buttons are set up in two rows. type1 to type3 sit under type1ll and type4 to type6
 * sit under type2Ll, and a row is revealed only when a type lands in it.
 */
public class SetRestDateActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.selectStartDateRl)
    RelativeLayout selectStartDateRl;
    @BindView(R.id.selectEndDateRl)
    RelativeLayout selectEndDateRl;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.startDateTv)
    TextView startDateTv;
    @BindView(R.id.endDateTv)
    TextView endDateTv;

    @BindView(R.id.dayCountTv)
    TextView dayCountTv;
    @BindView(R.id.contentEt)
    EditText contentEt;

    //选择日期弹窗
    private BirthdaySelectDialog startSelectDialog;
    private BirthdaySelectDialog endSelectDialog;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.type4)
    TextView type4;
    @BindView(R.id.type5)
    TextView type5;

    /**
     * startDate and endDate hold "yyyy-MM-dd" text and stay empty until a date is confirmed.
     * sendComment and the end-date click check them for emptiness.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * type holds the 1-based slot number of the chosen button as text. typeId holds the server id
     * stored in that button's tag, and it is the value that gets submitted.
     */
    private String type = "";
    private String typeId = "";

    @BindView(R.id.type1Ll)
    LinearLayout type1ll;
    @BindView(R.id.type2Ll)
    LinearLayout type2Ll;
    @BindView(R.id.type6)
    TextView type6;

    /**
     * Both values come from intent extras. driverId is sent under the Content.userId key, and
     * userId is sent as createBy.
     */
    private String userId;
    private String driverId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_rest_date);
        ButterKnife.bind(this);
        centerText.setText("提交休假单");
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        // The dictionary request goes out before the extras are read, which causes no problem
        // because the extras are only used at submit time.
        getDictList();
        userId = getIntent().getStringExtra("userId");
        driverId = getIntent().getStringExtra("driverId");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * Walks the list with a 1-based counter that picks the slot, so the list order decides which
     * button shows which type. Entries after the sixth match no case and are ignored, and an empty
     * list leaves every button hidden. For example, four entries reveal the first row's container
     * and type2 and type3, then the second row's container and type4.
     */
    private void initTypeLayout(List<TypesBean.DataBean> typeList) {
        int i = 0;
        for (TypesBean.DataBean dataBean : typeList) {
            i++;

            switch (i) {
                case 1:
                    type1ll.setVisibility(View.VISIBLE);

                    // The id is stored as the view's tag so that selectRestType can read it back
                    // when the button is tapped.
                    type1.setTag(dataBean.getId());
                    type1.setText(dataBean.getLabel());
                    break;
                case 2:
                    type2.setVisibility(View.VISIBLE);
                    type2.setTag(dataBean.getId());
                    type2.setText(dataBean.getLabel());
                    break;
                case 3:
                    type3.setVisibility(View.VISIBLE);
                    type3.setTag(dataBean.getId());

                    type3.setText(dataBean.getLabel());
                    break;
                case 4:
                    // The fourth entry is the first one in the second row, so it is the one that
                    // reveals that row's container.
                    type2Ll.setVisibility(View.VISIBLE);
                    type4.setVisibility(View.VISIBLE);
                    type4.setTag(dataBean.getId());

                    type4.setText(dataBean.getLabel());
                    break;
                case 5:
                    type5.setVisibility(View.VISIBLE);
                    type5.setTag(dataBean.getId());

                    type5.setText(dataBean.getLabel());
                    break;
                case 6:
                    type6.setVisibility(View.VISIBLE);
                    type6.setTag(dataBean.getId());


                    type6.setText(dataBean.getLabel());
                    break;
            }
        }
    }

    /**
     * One handler serves all the bound views. Each type button passes its slot number to
     * selectRestType.
     */
    @OnClick({R.id.back, R.id.selectStartDateRl, R.id.selectEndDateRl, R.id.tvCommit, R.id.type1, R.id.type2, R.id.type3, R.id.type4, R.id.type5, R.id.type6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.selectStartDateRl:
                // The start picker defaults to the day after today, formatted the same way
                // ("yyyy-MM-dd") that setStartSelectDialog splits on.
                String nowDateStr = Utils.getNowDate("yyyy-MM-dd");
                String next = Utils.getNextDay(nowDateStr, "yyyy-MM-dd");
                LogUtils.e("======" + next);
                setStartSelectDialog(next);
                break;
            case R.id.selectEndDateRl:
                // The end picker is built around startDate, so a start date is required first;
                // until then only a toast is shown.
                if (startDate.isEmpty()) {
                    ToastUtils.showShort(SetRestDateActivity.this, "请先选择开始时间");
                } else {
                    setEndSelectDialog(startDate);
                }
                break;
            case R.id.tvCommit:
                sendComment();
                break;
            case R.id.type1:
                selectRestType(1);
                break;
            case R.id.type2:
                selectRestType(2);
                break;
            case R.id.type3:
                selectRestType(3);
                break;
            case R.id.type4:
                selectRestType(4);
                break;
            case R.id.type5:
                selectRestType(5);
                break;
            case R.id.type6:
                selectRestType(6);
                break;
        }
    }

    /**
     * Highlights the tapped slot and resets the other five to the normal text color and
     * background, so only one type looks selected at a time. typeId is read from the tag set in
     * initTypeLayout. If the slot was never filled its tag is null, and sendComment's isEmpty
     * check then blocks the submit.
     */
    private void selectRestType(int i) {
        type = i + "";
        switch (i) {
            case 1:
                type1.setTextColor(getResources().getColor(R.color.colorWhite));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_rest_type_selected));
                typeId = (String) type1.getTag();

                type2.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type3.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type3.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type4.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type4.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type5.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type5.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type6.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type6.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                break;
            case 2:
                type2.setTextColor(getResources().getColor(R.color.colorWhite));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_rest_type_selected));
                typeId = (String) type2.getTag();

                type1.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type3.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type3.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type4.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type4.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type5.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type5.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type6.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type6.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                break;
            case 3:
                type3.setTextColor(getResources().getColor(R.color.colorWhite));
                type3.setBackground(getResources().getDrawable(R.drawable.bg_rest_type_selected));
                typeId = (String) type3.getTag();

                type2.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type1.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type4.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type4.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type5.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type5.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type6.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type6.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                break;
            case 4:
                type4.setTextColor(getResources().getColor(R.color.colorWhite));
                type4.setBackground(getResources().getDrawable(R.drawable.bg_rest_type_selected));
                typeId = (String) type4.getTag();
                type2.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type3.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type3.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type1.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type5.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type5.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type6.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type6.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                break;
            case 5:
                type5.setTextColor(getResources().getColor(R.color.colorWhite));
                type5.setBackground(getResources().getDrawable(R.drawable.bg_rest_type_selected));
                typeId = (String) type5.getTag();

                type2.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type3.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type3.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type4.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type4.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type1.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type6.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type6.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                break;

            case 6:
                type6.setTextColor(getResources().getColor(R.color.colorWhite));
                type6.setBackground(getResources().getDrawable(R.drawable.bg_rest_type_selected));
                typeId = (String) type6.getTag();

                type2.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type3.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type3.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type4.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type4.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type5.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type5.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                type1.setTextColor(getResources().getColor(R.color.COLOR_333333));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_rest_type));
                break;
        }
    }

    /**
     * Splits the default "yyyy-MM-dd" text into year, month and day for the dialog constructor.
     * This happens only when the dialog is first created, and later calls just show it again.
     */
    private void setStartSelectDialog(String defaultDate) {
        String[] split = defaultDate.split("-");
        if (startSelectDialog == null) {
            startSelectDialog = new BirthdaySelectDialog(SetRestDateActivity.this, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            String d = defaultDate.replaceAll("-", "");
            // Removing the dashes and reading the rest as a yyyyMMdd number means adding 10000
            // raises the year by one and keeps month and day. The latest selectable date is
            // therefore one year after the default.
            int end = Integer.parseInt(d) + 10000;
            startSelectDialog.setEndDate(end + "");

            //弹窗提交了
            startSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                // The dashed form is stored for the date comparison, the day count and the submit.
                // The display uses dots instead, converted from the compact yyyyMMdd form.
                startDate = Utils.processDialogCallbackDate(year) + "-" + Utils.processDialogCallbackDate(month) + "-" + Utils.processDialogCallbackDate(day);
                String date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                startDateTv.setText(Utils.customFormatDate(date, "yyyyMMdd", "yyyy.MM.dd"));

            });
        }
        startSelectDialog.show();
    }

    /**
     * Works like the start dialog, but its default and one-year upper limit come from the
     * startDate in effect when it is first opened.
     */
    private void setEndSelectDialog(String defaultDate) {
        String[] split = defaultDate.split("-");
        if (endSelectDialog == null) {
            endSelectDialog = new BirthdaySelectDialog(SetRestDateActivity.this, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            String d = defaultDate.replaceAll("-", "");
            int end = Integer.parseInt(d) + 10000;
            endSelectDialog.setEndDate(end + "");
            //弹窗提交了
            endSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                String callBackDate = Utils.processDialogCallbackDate(year) + "-" + Utils.processDialogCallbackDate(month) + "-" + Utils.processDialogCallbackDate(day);
                // The pick is kept only when Utils.compareDate returns true for it against
                // startDate. Otherwise a toast asks the user to choose again, and endDate keeps
                // whatever value it had before.
                if (Utils.compareDate(callBackDate, startDate, "yyyy-MM-dd")) {
                    endDate = callBackDate;
                    // The count is refreshed only here, when a new end date is accepted.
                    calculateRestCount();

                    String date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                    endDateTv.setText(Utils.customFormatDate(date, "yyyyMMdd", "yyyy.MM.dd"));
                } else {
                    ToastUtils.showShort(SetRestDateActivity.this, "请重新选择结束时间");
                }

            });
        }
        endSelectDialog.show();
    }

    /**
     * Turns the gap between the two stored dates into a count of days that includes both ends. The
     * +1 means a difference of 2 is shown as 3天.
     */
    private void calculateRestCount() {
        int dayCount = (int) Utils.calculateDayCount(startDate, endDate);

        dayCountTv.setText((dayCount + 1) + "天");
    }

    /**
     * 获取字典
     */
    void getDictList() {
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put("type", "vacationType");
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, new MyGsonResponseHandler<TypesBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(SetRestDateActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, TypesBean response) {
                dismissLoding();
                // The parsed list drives which buttons appear and which ids their tags carry.
                initTypeLayout(response.getData());
            }
        });
    }

    //提交休假申请
    private void sendComment() {
        // Validation checks the type first and then both dates. Each failure shows its own toast
        // and returns before the loading indicator appears.
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showShort(mContext, "请选择休假类型");
            return;
        }
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            ToastUtils.showShort(mContext, "请选择休假时间");
            return;
        }
        showLoding();
        String content = contentEt.getText().toString();
        // Line breaks in the free-text remark are replaced with spaces, so the remark is sent as a
        // single line.
        Matcher match = Pattern
                .compile("\n").matcher(content);
        content = match.replaceAll(" ");

        Map<String, String> params = new HashMap<>();
        // Dates are sent in compact yyyyMMdd form by stripping the dashes from the stored text.
        params.put("beginDate", startDate.replaceAll("-", ""));
        params.put("endDate", endDate.replaceAll("-", ""));
        params.put("exchangeType", typeId);//休假类型
        params.put("remark", content);
        params.put(Content.userId, driverId);
        params.put("createBy", userId);

        MyOkHttp.get().postJsonD(BaseUrl.saveExchangeRecord, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // A code of 0 counts as success: RESULT_OK is returned to the caller and the
                    // screen closes. Any other code shows the server's msg and leaves the form
                    // open so it can be sent again.
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code == 0) {
                        ToastUtils.showShort(mContext, "提交成功");
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure shows the handler's error message and keeps the form as it
                // was.
                dismissLoding();
                ToastUtils.showShort(mContext, error_msg);
            }
        });

    }
}
