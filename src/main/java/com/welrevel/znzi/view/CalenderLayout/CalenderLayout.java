/*
 * Shows a date range as stacked month grids laid out Monday-first in seven columns, six labels
 * with a day count per type, and text and a fragment describing the period. setData rebuilds the
 * whole view: it re-inflates the base layout, counts the types, then splits a copy of the list
 * into month blocks padded with blank leading cells and adds one titled RecyclerView per block.
 * The three description setters store their work as a Runnable and run it at once only if setData
 * has already run. Otherwise setData runs it after the rebuild, so text written earlier is not
 * lost with the discarded views.
 */
package com.welrevel.znzi.view.CalenderLayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.bean.MoreDayReportBean;
import com.welrevel.znzi.business.reports.view.New.ExpertInterpretationFragment;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalenderLayout extends LinearLayout {
    private LinearLayout rootView;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    /**
     * Working copy of the items; refreshData drains it, so it is empty once setData returns.
     */
    private List<CalenderData> mData;
    private OnDataClickListener mDataClickListener;

    /**
     * Each flag below is set by setData and cleared by its setter when that setter runs its
     * Runnable at once, so a second call of the same setter before the next setData only stores
     * the Runnable.
     */
    private boolean isAlreadySetData = false;
    private
    Runnable lazyLoad;

    private boolean isSetNightDes = false;
    private Runnable setNightDes;

    private boolean isAlreadySetFragmentData = false;
    private
    Runnable setFragmentData;

    public CalenderLayout(Context context) {
        super(context);
        init(context);
    }

    public CalenderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalenderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Clearing first drops the old base layout and every month grid added to it, so repeated
        // calls start from a fresh view.
        removeAllViews();
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_calender, this, false);
        tv1 = rootView.findViewById(R.id.status_tagTv01);
        tv2 = rootView.findViewById(R.id.status_tagTv02);
        tv3 = rootView.findViewById(R.id.status_tagTv03);
        tv4 = rootView.findViewById(R.id.status_tagTv04);
        tv5 = rootView.findViewById(R.id.status_tagTv05);
        tv6 = rootView.findViewById(R.id.status_tagTv06);
        addView(rootView);

        if (mData != null && mData.size() != 0)
            refreshData();
    }

    private void refreshData() {
        List<List<CalenderData>> mRecycleViewDataList = new ArrayList<>();
        // Each pass builds one month block from the head of mData and removes what it uses, until
        // nothing remains.
        while (mData.size() != 0) {
            List<CalenderData> dataList = new ArrayList<>();
            String firstDate = mData.get(0).getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(firstDate.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.parseInt(firstDate.substring(4, 6)) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(firstDate.substring(6, 8)));

            // 以周一为每行第一天
            int offsetCount = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. After the minus one, Sunday's 0
            // becomes 6 blank cells and every other day drops by one more, e.g. Wednesday 4 gives
            // 3 and then 2, and Monday gives 0.
            offsetCount = offsetCount == 0 ? 6 : offsetCount - 1;
            //添加占位
            if (offsetCount != 0) {
                for (int i = 0; i < offsetCount; i++) {
                    CalenderData bean = new CalenderData();
                    dataList.add(bean);
                }
            }

            String monthStr = firstDate.substring(0, 6);
            dataList.add(mData.remove(0));
            // Following items join while their first six characters (year and month) match, and
            // the first differing month ends the block, so a month that comes back after another
            // month gets a block of its own.
            while (mData.size() != 0) {
                String tempMonth = mData.get(0).getDate().substring(0, 6);
                if (monthStr.equals(tempMonth)) {
                    dataList.add(mData.remove(0));
                    monthStr = tempMonth;
                } else {
                    break;
                }
            }
            mRecycleViewDataList.add(dataList);
        }

        addData(mRecycleViewDataList);
    }

    private void addData(List<List<CalenderData>> dataList) {
        for (List<CalenderData> data : dataList) {
            View childRecycleView = LayoutInflater.from(getContext()).inflate(R.layout.layout_calender_recycleview, this, false);
            TextView childTitleTV = childRecycleView.findViewById(R.id.tvChildTitle);
            RecyclerView recyclerview = childRecycleView.findViewById(R.id.recycleview);
            // The title uses the last item because the leading items may be placeholders, while
            // the last one always comes from the real data.
            CalenderData bean = data.get(data.size() - 1);

            String lastData = bean.getDate();
            childTitleTV.setText(DateSwitchUtils.getStandardDateByLong(GlobalApp.getContext(), lastData, DateSwitchType.SHORT));

            // Seven columns match the seven weekday slots counted from Monday in refreshData.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerview.setLayoutManager(manager);
            // Nested scrolling is off, so the grid does not scroll on its own inside a scrolling
            // parent.
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.addItemDecoration(new GridSpacingItemDecoration(7,
                    GlobalApp.getContext().getResources().getDimensionPixelOffset(R.dimen.size11), false));
            recyclerview.setAdapter(new CalenderAdapter(data, mDataClickListener));

            // Grids go into the inflated base layout, below its existing content, not into this
            // view directly.
            rootView.addView(childRecycleView);
        }
    }

    //总方法
    public void setData(Context context, List<CalenderData> addData, OnDataClickListener listener) {
        // init throws away the views from any earlier call, which is why the setters' stored work
        // is replayed below.
        init(context);
        mDataClickListener = listener;
        // The items are copied because refreshData removes from mData and would otherwise empty
        // the caller's list.
        mData = new ArrayList<>();
        mData.addAll(addData);

        TextView tvCalenderTitle = findViewById(R.id.tvCalenderTitle);
        // addData must hold at least one item, and an empty list throws here. Dates are read with
        // the year in characters 0–4, the month in 4–6 and the day in 6–8.
        String startDate = addData.get(0).getDate();
        String endDate = addData.get(addData.size() - 1).getDate();

        // Joining the three substrings gives the first eight characters and drops anything after
        // the day.
        String start = DateSwitchUtils.getStandardDateByLong(GlobalApp.getContext(), startDate.substring(0, 4) +
                startDate.substring(4, 6) + startDate.substring(6, 8), DateSwitchType.LONG);
        String end = DateSwitchUtils.getStandardDateByLong(GlobalApp.getContext(), endDate.substring(0, 4) +
                endDate.substring(4, 6) + endDate.substring(6, 8), DateSwitchType.LONG);
        tvCalenderTitle.setText(String.format("%1$s ~ %2$s", start, end));

        // Counting must come before refreshData, which empties mData and would leave every count
        // at zero.
        setNumData();
        refreshData();

        isAlreadySetData = true;
        isSetNightDes = true;
        isAlreadySetFragmentData = true;

        // Runnables stored by setters called before this point are replayed here. They are not
        // cleared, so they run again on the next setData.
        if (lazyLoad != null) {
            lazyLoad.run();
        }
        if (setNightDes != null) {
            setNightDes.run();
        }
        if (setFragmentData != null) {
            setFragmentData.run();
        }
    }

    //总状态描述
    public void setOverViewDes(String overview, String dayTimeDes, String lifeStyleDes) {
        lazyLoad = () -> {
            TextView tvOverview = findViewById(R.id.tvOverview);
            tvOverview.setVisibility(View.VISIBLE);
            tvOverview.setText(overview);

            View llCommonPart = findViewById(R.id.llCommonPart);
            llCommonPart.setVisibility(View.VISIBLE);

            TextView tvDayTimeContent = findViewById(R.id.tvDayTimeContent);
            TextView tvLifeStyleContent = findViewById(R.id.tvLifeStyleContent);

            tvDayTimeContent.setText(dayTimeDes);
            tvLifeStyleContent.setText(lifeStyleDes);
        };

        // Running at once and clearing the flag makes this one-shot: a further setOverViewDes
        // before another setData is only stored.
        if (isAlreadySetData) {
            lazyLoad.run();
            lazyLoad = null;
            isAlreadySetData = false;
        }
    }

    //夜间描述
    public void setNightDes(String des) {
        setNightDes = () -> {
            TextView tvNightDetectionContent = findViewById(R.id.tvNightDetectionContent);
            // A null or empty description falls back to the no-data string.
            tvNightDetectionContent.setText(TextUtils.isEmpty(des) ? getContext().getString(R.string.current_no_data) : des);
        };

        if (isSetNightDes) {
            setNightDes.run();
            setNightDes = null;
            isSetNightDes = false;
        }
    }

    //碎片数据
    public void setFragmentData(Fragment fragment, MoreDayReportBean.DataBean.ReportSummaryBean bean, String type, String content) {
        setFragmentData = () -> {
            View tvHealthJump = CalenderLayout.this.findViewById(R.id.tvHealthJump);
            // The jump view shows only when a summary report id is present. Its click posts a
            // ClickBean of the given type on the default EventBus.
            if (bean != null && !TextUtils.isEmpty(bean.getSummaryReportId())) {
                tvHealthJump.setVisibility(View.VISIBLE);
            } else {
                tvHealthJump.setVisibility(View.GONE);
            }
            tvHealthJump.setOnClickListener(v -> {
                ExpertInterpretationFragment.ClickBean clickBean = new ExpertInterpretationFragment.ClickBean();
                clickBean.setType(type);
                EventBus.getDefault().post(clickBean);
            });

            ExpertInterpretationFragment docFragment = new ExpertInterpretationFragment();
            docFragment.setData(bean, type, content);
            // The interpretation fragment goes into fmFragmentContent through the host fragment's
            // child manager. commit is asynchronous, so the replacement takes effect later.
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction childFragmentTransaction = childFragmentManager.beginTransaction();
            childFragmentTransaction.replace(R.id.fmFragmentContent, docFragment).commit();
        };

        if (isAlreadySetFragmentData) {
            setFragmentData.run();
            setFragmentData = null;
            isAlreadySetFragmentData = false;
        }

    }


    private void setNumData() {
        int value1Num = 0, value2Num = 0, value3Num = 0, value4Num = 0, value5Num = 0, value6Num = 0;
        // Types outside 1 to 6 are not counted in any label. No placeholders exist yet, because
        // this runs before refreshData.
        for (CalenderData info : mData) {
            switch (info.getCalenderDataType()) {
                case 1:
                    value1Num++;
                    break;
                case 2:
                    value2Num++;
                    break;
                case 3:
                    value3Num++;
                    break;
                case 4:
                    value4Num++;
                    break;
                case 5:
                    value5Num++;
                    break;
                case 6:
                    value6Num++;
                    break;
            }
        }
        tv1.setText(String.format("满分(%d天)", value1Num));
        tv2.setText(String.format("优秀(%d天)", value2Num));
        tv3.setText(String.format("良好(%d天)", value3Num));
        tv4.setText(String.format("需改善(%d天)", value4Num));
        tv5.setText(String.format("不佳(%d天)", value5Num));
        // The sixth label's text comes from a string resource that takes the count as its format
        // argument.
        tv6.setText(String.format(getContext().getString(R.string.nodata_hint_days), value6Num));
    }

    public void clearData(Context context) {
        // Before any setData, mData is null. The NullPointerException from clear is caught and
        // logged, and init is then skipped.
        try {
            mData.clear();
            init(context);
        } catch (NullPointerException e) {
            Log.d("clearValue", e.toString());
        }
    }

    /**
     * Receives the tapped cell's date and its position within its month grid, counting leading
     * placeholders.
     */
    public interface OnDataClickListener {
        void onClick(String date, int position);
    }

}
