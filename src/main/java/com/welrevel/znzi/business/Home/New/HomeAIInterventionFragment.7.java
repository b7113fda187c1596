package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Home.widget.AutoSwitchView;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.utils.SharedPreferencesUtils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAIInterventionFragment extends BaseFragment {

    // 主页面控件
    @BindView(R.id.circleProgress)
    CircleProgressView circleProgress;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.ai_header_container1)
    LinearLayout ai_header_container1;
    @BindView(R.id.ai_header_container3)
    LinearLayout ai_header_container3;

    @BindView(R.id.tvPlan)
    LinearLayout tvPlan;
    @BindView(R.id.tvEvaluate)
    LinearLayout tvEvaluate;
    @BindView(R.id.tvIntervention)
    LinearLayout tvIntervention;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;//头像
    @BindView(R.id.itemsContainer)
    LinearLayout itemsContainer;
    @BindView(R.id.llhealthInfo)
    LinearLayout llhealthInfo;//新手指导-生活方式量化
    @BindView(R.id.todayPlanImgBtn)
    ImageView todayPlanImgBtn;

    private String userHeadImg = "";

    private JSONArray tempLifeArray;//生活方式量化目标
    private JSONObject dayFinishData;//任务完成状态监测

    private boolean isGeneratePlan = false;
    private boolean isActionReply = false;
    private String currentLevel = "新手";  // 当前等级
    private String currentPercent = "0%";
    //判断交互权限 true-可交互
    private boolean canInteractive = true;
    //判断戒烟是否已建卡标识
    private boolean havaSmokeCard = false;
    //判断戒酒是否已建卡标识
    private boolean havaWineCard = false;
    //记录关键字列表
    private List<String> answerDataRefineList = new ArrayList<>();
    private String haveFinishedAction;

    /**
     * Rebuilds the header keyword row, the avatar, the level badge and the progress ring, then
     * starts the day-monitor load with the same response. An empty response returns before any
     * view is touched.
     */
    private void initHeaderData(String headerResponse) {
        Log.i("HomeAIInterventionFragment", "接口调用 initHeaderData");
        if (TextUtils.isEmpty(headerResponse)) {
            Log.i("HomeAIInterventionFragment", "headerResponse  empty");
            return;
        }

        ai_header_container1.removeAllViews();
        ai_header_container3.removeAllViews();
        // The keyword list is a field and is never cleared here, so entries persist across calls.
        // An empty list gets the four defaults. A list of 1–3 entries is topped up with whichever
        // of three defaults it lacks. A list of 4 or more is used as is.
        if (answerDataRefineList.size() < 1) {
            ai_header_container1.setVisibility(View.VISIBLE);
            answerDataRefineList.add("缓解压力");
            answerDataRefineList.add("优化睡眠");
            answerDataRefineList.add("稳定血压");
            answerDataRefineList.add("控糖");
        } else {
            ai_header_container1.setVisibility(View.VISIBLE);
            if (answerDataRefineList.size() < 4) {
                boolean hasAction = false;
                boolean hasAction1 = false;
                boolean hasAction2 = false;
                // The match looks for "改善睡眠", while the entry appended below is "优化睡眠". So a list
                // holding "优化睡眠" but not "改善睡眠" gets a second "优化睡眠".
                for (int i = 0; i < answerDataRefineList.size(); i++) {
                    switch (answerDataRefineList.get(i)) {
                        case "缓解压力":
                            hasAction = true;
                            break;
                        case "改善睡眠":
                            hasAction1 = true;
                            break;
                        case "稳定血压":
                            hasAction2 = true;
                            break;
                    }

                }
                if (!hasAction) {
                    answerDataRefineList.add("缓解压力");
                }
                if (!hasAction1) {
                    answerDataRefineList.add("优化睡眠");
                }
                if (!hasAction2) {
                    answerDataRefineList.add("稳定血压");
                }
            }


        }

        // Inflate layout and add items to container
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < answerDataRefineList.size(); i++) {
            String str = answerDataRefineList.get(i);
            Log.i("HomeAIInterventionFragment", "接口调用：设置健康目标关键字-" + str);
            View itemView = null;
            // More than 5 keywords go into the scrollable container1 at a fixed item width.
            // Otherwise they go into container3 with equal weights, e.g. the 4 defaults each take
            // a quarter of the row. The visibility calls repeat on every pass but always give the
            // same result for a given list size.
            if (answerDataRefineList.size() > 5) {
                horizontalScrollView.setVisibility(View.VISIBLE);
                ai_header_container1.setVisibility(View.VISIBLE);
                ai_header_container3.setVisibility(View.GONE);
                itemView = inflater.inflate(R.layout.layout_intervention_header_item, ai_header_container1, false);
            } else {
                horizontalScrollView.setVisibility(View.GONE);
                ai_header_container3.setVisibility(View.VISIBLE);
                ai_header_container1.setVisibility(View.GONE);
                itemView = inflater.inflate(R.layout.layout_intervention_header_item, ai_header_container3, false);
            }
            // Set icon and text
            ImageView icon = itemView.findViewById(R.id.ai_header_icon);
            TextView text = itemView.findViewById(R.id.ai_header_title);
            itemView.setTag(str);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a reply is in progress, a tap only shows a toast and no new analysis
                    // request starts.
                    if (isActionReply) {
                        ToastUtils.showShort(mActivity, "AI教练正努力回复中，请稍后...");
                    } else {
                        String tag = (String) v.getTag();
                        getHealthyPlanAnalyse(tag);
                    }

                    // The 100 ms vibration runs on every tap, whether or not a request was sent.
                    ContextCompat.getSystemService(getActivity(), Vibrator.class).vibrate(100);
                }
            });
            // Labels without a case keep whatever icon the item layout defines.
            switch (str) {
                case "改善睡眠":
                case "优化睡眠":
                    icon.setImageResource(R.mipmap.ai_shuimian);
                    break;
                case "改善血脂":
                    icon.setImageResource(R.mipmap.ai_xuezhi);
                    break;
                case "缓解压力":
                    icon.setImageResource(R.mipmap.ai_yali);
                    break;
                case "限酒":
                    icon.setImageResource(R.mipmap.ai_xianjiu);
                    break;
                case "戒烟":
                    icon.setImageResource(R.mipmap.ai_jieyan);
                    break;
                case "稳定血压":
                    icon.setImageResource(R.mipmap.ai_xueya);
                    break;
                case "控糖":
                    icon.setImageResource(R.mipmap.ai_yinshi);
                    break;
                case "增肌":
                    icon.setImageResource(R.mipmap.ai_zengji);
                    break;
                case "减脂":
                    icon.setImageResource(R.mipmap.ai_jianzhi);
                    break;
                case "降低尿酸":
                    icon.setImageResource(R.mipmap.ai_niaosuan);
                    break;
            }
            text.setText(str);
            if (answerDataRefineList.size() > 5) {
                itemView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.size55), ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                ai_header_container1.addView(itemView);
            } else {
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                ai_header_container3.addView(itemView);
            }
        }
        //进入到评估报告详情介绍
        tvEvaluate.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AiReportAndPlanActivity.class);
            intent.putExtra("title", "评估报告");
            startActivity(intent);
        });
        //进入到健康方案详情介绍
        tvIntervention.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AiReportAndPlanActivity.class);
            intent.putExtra("title", "干预方案");
            startActivity(intent);
        });
        //加载头像
        Glide.with(GlobalApp.getContext()).load(userHeadImg)
                .apply(new RequestOptions().error(R.mipmap.icon_defult_head_img)
                        .transform(new RoundedCorners(8))
                        .placeholder(R.mipmap.icon_defult_head_img)).into(ivAvatar);


        // The "%" is stripped before parsing, e.g. "0%" gives 0.0. Anything else non-numeric makes
        // parseFloat throw NumberFormatException. The sum is 100, so the value is read as a
        // percentage.
        circleProgress.setCurrentValue(Float.parseFloat(currentPercent.replace("%", "")), false);
        circleProgress.setSumValue(100);
        circleProgress.setCircleWidth(8);
        circleProgress.setProgressColor("#0781d1", "#ffffff");


        tvLevel.setText(currentLevel);
        ivLevel.setImageResource(getCurrentLevelImage());
        getDayMonitorListByDayForAI(headerResponse);
    }

    /**
     * Any level name not listed falls back to the 新手 image.
     */
    private int getCurrentLevelImage() {
        int level = R.mipmap.ai_xinshou;
        switch (currentLevel) {
            case "高级":
                level = R.mipmap.ai_gaoji;
                break;
            case "中级":
                level = R.mipmap.ai_zhongji;
                break;
            case "初级":
                level = R.mipmap.ai_chuji;
                break;
            case "新手":
                level = R.mipmap.ai_xinshou;
                break;
            case "专家":
                level = R.mipmap.ai_zhuanjia;
                break;
            default:
                break;
        }
        return level;
    }

    /**
     * 新手指导：生活方式量化目标
     */
    private void setDayLifestyle(String response) {
        // Uploads the water and step targets found in "生活方式量化目标". The business date is recorded
        // only when both were uploaded from this one response.
        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                if (Objects.equals(key, "生活方式量化目标")) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Iterator<String> keys1 = jsonObject1.keys();
                        String lifeType = "";
                        while (keys1.hasNext()) {
                            String key1 = keys1.next();
                            // The type is set only if "生活方式" comes before "量化目标" in the keys()
                            // order. Otherwise lifeType is still "" and that entry's target is
                            // skipped.
                            if (Objects.equals(key1, "生活方式")) {
                                lifeType = jsonObject1.optString(key1);
                            }

                            if (Objects.equals(key1, "量化目标")) {
                                String value = jsonObject1.optString(key1);
                                //上传喝水目标值
                                if (lifeType.equals("喝水")) {
                                    String waterTarget = findNumberInString(value, "喝水");
                                    // Only a non-empty integer string is uploaded. Entries whose
                                    // number can't be extracted are skipped silently.
                                    if (waterTarget.length() > 0 && isInteger(waterTarget)) {
                                        Log.i("HomeAIInterventionFragment", "接口调用：上传喝水目标值-" + value);
                                        updateDayDrinkWaterTarget(waterTarget);
                                        builder.append("喝水");
                                    }
                                } else if (lifeType.equals("运动")) {
                                    //上传步数目标值
                                    String stepTarget = findNumberInString(value, "运动");
                                    if (stepTarget.length() > 0 && isInteger(stepTarget)) {
                                        Log.i("HomeAIInterventionFragment", "接口调用：上传步数目标值-" + value);
                                        updateDayStepTarget(stepTarget);
                                        builder.append("运动");
                                    }
                                }
                            }

                        }
                    }
                    // The builder only collects markers, so the contains checks work however many
                    // times each one was appended. commit() writes synchronously.
                    if (builder.toString().contains("运动") && builder.toString().contains("喝水")) {
                        String dateString = DateSwitchUtils.getBusinessDateString();
                        SharedPreferencesUtils.getSharePreference(mActivity)
                                .edit()
                                .putString("setHealthTarget", dateString)
                                .commit();

                    }
                }


            }

        } catch (JSONException e) {
            // A parse failure stops the scan, but uploads already made for earlier entries are not
            // undone.
            e.printStackTrace();

        }
    }

    /**
     * 新手指导：生活方式量化目标
     */
    private void setDayLifestyleView(String response, JSONObject dayFinishData, JSONArray jsonArray) {
        try {
            String dailySummary = "";
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                //日计划总结
                if (Objects.equals(key, "日计划总结")) {
                    dailySummary = jsonObject.optString(key);
                }

                if (Objects.equals(key, "生活方式量化目标")) {
                    // Cleared before the items are rebuilt from the new goal array.
                    haveFinishedAction = "";
                    tempLifeArray = jsonObject.getJSONArray(key);
                    addItemsToLayout(tempLifeArray, dayFinishData, jsonArray);
                }
            }
            // Effectively-final copy so the click lambdas can capture the summary.
            String finalDailySummary = dailySummary;
            //标记已生成今日计划
            if (!isGeneratePlan) {
                isGeneratePlan = true;
            }
            // When interaction is off, no listeners are set here, so any listeners attached by an
            // earlier call stay in place.
            if (canInteractive) {
                //进入到今日计划获取详情介绍
                tvPlan.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, AiReportAndPlanActivity.class);
                    intent.putExtra("title", "今日计划");
                    intent.putExtra("content", finalDailySummary);
                    startActivity(intent);
                });
                //进入到今日计划获取详情介绍
                todayPlanImgBtn.setOnClickListener(view -> {
                    Intent intent = new Intent(mActivity, AiReportAndPlanActivity.class);
                    intent.putExtra("title", "今日计划");
                    intent.putExtra("content", finalDailySummary);
                    startActivity(intent);
                });
                // An empty listener still makes the view clickable, so its taps are consumed and
                // not passed to the parent.
                llhealthInfo.setOnClickListener(view -> {
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    // 动态添加子项方法
    private void addItemsToLayout(JSONArray jsonArray, JSONObject dayFinishedData, JSONArray allFinishedData) {
        JSONObject jsonObject1 = new JSONObject();
        // Stored before the rebuild so the field matches the views being created.
        dayFinishData = dayFinishedData;
        itemsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Iterator<String> keys = jsonObject.keys();
                String lifeFormKey1 = "";
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (Objects.equals(key, "生活方式")) {
                        lifeFormKey1 = jsonObject.optString(key);
                    }
                    if (Objects.equals(key, "量化目标")) {
                        String value1 = jsonObject.optString(key);
                        String lifeFormKey = lifeFormKey1;
                        /**
                         * 过滤规则：
                         * 1.人际关系、压力管理：不生成
                         * 2.未建卡的戒烟、限酒计划：不生成
                         */
                        if (lifeFormKey.equals("人际关系")) continue;
                        if (lifeFormKey.equals("压力管理")) continue;
                        // Smoking and alcohol goals are shown only once the matching card exists.
                        if (lifeFormKey.equals("戒烟") && !havaSmokeCard) continue;
                        if (lifeFormKey.equals("限酒") && !havaWineCard) continue;
                        // Inflate layout for each item
                        View itemView = inflater.inflate(R.layout.item_layout_life_goal, itemsContainer, false);
                        LinearLayout rootContainer1 = itemView.findViewById(R.id.rootContainer1);
                        RelativeLayout sgtionFirstContainer = itemView.findViewById(R.id.sgtionFirstContainer);
                        ImageView iv1 = itemView.findViewById(R.id.sgtionFirst);
                        AutoSwitchView autoSwitchView = itemView.findViewById(R.id.autoSwitchView);
                        ImageView iv2 = itemView.findViewById(R.id.jiangZhang1);
                        TextView tv1 = itemView.findViewById(R.id.tvSgtionFirst);
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                        itemsContainer.addView(itemView);
                        // The finish percent is computed from the same finish data passed in,
                        // before the views are filled.
                        setImageView(iv1, tv1, lifeFormKey, i, value1, getImageResource(lifeFormKey), getFinishPercent(lifeFormKey, value1, dayFinishData), dayFinishData, allFinishedData, rootContainer1, iv2, sgtionFirstContainer, autoSwitchView);
                    }
                }
            }
        } catch (JSONException e) {
            // Unlike the other parsers here, a JSONException is rethrown unchecked and is not just
            // logged. Items added before the failure stay in the container.
            throw new RuntimeException(e);
        }

    }

}
