/*
 * Shows a report summary as a non-scrolling list of labelled, HTML-formatted entries plus an
 * optional summary text, and can open a health-trend screen for the report's id. setData may be
 * called before or after onCreateView. If the views are not bound yet, the work is parked in
 * setDataExe, and initViews runs it once the adapter is attached. Rows live in mData, which
 * InnerAdapter shares by reference, so clearing and refilling the list and then notifying the
 * adapter refreshes the screen. An EventBus ClickBean whose type matches this fragment's type
 * fires the same click as the jump view, and registration lasts from onCreateView to
 * onDestroyView.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.reports.New.view.HealthStateViewActivity;
import com.welrevel.znzi.business.reports.bean.MoreDayReportBean;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.widget.TitleAveTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertInterpretationFragment extends Fragment {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tvWeekT01)
    TextView tvWeekT01;
    @BindView(R.id.scoreHint)
    TextView scoreHint;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvHealthJump)
    TextView tvHealthJump;
    Unbinder unbinder;
    private List<Pair<String, String>> mData = new ArrayList<>();
    /**
     * The adapter holds this same list object, so mData must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private InnerAdapter mAdapter = new InnerAdapter(mData);
    /**
     * Summary report id from the last setData; setNoData sets it to null, and the jump click does
     * nothing while it is empty.
     */
    String id;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_interpretation, container, false);
        unbinder=  ButterKnife.bind(this, view);
        // Registered each time the view is created and unregistered in onDestroyView, so getEvent
        // is only reached while the bound views exist.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    // Data set before the views exist is kept here and applied in initViews
    private Runnable setDataExe;

    private void initViews() {
        // Vertical scrolling is disabled, so the list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(mAdapter);
        // The deferred setData work runs only after the adapter is attached, so its
        // notifyDataSetChanged reaches the list; it is then cleared so it runs only once.
        if (setDataExe != null) {
            setDataExe.run();
            setDataExe = null;
        }
        tvHealthJump.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(id)) {
                HealthTrend(id);
            }
        });
    }

    private String type;

    public void setData(MoreDayReportBean.DataBean.ReportSummaryBean reportSummaryBean,String type,String userId) {
        this.type=type;
        this.userId=userId;
        // The lambda is stored in setDataExe and also run at once if views are bound; each call
        // overwrites setDataExe, so only the last call made before the view exists takes effect.
        Runnable runnable = setDataExe = () -> {
            if (reportSummaryBean == null) {
                setNoData();
                return;
            }
            mData.clear();
            // Each metric that is null or empty is skipped, so the list has 0 to 8 rows in this
            // fixed order; for example, with only heart rate and snore set, there are two rows,
            // heart rate first.
            addRecycleItem(reportSummaryBean.getHeartRate(), R.string.heart_average);
            addRecycleItem(reportSummaryBean.getHeartRule(), R.string.heart_rate_level);
            addRecycleItem(reportSummaryBean.getRespRate(), R.string.breath_hint_title_1);
            addRecycleItem(reportSummaryBean.getApneaNum(), R.string.heart_pause);
            addRecycleItem(reportSummaryBean.getSnore(), R.string.hint_snore);
            addRecycleItem(reportSummaryBean.getSleep(), R.string.sleep);
            addRecycleItem(reportSummaryBean.getBody(), R.string.body);
            addRecycleItem(reportSummaryBean.getPressure(), R.string.pressure);
            mAdapter.notifyDataSetChanged();
            String summaryDesc = reportSummaryBean.getSummaryDesc();
            if (TextUtils.isEmpty(summaryDesc)) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
                scoreHint.setText(summaryDesc);
            }
            // The jump view is hidden even though an id is stored, so its click runs only through
            // performClick in getEvent.
            id = reportSummaryBean.getSummaryReportId();
            tvHealthJump.setVisibility(View.GONE);
        };
        // recycleView is non-null only between binding in onCreateView and unbind in
        // onDestroyView; outside that window the work waits for initViews.
        if (recycleView != null) {
            runnable.run();
            setDataExe = null;
        }

    }

    /**
     * Pairs the localized label of the given string resource with the raw value; getString needs
     * the fragment to be attached to a context.
     */
    private void addRecycleItem(String s, int string) {
        if (TextUtils.isEmpty(s)) {
            return;
        } else {
            mData.add(new Pair<>(getString(string), s));
        }
    }

    private void setNoData() {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        ll.setVisibility(View.GONE);
        tvHealthJump.setVisibility(View.GONE);
        id = null;
    }

    /**
     * Passes the user id, the report id and type under the key type1; type and userId come from
     * the last setData.
     */
    public void HealthTrend(String id) {//健康趋势
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, userId);
        bundle.putString(Content.id, id);
        bundle.putString( "type1",type);
        IntentUtils.getDefault().startActivity(getActivity(), HealthStateViewActivity.class, bundle);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ClickBean event) {
        // Only the fragment whose setData received this type reacts; a null event type throws
        // NullPointerException, and a null fragment type never matches.
        if(event.getType().equals(type)){
            tvHealthJump.performClick();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which sends any later setData call down the deferred
        // path.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public static class ClickBean{
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
        String type;
    }

    static class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.InnerViewHolder> {
        private List<Pair<String, String>> mData;
        /**
         * The language is read once, when the adapter is created, so a later language change does
         * not switch which title view is shown.
         */
        private String lan = LanguageUtil.getLanguageResult();

        InnerAdapter(List<Pair<String, String>> mData) {
            this.mData = mData;
        }

        @NonNull
        @Override
        public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InnerViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.recycleview_item_expert_interpretation, parent, false));
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
            Pair<String, String> data = mData.get(position);
            if (data == null) {
                return;
            }
            // English shows the plain TextView tv11 and other languages show the TitleAveTextView
            // tv1; both get the same label, so only visibility decides which one appears.
            if(lan.equals("en")){
                holder.tv1.setVisibility(View.GONE);
                holder.tv11.setVisibility(View.VISIBLE);
            }else{
                holder.tv1.setVisibility(View.VISIBLE);
                holder.tv11.setVisibility(View.GONE);
            }
            holder.tv1.setText(data.getFirst());
            holder.tv11.setText(data.getFirst());
            // The value is parsed as HTML, so markup in the report text is rendered rather than
            // shown literally.
            holder.tv2.setText(Html.fromHtml(data.getSecond()));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        static class InnerViewHolder extends RecyclerView.ViewHolder {
            TitleAveTextView tv1;
            TextView tv11;
            TextView tv2;

            InnerViewHolder(@NonNull View itemView) {
                super(itemView);
                tv1 = itemView.findViewById(R.id.tv1);
                tv2 = itemView.findViewById(R.id.tv2);
                tv11 = (itemView.findViewById(R.id.tv11));
            }
        }
    }
}
