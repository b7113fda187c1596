/*
 * Asks the server for a user's plan status, then opens the screen that matches the returned state
 * and plan code, starting it from the given activity. checkStateJump shows the activity's loading
 * indicator and posts the current user id and the plan id. Both callbacks hide the indicator
 * before doing anything else. A state of "2" opens a plan-specific screen chosen by plan code.
 * State "1" with a meal code opens the meal screen, and other states open the generic plan detail
 * screen. Request failures and non-"0" response codes only show a toast.
 */
package com.welrevel.znzi.business.Behavior.other;

import android.os.Bundle;
import android.text.TextUtils;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.PlanStateBean;
import com.welrevel.znzi.business.Behavior.view.PlanDetailActivity;
import com.welrevel.znzi.business.Behavior.view.StandingTraining.StandingTrainingActivity;
import com.welrevel.znzi.business.Behavior.view.balanceRelationship.BalanceRelationshipActivity;
import com.welrevel.znzi.business.Behavior.view.bloodpressurecontrolplan.BloodPressureControlPlanActivity;
import com.welrevel.znzi.business.Behavior.view.happyhousework.HappyHouseWorkActivity;
import com.welrevel.znzi.business.Behavior.view.healthytuna.HealthyTunaActivity;
import com.welrevel.znzi.business.Behavior.view.improvesleep.ImproveSleepActivity;
import com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsActivity;
import com.welrevel.znzi.business.Behavior.view.meals.PersonalizedMealsProcessActivity;
import com.welrevel.znzi.business.Behavior.view.weightloss.HealthWeightLossPlanActivity;
import com.welrevel.znzi.utils.IntentUtils;

import java.util.HashMap;

/**
 * 根据计划状态跳转到对应页面
 */
public class CheckPlanStateJumpUtils {
    /**
     * Host activity: it owns the loading indicator, gives the context for toasts, and every screen
     * is started from it.
     */
    private BaseActivity mActivity;

    public CheckPlanStateJumpUtils(BaseActivity activity) {
        mActivity = activity;
    }

    public void checkStateJump(final String planId) {
        mActivity.showLoding();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Content.userId, GlobalApp.getInstance().getUserid());
        paramsMap.put("planId", planId);
        // The request is asynchronous, so this method returns before any navigation happens; the
        // callbacks run later and use mActivity and the planId captured here.
        MyOkHttp.get().postJsonD(BaseUrl.userPlanStatus, paramsMap, new MyGsonResponseHandler<PlanStateBean>() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                // The indicator is dismissed on this path too; otherwise it would stay on screen
                // after a network error.
                mActivity.dismissLoding();
            }

            @Override
            public void onSuccess(int i, PlanStateBean planStateBean) {
                mActivity.dismissLoding();
                // A null body ends the flow with no message once the indicator is hidden.
                if (planStateBean != null) {
                    if ("0".equals(planStateBean.getCode())) {
                        String playState = planStateBean.getData().getPlanState();
                        String planCode = planStateBean.getData().getPlanCode();
                        // State "2" routes by plan code; every other state falls to the else
                        // branch.
                        if (playState.equals("2")) {
                            // Codes 10001 to 10007 each open their own screen with the caller's
                            // planId. A code not listed here opens nothing.
                            switch (planCode) {
                                case "10001":
                                    ImproveSleepActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10002":
                                    HealthyTunaActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10003":
                                    BloodPressureControlPlanActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10004":
                                    HealthWeightLossPlanActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10005":
                                    HappyHouseWorkActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10006":
                                    BalanceRelationshipActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10007":
                                    StandingTrainingActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planId);
                                    break;
                                case "10008":
                                case "10009":
                                case "10010":
                                case "10011":
                                case "10012":
                                case "10013":
                                case "10014":
                                    // The meal codes use the plan id returned by the server rather
                                    // than the requested one. An empty value is reported in a
                                    // toast instead of being passed on.
                                    String planIdAvail = planStateBean.getData().getPlanId();
                                    if (TextUtils.isEmpty(planIdAvail)) {
                                        ToastUtils.showLong(mActivity, "异常:计划ID为空");
                                    } else {
                                        PersonalizedMealsProcessActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(), planIdAvail);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // State "1" with any of the meal codes 10008 to 10014 goes to the meal
                            // screen with the server's plan id, an empty string, the state and the
                            // button text. The early return stops the detail screen below from
                            // also opening.
                            if (playState.equals("1")
                                    && (planCode.equals("10008")
                                    || planCode.equals("10009")
                                    || planCode.equals("10010")
                                    || planCode.equals("10011")
                                    || planCode.equals("10012")
                                    || planCode.equals("10013")
                                    || planCode.equals("10014"))) {
                                PersonalizedMealsActivity.Companion.start(mActivity, GlobalApp.getInstance().getUserid(),
                                        planStateBean.getData().getPlanId(), "", playState, planStateBean.getData().getBtnDesc());
                                return;
                            }
                            // Every remaining case opens the generic detail screen, keyed by the
                            // requested planId, with the raw state and the button text added to
                            // the bundle. For example, state "1" with code 10001, or state "0",
                            // ends here.
                            Bundle bundle = new Bundle();
                            bundle.putString(Content.userId, GlobalApp.getInstance().getUserid());
                            bundle.putString("planId", planId);
                            bundle.putString("playState", playState);
                            bundle.putString(Content.content, planStateBean.getData().getBtnDesc());
                            IntentUtils.getDefault().startActivity(mActivity, PlanDetailActivity.class, bundle);
                        }
                    } else {
                        // A non-"0" business code shows the server's message and does not
                        // navigate.
                        ToastUtils.showShort(GlobalApp.getContext(), planStateBean.getMsg());
                    }
                }
            }
        });
    }
}
