/*
 * Shows one section of a report: a two-column grid of per-item entries, two analysis texts and a
 * radar chart. onCreateView inflates the layout and binds the views, onViewCreated sets up the
 * grid, its divider, the adapter and the chart styling, and the host then fills everything in by
 * calling setData. The fragment and its adapter share one list, so setData refreshes the grid by
 * changing that list in place and notifying the adapter. onDestroyView releases the bindings, so
 * setData may only be called while the view exists.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarEntry;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.reports.bean.NewMulReportBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.processor.RadarChartProcessor;
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewCommonReportPartFragment extends BaseFragment
{


  /**
   * These fields are filled by ButterKnife.bind in onCreateView and are set back to null by unbind
   * in onDestroyView.
   */
  @BindView(R.id.recyclerViewDayTime)    RecyclerView recyclerViewDayTime;
  @BindView(R.id.tvDayTimeAnalysis)    TextView     tvDayTimeAnalysis;
  @BindView(R.id.tvLifeStyleAnalysis)  TextView     tvLifeStyleAnalysis;
  @BindView(R.id.radarChart)           RadarChart   radarChart;
  @BindView(R.id.llRoot)               LinearLayout llRoot;

  /**
   * This list is handed to the adapter and never reassigned, so in-place changes made in setData
   * are what the grid shows.
   */
  private List<NewMulReportBean.DayReportBean> mData = new ArrayList<>();
  private InnerAdapter                         mAdapter;

  /**
   * Kept so that onDestroyView can release the same bindings created in onCreateView.
   */
  Unbinder unbinder;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_new_common_report_part, container,false);
    // Binding must finish here, because initViews in onViewCreated reads the bound fields.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }


  private void initViews()
  {
    // Two vertical columns: items fill left to right and then downward, so six items make three
    // rows.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerViewDayTime.setLayoutManager(gridLayoutManager);
    recyclerViewDayTime.setNestedScrollingEnabled(true);

    // Draws grid lines in the f3f3f3 colour, leaving out the last horizontal line and keeping the
    // last vertical one.
    GridDividerItemDecoration dayDataDecoration = new GridDividerItemDecoration.Builder(mActivity).setShowLastHorizontalLine(false).setShowLastVerticalLine(true).setHorizontalSpan(R.dimen.size1).setColorResource(R.color.COLOR_f3f3f3).build();
    recyclerViewDayTime.addItemDecoration(dayDataDecoration);

    // The adapter receives the shared mData list and not a copy.
    mAdapter = new InnerAdapter(mData, mActivity);
    recyclerViewDayTime.setAdapter(mAdapter);

    // Chart styling is applied once here, before setData supplies any entries.
    ChartCommonUtils.initRadarChart(radarChart);
  }


  /**
   * Needs the view to exist, between onViewCreated and onDestroyView. An empty or null analysis
   * string falls back to the no-data text.
   */
  public void setData(List<NewMulReportBean.DayReportBean> dayReportData, String dayTimeAnalysis, List<String> xDatas, List<RadarEntry> yDatas, String lifeStyleAnalysis)
  {
    // The root becomes visible whenever setData runs, even if every part it receives is empty.
    llRoot.setVisibility(View.VISIBLE);

    tvDayTimeAnalysis.setText(TextUtils.isEmpty(dayTimeAnalysis) ?  getString(R.string.current_no_data) : dayTimeAnalysis);

    // Values are drawn on a fixed scale from 0 to 100, whatever the data range.
    RadarChartProcessor radarChartProcessor = new RadarChartProcessor.Builder(radarChart).setMinVal(0)
                                                                                         .setMaxVal(100)
                                                                                         .setyDataList(yDatas)
                                                                                         .setxDataList(xDatas).build();

    // The empty chart is shown only when both lists are null; if just one of them is null, the
    // normal chart path runs.
    if (xDatas == null && yDatas == null)
    {
      radarChartProcessor.showEmptyChart();
    } else {
      radarChartProcessor.showChart();
      // The marker label uses the source_unit string.
      radarChartProcessor.showMarkerView(mActivity, getString(R.string.source_unit));
    }
    tvLifeStyleAnalysis.setText(TextUtils.isEmpty(lifeStyleAnalysis) ? getString(R.string.current_no_data) : lifeStyleAnalysis);

    // A null or empty list leaves the previous grid items in place rather than clearing them.
    if (dayReportData != null && !dayReportData.isEmpty())
    {
      mData.clear();
      mData.addAll(dayReportData);
      mAdapter.notifyDataSetChanged();
    }

  }
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Nulls the bound views; calling unbind a second time would throw.
    unbinder.unbind();
  }

  /**
   * Renders each entry of the shared list as an icon, a title, a description and a value.
   */
  private class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.InnerViewHolder>
  {
    private List<NewMulReportBean.DayReportBean> mData;
    private Context                        mContext;

    public InnerAdapter(List<NewMulReportBean.DayReportBean> data, Context context)
    {
      mData = data;
      mContext = context;
    }

    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
      View weekTitle = LayoutInflater.from(mContext).inflate(R.layout.recycleview_item_newcommonreportpart, parent, false);
      return new InnerViewHolder(weekTitle);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position)
    {
      NewMulReportBean.DayReportBean dayReportBean = mData.get(position);
      // The icon is chosen from the entry's type by getCover.
      holder.ivIcon.setImageResource(getCover(dayReportBean.getType()));
      holder.tvTitle.setText(dayReportBean.getName());
      // The description and the value are both treated as HTML. An empty value is shown as "-".
      holder.tvDes.setText(Html.fromHtml(dayReportBean.getDesc()));
      holder.tvText.setText(TextUtils.isEmpty(dayReportBean.getVal()) ? "-" : Html.fromHtml(dayReportBean.getVal()));
    }

    @Override
    public int getItemCount()
    {
      return mData.size();
    }

    /**
     * Maps type codes "1" to "6" to icons, for example "2" to icon_day_time_heart. A null, empty
     * or unknown type returns -1.
     */
    private int getCover(String type)
    {
      if (!StringUtils.isEmpty(type))
      {
        switch (type)
        {
          case "5":
            return R.mipmap.icon_day_time_sugar;
          case "1":
            return R.mipmap.icon_day_time_pressure;
          case "6":
            return R.mipmap.icon_day_time_weight;
          case "3":
            return R.mipmap.icon_day_body_temp;
          case "4":
            return R.mipmap.icon_day_time_oxygen;
          case "2":
            return R.mipmap.icon_day_time_heart;
        }
      }
      return -1;
    }

    /**
     * Looks up the four child views once, so binding a row does not search the item layout again.
     */
    class InnerViewHolder extends RecyclerView.ViewHolder
    {
      private ImageView ivIcon;
      private TextView  tvTitle;
      private TextView  tvDes;
      private TextView  tvText;

      public InnerViewHolder(View itemView)
      {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDes = itemView.findViewById(R.id.tvDes);
        tvText = itemView.findViewById(R.id.tvText);
      }
    }
  }
}
