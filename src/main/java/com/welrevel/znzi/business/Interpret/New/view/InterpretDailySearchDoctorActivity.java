/*
 * Lets the user search interpreting doctors by name and pick one. search posts the keyword and
 * report type, replaces the shared doctorList with the answer and redraws the adapter. Tapping a
 * row sends the doctor id and report type to a second check, and only a success code there returns
 * the doctor to the caller and closes the screen. reportType comes from the starting intent in
 * initData and is sent with both requests.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.adapter.SearchDoctorAdapter;
import com.welrevel.znzi.business.Interpret.New.bean.AnlyzeDoctorLikeBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Finds interpreting doctors by name. A chosen doctor who may take the report type (extra
 * reportType) is handed back as doctorId, doctorName and doctorPrice with RESULT_OK.
 */
public class InterpretDailySearchDoctorActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditText etSearch;
    private TextView tvEmpty;
    /**
     * The same list instance is given to the adapter and is cleared and refilled in place on each
     * search answer.
     */
    private final ArrayList<AnlyzeDoctorLikeBean.DoctorListBean> doctorList = new ArrayList<>();
    private SearchDoctorAdapter adapter;
    /**
     * Starts as "" and stays "" when the intent has no reportType extra, so the request maps never
     * carry null for it.
     */
    private String reportType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_daily_search_doctor);
        toolbar = findViewById(R.id.toolbar);
        etSearch = findViewById(R.id.et_search);
        tvEmpty = findViewById(R.id.tv_empty);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Pressing the keyboard's search action runs the same search as the search button;
        // returning true consumes that action, and other actions fall through.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new SearchDoctorAdapter(this, doctorList);
        // A tap does not return the doctor directly; it first asks the server through
        // checkDoctorValidity.
        adapter.setOnItemClickListener((position, doctor) -> checkDoctorValidity(doctor));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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
        ((TextView) findViewById(R.id.centerText)).setText(R.string.search_doctor_title);
        String type = getIntent().getStringExtra(Content.reportType);
        reportType = type == null ? "" : type;
    }

    private void search() {
        // Trimming makes a keyword of only spaces count as empty, which shows a hint and sends
        // nothing.
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.search_doctor_hint);
            return;
        }
        // Every path after the request dismisses this loading indicator, in onFailure and in
        // onSuccess.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", keyword);
        map.put(Content.reportType, reportType);
        MyOkHttp.get().postJsonD(BaseUrl.getAnlyzeDoctorLikeList, map, new MyGsonResponseHandler<AnlyzeDoctorLikeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AnlyzeDoctorLikeBean response) {
                dismissLoding();
                // The old results are cleared first, so a non-zero code or a null list leaves the
                // screen empty rather than showing the previous search.
                doctorList.clear();
                if (response.getCode() == 0 && response.getDoctorList() != null) {
                    doctorList.addAll(response.getDoctorList());
                } else if (!StringUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
                adapter.setDoctorList(doctorList);
                // The empty view shows exactly when no doctor is in the list, e.g. after a code 0
                // answer whose doctorList is null.
                tvEmpty.setVisibility(doctorList.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        });
    }

    /**
     * The server decides whether the doctor may interpret this report type; only then is the
     * doctor returned.
     */
    private void checkDoctorValidity(AnlyzeDoctorLikeBean.DoctorListBean doctor) {
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.doctorId, doctor.getId());
        map.put(Content.reportType, reportType);
        MyOkHttp.get().postJsonD(BaseUrl.examineDoctorUnscrambleState, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                // optInt defaults to -1, so an answer without a code field is treated as a refusal
                // and shows msg.
                if (response.optInt("code", -1) == 0) {
                    Intent intent = new Intent();
                    intent.putExtra(Content.doctorId, doctor.getId());
                    intent.putExtra(Content.doctorName, doctor.getName());
                    // Back finishes without setResult, so only this path hands a doctor to the
                    // caller.
                    intent.putExtra(Content.doctorPrice, doctor.getAnlyzePrice());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.optString("msg"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
            }
        });
    }
}
