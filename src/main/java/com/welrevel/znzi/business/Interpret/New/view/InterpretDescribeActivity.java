/*
 * Collects a report-interpretation request and hands it to the doctor-selection screen. The order
 * type from the intent sets the image limit, titles and icon. The date comes from the intent and
 * the multi-day range comes from the static dates field. A network call fetches the user's last
 * request for that type, and the result goes through the handler so the three description boxes
 * are prefilled. Images picked through Matisse feed the adapter, and checkVisibility shows or
 * hides the add button against the limit. selectDoctor checks that a date or range is set, then
 * packs everything into a Bundle. initView depends on orderType and mSelected, which initData
 * sets.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.adapter.SelectImageAdapter;
import com.welrevel.znzi.business.Interpret.New.bean.LastEffectReportBean;
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.widget.calendar.selector.CalendarMoreDaySelectorActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Class: InterpretDescribeActivity
 * @Description: 报告解读描述 Activity
 */
public class InterpretDescribeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_daily_date)
    TextView tvDailyDate;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.rl_select_daily)
    RelativeLayout rlSelectDaily;
    @BindView(R.id.et_description_01)
    EditText etDescription01;
    @BindView(R.id.et_description_02)
    EditText etDescription02;
    @BindView(R.id.et_description_03)
    EditText etDescription03;

    @BindView(R.id.tvTextNum)
    TextView tvTextNum;

    @BindView(R.id.tv_select_pic_num)
    TextView tvSelectPicNum;
    @BindView(R.id.ll_select_image)
    LinearLayout llSelectImage;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.btn_select_doctor)
    Button btnSelectDoctor;

    private Unbinder unbinder;
    /**
     * Holds the picked image Uris shown in the horizontal list. Its item count drives
     * checkVisibility and the remaining picker quota.
     */
    private SelectImageAdapter adapter;

    /**
     * Starts empty in initData so the adapter built in initView gets a non-null list.
     * onActivityResult replaces it with each new picker result.
     */
    private List<Uri> mSelected;

    /**
     * Used here only to build the "count/100" label under the third description box.
     */
    private static final int MAX_TEXT = 100;
    /**
     * Request code for the Matisse picker. onActivityResult handles only this code.
     */
    private static final int REQUEST_CODE_CHOOSE = 11;
    private static final int REQUEST_CODE_DATE_CHANGE = 22;
    private static final int REQUEST_CODE_DATE_CHANGE_MORE = 33;
    private static final int REQUEST_PHOTO = 33;

    /**
     * Stays 0 until initView sets it from orderType: 3 for daily, 5 for weekly, 9 for monthly and
     * quarterly. Any other type keeps 0.
     */
    private int max_pic_num = 0;
    private String description01 = "";
    private String description02 = "";
    private String description03 = "";

    //解读日报 -- 日报日期
    public static String date;
    //周月季解读 -- 选择的时间段
    public static List<String> dates;

    /**
     * Both camera and storage must be granted before the picker opens, because the picker is built
     * with capture(true).
     */
    private String[] needShootPermissionPerms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String userId, deviceId, packageId, versionType;
    private String orderPrice;
    /**
     * Drives nearly every branch in this class. "dayType" uses the single static date, and the
     * other types use the static dates range.
     */
    private String orderType;//dayType、7Type、30Type、90Type

    //默认未预先选择过的有效的医生
    private boolean isAdvanceSelectDoctor = false;
    //医生ID
    private String advanceSelectDoctorId;
    //医生姓名
    private String advanceSelectDoctorName;

    /**
     * Assigned only when the server answers with code 0, so the handler's case 0 always finds it
     * set.
     */
    private LastEffectReportBean lastEffectReportBean;

    /**
     * Built as a field, so it binds to the looper of the thread that creates the activity. Posting
     * the network result through it keeps the EditText updates on that thread. The isFinishing
     * check skips view updates once the activity is closing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                Log.d("InterpretDescribe", "Activity is Finishing!");
            } else {
                switch (msg.what) {
                    case 0:
                        // Each box is filled only when the saved value is non-empty, so a blank
                        // field in the last request leaves that box untouched.
                        if (!StringUtils.isEmpty(lastEffectReportBean.getMedicationSitution())) {
                            etDescription01.setText(lastEffectReportBean.getMedicationSitution());
                        }
                        if (!StringUtils.isEmpty(lastEffectReportBean.getHospitalDiagnosis())) {
                            etDescription02.setText(lastEffectReportBean.getHospitalDiagnosis());
                        }
                        if (!StringUtils.isEmpty(lastEffectReportBean.getSelfHealthDesc())) {
                            etDescription03.setText(lastEffectReportBean.getSelfHealthDesc());
                        }
                        break;
                    // Code -1 means no earlier request exists. Any other code arrives as what = 1
                    // and falls into the no-op default.
                    case -1:
                        Log.d("InterpretDescribe", "Null History Data!!!");
                        break;
                    default:
                        break;
                }
            }
            // Returning false lets the handler's own handleMessage also run, though a plain
            // Handler does nothing there.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_describe);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Every field read here is used later when the Bundle for the doctor screen is built. date
        // is static, so it also becomes visible to onResume and selectDoctor.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);
            deviceId = intent.getStringExtra(Content.deviceId);
            date = intent.getStringExtra(Content.date);
            packageId = intent.getStringExtra(Content.packageId);
            versionType = intent.getStringExtra(Content.versionType);
            orderPrice = intent.getStringExtra(Content.orderPrice);
            orderType = intent.getStringExtra(Content.orderType);

            advanceSelectDoctorId = intent.getStringExtra(Content.doctorId);
            advanceSelectDoctorName = intent.getStringExtra(Content.doctorName);
            // Both the id and the name must be non-empty to count as a preselected doctor. With
            // only one of them, the button keeps the "go select doctor" text.
            if (!StringUtils.isEmpty(advanceSelectDoctorId) && !StringUtils.isEmpty(advanceSelectDoctorName)) {
                CommonUtil.quickLog("提前选择了医生，ID：" + advanceSelectDoctorId + " , 姓名：" + advanceSelectDoctorName);
                isAdvanceSelectDoctor = true;
            }

            if (isAdvanceSelectDoctor) {
                btnSelectDoctor.setText(ResourceCompat.getString(R.string.continue_wait_pay_order_hint));
            } else {
                btnSelectDoctor.setText(ResourceCompat.getString(R.string.hint_go_select_doctor));
            }

            // The else branch below shows a toast and finishes without setting mSelected.
            mSelected = new ArrayList<>();
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.invalid_request_hint);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        String c_max_pic_num_fmt = getResources().getString(R.string.select_max_pic_num_format);
        // Every case sets the picker limit, the format argument, the toolbar title, the icon and
        // the date-row title together. For example, "7Type" gives a limit of 5 and formats the
        // hint with 5.
        switch (orderType) {
            case "dayType":
                //日报
                max_pic_num = 3;
                tvSelectPicNum.setText(String.format(c_max_pic_num_fmt, 3));
                centerText.setText(R.string.interpret_describe_daily_title);
                ivIcon.setImageResource(R.mipmap.icon_ribao_new);
                tvDateTitle.setText(R.string.interpret_select_date_day_title);
                break;
            case "7Type":
                //周报
                max_pic_num = 5;
                tvSelectPicNum.setText(String.format(c_max_pic_num_fmt, 5));
                centerText.setText(R.string.interpret_describe_7_title);
                ivIcon.setImageResource(R.mipmap.icon_week_new);
                tvDateTitle.setText(R.string.interpret_select_date_7_title);
                break;
            case "30Type":
                //月报
                max_pic_num = 9;
                tvSelectPicNum.setText(String.format(c_max_pic_num_fmt, 9));
                centerText.setText(R.string.interpret_describe_30_title);
                ivIcon.setImageResource(R.mipmap.icon_month_new);
                tvDateTitle.setText(R.string.interpret_select_date_30_title);
                break;
            case "90Type":
                //季报
                max_pic_num = 9;
                tvSelectPicNum.setText(String.format(c_max_pic_num_fmt, 9));
                centerText.setText(R.string.interpret_describe_90_title);
                ivIcon.setImageResource(R.mipmap.icon_season_new);
                tvDateTitle.setText(R.string.interpret_select_date_90_title);
                break;
            default:
                break;
        }
        // Shows the intent date immediately. onResume later rewrites the same view in the standard
        // long format.
        if (!StringUtils.isEmpty(date)) {
            tvDailyDate.setText(Utils.YYYYMMDDformatFromYYYYMMDD(date));
        }

        //获取上一次填写的报告
        getLastEffectReportApply();

        // Sets the counter once for the text already present. The watcher below then keeps it in
        // sync with every later edit, including the handler's prefill once registered.
        tvTextNum.setText(etDescription03.getText().length() + "/" + MAX_TEXT);
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText length directly rather than s, which is the same text. For
                // example, 42 characters shows "42/100".
                tvTextNum.setText(etDescription03.getText().length() + "/" + MAX_TEXT);
            }
        };
        etDescription03.addTextChangedListener(mTextWatcher);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        adapter = new SelectImageAdapter(this, mSelected);
        adapter.setOnDeleteClickListener(new SelectImageAdapter.OnSelectImageListener() {
            @Override
            public void show(int position) {
                Intent intent = new Intent(InterpretDescribeActivity.this, PhotoViewActivity.class);
                // Passes the Uri as a string because the viewer receives it through an intent
                // extra named "uri".
                intent.putExtra("uri", adapter.getUriAllList().get(position).toString());
                startActivity(intent);
            }

            @Override
            public void delete(int position) {
                // Rechecks visibility after removing an item so the add button reappears once the
                // count drops below max_pic_num.
                adapter.deleteItem(position);
                checkVisibility();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void getLastEffectReportApply() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        // Sends the order type so the server returns the last request of the same kind: daily,
        // weekly, monthly or quarterly.
        map.put(Content.type, orderType);
        MyOkHttp.get().getJson(BaseUrl.getLastEffectReportApply, map, "", new MyGsonResponseHandler<LastEffectReportBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("InterpretDescribe", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, LastEffectReportBean response) {
                // what starts at 1 so any code other than 0 or -1 reaches the handler's no-op
                // default.
                Message msg = new Message();
                msg.what = 1;
                Log.d("InterpretDescribe", "code" + response.getCode() + "msg" + response.getMsg());
                if (response.getCode() == 0) {
                    lastEffectReportBean = response;
                    msg.what = 0;
                } else if (response.getCode() == -1) {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Three states based on the item count. With a limit of 3, 0 images hides the list and shows
     * the add button, 1 or 2 show both, and 3 or more hide the add button.
     */
    public void checkVisibility() {
        if (adapter.getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
            llSelectImage.setVisibility(View.VISIBLE);
        } else if (adapter.getItemCount() > 0 && adapter.getItemCount() < max_pic_num) {
            recyclerView.setVisibility(View.VISIBLE);
            llSelectImage.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llSelectImage.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.rl_select_daily, R.id.ll_select_image, R.id.btn_select_doctor})
    public void onClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) { // 防抖
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_select_image:
                // When permissions are missing, only the request is made. onPermissionsGranted
                // shows a hint instead of opening the picker, so the user has to tap again.
                if (EasyPermissions.hasPermissions(this, needShootPermissionPerms)) {
                    openImageSelector();
                } else {
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.CameraTip), REQUEST_PHOTO, needShootPermissionPerms);
                }
                break;
            case R.id.btn_select_doctor:
                selectDoctor();
                break;
            case R.id.rl_select_daily:
                // The daily picker result is not read in onActivityResult. The chosen date reaches
                // this screen through the static date field, which onResume re-reads.
                if (orderType.equals("dayType")) {
                    Intent intent = new Intent(this, InterpretDailySelectActivity.class);
                    intent.putExtra(Content.date, date);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    startActivityForResult(intent, REQUEST_CODE_DATE_CHANGE);
                } else {
                    //选择周月季未知时间段
                    Intent intent = new Intent(this, CalendarMoreDaySelectorActivity.class);
                    // This local variable shadows the static date field, so the daily date is not
                    // changed in this branch.
                    String date;
                    if (dates == null) {
                        //填入默认时间
                        Date yesterdayDate = new Date(new Date().getTime() - 24 * 60 * 60 * 1000);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        date = simpleDateFormat.format(yesterdayDate);
                        intent.putExtra(Content.date, date);
                    } else {
                        date = dates.get(0);
                        intent.putExtra(Content.date, dates.get(0));
                    }
                    // The string is in yyyyMMdd form. Characters 0–4 are the year, 4–6 the month
                    // and 6–8 the day, so a month part of "03" becomes 3.
                    intent.putExtra("year", Integer.parseInt(date.substring(0, 4)));
                    intent.putExtra("month", Integer.parseInt(date.substring(4, 6)));
                    intent.putExtra("day", Integer.parseInt(date.substring(6, 8)));
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra(Content.orderType, orderType);
                    startActivityForResult(intent, REQUEST_CODE_DATE_CHANGE_MORE);
                }
                break;
            default:
                break;
        }
    }

    private void selectDoctor() {
        // The hint is fetched first so both the daily check and the range check below can show the
        // same type-specific message.
        String emptyTips = getDateEmptyHint();
        //检查日期
        if (orderType.equals("dayType")) {
            //日报
            if (StringUtils.isEmpty(date)) {
                ToastUtils.showShort(GlobalApp.getContext(), emptyTips);
                return;
            }
        } else {
            // A range needs at least one entry. Only the first and last entries are sent, as its
            // bounds.
            if (dates == null || dates.size() == 0) {
                ToastUtils.showShort(GlobalApp.getContext(), emptyTips);
                return;
            }
        }
        // The current box texts are read at tap time, so edits made after the prefill are what get
        // sent.
        description01 = etDescription01.getText().toString();
        description02 = etDescription02.getText().toString();
        description03 = etDescription03.getText().toString();

        //跳转到选择医生页面（之后提交报告申请）
        List<Uri> uriAllList = adapter.getUriAllList();
        ArrayList<String> uriList = new ArrayList<>();
        // Uris are turned into strings because the Bundle carries them as a String ArrayList under
        // "uriList".
        if (uriAllList != null) {
            for (int i = 0; i < uriAllList.size(); i++) {
                uriList.add(uriAllList.get(i).toString());
            }
        }
        Intent intent = new Intent(this, InterpretSelectDoctorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, userId);
        bundle.putString(Content.deviceId, deviceId);
        if (orderType.equals("dayType")) {
            bundle.putString(Content.date, date);
        } else {
            // The range is sent as "first,last". For a 7-entry list, that is entries 0 and 6
            // joined by a comma.
            bundle.putString(Content.date, dates.get(0) + "," + dates.get(dates.size() - 1));
        }
        bundle.putString("MedicationSitution", description01);
        bundle.putString("HospitalDiagnosis", description02);
        bundle.putString("SelfHealthDesc", description03);
        bundle.putStringArrayList("uriList", uriList);
        bundle.putString(Content.packageId, packageId);
        bundle.putString(Content.versionType, versionType);
        bundle.putString(Content.orderPrice, orderPrice);
        // saveType "0" marks a daily request and "2" marks any range-based request.
        if (orderType.equals("dayType")) {
            bundle.putString(Content.saveType, "0");
        } else {
            bundle.putString(Content.saveType, "2");
        }
        bundle.putString(Content.orderType, orderType);
        //额外参数 -- 如果提前选择了医生
        bundle.putString(Content.doctorId, advanceSelectDoctorId);
        bundle.putString(Content.doctorName, advanceSelectDoctorName);

        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Maps each order type to its "choose a date" toast text. Any other type returns "".
     */
    private String getDateEmptyHint() {
        if ("dayType".equals(orderType)) {
            return ResourceCompat.getString(R.string.interpret_select_report_date_empty_hint_1);

        } else if ("7Type".equals(orderType)) {
            return ResourceCompat.getString(R.string.interpret_select_report_date_empty_hint_2);

        } else if ("30Type".equals(orderType)) {
            return ResourceCompat.getString(R.string.interpret_select_report_date_empty_hint_3);

        } else if ("90Type".equals(orderType)) {
            return ResourceCompat.getString(R.string.interpret_select_report_date_empty_hint_4);

        }

        return "";
    }

    /**
     * 打开图片选择器
     */
    private void openImageSelector() {
        // The picker allows only the slots still free. For example, with a limit of 9 and 4 images
        // held, it allows 5 more.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
                .maxSelectable(max_pic_num - adapter.getItemCount())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.size200))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 把结果交给EasyPermissions去处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the photo request code gets the "please select a picture" hint. Grants for other
        // codes are ignored.
        if (requestCode == REQUEST_PHOTO) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.permissions_please_select_pic_hint);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the same toast for any denied request, whatever the request code.
        ToastUtils.showShort(this, R.string.permissions_error_hint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Takes the Uri list returned by the picker, passes it to setUris, then updates the
            // list and add-button visibility.
            mSelected = Matisse.obtainResult(data);
            adapter.setUris(mSelected);
            checkVisibility();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新日期
        if (orderType.equals("dayType")) {
            if (!StringUtils.isEmpty(date)) {
                String date_new = Utils.YYYYMMDDformatFromYYYYMMDD(date);
                tvDailyDate.setText(DateSwitchUtils.getStandardDateByLong(this, date_new, DateSwitchType.LONG));
            }
        } else {
            if (dates != null && dates.size() != 0) {
                // Shows the range as "first ~ last", with each end converted to the long standard
                // date format.
                tvDailyDate.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(this, dates.get(0), DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(this, dates.get(dates.size() - 1), DateSwitchType.LONG)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife view bindings before super.onDestroy. The null check and reset
        // keep a second call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
        // Clears the static range so the next request starts without a stale selection. The static
        // date is not cleared, but initData overwrites it from the next intent.
        dates = null;
    }
}
