/*
 * Shows AI-generated markdown text in one of three modes chosen by the "title" intent extra. For
 * the today-plan title it shows the top bar with today's date and renders the content passed in
 * the intent. Any other title hides that bar and requests an assessment report. For the
 * intervention title, the report id from that response is then sent in a second request, and the
 * returned plan is rendered instead of the report. Long-pressing copies the text, the size buttons
 * step the text size by 1sp, and two icons open new instances of this activity in the other modes.
 */
package com.welrevel.znzi.business.Home.New;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.Date;

import org.json.JSONObject;

public class AiReportAndPlanActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.enlargeButton)
    ImageView enlargeButton;
    @BindView(R.id.shrinkButton)
    ImageView shrinkButton;

    @BindView(R.id.ivEvaluate)
    ImageView ivEvaluate;
    @BindView(R.id.ivIntervention)
    ImageView ivIntervention;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Selects the mode. A missing extra leaves it null, which fails the today-plan check and falls
     * through to the report request.
     */
    private String title;

    /**
     * Built in initData; initView renders with it, so initData must run before initView.
     */
    private Markwon markwon;
    /**
     * Filled from the assessment response and sent as assessmentId in the plan request.
     */
    private String reportId = "";
    private String aiHost = System.getProperty("znzi.aiHost", "http://203.0.113.10:8888");

    /**
     * Null when the "content" extra is absent.
     */
    private String planContent = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_and_plan);
        // Binding must happen before any code that touches the @BindView fields.
        ButterKnife.bind(this);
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
        title = getIntent().getStringExtra("title");
        planContent = getIntent().getStringExtra("content");
        centerText.setText(title);

        // The Glide plugin lets images referenced in the markdown load into the TextView.
        markwon = Markwon.builder(mContext)
                .usePlugin(GlideImagesPlugin.create(mContext))
                .build();

    }

    @Override
    protected void initView() {
        super.initView();
        back.setOnClickListener(v -> finish());


        // 设置 TextView 的长按事件监听器
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 获取剪贴板服务
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // 创建一个包含 TextView 文本内容的 ClipData
                    ClipData clip = ClipData.newPlainText("label", tvContent.getText().toString());
                    // 将 ClipData 设置为剪贴板内容
                    clipboard.setPrimaryClip(clip);
                   ToastUtils.showShort(GlobalApp.getContext(), "文本已复制");
                }
                // Returning true consumes the long press, so no further long-click handling runs.
                return true; // 返回 true 表示事件已处理
            }
        });

        // Exact match on the title string; every other title takes the network path.
        if ("今日计划".equals(title)) {
            // 设置可见性
            llTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(DateSwitchUtils.getStandardDateByLong(mContext, new Date(), DateSwitchType.ALL_WEEK));
            // Renders locally from the intent content, with no request.
            markwon.setMarkdown(tvContent, planContent);
        } else {
            llTop.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            getHealthAssessmentReport();
        }

        // getTextSize returns pixels, but the animator's "textSize" property calls
        // setTextSize(float), which takes sp, so the value is converted first.
        currentTextSize = pxToSp(tvContent.getTextSize()); // 获取当前的字体大小
        enlargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 16sp this animates 16 to 17 over 300 ms and then stores 17, so the next
                // click starts from the new size.
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvContent, "textSize", currentTextSize, currentTextSize + 1.0f);
                animator.setDuration(300); // 设置动画时长
                animator.start();
                currentTextSize += 1.0f; // Increase size by 1sp on each click
            }
        });

        shrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvContent, "textSize", currentTextSize, currentTextSize - 1.0f);
                animator.setDuration(300); // 设置动画时长
                animator.start();
                // The tracked size only goes down while it stays at or above 0. At 0.5 it stays
                // 0.5, even though the animation still runs to -0.5.
                if (currentTextSize - 1.0f >= 0.0F) {
                    currentTextSize -= 1.0f; // Decrease size by 1sp on each click,
                }
            }
        });

        // Opens a new instance in report mode on top of this one.
        ivEvaluate.setOnClickListener(v -> {
            Intent intent = new Intent(this, AiReportAndPlanActivity.class);
            intent.putExtra("title","评估报告");
            startActivity(intent);
        });
        // Intervention mode fetches the report first, then the plan.
        ivIntervention.setOnClickListener(v -> {
            Intent intent = new Intent(this, AiReportAndPlanActivity.class);
            intent.putExtra("title","干预方案");
            startActivity(intent);
        });

    }

    /**
     * Tracked in sp, starting from the converted value read in initView.
     */
    private float currentTextSize; // 当前的字体大小

    // 将 px 转换为 sp 的方法
    private float pxToSp(float px) {
        return px / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Posts the user id as JSON. On response code 200 it stores the report id, then either renders
     * the report or starts the plan request. Other codes are ignored without feedback, and parse
     * errors are only printed.
     */
    private void getHealthAssessmentReport() {
        String url = GlobalApp.getInstance().getAiBaseUrl() + "/public/healthy/async/assessment/report/generation";
        TokenHeaderInterceptor tokenHeaderInterceptor = new TokenHeaderInterceptor(mContext);
        GlobalApp application = GlobalApp.getInstance();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("userId",application.getUserid());
            jsonData.put("actionInf", "");
            jsonData.put("appId", "healthyManage");
        }catch (Exception e) {
            e.printStackTrace();
            // No request is sent if building the JSON body fails.
            return;
        }
        MyOkHttp.get(tokenHeaderInterceptor).postJsonData(url, jsonData.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        reportId = data.getString("id");
                        String reportContent = data.getString("reportContent");
                        // The report is not rendered in this mode; reportId is set just before, so
                        // the plan request carries it.
                        if ("干预方案".equals(title)) {
                            getHealthInterventionOptions();
                        } else {
                            markwon.setMarkdown(tvContent, reportContent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
               // Shows the server's error message as a short toast.
               ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }


    /**
     * Depends on reportId from a successful assessment response and renders the returned
     * planContent on code 200.
     */
    private void getHealthInterventionOptions() {
        String url = GlobalApp.getInstance().getAiBaseUrl() + "/public/healthy/async/health/plan/generation";
        TokenHeaderInterceptor tokenHeaderInterceptor = new TokenHeaderInterceptor(mContext);
        GlobalApp application = GlobalApp.getInstance();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("userId",application.getUserid());
            jsonData.put("actionInf", "");
            jsonData.put("assessmentId", reportId);
            jsonData.put("appId", "healthyManage");
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(tokenHeaderInterceptor).postJsonData(url, jsonData.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // This local variable hides the field of the same name, so the intent
                        // content stored in the field is left unchanged.
                        String planContent = data.getString("planContent");
                        markwon.setMarkdown(tvContent, planContent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }

}
