/*
 * Launches the app's screens and passes data between them. Every launch goes through a
 * four-argument startActivity, one for activities and one for fragments, which wraps an optional
 * Bundle under the Content.bundle extra. getIntentBundle and finishForResult read and return data
 * under that same key. A request code of -1 means a plain launch, and any other value asks for a
 * result. startAIBubbleActivity maps a topic name to a target screen and its extras, and builds
 * most of those extras with getBundleData. One lazily created shared instance serves all callers.
 */
package com.welrevel.znzi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.AudioPlayActivity;
import com.welrevel.znzi.business.Home.RunningMan.RunningManHomeActivity;
import com.welrevel.znzi.business.phy.view.DrinkingActivity;
import com.welrevel.znzi.business.phy.view.InputBloodOxygenActivity;
import com.welrevel.znzi.business.phy.view.InputBloodSugarActivity;
import com.welrevel.znzi.business.phy.view.InputBodyTiwenActivity;
import com.welrevel.znzi.business.phy.view.InputBodyWeightActivity;
import com.welrevel.znzi.business.phy.view.InputNiaosuanActivity;
import com.welrevel.znzi.business.phy.view.InputXuezhiActivity;
import com.welrevel.znzi.business.phy.view.MulSmokingActivity;
import com.welrevel.znzi.business.phy.view.PhyDrinkDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordSunbatheDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.diet.DietRecordListActivity;

public class IntentUtils {
    /**
     * volatile makes the fully constructed instance visible to other threads before they can see a
     * non-null reference, which the unlocked first check in getDefault relies on.
     */
    private static volatile IntentUtils sInstance;

    private IntentUtils() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static IntentUtils getDefault() {
        if (null == sInstance) {
            synchronized (IntentUtils.class) {
                if (null == sInstance) {
                    sInstance = new IntentUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * The shorter overloads fill in null for no extras and -1 for no result, then delegate to the
     * four-argument form.
     */
    public void startActivity(Activity activity, Class<? extends Activity> target) {
        startActivity(activity, target, null, -1);
    }

    /**
     * 跳转
     */
    public void startActivity(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        startActivity(activity, target, bundle, -1);
    }

    public void startActivity(Activity activity, Class<? extends Activity> target, int requestCode) {
        startActivity(activity, target, null, requestCode);
    }

    /**
     * 跳转
     */
    public void startActivity(Activity activity, Class<? extends Activity> target, Bundle bundle, int requestCode) {
        // -1 is reserved to mean no result wanted, so it cannot be used as a real request code;
        // any other value, including 0, goes through startActivityForResult.
        if (-1 == requestCode) {
            activity.startActivity(processIntent(activity, target, bundle));
        } else {
            activity.startActivityForResult(processIntent(activity, target, bundle), requestCode);
        }
    }

    public void startActivity(Fragment fragment, Class<? extends Activity> target) {
        startActivity(fragment, target, null, -1);
    }

    /**
     * 跳转
     */
    public void startActivity(Fragment fragment, Class<? extends Activity> target, Bundle bundle) {
        startActivity(fragment, target, bundle, -1);
    }

    public void startActivity(Fragment fragment, Class<? extends Activity> target, int requestCode) {
        startActivity(fragment, target, null, requestCode);
    }

    /**
     * 跳转
     */
    public void startActivity(Fragment fragment, Class<? extends Activity> target, Bundle bundle, int requestCode) {
        // The fragment's context is cast to its host Activity; while the fragment is not attached
        // the context is null, and the call returns without launching anything.
        Activity context = (Activity) fragment.getContext();
        if (null == context) {
            return;
        }
        // Starting through the fragment rather than its activity routes the result back to the
        // fragment's own onActivityResult.
        if (-1 == requestCode) {
            fragment.startActivity(processIntent(context, target, bundle));
        } else {
            fragment.startActivityForResult(processIntent(context, target, bundle), requestCode);
        }
    }

    public void finishForResult(Activity activity, int resultCode) {
        finishForResult(activity, null, resultCode);
    }

    /**
     * A result Intent is always set, even when bundle is null, so the caller receives a non-null
     * data Intent that simply lacks the Content.bundle extra.
     */
    public void finishForResult(Activity activity, Bundle bundle, int resultCode) {
        Intent intent = new Intent();
        if (null != bundle) {
            intent.putExtra(Content.bundle, bundle);
        }
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    /**
     * 获取bundle
     */
    public Bundle getIntentBundle(Activity activity) {
        // Returns null when the activity was started without extras under Content.bundle, so
        // callers must check the result before reading values from it.
        Intent intent = activity.getIntent();
        if (null != intent) {
            return intent.getBundleExtra(Content.bundle);
        }
        return null;
    }

    /**
     * This is the one place that attaches extras, so the receiving screen must read them through
     * getIntentBundle or the same Content.bundle key.
     */
    private Intent processIntent(Context context, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (null != bundle) {
            intent.putExtra(Content.bundle, bundle);
        }
        return intent;
    }

    /**
     * 根据ai返回的数据跳转相应页面
     */
    public void startAIBubbleActivity(Context context, String name) {
        // context must be an Activity, because every branch casts it. Every target is started for
        // result with request code 1110, so the caller's onActivityResult should check for that
        // code. A name that matches no case launches nothing, and a null name makes the String
        // switch throw NullPointerException.
        switch (name) {
            case "饮食":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, DietRecordListActivity.class, getBundleData(name), 1110);
                break;
            case "饮酒":
            case "限酒":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, DrinkingActivity.class, getBundleData(name), 1110);
                break;
            // 戒烟 and 吸烟 open the same screen, but getBundleData recognises only 吸烟, so 戒烟 arrives
            // with an empty type and newsTitle.
            case "戒烟":
            case "吸烟":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, MulSmokingActivity.class, getBundleData(name), 1110);
                break;
            case "体重":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, InputBodyWeightActivity.class, getBundleData(name), 1110);
                break;
            case "体温":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, InputBodyTiwenActivity.class, getBundleData(name), 1110);
                break;
            case "运动":
                // The sport screen gets only a tag of ai-sport, not the getBundleData extras. This
                // bundle variable is scoped to the whole switch block, which is why the meditation
                // cases below assign it without declaring it again.
                Bundle bundle = new Bundle();
                bundle.putString("tag", "ai-sport");
                IntentUtils.getDefault().startActivity((Activity) context, RunningManHomeActivity.class, bundle, 1110);
                break;
            case "血氧":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, InputBloodOxygenActivity.class, getBundleData(name), 1110);
                break;
            case "血压":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, SetBloodPressureActivity.class, getBundleData(name), 1110);
                break;
            case "血脂":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, InputXuezhiActivity.class, getBundleData(name), 1110);
                break;
            case "血糖":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, InputBloodSugarActivity.class, getBundleData(name), 1110);
                break;
            case "尿酸":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, InputNiaosuanActivity.class, getBundleData(name), 1110);
                break;
            case "喝水":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, PhyDrinkDetailsActivity.class, getBundleData(name), 1110);
                break;
            case "日晒":
                IntentUtils.getDefault()
                        .startActivity((Activity) context, RecordSunbatheDetailsActivity.class, getBundleData(name), 1110);
                break;
            case "冥想疗愈-缓解焦虑":
            case "晨间冥想疗愈":
                //播放计划
                bundle = new Bundle();
                // Each meditation case starts AudioPlayActivity with a planCode extra. The names
                // are paired onto codes 10003, 10004 and 10005, and 睡前吐纳 alone uses 10002.
                bundle.putString("planCode", "10003");
                IntentUtils.getDefault().startActivity((Activity) context, AudioPlayActivity.class, bundle, 1110);
                break;
            case "冥想疗愈-缓解失眠":
            case "睡前冥想疗愈":
                //播放计划
                bundle = new Bundle();
                bundle.putString("planCode", "10004");
                IntentUtils.getDefault().startActivity((Activity) context, AudioPlayActivity.class, bundle, 1110);
                break;
            case "午间冥想疗愈":
            case "冥想疗愈-改善心情":
                //播放计划
                bundle = new Bundle();
                bundle.putString("planCode", "10005");
                IntentUtils.getDefault().startActivity((Activity) context, AudioPlayActivity.class, bundle, 1110);
                break;
            case "睡前吐纳":
                //播放计划
                bundle = new Bundle();
                bundle.putString("planCode", "10002");
                IntentUtils.getDefault().startActivity((Activity) context, AudioPlayActivity.class, bundle, 1110);
                break;
        }
    }

    /**
     * 根据名称生成跳转参数
     */
    private Bundle getBundleData(String name) {
        // Builds extras for the record screens: Content.type and newsTitle depend on the name, and
        // newsNum is always 2.
        Bundle bundle = new Bundle();
        String type = "饮食";
        String newsTitle = "小技巧";
        // Only 饮食, 吸烟 and 血压 yield non-empty values. For example, 吸烟 gives type 烟酒 with newsTitle
        // 小技巧, while 体重 hits default and gets empty strings for both. The starting values above
        // are always overwritten, because the default branch covers every other name.
        switch (name) {
            case "饮食":
                type = "饮食";
                newsTitle = "小技巧";
                break;
            case "吸烟":
                type = "烟酒";
                newsTitle = "小技巧";
                break;
            case "血压":
                type = "血压";
                newsTitle = "血压";
                break;
            default:
                type = "";
                newsTitle = "";
                break;
        }
        bundle.putString(Content.type, type);
        bundle.putString("newsTitle", newsTitle);
        bundle.putString("newsNum", "2");
        return bundle;
    }
}
