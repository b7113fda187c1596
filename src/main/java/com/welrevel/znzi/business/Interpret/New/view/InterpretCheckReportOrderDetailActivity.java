/*
 * Loads one interpretation with a single request, keeps its data object in detail, and fills the
 * header, user profile, picture grid, question and answer lists, advice and doctor lines from it.
 * The evaluation block starts editable or read-only from evaluateStatus, and a successful
 * evaluation post switches it to read-only in place without reloading. Clicks go through onClick,
 * where reward and evaluation wait until detail has loaded. The unbinder doubles as a liveness
 * flag: onDestroy nulls it and both network callbacks return early when it is null.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.adapter.OrderDetailPicAdapter;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.ScrollEditTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A doctor's interpretation of a user's check report (extras userId, applyId, orderNum): the
 * user's pictures and questions, the doctor's answers and advice, and the user's evaluation.
 */
public class InterpretCheckReportOrderDetailActivity extends BaseActivity {
    Toolbar toolbar;
    ImageView back;
    TextView centerText;
    LinearLayout llOrderToolRely;
    ImageView ivComplaint;
    ImageView ivShare;
    Button btnTalkDoctor;
    Button btnReward;
    TextView tvReportTitle;
    TextView tvReportDate;
    TextView tvReportTimeRange;
    CircleImageView ivUserIcon;
    TextView tvUserName;
    TextView tvUserSex;
    TextView tvSexUnit;
    TextView tvUserAge;
    TextView tvUserHeight;
    TextView tvUserWeight;
    TextView tvUserBmi;
    RecyclerView rlImage;
    LinearLayout llQuestionRely;
    LinearLayout llDoctorQuestionRely;
    LinearLayout llDoctorSuggestRely;
    TextView tvDoctorName;
    TextView tvReportBottomTime;
    TextView tvEvaluateStatus;
    RatingBar rbStar;
    TextView tvStarContent;
    ScrollEditTextView etMyContent;
    TextView tvTextNum;
    Button btnEvaluation;
    TextView tvShowEva;

    /**
     * Used only as the counter's denominator, e.g. 37 typed characters show "37/200".
     */
    private static final int INPUT_NUMBER_COUNT = 200;
    /**
     * Three images per grid row, e.g. 7 images take 3 rows.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;
    /**
     * Formats the rating with no decimals using DecimalFormat's default half-even rounding, e.g.
     * 4.5 becomes "4" and 3.5 becomes "4".
     */
    private final DecimalFormat format = new DecimalFormat("#");

    private Unbinder unbinder;
    private String userId;
    private String applyId;
    private String orderNum;
    /**
     * The loaded interpretation; null until the detail has arrived.
     */
    private JSONObject detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_check_report_order_detail);
        // The unbinder is kept until onDestroy, and its being non-null tells the callbacks below
        // that the screen is still alive.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The tool row starts hidden and nothing in this class shows it again.
        llOrderToolRely.setVisibility(View.GONE);
        centerText.setText(R.string.order_detail_check_report_title);
        Intent intent = getIntent();
        userId = intent.getStringExtra(Content.userId);
        applyId = intent.getStringExtra(Content.applyId);
        orderNum = intent.getStringExtra(Content.orderNum);
        // Extras are read before the request, which sends them as they are, null included.
        getDetailData();
    }

    @Override
    protected void initView() {
        super.initView();
        // RatingBar calls this listener for setRating as well as for touches, so the star label
        // also follows the rating restored from a past evaluation.
        rbStar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> tvStarContent.setText(Utils.getStarContent(rating)));
        etMyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTextNum.setText(s.length() + "/" + INPUT_NUMBER_COUNT);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getDetailData() {
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.id, applyId);
        params.put(Content.orderNum, orderNum);
        MyOkHttp.get().postJsonD(BaseUrl.getInspectInfo, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                // The response is ignored once onDestroy has run.
                if (unbinder == null) return;
                // optString turns a numeric 0 into "0", so the check accepts the code as a number
                // or a string.
                if ("0".equals(response.optString("code"))) {
                    JSONObject data = response.optJSONObject("data");
                    // Falls back to the whole response when it has no data object, for fields sent
                    // at the top level; detail must be set before showOrderDetail, since that
                    // reads from detail.
                    detail = data != null ? data : response;
                    showOrderDetail(response);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.optString("msg"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    private static String text(JSONObject object, String name) {
        // Returns "" for a null object, a missing key or a JSON null; optString alone would give
        // the text "null" for a JSON null.
        if (object == null || object.isNull(name)) return "";
        return object.optString(name);
    }

    private static void setIfPresent(TextView textView, String value) {
        // Empty values leave the layout's own text in place rather than blanking it.
        if (!StringUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    private void showOrderDetail(JSONObject response) {
        tvReportTitle.setText(R.string.order_detail_check_report_title);
        String reportDate = text(detail, "reportDate");
        if (!StringUtils.isEmpty(reportDate)) {
            tvReportDate.setText(DateSwitchUtils.getStandardDateByLong(this, reportDate, DateSwitchType.LONG));
        }
        setIfPresent(tvReportTimeRange, text(detail, "createDate"));
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_defult_head_img)
                .placeholder(R.mipmap.icon_defult_head_img);
        // Placeholder and error image are the same default head, so a pending or failed load looks
        // the same.
        Glide.with(mContext).load(BaseUrl.imgBaseUrl + text(detail, "headimg")).apply(options).into(ivUserIcon);
        setIfPresent(tvUserName, text(detail, "userName"));
        String sex = text(detail, "sex");
        // "0" is shown as woman and "1" as man; any other value, empty included, shows not_in_hint
        // and hides the sex unit.
        if ("0".equals(sex)) {
            tvUserSex.setText(R.string.sex_woman);
        } else if ("1".equals(sex)) {
            tvUserSex.setText(R.string.sex_man);
        } else {
            tvUserSex.setText(R.string.not_in_hint);
            tvSexUnit.setVisibility(View.GONE);
        }
        setIfPresent(tvUserAge, text(detail, "age"));
        setIfPresent(tvUserHeight, text(detail, "height"));
        setIfPresent(tvUserWeight, text(detail, "weight"));
        setIfPresent(tvUserBmi, text(detail, "dailyBmi"));
        // detail is non-null here because showOrderDetail runs only after it is set.
        showImgList(detail.optJSONArray("listImgs"));
        addTexts(llQuestionRely, detail.optJSONArray("listIssue"), R.string.check_order_detail_question_title_format);
        addTexts(llDoctorQuestionRely, detail.optJSONArray("listAnswer"), R.string.check_order_detail_answer_title_format);
        String suggest = text(detail, "suggest");
        if (!StringUtils.isEmpty(suggest)) {
            TextView textView = new TextView(mContext);
            textView.setText(suggest);
            // Advice goes into llDoctorSuggestRely as one plain TextView, and only when non-empty.
            llDoctorSuggestRely.addView(textView);
        }
        setIfPresent(tvDoctorName, text(detail, "unscrambleName"));
        setIfPresent(tvReportBottomTime, text(detail, "unscrambleTime"));

        // "1": the user has already evaluated this interpretation.
        changeEvaluateViewStatus("1".equals(text(detail, "evaluateStatus")));
    }

    /**
     * One numbered title and text per entry, e.g. the user's questions in order.
     */
    private void addTexts(LinearLayout parent, JSONArray texts, int titleFormat) {
        // Clearing first means a second call replaces the entries instead of adding to them.
        parent.removeAllViews();
        if (texts == null) return;
        for (int i = 0; i < texts.length(); i++) {
            TextView title = new TextView(mContext);
            // Titles count from one, e.g. the third entry passes "3" to Utils.numberToText and the
            // result fills the format.
            title.setText(String.format(getString(titleFormat), Utils.numberToText(String.valueOf(i + 1))));
            parent.addView(title);
            TextView content = new TextView(mContext);
            // optString(i) also turns non-string entries into text.
            content.setText(texts.optString(i));
            parent.addView(content);
        }
    }

    private void showImgList(JSONArray imgArray) {
        // No images, null or empty, hide the grid entirely.
        if (imgArray == null || imgArray.length() == 0) {
            rlImage.setVisibility(View.GONE);
            return;
        }
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < imgArray.length(); i++) {
            imgList.add(imgArray.optString(i));
        }
        OrderDetailPicAdapter adapter = new OrderDetailPicAdapter(mContext, imgList);
        adapter.setListener(position -> {
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            // The full URL is built on tap by prefixing imgBaseUrl to the stored entry.
            intent.putExtra("url", BaseUrl.imgBaseUrl + imgList.get(position));
            startActivity(intent);
        });
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(mContext, IMG_LIST_SPAN_COUNT);
        layoutManager.setScrollEnabled(false);
        rlImage.setLayoutManager(layoutManager);
        rlImage.setAdapter(adapter);
    }

    private void changeEvaluateViewStatus(boolean evaluated) {
        if (evaluated) {
            tvEvaluateStatus.setText(R.string.order_status_finish_eva_parcel_title);
            // Read-only: setIsIndicator stops the user from changing the stars.
            rbStar.setIsIndicator(true);
            String star = text(detail, "evaluateStarLevel");
            if (!StringUtils.isEmpty(star)) {
                try {
                    // An unparsable star level is ignored and the bar keeps its current rating.
                    rbStar.setRating(Float.parseFloat(star));
                } catch (NumberFormatException ignored) {
                }
            }
            // After goEvaluation succeeds, detail still holds the data loaded before, so if that
            // has no star level or comment the bar keeps the user's chosen rating and the text
            // they typed is shown.
            String comment = text(detail, "evaluateComment");
            etMyContent.setVisibility(View.GONE);
            tvShowEva.setVisibility(View.VISIBLE);
            tvShowEva.setText(StringUtils.isEmpty(comment) ? etMyContent.getText().toString() : comment);
            tvTextNum.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            btnEvaluation.setVisibility(View.INVISIBLE);
        } else {
            tvEvaluateStatus.setText(R.string.please_star_title_hint);
            rbStar.setIsIndicator(false);
            // Editable mode re-enables the text box and shows its counter and submit button.
            etMyContent.setEnabled(true);
            etMyContent.setHint(R.string.please_eva_title_hint);
            tvTextNum.setVisibility(View.VISIBLE);
            btnEvaluation.setVisibility(View.VISIBLE);
        }
    }

    private void goEvaluation() {
        float score = rbStar.getRating();
        // A zero rating means no star was picked, so the post is refused with a hint.
        if (score == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.start_num_is_not_0_hint);
            return;
        }
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        // The evaluation targets detail's id and userId, not the applyId extra used to load the
        // page.
        params.put(Content.id, text(detail, "id"));
        // Sent as a whole number, e.g. a 4.5 rating posts "4".
        params.put(Content.evaluateStarLevel, format.format(score));
        params.put(Content.evaluateComment, etMyContent.getText().toString());
        params.put(Content.evaluateUserId, text(detail, "userId"));
        params.put(Content.evaluateAnonymity, "0");
        MyOkHttp.get().postJsonD(BaseUrl.addCheckReportComment, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                if (unbinder == null) return;
                if ("0".equals(response.optString("code"))) {
                    // Switches the block to read-only in place; detail is not reloaded.
                    changeEvaluateViewStatus(true);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.eva_failure_hint);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    public void onClick(View view) {
        // Clicks AntiDoubleUtils marks invalid are dropped before any branch runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_talk_doctor) {
            // Talk, complaint and share only show a toast here.
            ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
        } else if (id == R.id.btn_reward) {
            // Does nothing until the detail has loaded, since every extra but applyId and orderNum
            // comes from it.
            if (detail != null) {
                Intent intent = new Intent(this, RewardConsultantActivity.class);
                // userId is taken from detail rather than the userId extra.
                intent.putExtra(Content.userId, text(detail, "userId"));
                intent.putExtra(Content.doctorId, text(detail, "unscrambleId"));
                intent.putExtra(Content.userName, text(detail, "userName"));
                intent.putExtra(Content.deviceId, text(detail, "deviceId"));
                intent.putExtra(Content.anlyzeApplyId, applyId);
                intent.putExtra(Content.orderNum, orderNum);
                startActivity(intent);
            }
        } else if (id == R.id.iv_complaint) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.hint_complaints);
        } else if (id == R.id.iv_share) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.share_to);
        } else if (id == R.id.btn_evaluation) {
            if (detail != null) {
                goEvaluation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // Unbind must run only once, so the field is nulled right after; that null also stops
            // the pending callbacks from touching views.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
