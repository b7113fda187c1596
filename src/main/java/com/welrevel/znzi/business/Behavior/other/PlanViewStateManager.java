/*
 * Builds the plan detail area inside a caller-supplied LinearLayout for one of three plan states:
 * 2 not started, 0 in progress and 1 completed. It also reads back the chosen times. Callers pass
 * a state code and its data bean to notifyDataSetChangeView, which caches the bean per state.
 * changeStatus then empties the root, unbinds the old holder, inflates the panels for the state
 * and lets a matching convert method fill them from the cached bean. Only one holder is live at a
 * time, and getSelectTime, removeUnPunchItem and the punch button work against that holder.
 */
package com.welrevel.znzi.business.Behavior.other;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Behavior.bean.TimeSelectBean;
import com.welrevel.znzi.business.Behavior.bean.TimeSelectParamBean;
import com.welrevel.znzi.business.Behavior.bean.UnSignBean;
import com.welrevel.znzi.business.Behavior.bean.plantype.IPlanType;
import com.welrevel.znzi.business.Behavior.bean.plantype.PlanTypeCompletedBean;
import com.welrevel.znzi.business.Behavior.bean.plantype.PlanTypeNoStartedBean;
import com.welrevel.znzi.business.Behavior.bean.plantype.PlanTypeProcessBean;
import com.welrevel.znzi.business.Behavior.listadapter.TimeSelectAdapter;
import com.welrevel.znzi.business.Behavior.listadapter.UnPunchAdapter;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnListItemClickListener;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlanViewStateManager {
    static final String TAG = "PlanViewStateManager";
    /**
     * Static, so setDebug on any instance switches logging for every manager and for the nested
     * holders' unbind logs.
     */
    static boolean isDebug = false;

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    private Context context;
    private LayoutInflater inflate;
    /**
     * Container that every rebuild empties and refills; holders bind against it, not against a
     * single panel.
     */
    private LinearLayout rootView;

    /*----------------------Adapter-----------------*/
    /*未打卡列表适配器*/
    private UnPunchAdapter unPunchAdapter;
    /*时间选择项适配器*/
    private TimeSelectAdapter timeSelectAdapter;

    /*----------------------HOLDER----------------*/
    private NotStartedHolder notStartedHolder;
    /**
     * After changeStatus at most one of the three holders is non-null. getSelectTime and
     * removeUnPunchItem check the holder for the current state before touching its views.
     */
    private ProcessHolder processHolder;
    private CompletedHolder completedHolder;

    /*----------------------DATA-------------------------*/
    private Gson gson;
    /**
     * Handed to UnPunchAdapter only when that adapter is first created.
     */
    private OnListItemClickListener<UnSignBean> unPunchCLickListener;
    /**
     * Read only when the punch button is tapped, so it may be set before or after the panel is
     * built.
     */
    private OnPunchClickListener punchClickListener;
    /**
     * Stays -1 until notifyDataSetChangeView or the three-argument constructor sets a state; -1
     * matches no branch anywhere.
     */
    private int curType = -1;
    /**
     * Reused across getSelectTime calls and cleared each time, so its content reflects only the
     * latest call.
     */
    private List<TimeSelectParamBean> paramBeans;

    public int getCurType() {
        return curType;
    }

    private void setCurType(int curType) {
        this.curType = curType;
    }

    /* PlanType Not Started Bean */
    private PlanTypeNoStartedBean noStartedBean;
    /* Plan Type Process Bean */
    private PlanTypeProcessBean processBean;
    /* Plan Type Completed Bean */
    private PlanTypeCompletedBean completedBean;

    /**
     * Takes its Context from the inflater; no panel is built until notifyDataSetChangeView is
     * called.
     */
    public PlanViewStateManager(LayoutInflater inflate, LinearLayout root) {
        gson = new Gson();
        this.inflate = inflate;
        this.context = inflate.getContext();
        this.rootView = root;
    }

    /**
     * No bean is cached yet, so the changeStatus call here only empties the root and logs that no
     * type matched. curType stays stored for later calls.
     */
    public PlanViewStateManager(LayoutInflater inflate, LinearLayout root, int curType) {
        gson = new Gson();
        this.inflate = inflate;
        this.context = inflate.getContext();
        this.rootView = root;
        this.curType = curType;
        this.changeStatus(curType);
    }

    public void setUnPunchListener(OnListItemClickListener<UnSignBean> unPunchListener) {
        this.unPunchCLickListener = unPunchListener;
    }

    public void setPunchClickListener(OnPunchClickListener clickListener) {
        this.punchClickListener = clickListener;
    }

    /**
     * 获取时间选择器的返回选中数据的Json串
     *
     * @return :Json
     */
    public String getSelectTime() {
        // Only the not-started (2) and completed (1) states own a time list. With curType 0, a
        // missing bean or holder, or an empty list the result is "-1", and handlerSelectTimeData
        // may return "-2".
        RecyclerView rvTimeSelect = null;
        List<TimeSelectBean> timeSelectBeans = null;
        /* 2:未开始 1:已完成 */
        if (curType == 2 && noStartedBean != null) {
            timeSelectBeans = noStartedBean.getTimeSelectList();
        }
        if (curType == 1 && completedBean != null) {
            timeSelectBeans = completedBean.getTimeSelectList();
        }
        if (curType == 2 && notStartedHolder != null) {
            rvTimeSelect = notStartedHolder.rvTimeSelect;
        }
        if (curType == 1 && completedHolder != null) {
            rvTimeSelect = completedHolder.rvTimeSelect;
        }
        // The list and its RecyclerView both come from the current state, so rows line up with
        // beans by index.
        if (rvTimeSelect != null && !ListUtils.isEmpty(timeSelectBeans)) {
            return handlerSelectTimeData(rvTimeSelect, timeSelectBeans);
        }

        return "-1";
    }

    /**
     * Builds one TimeSelectParamBean per row, pairing the i-th child view with the i-th bean's
     * configId, and serialises the list to JSON with Gson.
     */
    private String handlerSelectTimeData(RecyclerView rvTimeSelect, List<TimeSelectBean> beans) {
        String returnJson;
        if (paramBeans == null) {
            paramBeans = new ArrayList<>();
        } else {
            paramBeans.clear();
        }
        // getChildCount counts only the row views currently attached. If any row is not laid out,
        // the counts differ and the result is "-2".
        int viewCount = rvTimeSelect.getChildCount();
        if (viewCount != beans.size()) return "-2";

        for (int i = 0; i < viewCount; i++) {
            // Each row root must be a LinearLayout with tvHour and tvMinute children; otherwise
            // the cast or the getText call fails.
            LinearLayout itemView = (LinearLayout) rvTimeSelect.getChildAt(i);
            TextView tvHour = itemView.findViewById(R.id.tvHour);
            TextView tvMinute = itemView.findViewById(R.id.tvMinute);
            // Hour and minute text are joined without a separator, so "08" and "30" give "0830".
            String value = tvHour.getText().toString() + tvMinute.getText().toString();
            paramBeans.add(new TimeSelectParamBean(beans.get(i).getConfigId(), value));
        }
        returnJson = gson.toJson(paramBeans);
        // The formatted JSON is logged only in debug mode.
        if (isDebug) {
            Log.d(TAG, Utils.logFormatJson(returnJson, "TimeSelectParamBean List"));
        }
        return returnJson;
    }

    /**
     * Acts only in state 0 with both holder and bean present, and first writes the status into
     * processBean. "0" and "2" set the inactive background with their labels and "1" sets the
     * active one. Any other value leaves the button unchanged. The status must not be null, since
     * switching on a null String throws NullPointerException.
     */
    @Deprecated
    private void updatePunchButtonStatus(String punchStatus) {
        if (curType == 0) {
            if (processHolder == null || processBean == null) return;
            processBean.setPunchStatus(punchStatus);
            switch (punchStatus) {
                case "0":
                    processHolder.btnPunch.setBackgroundResource(R.drawable.shape_punch_un_touch_bg);
                    processHolder.btnPunch.setText("未到打卡时间");
                    break;
                case "1":
                    processHolder.btnPunch.setBackgroundResource(R.drawable.shape_punch_touch_bg);
                    processHolder.btnPunch.setText("打卡");
                    break;
                case "2":
                    processHolder.btnPunch.setBackgroundResource(R.drawable.shape_punch_un_touch_bg);
                    processHolder.btnPunch.setText("已打卡");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新签到按钮 — 状态为"0"或"1"时显示不同样式的按钮，其余状态隐藏
     *
     * @param signStatus :
     */
    private void updateSignButtonStatus(String signStatus) {
        // signStatus must be non-null, because the String switch dereferences it. "0" pairs the
        // active background with format_plan_str_11, and "1" pairs the inactive background with
        // format_plan_str_12.
        if (curType != 0) return;
        if (processHolder == null || processBean == null) return;
        switch (signStatus) {
            case "0":
                processHolder.btnPunch.setVisibility(View.VISIBLE);
                processHolder.btnPunch.setBackgroundResource(R.drawable.shape_punch_touch_bg);
                processHolder.btnPunch.setText(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_11));
                break;
            case "1":
                processHolder.btnPunch.setVisibility(View.VISIBLE);
                processHolder.btnPunch.setBackgroundResource(R.drawable.shape_punch_un_touch_bg);
                processHolder.btnPunch.setText(GlobalApp.getContext().getResources().getString(R.string.format_plan_str_12));
                break;
            default:
                processHolder.btnPunch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The bean is cached first because changeStatus only builds a panel whose bean is present. The
     * code and the bean class are matched independently. For example, curType 0 with a
     * PlanTypeCompletedBean caches the completed bean. It then builds the in-progress panel only
     * if an earlier process bean is still cached; otherwise the root stays empty.
     */
    public <T extends IPlanType> void notifyDataSetChangeView(int curType, T data) {
        handlerDataBean(data);
        setCurType(curType);
        changeStatus(curType);
    }

    /**
     * Keeps one bean per state class and replaces it with data unless the two are equal, so the
     * cache always equals the latest bean passed for that class. Null data, or any other IPlanType
     * implementation, leaves every cache as it was, and the previous bean for the state is shown
     * again.
     */
    private <T extends IPlanType> void handlerDataBean(T data) {
        if (data != null) {
            if (data instanceof PlanTypeNoStartedBean) {
                if (noStartedBean == null) {
                    noStartedBean = (PlanTypeNoStartedBean) data;
                } else {
                    if (!noStartedBean.equals(data)) {
                        noStartedBean = (PlanTypeNoStartedBean) data;
                    }
                }
            } else if (data instanceof PlanTypeProcessBean) {
                if (processBean == null) {
                    processBean = (PlanTypeProcessBean) data;
                } else {
                    if (!processBean.equals(data)) {
                        processBean = (PlanTypeProcessBean) data;
                    }
                }
            } else if (data instanceof PlanTypeCompletedBean) {
                if (completedBean == null) {
                    completedBean = (PlanTypeCompletedBean) data;
                } else {
                    if (!completedBean.equals(data)) {
                        completedBean = (PlanTypeCompletedBean) data;
                    }
                }
            }
        }
    }

    /**
     * 更换状态
     *
     * @param curType :当前状态类型（2:未开始 0:进行中 1:已完成）
     */
    private void changeStatus(int curType) {
        if (isDebug) Log.i(TAG, "Current type: " + curType);
        // Always clears first, even when nothing can be built, so a state without data leaves the
        // root empty rather than showing the old panel.
        restoreView();
        // inflate and rootView become null through destroy; after that no panel is built.
        if (inflate != null && rootView != null) {
            // A state is shown only if its bean has been cached; otherwise the root stays empty.
            if (curType == 2 && noStartedBean != null) {
                notStartedConvert(getNotStartHolder());
            } else if (curType == 0 && processBean != null) {
                processConvert(getProcessHolder());
            } else if (curType == 1 && completedBean != null) {
                completedConvert(getCompletedHolder());
            } else {
                if (isDebug) Log.e(TAG, "Not found type!!!");
            }
        } else {
            if (isDebug)
                Log.e(TAG, "LayoutInflate is Null, Activity life cycle is \"onDestroy\" !!!");
        }
    }

    private NotStartedHolder getNotStartHolder() {
        // Inflated with attachToRoot false so the root's layout params apply, then added in order:
        // state panel first, time selector below.
        View views = inflate.inflate(R.layout.layout_plan_status_not_started_panel, rootView, false);
        /*时间选择View*/
        View selectTimeView = inflate.inflate(R.layout.layout_plan_select_time, rootView, false);
        rootView.addView(views);
        rootView.addView(selectTimeView);
        // Binding must follow addView, because the holder looks its views up under rootView and
        // required lookups throw when an id is missing.
        return notStartedHolder = new NotStartedHolder(rootView);
    }

    private ProcessHolder getProcessHolder() {
        View view = inflate.inflate(R.layout.layout_plan_status_process_panel, rootView, false);
        rootView.addView(view);
        return processHolder = new ProcessHolder(rootView);
    }

    private CompletedHolder getCompletedHolder() {
        // Three layouts are stacked in order: last-completed section, completed panel, time
        // selector. The holder resolves its ids across all three.
        View timeView = inflate.inflate(R.layout.layout_plan_last_completed, rootView, false);
        View views = inflate.inflate(R.layout.layout_plan_status_completed_panel, rootView, false);
        /*时间选择View*/
        View selectTimeView = inflate.inflate(R.layout.layout_plan_select_time, rootView, false);
        rootView.addView(timeView);
        rootView.addView(views);
        rootView.addView(selectTimeView);
        return completedHolder = new CompletedHolder(rootView);
    }

    private void restoreView() {
        if (rootView != null) {
            // Removes every panel so the next build starts from an empty root.
            rootView.removeAllViews();
        } else {
            if (isDebug) Log.e(TAG, "Root View is Null !!!");
        }
        // Unbinding runs even when rootView is null, so holders are released in either case.
        unBindViewHolder();
    }

    /**
     * Each holder is unbound once and its field nulled. Nulling keeps a later pass from calling
     * unbind again, which would throw, and lets the public methods see that no panel is live.
     */
    private void unBindViewHolder() {
        if (notStartedHolder != null) {
            notStartedHolder.unBind();
            notStartedHolder = null;
        } else {
            if (isDebug) Log.e(TAG, "Not Started Holder is Null !!!");
        }
        if (processHolder != null) {
            processHolder.unBind();
            processHolder = null;
        } else {
            if (isDebug) Log.e(TAG, "Process Holder is Null !!!");
        }
        if (completedHolder != null) {
            completedHolder.unBind();
            completedHolder = null;
        } else {
            if (isDebug) Log.e(TAG, "Completed Holder is Null !!!");
        }
    }

    /**
     * The effect block is shown only when isShowEffect is true, and the time selector section is
     * always hidden.
     */
    private void notStartedConvert(NotStartedHolder holder) {
        if (isDebug) Log.i(TAG, "Not Started Bind View");
        if (noStartedBean != null) {
            /*计划效果处理*/
            if (noStartedBean.isShowEffect()) {
                holder.rlEffectRely.setVisibility(View.VISIBLE);

                String planEffectType = noStartedBean.getPlanEffectType();
                // Null or empty values are written as "" so the view always gets its text from the
                // bean or an empty string.
                if (!StringUtils.isEmpty(planEffectType)) {
                    holder.tvPlanEffectType.setText(planEffectType);
                } else {
                    holder.tvPlanEffectType.setText("");
                }

                String planEffectValue = noStartedBean.getPlanEffectValue();
                if (!StringUtils.isEmpty(planEffectValue)) {
                    holder.tvPlanEffectValue.setText(planEffectValue);
                } else {
                    holder.tvPlanEffectValue.setText("");
                }

            } else {
                holder.rlEffectRely.setVisibility(View.GONE);
            }

            /* 时间选择不显示 */
            holder.llPlanTimeSelectRely.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one adapter across rebuilds, swapping in the new list. Each call sets a fresh
     * LayoutManager and adds another bottom-margin decoration of size10, so it should run once per
     * inflated RecyclerView or the margins pile up.
     */
    private void initTimeSelectList(RecyclerView rvTimeSelect, List<TimeSelectBean> timeSelectList) {
        if (timeSelectAdapter == null) {
            timeSelectAdapter = new TimeSelectAdapter(context, timeSelectList);
        } else {
            timeSelectAdapter.updateList(timeSelectList);
        }
        // With nested scrolling off, the list does not scroll on its own inside the enclosing
        // scroll view.
        rvTimeSelect.setNestedScrollingEnabled(false);
        rvTimeSelect.setLayoutManager(new LinearLayoutManager(context));
        rvTimeSelect.addItemDecoration(new LinearMarginItemDecoration(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.size10)));
        rvTimeSelect.setAdapter(timeSelectAdapter);

    }

    /**
     * Fills the in-progress panel from processBean in two independent blocks: the effect block
     * (isShowEffect) and the sign block (isShowCompleteState). Each block is hidden when its flag
     * is false.
     */
    private void processConvert(ProcessHolder holder) {
        if (isDebug) Log.i(TAG, "Process Bind View");
        if (processBean != null) {
            // Placeholder from null_text, used when the encourage text is empty.
            String text = context.getText(R.string.null_text).toString();
            /*正能量效果显示*/
            if (processBean.isShowEffect()) {
                holder.llEffectRely.setVisibility(View.VISIBLE);
                String encourageContent = processBean.getEncourageContent();
                if (!StringUtils.isEmpty(encourageContent)) {
                    holder.tvEncourageContent.setText(encourageContent);
                } else {
                    holder.tvEncourageContent.setText(text);
                }

                String planEffectTitleCur = processBean.getPlanEffectTitleCur();
                if (!StringUtils.isEmpty(planEffectTitleCur)) {
                    holder.tvPlanEffectTitleCur.setText(planEffectTitleCur);
                } else {
                    holder.tvPlanEffectTitleCur.setText("");
                }

                String planEffectValueCur = processBean.getPlanEffectValueCur();
                if (!StringUtils.isEmpty(planEffectValueCur)) {
                    holder.tvPlanEffectValueCur.setText(planEffectValueCur);
                } else {
                    holder.tvPlanEffectValueCur.setText("");
                }

            } else {
                holder.llEffectRely.setVisibility(View.GONE);
            }
            /*是否显示完成状态*/
            if (processBean.isShowCompleteState()) {
                holder.llSignRely.setVisibility(View.VISIBLE);
                /*更新签到按钮状态*/
                updateSignButtonStatus(processBean.getSignStatus());
                /*设置按钮点击*/
                holder.btnPunch.setOnClickListener(v -> {
                    // Taps that AntiDoubleUtils reports as invalid are dropped. Otherwise the
                    // listener gets the sign id and status read from processBean at tap time, not
                    // at bind time.
                    if (AntiDoubleUtils.isInvalidClick(v)) return;
                    if (punchClickListener != null) {
                        punchClickListener.onPunch(processBean.getSignId(), processBean.getSignStatus());
                    }
                });
                /*已打卡几天*/
                String punchInterval = processBean.getDaysOfSign();
                // An empty count falls back to "0"; a count of "5" gives "5天已签到".
                if (!StringUtils.isEmpty(punchInterval)) {
                    holder.tvDaysOfPunch.setText(String.format("%1$s天已签到", punchInterval));
                } else {
                    holder.tvDaysOfPunch.setText(String.format("%1$s天已签到", "0"));
                }

                /*当前进度*/
                String planProgressCur = processBean.getPlanProcessValue();
                String planStage = processBean.getPlanCycle();
                // Progress needs both the current value and the cycle. If either is empty, both
                // are shown as 0 via formatProcessTitleValue(0, 0).
                if (!StringUtils.isEmpty(planProgressCur) && !StringUtils.isEmpty(planStage)) {
                    holder.tvPlanProcessValue.setText(Utils.formatProcessTitleValue(Utils.toInt(planProgressCur), Utils.toInt(planStage)));
                } else {
                    holder.tvPlanProcessValue.setText(Utils.formatProcessTitleValue(0, 0));
                }

                List<UnSignBean> unSignList = processBean.getUnSignList();
                // ListUtils.isEmpty covers both null and empty, so the list is shown only with at
                // least one unsigned item.
                if (!ListUtils.isEmpty(unSignList)) {
                    if (unSignList.size() > 0) {
                        holder.rvUnPunchList.setVisibility(View.VISIBLE);
                        initUnPunchList(holder.rvUnPunchList, unSignList);
                    } else {
                        holder.rvUnPunchList.setVisibility(View.GONE);
                    }
                } else {
                    holder.rvUnPunchList.setVisibility(View.GONE);
                }
            } else {
                holder.llSignRely.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 未打卡列表适配器初始化
     */
    private void initUnPunchList(RecyclerView rvUnPunchList, List<UnSignBean> unSignList) {
        // The click listener reaches the adapter only at creation; later calls pass just the list,
        // so a listener set after the first build is not forwarded here.
        if (unPunchAdapter == null) {
            unPunchAdapter = new UnPunchAdapter(inflate.getContext(), unSignList, unPunchCLickListener);
        } else {
            unPunchAdapter.updateList(unSignList);
        }
        rvUnPunchList.setNestedScrollingEnabled(false);
        rvUnPunchList.setLayoutManager(new LinearLayoutManager(context));
        rvUnPunchList.addItemDecoration(new LinearMarginItemDecoration(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.size10)));
        rvUnPunchList.setAdapter(unPunchAdapter);
    }

    /**
     * 移除未打卡某项
     *
     * @param position :item 索引
     */
    public void removeUnPunchItem(int position) {
        // Works only while the in-progress panel is live. The position goes straight to the
        // adapter and must be one of its current items.
        if (curType != 0) return;
        if (processHolder == null || unPunchAdapter == null) return;
        unPunchAdapter.removeItem(position);
        // Hides the list once its last item is gone, matching processConvert, which never shows an
        // empty list.
        if (unPunchAdapter.getItemCount() == 0) {
            processHolder.rvUnPunchList.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the last-completed section and the current and last effect sections, each under its
     * own flag, and always hides the time selector.
     */
    private void completedConvert(CompletedHolder holder) {
        if (isDebug) Log.i(TAG, "Completed Bind View");
        if (completedBean != null) {
            String text = context.getText(R.string.null_text).toString();
            /*上次完成*/
            if (completedBean.isShowLastCompleted()) {
                holder.llLastCompletedRely.setVisibility(View.VISIBLE);
                String daysOfSign = completedBean.getDaysOfSign();
                if (!StringUtils.isEmpty(daysOfSign)) {
                    holder.tvDaysOfPunch.setText(String.format("%1$s天已签到", daysOfSign));
                } else {
                    // Unlike the in-progress panel, an empty count shows the null_text placeholder
                    // before the suffix instead of "0".
                    holder.tvDaysOfPunch.setText(String.format("%1$s天已签到", text));
                }

                String unSignContent = completedBean.getUnSignContent();
                if (!StringUtils.isEmpty(unSignContent)) {
                    holder.tvUnPunchContent.setVisibility(View.VISIBLE);
                    holder.tvUnPunchContent.setText(unSignContent);
                } else {
                    holder.tvUnPunchContent.setVisibility(View.GONE);
                }

            } else {
                holder.llLastCompletedRely.setVisibility(View.GONE);
            }

            // The outer effect container is only ever hidden here, never made visible. When either
            // flag is set, it keeps the visibility it has in the inflated layout.
            if (!completedBean.isShowCurEffect() && !completedBean.isShowLastEffect()) {
                holder.llComMainEffectRely.setVisibility(View.GONE);
            }

            if (completedBean.isShowCurEffect()) {
                holder.llCurEffectRely.setVisibility(View.VISIBLE);

                String planEffectTitleCur = completedBean.getPlanEffectTitleCur();
                if (!StringUtils.isEmpty(planEffectTitleCur)) {
                    holder.tvPlanEffectTitleCur.setText(planEffectTitleCur);
                } else {
                    holder.tvPlanEffectTitleCur.setText("");
                }

                String planEffectValueCur = completedBean.getPlanEffectValueCur();
                if (!StringUtils.isEmpty(planEffectValueCur)) {
                    holder.tvPlanEffectValueCur.setText(planEffectValueCur);
                } else {
                    holder.tvPlanEffectValueCur.setText("");
                }

            } else {
                holder.llCurEffectRely.setVisibility(View.GONE);
            }

            if (completedBean.isShowLastEffect()) {
                holder.llLastEffectRely.setVisibility(View.VISIBLE);

                String planEffectTitleLast = completedBean.getPlanEffectTitleLast();
                if (!StringUtils.isEmpty(planEffectTitleLast)) {
                    holder.tvPlanEffectTitleLast.setText(planEffectTitleLast);
                } else {
                    holder.tvPlanEffectTitleLast.setText("");
                }

                String planEffectValueLast = completedBean.getPlanEffectValueLast();
                if (!StringUtils.isEmpty(planEffectValueLast)) {
                    holder.tvPlanEffectValueLast.setText(planEffectValueLast);
                } else {
                    holder.tvPlanEffectValueLast.setText("");
                }

                String lastCompletedDate = completedBean.getLastCompletedDate();
                if (!StringUtils.isEmpty(lastCompletedDate)) {
                    // The date string is formatted by DateSwitchUtils in its LONG style and
                    // wrapped in full-width parentheses; an empty date shows the placeholder
                    // without parentheses.
                    holder.tvLastCompletedDate.setText(String.format("（完成于%s）", DateSwitchUtils.getStandardDateByLong(context, lastCompletedDate, DateSwitchType.LONG)));
                } else {
                    holder.tvLastCompletedDate.setText(text);
                }

            } else {
                holder.llLastEffectRely.setVisibility(View.GONE);
            }

            /*时间选择不显示*/
            holder.llPlanTimeSelectRely.setVisibility(View.GONE);

        }
    }

    /**
     * Unbinds the live holder and nulls every view, adapter, listener and bean reference, without
     * removing views from the root. Afterwards changeStatus builds nothing, getSelectTime returns
     * "-1" and removeUnPunchItem returns early. gson, paramBeans, curType and the static debug
     * flag are kept.
     */
    public void destroy() {
        unBindViewHolder();
        if (rootView != null) {
            rootView = null;
        }
        if (inflate != null) {
            inflate = null;
        }
        if (context != null) {
            context = null;
        }
        if (unPunchAdapter != null) {
            unPunchAdapter = null;
        }
        if (timeSelectAdapter != null) {
            timeSelectAdapter = null;
        }
        if (unPunchCLickListener != null) {
            unPunchCLickListener = null;
        }
        if (punchClickListener != null) {
            punchClickListener = null;
        }
        if (noStartedBean != null) {
            noStartedBean = null;
        }
        if (processBean != null) {
            processBean = null;
        }
        if (completedBean != null) {
            completedBean = null;
        }
    }

    /**
     * Tapping the quick punch button of the in-progress panel: the sign record id and its status
     * ("0" not signed yet, "1" signed).
     */
    public interface OnPunchClickListener {
        /**
         * Receives the values processBean holds at the moment of the tap.
         */
        void onPunch(String signId, String signStatus);
    }

    /*--------------------------------View Holder-------------------------------*/

    /**
     * Base of the three panel holders. Each binds its views with ButterKnife in its constructor and
     * returns that binding from getBind, so unBind can release it.
     */
    abstract static class BaseHolder {

        /**
         * The view is not used here; each subclass binds it in its own constructor.
         */
        BaseHolder(View view) {
        }

        abstract Unbinder getBind();

        /**
         * A holder without a binding is skipped. This must run at most once per holder, because
         * the binding's unbind throws on a second call.
         */
        void unBind() {
            Unbinder bind = getBind();
            if (bind != null) {
                bind.unbind();
            }
        }
    }

    /**
     * 未开始Holder
     */
    static class NotStartedHolder extends BaseHolder {
        private final Unbinder bind;

        /*----------------------效果布局-----------------*/
        @BindView(R.id.rlEffectRely)
        RelativeLayout rlEffectRely;
        /*-------------------效果类型--------------*/
        @BindView(R.id.tvPlanEffectType)
        TextView tvPlanEffectType;
        /*-------------------效果值--------------*/
        @BindView(R.id.tvPlanEffectValue)
        TextView tvPlanEffectValue;
        /*-------------------时间选择布局-------------------*/
        @BindView(R.id.llPlanTimeSelectRely)
        LinearLayout llPlanTimeSelectRely;
        /*时间选择列表*/
        @BindView(R.id.rvTimeSelect)
        RecyclerView rvTimeSelect;

        NotStartedHolder(View view) {
            super(view);
            // Lookups happen here, so the panels must already be attached to the view passed in.
            bind = ButterKnife.bind(this, view);
        }

        @Override
        Unbinder getBind() {
            if (isDebug) Log.e(TAG, "Un Started Holder Unbind View !!!");
            return bind;
        }
    }


    /**
     * 进行中Holder
     */
    static class ProcessHolder extends BaseHolder {
        /**
         * Bound against the root holding only the in-progress panel.
         */
        private final Unbinder bind;
        /* -------------------打卡布局-------------*/
        @BindView(R.id.llSignRely)
        LinearLayout llSignRely;
        /*-----------------已打卡数量-------------*/
        @BindView(R.id.tvDaysOfPunch)
        TextView tvDaysOfPunch;
        /*----------------计划进度值--------------*/
        @BindView(R.id.tvPlanProcessValue)
        TextView tvPlanProcessValue;
        /*---------------未打卡列表-------------*/
        @BindView(R.id.rvUnPunchList)
        RecyclerView rvUnPunchList;
        /* -------------当前效果标题-------------*/
        @BindView(R.id.tvPlanEffectTitleCur)
        TextView tvPlanEffectTitleCur;
        /* -------------当前效果值----------------*/
        @BindView(R.id.tvPlanEffectValueCur)
        TextView tvPlanEffectValueCur;
        /*----------------正能量文案-------------*/
        @BindView(R.id.tvEncourageContent)
        TextView tvEncourageContent;
        /*效果替换控件*/
        @BindView(R.id.llEffectRely)
        LinearLayout llEffectRely;
        /*计划过程按钮*/
        @BindView(R.id.btnPunch)
        Button btnPunch;

        ProcessHolder(View view) {
            super(view);
            bind = ButterKnife.bind(this, view);
        }

        @Override
        Unbinder getBind() {
            if (isDebug) Log.e(TAG, "Process Holder Unbind View !!!");
            return bind;
        }
    }

    /**
     * 完成Holder
     */
    static class CompletedHolder extends BaseHolder {
        /**
         * Bound against the root holding the last-completed, completed and time selector layouts,
         * so ids are looked up across all three.
         */
        private final Unbinder bind;
        /*---------------主题效果---------*/
        @BindView(R.id.llComMainEffectRely)
        LinearLayout llComMainEffectRely;
        /*---------------当前效果----------*/
        @BindView(R.id.llCurEffectRely)
        LinearLayout llCurEffectRely;
        /*-----------------上次效果--------*/
        @BindView(R.id.llLastEffectRely)
        LinearLayout llLastEffectRely;
        /*------------------当前效果标题–--*/
        @BindView(R.id.tvPlanEffectTitleCur)
        TextView tvPlanEffectTitleCur;
        /*------------------当前效果值-----*/
        @BindView(R.id.tvPlanEffectValueCur)
        TextView tvPlanEffectValueCur;
        /*------------------上次效果标题----*/
        @BindView(R.id.tvPlanEffectTitleLast)
        TextView tvPlanEffectTitleLast;
        /*------------------上次效果值------*/
        @BindView(R.id.tvPlanEffectValueLast)
        TextView tvPlanEffectValueLast;
        /*------------------上次完成时间----*/
        @BindView(R.id.tvLastCompletedDate)
        TextView tvLastCompletedDate;
        /*------------------时间选择布局----*/
        @BindView(R.id.llPlanTimeSelectRely)
        LinearLayout llPlanTimeSelectRely;
        /*时间选择列表*/
        @BindView(R.id.rvTimeSelect)
        RecyclerView rvTimeSelect;
        /*------------------历史打卡----*/
        @BindView(R.id.llLastCompletedRely)
        LinearLayout llLastCompletedRely;
        /*------------------历史几天打卡----*/
        @BindView(R.id.tvDaysOfPunch)
        TextView tvDaysOfPunch;
        /*------------------历史未打卡内容----*/
        @BindView(R.id.tvUnPunchContent)
        TextView tvUnPunchContent;

        CompletedHolder(View view) {
            super(view);
            bind = ButterKnife.bind(this, view);
        }

        @Override
        Unbinder getBind() {
            if (isDebug) Log.e(TAG, "Completed Holder Unbind View !!!");
            return bind;
        }
    }

}
