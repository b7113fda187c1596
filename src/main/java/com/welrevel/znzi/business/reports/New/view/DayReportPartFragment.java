/*
 * Shows the item-based part of the daily report: a two-column grid of report items, an optional
 * recommended-plan banner, a score badge and a data-quality warning line. The host pushes data in
 * through refreshDataExternalCall and setScoreStr, and receives taps back through the
 * OnChildDataClickListener it registers. The latest plan id, plan name and quality code are kept
 * in fields, so later clicks and dialogs read the current values. Views are bound in onCreateView,
 * and processResponse relies on the adapter that initRv creates.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;
import com.welrevel.znzi.business.reports.New.adapter.DayReportPartAdapter;
import com.welrevel.znzi.business.reports.bean.DailyReportBean;
import com.welrevel.znzi.business.reports.util.UtilKt;
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration;
import com.welrevel.znzi.widget.QualityAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DayReportPartFragment extends BaseFragment {

    public static final String MESSAGE_JUMP_HEALTH_DETAILS = "message_jump_health_details";

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Container of the recommended-plan banner. It is visible only when both a plan name and a
     * plan id are present, and tapping it forwards the plan id.
     */
    @BindView(R.id.rvPLay)
    RelativeLayout rvPLay;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.recommendPlanName)
    TextView recommendPlanName;
    /**
     * Warning line for the quality code; it is hidden for any code other than "1", "2" or "3".
     */
    @BindView(R.id.singQualityTv)
    TextView singQualityTv;

    private DayReportPartAdapter adapter;
    private String scoreStr;
    private String planId;
    private String planName;
    /**
     * Starts as "" rather than null, because a switch on a null String throws
     * NullPointerException. refreshDataExternalCall only ever overwrites it with non-null values.
     */
    private String singQuality = "";
    /**
     * The adapter starts on this empty list; processResponse later swaps in new items through
     * replaceData.
     */
    private List<DailyReportBean.DataBean.ItemListBean> testList = new ArrayList<DailyReportBean.DataBean.ItemListBean>();
    private OnChildDataClickListener onChildDataClickListener;
    private Unbinder bind;

    /**
     * Creates the fragment with an empty argument bundle; all of its data arrives later through
     * the public setters.
     */
    public static DayReportPartFragment newInstance() {
        Bundle args = new Bundle();
        DayReportPartFragment fragment = new DayReportPartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The unbinder is kept so onDestroyView can release the bound view fields.
        mRootView = inflater.inflate(R.layout.fragment_day_report_part, container, false);
        bind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        initRv();
    }

    /**
     * Shows the warning text for quality codes "1" to "3" and hides the line otherwise. It then
     * sets a click listener that builds a dialog matching the same code.
     */
    private void initQualityData(){
        switch (singQuality){
            case "1":
                singQualityTv.setVisibility(View.VISIBLE);
                singQualityTv.setText("数据质量较差,日报分析结果仅供参考");
                break;
            case "2":
                singQualityTv.setVisibility(View.VISIBLE);
                singQualityTv.setText("昨晚体动较大");
                break;
            case "3":
                singQualityTv.setVisibility(View.VISIBLE);
                singQualityTv.setText("数据缺失严重");
                break;
            default:
                singQualityTv.setVisibility(View.GONE);
                break;
        }




        // The listener reads singQuality when tapped, not when set, so a later refresh changes
        // which dialog appears. Each call replaces the previous listener.
        singQualityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityAlertDialog qualityAlertDialog = new QualityAlertDialog(mActivity);
                // Codes "1" and "3" hide the cancel button and show device-check advice. Only code
                // "2" keeps a cancel button and wires the confirm button to open the assistant
                // chat. For any other code the line is hidden, so a tap cannot reach this path.
                switch (singQuality){
                    case "1":
                        qualityAlertDialog.setCancelHide();
                        qualityAlertDialog.setTitle("您整晚的数据质量较差\n可能会造成分析结果的不准确", Color.parseColor("#9E0606"));
                        qualityAlertDialog.setContent("· 请检查设备传感带的位置，确保放在您睡觉时胸口的下方。 \n· 请不要将传感带放在过厚的床垫下，一般放在床单或者薄褥子下即可。");
                        qualityAlertDialog.setOk("知道了，现在去检查");
                        break;
                    case "2":
                        qualityAlertDialog.setCancel("知道了");
                        qualityAlertDialog.setTitle("您整晚的体动一直比较大\n可能会造成分析结果的不准确", Color.parseColor("#E28714"));
                        qualityAlertDialog.setContent("如果长期处于睡眠体动大的状态，会严重影响睡眠质量，建议咨询您的健康助理或者去医院就医。");
                        qualityAlertDialog.setOk("咨询健康助理");
                        qualityAlertDialog.setMakeSureClickListener(new QualityAlertDialog.MakeSureClickListener() {
                            @Override
                            public void SureClick() {
                                ChatWithAssistantActivity.Companion.start(mActivity);
                            }

                            @Override
                            public void CancelClick() {

                            }
                        });
                        break;
                    case "3":
                        qualityAlertDialog.setCancelHide();
                        qualityAlertDialog.setTitle("您的数据缺失严重\n可能会造成分析结果的不准确", Color.parseColor("#A84BF7"));
                        qualityAlertDialog.setContent("· 请不要把路由放的离房间太远。\n· 请确保设备所有插口都插入到位。");
                        qualityAlertDialog.setOk("知道了，现在去检查");
                        break;
                    default:
                }
                qualityAlertDialog.show();
            }
        });



    }

    /**
     * Nested scrolling is turned off so the grid moves with its scrolling parent. Items are laid
     * out in two columns with size1 dividers in COLOR_f3f3f3, and the last horizontal divider is
     * left out.
     */
    private void initRv() {
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration.Builder(mActivity)
                .setShowLastHorizontalLine(false)
                .setShowLastVerticalLine(true)
                .setHorizontalSpan(R.dimen.size1)
                .setVerticalSpan(R.dimen.size1)
                .setColorResource(R.color.COLOR_f3f3f3)
                .build();
        rvList.addItemDecoration(itemDecoration);
        adapter = new DayReportPartAdapter(testList);
        // Item taps pass only the grid position, so the host must map it back to the list it
        // supplied.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onChildDataClickListener.OnChildClick(position);
        });
        rvList.setAdapter(adapter);
        // Plan taps are ignored until a listener is set and a plan id is known.
        rvPLay.setOnClickListener(v -> {
            if (onChildDataClickListener != null && !StringUtils.isEmpty(planId)) {
                onChildDataClickListener.planClick(planId);
            }
        });
    }

    /**
     * 绑定跳转健康详情页的点击View
     */
    public void bindJumpHealthDetailsView(View view) {
        // A null view is ignored. Otherwise its click forwards to onJumpReportHealthPage, and the
        // listener is checked at tap time, so it may be set after this call.
        if (null == view) {
            return;
        }
        view.setOnClickListener(v -> {
            if (null != onChildDataClickListener) {
                onChildDataClickListener.onJumpReportHealthPage();
            }
        });
    }

    /**
     * Replaces the grid items, then refreshes the quality line from the stored code. The plan
     * banner shows only when name and id are both non-empty; a name with an empty id, for example,
     * hides it.
     */
    private void processResponse(List<DailyReportBean.DataBean.ItemListBean> items) {
        adapter.replaceData(items);
        if (!StringUtils.isEmpty(planName) && !StringUtils.isEmpty(planId)) {
            recommendPlanName.setText(planName);
            rvPLay.setVisibility(View.VISIBLE);
        } else {
            rvPLay.setVisibility(View.GONE);
        }
        initQualityData();
    }

    /**
     * Stores the plan and quality values first, then renders only when the views are bound and
     * getUserVisibleHint is true. A null quality code keeps the previous one, while null plan
     * values overwrite the old ones. The list itself is not stored, so it is rendered only if this
     * same call passes both checks.
     */
    public void refreshDataExternalCall(List<DailyReportBean.DataBean.ItemListBean> list, String planId, String planName,String singQuality) {
        if (singQuality != null){
            this.singQuality = singQuality;
        }
        this.planName = planName;
        this.planId = planId;
        if (rvList != null && getUserVisibleHint()) {
            processResponse(list);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulls the unbinder after use, so a second onDestroyView skips unbind; a second unbind on
        // the binding object would throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }

    public void setOnChildDataClickListener(OnChildDataClickListener onChildDataClickListener) {
        this.onChildDataClickListener = onChildDataClickListener;
    }

    /**
     * Stores the score and, when it is non-empty, shows the badge with a background chosen from
     * the score text by UtilKt.getScoreBg. An empty score leaves the badge's visibility as it was.
     * tvScore must already be bound when this is called.
     */
    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
        if (!StringUtils.isEmpty(scoreStr)) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(scoreStr);
            tvScore.setBackground(UtilKt.getScoreBg(mActivity, scoreStr));
        }
    }

    /**
     * Host callbacks: the position of a tapped grid item, the id of a tapped recommended plan, and
     * a request to open the health detail page.
     */
    public interface OnChildDataClickListener {
        void OnChildClick(int position);

        void planClick(String planId);

        void onJumpReportHealthPage();
    }
}
