/*
 * Turns a plan detail from the server into one of three display beans: not started, in progress,
 * or completed, since each state shows different fields. A single lazily created instance keeps
 * one bean of each kind. Each public getter either creates its bean or calls restore on it, then a
 * private handler copies the needed fields from the plan. Text goes through Utils.checkNull and
 * flags through Utils.isTrue. Because a getter returns the same object on every call, a later call
 * overwrites what an earlier caller still holds. When PlanViewStateManager.isDebug is set, each
 * built bean is logged as JSON.
 */
package com.welrevel.znzi.business.Behavior.other;

import android.util.Log;

import com.google.gson.Gson;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.PlanDetailBean;
import com.welrevel.znzi.business.Behavior.bean.UnSignBean;
import com.welrevel.znzi.business.Behavior.bean.plantype.PlanTypeCompletedBean;
import com.welrevel.znzi.business.Behavior.bean.plantype.PlanTypeNoStartedBean;
import com.welrevel.znzi.business.Behavior.bean.plantype.PlanTypeProcessBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.util.List;
import java.util.Locale;

/**
 * 对于 PlanDetailBean 中的 PlanBean 数据，不同状态显示的字段不一致，故重新包装数据
 */
public class PlanDataParser {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile PlanDataParser sInstance;
    /**
     * Cached per-state beans, reused across calls. The getters and handlers do no locking around
     * them.
     */
    private PlanTypeNoStartedBean noStartedBean;
    private PlanTypeProcessBean processBean;
    private PlanTypeCompletedBean completedBean;

    private PlanDataParser() {
    }

    public static PlanDataParser getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (PlanDataParser.class) {
                if (sInstance == null) {
                    sInstance = new PlanDataParser();
                }
            }
        }
        return sInstance;
    }

    /**
     * 未开始
     */
    public PlanTypeNoStartedBean getNoStartedBean(PlanDetailBean.PlanBean planBean) {
        // Reuse the cached bean, calling restore on it before the handler refills it from the new
        // plan.
        if (noStartedBean != null) {
            noStartedBean.restore();
        } else {
            noStartedBean = new PlanTypeNoStartedBean();
        }
        return handlerNoStartedBean(noStartedBean, planBean);
    }

    //处理原始数据
    private PlanTypeNoStartedBean handlerNoStartedBean(PlanTypeNoStartedBean noStartedBean, PlanDetailBean.PlanBean planBean) {
        //时间选择栏
        noStartedBean.setTimeSelectList(planBean.getUserTimeList());
        //是否显示功效预计
        noStartedBean.setShowEffect(Utils.isTrue(planBean.getEffectShow()));
        //疗效预计标题
        noStartedBean.setPlanEffectType(Utils.checkNull(planBean.getEffectTitle()));
        //疗效预计文案
        noStartedBean.setPlanEffectValue(Utils.checkNull(planBean.getEffectDes()));

        // In debug only, the filled bean is serialized with Gson and logged under the plan view
        // tag, which costs a full JSON conversion on each call.
        if (PlanViewStateManager.isDebug) {
            Log.d(PlanViewStateManager.TAG, Utils.logFormatJson(new Gson().toJson(noStartedBean), "构造 [ 未开始 ] 数据，如下"));
        }
        return noStartedBean;
    }

    /**
     * 已经开始,但没完成
     */
    public PlanTypeProcessBean getProcessBean(PlanDetailBean.PlanBean planBean) {
        // Same reuse pattern as the not-started bean: create once, then call restore before every
        // refill.
        if (processBean != null) {
            processBean.restore();
        } else {
            processBean = new PlanTypeProcessBean();
        }
        return handlerProcessBean(processBean, planBean);
    }

    //处理原始数据
    private PlanTypeProcessBean handlerProcessBean(PlanTypeProcessBean processBean, PlanDetailBean.PlanBean planBean) {
        //签到情况，显示之前的漏签记录，若有的话
        processBean.setUnSignList(planBean.getUnSignList());
        //是否显示功效预计
        processBean.setShowEffect(Utils.isTrue(planBean.getEffectShow()));
        //是否显示本阶段完成情况
        processBean.setShowCompleteState(Utils.isTrue(planBean.getCompleteStateShow()));
        //当前签到状态
        processBean.setSignStatus(Utils.checkNull(planBean.getSignNow()));
        //签到id
        processBean.setSignId(Utils.checkNull(planBean.getUserPlanSignId()));
        //已坚持
        processBean.setDaysOfSign(Utils.checkNull(String.valueOf(planBean.getSignCount())));
        //鼓励文案
        processBean.setEncourageContent(Utils.checkNull(planBean.getCurrentEffectDes()));
        //疗效预计标题
        processBean.setPlanEffectTitleCur(Utils.checkNull(planBean.getEffectTitle()));
        //疗效预计文案
        processBean.setPlanEffectValueCur(Utils.checkNull(planBean.getEffectDes()));

        //计划进度
        processBean.setPlanProcessValue(Utils.checkNull(planBean.getPlanGoingDate()));
        //计划周期
        processBean.setPlanCycle(Utils.checkNull(planBean.getPlanCycle()));
        // Debug log of the in-progress bean, built the same way as the not-started one.
        if (PlanViewStateManager.isDebug) {
            Log.d(PlanViewStateManager.TAG, Utils.logFormatJson(new Gson().toJson(processBean), "构造 [ 进行中 ] 数据，如下"));
        }
        return processBean;
    }

    /**
     * 本次计划已完成
     */
    public PlanTypeCompletedBean getCompletedBean(PlanDetailBean.PlanBean planBean) {
        // Create the completed bean once, then call restore before each refill.
        if (completedBean != null) {
            completedBean.restore();
        } else {
            completedBean = new PlanTypeCompletedBean();
        }
        return handlerCompletedBean(completedBean, planBean);
    }

    //处理原始数据
    private PlanTypeCompletedBean handlerCompletedBean(PlanTypeCompletedBean completedBean, PlanDetailBean.PlanBean planBean) {
        //时间选择
        completedBean.setTimeSelectList(planBean.getUserTimeList());
        //是否显示当前功效的预计
        completedBean.setShowCurEffect(Utils.isTrue(planBean.getEffectShow()));
        //是否显示最后一次完成的预计
        completedBean.setShowLastEffect(Utils.isTrue(planBean.getLastCompleteShow()));
        //是否显示完成情况
        completedBean.setShowLastCompleted(Utils.isTrue(planBean.getCompleteStateShow()));
        //疗效预计标题
        completedBean.setPlanEffectTitleCur(Utils.checkNull(planBean.getEffectTitle()));
        //疗效预计文案
        completedBean.setPlanEffectValueCur(Utils.checkNull(planBean.getEffectDes()));
        //上次完成标题
        completedBean.setPlanEffectTitleLast(Utils.checkNull(planBean.getLastCompleteTitle()));
        //上次完成文案
        completedBean.setPlanEffectValueLast(Utils.checkNull(planBean.getLastCompleteDes()));
        //最后完成日期
        completedBean.setLastCompletedDate(Utils.checkNull(planBean.getLastCompleteTime()));
        //做了多少天
        completedBean.setDaysOfSign(Utils.checkNull(String.valueOf(planBean.getSignCount())));
        //显示漏签
        completedBean.setUnSignContent(Utils.checkNull(getLastUnSignStr(planBean.getUnSignList())));
        // Debug log of the completed bean, including the missed sign-in text built below.
        if (PlanViewStateManager.isDebug) {
            Log.d(PlanViewStateManager.TAG, Utils.logFormatJson(new Gson().toJson(completedBean), "构造 [ 已完成 ] 数据，如下"));
        }
        return completedBean;
    }

    //获取漏签
    private String getLastUnSignStr(List<UnSignBean> unSignList) {
        // A null or empty list returns null, and the caller passes that through Utils.checkNull
        // before storing it.
        if (!ListUtils.isEmpty(unSignList)) {
            int size = unSignList.size();
            StringBuilder sb = new StringBuilder();
            // The header comes from a localized format string filled with the number of missed
            // sign-ins. The dates follow it.
            sb.append(String.format(Locale.getDefault(),
                    GlobalApp.getContext().getResources().getString(R.string.format_plan_str_10), size));
            for (int i = 0; i < size; i++) {
                // Each missed date is turned from its long value into a month-and-day string. With
                // two entries the result is the header, the first date, "、", then the second date.
                sb.append(DateSwitchUtils.getStandardDateByLong(
                        GlobalApp.getContext(), unSignList.get(i).getDate(), DateSwitchType.MONTH_OF_DAY));
                // The separator is skipped after the last entry, so the text never ends with "、".
                if (i != size - 1) {
                    sb.append("、");
                }
            }
            return sb.toString();
        }
        return null;
    }
}
