/*
 * Renders a card for one daily health item and toggles it between two states on a main-thread
 * timer. setData stores the item's values, renders once and starts the loop. Each tick flips
 * isChangeStatus, re-renders through updateView and reschedules itself. In the false state the
 * card shows a background picked from the item type and fades the info panel out to the left. In
 * the true state it shows a shared background and slides the panel in from the right, while
 * setTextInfo fills the texts, the progress ring and the badge from the item's JSON values.
 */
package com.welrevel.znzi.business.Home.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoSwitchView extends FrameLayout {
    private static final String TAG = "AutoSwitchView";
    private Context mContext;
    private ImageView ivStarView;
    public ImageView backgroundImage;
    private TextView tvCurrentValue;
    private TextView tvTotalValue;
    private LinearLayout llInfo;
    private View viewLine;
    private CircleProgressView circleProgress;
    private ImageView jiangzhang;
    /**
     * False shows the type background with the info panel hidden; true shows the shared background
     * with the panel visible. It starts false, so the first render after setData hides the panel.
     */
    private boolean isChangeStatus = false;
    /**
     * Delay before the next flip, read when the runnable is posted. The runnable sets it to 8000
     * after flipping to true and back to 5000 after flipping to false, so the panel stays visible
     * 8 s and hidden 5 s.
     */
    private int switchInterval = 5000;//五秒切换一次

    /**
     * Bound to the main looper so the timer runnable can touch views directly.
     */
    private Handler handler;

    private String mType;
    /**
     * Progress fed to the ring. Only the diet, sleep, smoking and drinking branches overwrite it,
     * so for the other types it stays at what setData received; it also carries over from one flip
     * to the next.
     */
    private float mPercent;
    private String mItemValue;
    private JSONObject mDayFinishData;
    /**
     * The diet branch may replace it with the average of the record scores, and the sleep branch
     * divides it by 100 for the ring.
     */
    private int mScore;//ai饮食评分
    private JSONArray mDayDietRecordArray;//饮食数据

    public AutoSwitchView(Context context) {
        this(context, null);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_switch_view, this, true);

        backgroundImage = findViewById(R.id.ivImgbg);
        tvCurrentValue = findViewById(R.id.tvCurrentValue);
        tvTotalValue = findViewById(R.id.tvTotalValue);
        ivStarView = findViewById(R.id.tvStarGrade);
        llInfo = findViewById(R.id.llInfo);
        viewLine = findViewById(R.id.viewLine);
        circleProgress = findViewById(R.id.circleProgress);
        jiangzhang = findViewById(R.id.jiangzhang);

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Can be called again at any time: startAutoChange clears the pending tick before posting a
     * new one. isChangeStatus is not reset, so a second call renders in whichever state the loop
     * last reached.
     */
    public void setData(String mType, float mPercent, String totalValue, JSONObject mDayFinishData, int
            mScore, JSONArray mDayDietRecordArray) {
        this.mType = mType;
        this.mPercent = mPercent;
        this.mItemValue = totalValue;
        this.mDayFinishData = mDayFinishData;
        this.mScore = mScore;
        this.mDayDietRecordArray = mDayDietRecordArray;

        updateView(true);
        startAutoChange();
    }

    /**
     * Text is refreshed before the animation starts, so the panel animates with the new values;
     * every caller in this class passes true.
     */
    private void updateView(boolean isChangeText) {
        // 切换图片和布局
        if (isChangeText) {
            setTextInfo();
        }

        // 根据显示状态设置动画
        if (!isChangeStatus) {
            startFadeOutLeftAnimation();
        } else {
            startFadeInRightAnimation();
        }
    }

    /**
     * Moves the panel left by half its width, using integer division and so 0 before layout, while
     * fading it out over 800 ms. It then sets GONE so the hidden panel takes no space.
     */
    private void startFadeOutLeftAnimation() {
        llInfo.animate().alpha(0f)
                .translationX(-llInfo.getWidth() / 2)
                .setDuration(800)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        llInfo.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Resets alpha to 0 and places the panel one full width to the right before making it visible,
     * so it enters from outside instead of popping in. It then animates to opaque and position 0
     * over 500 ms.
     */
    private void startFadeInRightAnimation() {
        llInfo.setAlpha(0f);
        llInfo.setTranslationX(llInfo.getWidth());
        llInfo.setVisibility(View.VISIBLE);
        llInfo.animate().alpha(1f)
                .translationX(0)
                .setDuration(500)
                .start();
    }

    /**
     * Clearing first keeps a single pending tick, so repeated setData calls do not stack timers.
     * Example: from false it waits 5000 ms, flips to true, sets 8000 and posts the next tick 8000
     * ms later.
     */
    private void startAutoChange() {
        stopAutoChange();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                isChangeStatus = !isChangeStatus;

                if (isChangeStatus) {
                    switchInterval = 8000;//停留八秒
                } else {
                    switchInterval = 5000;
                }

                updateView(true);
                startAutoChange();
            }
        }, switchInterval);
    }

    /**
     * Branches test mType with contains rather than equality, so a type holding two keys such as
     * 戒烟限酒 runs both the smoking and drinking branches, and the later writes to the same views
     * win. The background comes from getImageResource, which matches mType exactly.
     */
    private void setTextInfo() {
        int imgSource = 0;
        if (!isChangeStatus) {
            imgSource = getImageResource(mType);
        } else {
            imgSource = R.mipmap.icon_action_value_bg;
        }
        if (mType.contains("饮食")) {
            tvTotalValue.setVisibility(GONE);
            tvCurrentValue.setVisibility(VISIBLE);
            viewLine.setVisibility(INVISIBLE);
            int totalSize = 0;
            int errorCount = 0;
            int sumScore = 0;
            int index = 0;
            // An empty or null array leaves both counters at 0, which shows 未记录 and keeps the
            // incoming mScore and mPercent.
            if (mDayDietRecordArray != null && mDayDietRecordArray.length() > 0) {
                try {
                    // 用于统计AI饮食评分总和
                    for (int i = 0; i < mDayDietRecordArray.length(); i++) {
                        JSONObject dietRecordJSONObject = (JSONObject) mDayDietRecordArray.get(i);
                        // optString returns an empty string for a missing score, which counts as
                        // an error record. A present score must be a plain integer once 分 is
                        // stripped, because parseInt reads it.
                        String score = dietRecordJSONObject.optString("AI饮食评分");
                        if (score.contains("分")) {
                            score = score.replace("分", "");
                        }
                        if (!score.isEmpty()) {
                            index++;
                            sumScore += Integer.parseInt(score);
                            totalSize++;
                        } else {
                            errorCount++;
                        }
                        // The average uses integer division and runs only on the last record; with
                        // no scored records mScore keeps the value passed to setData. Example:
                        // 80分, 90 and an empty score give sumScore 170, index 2, mScore 85 and
                        // errorCount 1.
                        if (i == mDayDietRecordArray.length() - 1) {
                            if (index > 0) {
                                // 计算总平均分
                                mScore = sumScore / index;
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            if (errorCount == 0 && totalSize == 0) {
                ivStarView.setVisibility(GONE);
                tvCurrentValue.setText("" + "未记录");
            } else {
                ivStarView.setVisibility(VISIBLE);
                // The count includes records without a score; the example above reads 3次.
                String breakfast = "" + (errorCount + totalSize);
                setTextValue(tvCurrentValue, breakfast, "次");
                // Three scored records give exactly 1.0, which shows the badge, while the example
                // gives 2/3 and more than three goes past 1.
                mPercent = (float) totalSize / 3;
                // Stars: up to 75 gives three, 76 to 85 gives four and above 85 gives five, so the
                // example's 85 gets four.
                if (mScore <= 75) {
                    ivStarView.setImageResource(R.mipmap.icon_star_three);
                } else if (mScore <= 85 && mScore > 75) {
                    ivStarView.setImageResource(R.mipmap.icon_star_four);
                } else if (mScore > 85) {
                    ivStarView.setImageResource(R.mipmap.icon_star_five);
                }
            }
        }
        if (mType.contains("睡眠")) {
            tvCurrentValue.setVisibility(VISIBLE);
            tvTotalValue.setVisibility(GONE);
            ivStarView.setVisibility(VISIBLE);
            viewLine.setVisibility(INVISIBLE);

            // A zero score means no report: stars hidden and ring empty. Otherwise the ring gets
            // mScore / 100, e.g. 82 gives 0.82 and four stars, and 100 fills it and shows the
            // badge.
            if (mScore == 0) {
                ivStarView.setVisibility(GONE);
                tvCurrentValue.setText("" + "无日报");
                mPercent = 0;
            } else {
                ivStarView.setVisibility(VISIBLE);
                mPercent = (float) mScore / 100;
                if (mScore <= 75) {
                    ivStarView.setImageResource(R.mipmap.icon_star_three);
                } else if (mScore <= 85 && mScore > 75) {
                    ivStarView.setImageResource(R.mipmap.icon_star_four);
                } else if (mScore > 85) {
                    ivStarView.setImageResource(R.mipmap.icon_star_five);
                }

                // 删除“分钟”字符串
                String valueFromModal =
                        mDayFinishData.optString("有效睡眠时长").replace("分钟", "");
                String valueFromModal2 =
                        mDayFinishData.optString("在床时长").replace("分钟", "");
                String valueFromModal3 =
                        mDayFinishData.optString("有效睡眠时长").replace("分钟", "");
                // The format depends on the strings Utils returns. Hour 0 shows minutes with 分钟,
                // minute 0 shows hours with 小时, and otherwise the text reads hour时minute分 with an
                // empty unit.
                String hour1 = Utils.getHour1OfSum(valueFromModal3);
                String minute2 = Utils.getMinute2OfSum(valueFromModal3);
                if (hour1.equals("0")) {
                    setTextValue(tvCurrentValue, minute2, "分钟");
                } else if (minute2.equals("0")) {
                    setTextValue(tvCurrentValue, hour1, "小时");
                } else {
                    setTextValue(tvCurrentValue, hour1 + "时" + minute2 +
                            "分", "");
                }
            }

        }

        if (mType.contains("戒烟")) {
            tvCurrentValue.setVisibility(VISIBLE);
            ivStarView.setVisibility(GONE);


            // optString gives an empty string when 日均吸烟 is absent, which the branches below treat
            // as no daily average.
            String smokeCountPerDay =
                    mDayFinishData.optString("日均吸烟");
            try {
                // getString throws JSONException when 吸烟 is missing; it is rethrown unchecked and
                // ends the render.
                String valueFromModal = mDayFinishData.getString("吸烟");
                // 说明已戒烟几天
                if (valueFromModal.contains("天")) {
                    viewLine.setVisibility(INVISIBLE);
                    tvTotalValue.setVisibility(GONE);
                    mPercent = 0;
                    // With 吸烟 the scan stops at 天, e.g. 已戒烟12天 gives 12 and shows 12天; no digits
                    // shows 0天.
                    String value = findNumberInString(mDayFinishData.getString(
                            "吸烟"), "吸烟");
                    setTextValue(tvCurrentValue, TextUtils.isEmpty(value) ?
                            "0" : value, "天");
                } else if (valueFromModal.contains("支")) {
                    viewLine.setVisibility(VISIBLE);
                    tvTotalValue.setVisibility(VISIBLE);
                    // Example: a 吸烟 value of 15支 with 日均吸烟 7.5支 shows 15支 and 7.5支/日, both red
                    // because the total 15 is above 10. The daily line is colored by the total,
                    // not by its own number.
                    String totalSmoke = findNumberInString(mDayFinishData.getString(
                            "吸烟"), "吸烟");
                    String value = TextUtils.isEmpty(smokeCountPerDay) ?
                            "0" :
                            ("" + smokeCountPerDay.replace("支", ""));
                    setTextValueToYanjiu(tvCurrentValue, TextUtils.isEmpty(totalSmoke) ?
                            "0" : totalSmoke, "支");
                    setTextValueToYanjiuDailyAverage(tvTotalValue, value,
                            "支/日", TextUtils.isEmpty(totalSmoke) ?
                                    "0" : totalSmoke);
                    mPercent = 0;
                } else {
                    tvCurrentValue.setText("未吸烟");
                    if (TextUtils.isEmpty(smokeCountPerDay)) {
                        tvTotalValue.setVisibility(GONE);
                        viewLine.setVisibility(INVISIBLE);
                    } else {
                        String value = TextUtils.isEmpty(smokeCountPerDay) ?
                                "0" :
                                ("" + smokeCountPerDay.replace("支", ""));
                        // The daily average may be a decimal, so its first number is matched
                        // rather than parsed whole. Only a number above 0 shows the gray line,
                        // e.g. 0 hides it and 2.5 shows 2.5支/日.
                        Matcher avgMatcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(value);
                        if (avgMatcher.find() && Double.parseDouble(avgMatcher.group()) > 0) {
                            tvTotalValue.setVisibility(VISIBLE);
                            viewLine.setVisibility(VISIBLE);
                            setTextValue4Total(tvTotalValue,
                                    TextUtils.isEmpty(value) ?
                                            "0" : value, "支/日");
                        } else {
                            tvTotalValue.setVisibility(GONE);
                            viewLine.setVisibility(INVISIBLE);
                        }
                    }
                    mPercent = 0;
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }


        }

        if (mType.contains("限酒")) {
            tvCurrentValue.setVisibility(VISIBLE);
            ivStarView.setVisibility(GONE);
            try {
                // Both results are digit strings or empty: digits run up to the first m or 毫, or
                // are trailing digits with no unit.
                String value = findNumberInString(mDayFinishData.getString(
                        "饮酒"), "饮酒");
                String valueFromModal = findNumberInString(mDayFinishData.optString("日均饮酒"), "饮酒");
                // An empty 饮酒 number shows 未饮酒. The 日均饮酒 line then appears in gray only when its
                // number is above 0.
                if (TextUtils.isEmpty(value) || "未记录".equals(value)) {
                    mPercent = 0;
                    tvCurrentValue.setText("未饮酒");
                    tvTotalValue.setVisibility(GONE);
                    viewLine.setVisibility(INVISIBLE);
                    if (TextUtils.isEmpty(valueFromModal)) {
                        tvTotalValue.setVisibility(GONE);
                        viewLine.setVisibility(INVISIBLE);
                    } else {
                        String value2 = TextUtils.isEmpty(valueFromModal) ?
                                "0" : ("" + valueFromModal.replace("毫升", ""));
                        if (Integer.parseInt(value2) > 0) {
                            tvTotalValue.setVisibility(VISIBLE);
                            viewLine.setVisibility(VISIBLE);
                            setTextValue4Total(tvTotalValue,
                                    TextUtils.isEmpty(value2) ? "0" :
                                            value2, "ml/日");
                        } else {
                            tvTotalValue.setVisibility(GONE);
                            viewLine.setVisibility(INVISIBLE);
                        }
                    }
                } else {
                    // Example: 饮酒 of 150ml with 日均饮酒 50ml shows 150ml and 50ml/日, both red because
                    // the total 150 is above 100; a total up to 100 makes both orange.
                    mPercent = 0;
                    tvTotalValue.setVisibility(VISIBLE);
                    viewLine.setVisibility(VISIBLE);
                    setTextValueToYanjiu(tvCurrentValue, TextUtils.isEmpty(value) ?
                            "未饮酒" : value, TextUtils.isEmpty(value) ?
                            "" : "ml");
                    setTextValueToYanjiuDailyAverage(tvTotalValue, TextUtils.isEmpty(valueFromModal) ?
                            "0" : ("" + valueFromModal), "ml/日", TextUtils.isEmpty(value) ? "0" : value);

                }


            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // Exercise, water and sun leave mPercent untouched, so the ring shows whatever setData
        // received. The current value comes from mDayFinishData and the target from mItemValue.
        if (mType.contains("运动")) {
            tvCurrentValue.setVisibility(VISIBLE);
            tvTotalValue.setVisibility(VISIBLE);
            ivStarView.setVisibility(GONE);
            viewLine.setVisibility(VISIBLE);
            try {
                // Example: 运动步数 of 6500步 and an item value of 目标8000步 show 6500步 in teal over
                // 8000步 in gray.
                String value = findNumberInString(mDayFinishData.getString(
                        "运动步数"), "运动");
                String total = findNumberInString(mItemValue, "运动");
                setTextValue(tvCurrentValue, TextUtils.isEmpty(value) ? "0" :
                        value, "步");
                setTextValue4Total(tvTotalValue,
                        TextUtils.isEmpty(total) ? "0" : total, "步");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        if (mType.contains("喝水")) {
            tvCurrentValue.setVisibility(VISIBLE);
            tvTotalValue.setVisibility(VISIBLE);
            ivStarView.setVisibility(GONE);
            viewLine.setVisibility(VISIBLE);
            try {
                // Either m or 毫 ends the number, so both 300ml and 300毫升 give 300.
                String value = findNumberInString(mDayFinishData.getString(
                        "喝水"), "喝水");
                String total = findNumberInString(mItemValue, "喝水");
                setTextValue(tvCurrentValue, TextUtils.isEmpty(value) ? "0" :
                        value, "ml");
                setTextValue4Total(tvTotalValue,
                        TextUtils.isEmpty(total) ? "0" : total, "ml");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        if (mType.contains("日晒")) {
            tvCurrentValue.setVisibility(VISIBLE);
            tvTotalValue.setVisibility(VISIBLE);
            ivStarView.setVisibility(GONE);
            viewLine.setVisibility(VISIBLE);
            // 处理用户设置的日晒目标分钟数
            String target = findNumberInString(mItemValue, "日晒");
            String targetDatas = target + "分";
            // This plain text is replaced by the styled target below once the 日晒 key is read.
            tvTotalValue.setText(targetDatas);
            try {
                String value = findNumberInString(mDayFinishData.getString(
                        "日晒"), "日晒");
                String total = findNumberInString(mItemValue, "日晒");
                setTextValue(tvCurrentValue,
                        TextUtils.isEmpty(value) ? "0" :
                                value, "分钟");
                setTextValue4Total(tvTotalValue,
                        TextUtils.isEmpty(total) ? "0" : total, "分钟");

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // Loads the resource id chosen at the top of this method, by state and type.
        Glide.with(mContext).load(imgSource).into(backgroundImage);

        circleProgress.setCurrentValue(mPercent, false);
        // With a sum of 1 the ring reads mPercent as a fraction.
        circleProgress.setSumValue(1f);
        circleProgress.setCircleWidth(8);
        circleProgress.setProgressColor("#02B1B4", "#DEF2F2");

        // Exact float compare: the badge shows only for exactly 1, such as three scored diet
        // records or a sleep score of 100.
        if (mPercent == 1) {
            jiangzhang.setVisibility(View.VISIBLE);
        } else {
            jiangzhang.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans one character at a time, gathering a run of digits. When a run is followed by the unit
     * belonging to type, that run is returned; any other character discards the run and the scan
     * goes on. A run at the end of the string is returned even without a unit, and a string
     * without digits gives an empty string. Example with 喝水: 第2天500ml drops 2 at 天 and returns 500
     * at m.
     */
    private String findNumberInString(String str, String type) {
        StringBuilder sb = new StringBuilder();
        boolean found = false;

        // 将字符串转换为字符数组
        char[] strToCharArray = str.toCharArray();

        // 定义数字的正则表达式
        Pattern numPattern = Pattern.compile("\\d+");

        for (int i = 0; i < strToCharArray.length; i++) {
            // 将当前字符转换为字符串
            String sc = String.valueOf(strToCharArray[i]);

            // 检查当前字符是否为数字
            Matcher matcher = numPattern.matcher(sc);
            if (matcher.find()) {
                sb.append(matcher.group());
                found = true;
            } else if (found) {
                // 检查数字后面的字符是否为对应类型的单位
                if (type.equals("运动") && sc.equals("步")) {
                    return sb.toString();
                }

                if (type.equals("日晒") && sc.equals("分")) {
                    return sb.toString();
                }

                if (type.equals("喝水") && (sc.equals("m") || sc.equals("毫"))) {
                    return sb.toString();
                }

                if (type.equals("饮酒") && (sc.equals("m") || sc.equals("毫"))) {
                    return sb.toString();
                }
                if (type.equals("吸烟") && (sc.equals("支"))) {
                    return sb.toString();
                }

                if (type.equals("吸烟") && (sc.equals("天"))) {
                    return sb.toString();
                }

                if (type.equals("饮食") && (sc.equals("餐"))) {
                    return sb.toString();
                }
                if (type.equals("饮食") && (sc.equals("次"))) {
                    return sb.toString();
                }

                // 不是单位则清空已收集的数字，继续查找
                sb.delete(0, sb.length());
                found = false;
            }
        }

        return sb.toString();
    }

    /**
     * Matches the whole type string, unlike the contains checks in setTextInfo; any unknown type
     * falls back to the diet image.
     */
    private int getImageResource(String type) {
        switch (type) {
            case "饮食":
                return R.mipmap.icon_diet_bg;
            case "睡眠":
            case "睡眠时间":
            case "规律睡眠":
                return R.mipmap.icon_sleep_quality_bg;
            case "吸烟":
            case "戒烟":
            case "抽烟":
                return R.mipmap.icon_quit_smoke_bg;
            case "喝酒":
            case "饮酒":
            case "戒酒":
            case "限酒":
                return R.mipmap.icon_quit_jiu_bg;
            case "运动":
            case "散步":
            case "跑步":
            case "步数":
                return R.mipmap.icon_sport_1;
            case "日晒":
                return R.mipmap.icon_shai_bg;
            case "喝水":
            case "饮水":
                return R.mipmap.icon_water_bg;
            case "压力管理":
                return R.mipmap.icon_pressure;
            case "人际关系":
                return R.mipmap.icon_relationships;
            case "戒烟限酒":
                return R.mipmap.icon_quit_yanjiu;
            default:
                return R.mipmap.icon_diet_bg;
        }
    }

    /**
     * tvId carries the number and value the unit; the number is drawn at size10 and the unit at
     * size8, both in teal.
     */
    private void setTextValue(TextView etView, String tvId, String value) {
        SpanUtils.with(etView)
                .append("" + tvId).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size10))
                .setForegroundColor(Color.parseColor("#06AFB6"))
                .append(value).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size8))
                .setForegroundColor(Color.parseColor("#06AFB6"))
                .create();
    }

    /**
     * Same two-part layout as setTextValue but both parts in gray, used for targets and daily
     * averages.
     */
    private void setTextValue4Total(TextView etView, String tvId, String value) {
        SpanUtils.with(etView)
                .append("" + tvId).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size10))
                .setForegroundColor(Color.parseColor("#8D8D8D"))
                .append(value).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size8))
                .setForegroundColor(Color.parseColor("#8D8D8D"))
                .create();
    }

    /**
     * A unit containing 支 gives teal for 未吸烟, orange up to 10 and red above. A unit containing ml
     * gives teal for 未饮酒, orange up to 100 and red above. Any other unit leaves the color empty,
     * which Color.parseColor rejects, and a non-empty tvId must parse as an integer.
     */
    private void setTextValueToYanjiu(TextView etView, String tvId, String value) {
        String colorSource = "";
        if (value.contains("支")) {
            // 吸烟（未吸烟：绿色；≤10支：橙色；>10支：红色）
            if (tvId.contains("未吸烟")) {
                colorSource = "#06AFB6";
            } else {
                int count = 0;
                if (!TextUtils.isEmpty(tvId)) {
                    count = Integer.valueOf(tvId);
                }
                if (count <= 10) {
                    colorSource = "#FFA500";
                } else {
                    colorSource = "#FF0000";
                }
            }

        } else if (value.contains("ml")) {
            // 饮酒（未饮酒：绿色；≤100ml：橙色；>100ml：红色）
            if (tvId.contains("未饮酒")) {
                colorSource = "#06AFB6";
            } else {
                int count = 0;
                if (!TextUtils.isEmpty(tvId)) {
                    count = Integer.valueOf(tvId);
                }
                if (count <= 100) {
                    colorSource = "#FFA500";
                } else {
                    colorSource = "#FF0000";
                }
            }
        }

        SpanUtils.with(etView)
                .append("" + tvId).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size10))
                .setForegroundColor(Color.parseColor(colorSource))
                .append(value).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size8))
                .setForegroundColor(Color.parseColor(colorSource))
                .create();
    }

    /**
     * Colors the daily line by the total in tvIdFromModelTotal rather than by its own number, with
     * the same orange and red limits as setTextValueToYanjiu. It stays teal when the total holds
     * 未吸烟 or 未饮酒, and value must contain 支 or ml, since other units clear the color.
     */
    private void setTextValueToYanjiuDailyAverage(TextView etView, String tvId, String value,
                                                  String tvIdFromModelTotal) {
        String colorSource = "#06AFB6";
        if (value.contains("支")) {
            // 吸烟（未吸烟：绿色；≤10支：橙色；>10支：红色）
            if (!tvIdFromModelTotal.contains("未吸烟")) {
                int count = 0;
                if (!TextUtils.isEmpty(tvIdFromModelTotal)) {
                    count = Integer.valueOf(tvIdFromModelTotal);
                }
                if (count > 10) {
                    colorSource = "#FF0000";
                } else {
                    colorSource = "#FFA500";
                }
            }

        } else if (value.contains("ml")) {
            // 饮酒（未饮酒：绿色；≤100ml：橙色；>100ml：红色）
            if (!tvIdFromModelTotal.contains("未饮酒")) {
                int count = 0;
                if (!TextUtils.isEmpty(tvIdFromModelTotal)) {
                    count = Integer.valueOf(tvIdFromModelTotal);
                }
                if (count > 100) {
                    colorSource = "#FF0000";
                } else {
                    colorSource = "#FFA500";
                }
            }
        } else {
            colorSource = "";
        }
        SpanUtils.with(etView)
                .append("" + tvId).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size10))
                .setForegroundColor(Color.parseColor(colorSource))
                .append(value).setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.size8))
                .setForegroundColor(Color.parseColor(colorSource))
                .create();
    }

    private void stopAutoChange() {
        // The handler belongs to this view, so removing everything only drops the pending tick.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoChange();
    }
}
