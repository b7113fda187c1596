/*
 * Shows doctor entries in a RecyclerView and swaps in a single placeholder row with a not-found
 * hint when the backing list is empty. getItemCount and getItemViewType both test the list size,
 * so an empty list yields one row of type NULL_DATA_CODE, which onCreateViewHolder inflates from
 * the empty layout; otherwise the constructor's type value picks one of four holder classes that
 * all inflate the same item layout. onBindViewHolder fills the holder from the row at the same
 * position: avatar through Glide, HTML-styled name, score and count texts, follow-state layouts,
 * recommendation, service tags in a FlowTextLayout, a service time range and a divider. The list
 * given to the constructor is held and changed in place by updateListBean and addListBean, which
 * then tell RecyclerView what changed. setListener has to be called before a row's button is
 * tapped, because each button forwards straight to the listener's askTA.
 */
package com.welrevel.znzi.business.Follow.New.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Follow.bean.MyDoctorListBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.FlowTextLayout;

import java.util.List;

/**
 * One adapter serves several doctor list screens; the screen is fixed by the type value at
 * construction, not by per-row data, so every data row in one adapter uses the same holder class.
 */
public class MyDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, read string and dimension resources, start Glide loads and convert
     * service lists, so it must outlive the adapter's views.
     */
    private Context context;
    /**
     * Held by reference, not copied: updateListBean and addListBean change this same object, so
     * the caller's list and the adapter's rows stay the same list.
     */
    private List<MyDoctorListBean.DataBean> mDatas;
    /**
     * Read only in onCreateViewHolder: 0, 1 and 2 each map to one holder class, and any other
     * value falls through to ServiceMyDoctorViewHolder.
     */
    private int type;
    /**
     * Stays null until setListener is called; each row's button calls askTA on it directly.
     */
    private OnMyDoctorItemClickListener listener;

    /**
     * The list becomes the adapter's live data source; an empty list here makes the first layout
     * show the placeholder row.
     */
    public MyDoctorListAdapter(Context context, List<MyDoctorListBean.DataBean> mDatas, int type) {
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    /**
     * Replaces all rows at once by clearing and refilling the held list, so positions from before
     * the call are no longer valid.
     */
    public void updateListBean(List<MyDoctorListBean.DataBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        // A full refresh is used because the old and new sizes can differ in any way, including a
        // switch between the placeholder row and real rows.
        notifyDataSetChanged();
    }

    /**
     * Appends rows but notifies only the range the caller names. chatListSize is taken as the
     * first position and list1 as the count; neither is derived from list. For example, with 10
     * rows held and 5 appended, the caller passes 10 and 5. On an empty list the placeholder row
     * is replaced, so the whole list is redrawn.
     */
    public void addListBean(List<MyDoctorListBean.DataBean> list, int chatListSize, int list1) {
        // Emptiness is read before addAll, since afterwards the list is no longer empty and the
        // placeholder case could not be detected; with 0 rows held, the one placeholder row must
        // go, which a range insert alone would not express.
        boolean placeholderShown = mDatas.isEmpty();
        mDatas.addAll(list);
        if (placeholderShown) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(chatListSize, list1);
        }
    }


    /**
     * viewType is either NULL_DATA_CODE for the placeholder or the default 0 from getItemViewType
     * for data rows; for data rows the holder class comes from the type field instead.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Taken only when the list is empty, because getItemViewType returns NULL_DATA_CODE in no
        // other case.
        if (viewType == NULL_DATA_CODE) {
            view = inflater.inflate(R.layout.layout_empt_view, parent, false);
            return new NullDataViewHolder(view);
        } else {
            // All three branches and the fallback below inflate item_all_doctor_list; only the
            // holder class differs, and onBindViewHolder picks its branch by that class.
            if (type == 0) {
                view = inflater.inflate(R.layout.item_all_doctor_list, parent, false);
                return new AllDoctorViewHolder(view);
            } else if (type == 1) {
                view = inflater.inflate(R.layout.item_all_doctor_list, parent, false);
                return new MyFollowDoctorViewHolder(view);
            } else if (type == 2) {
                view = inflater.inflate(R.layout.item_all_doctor_list, parent, false);
                return new FollowMyDoctorViewHolder(view);
            }
        }
        // Reached for any type other than 0, 1 or 2, for example 3.
        view = inflater.inflate(R.layout.item_all_doctor_list, parent, false);
        return new ServiceMyDoctorViewHolder(view);
    }

    /**
     * Tests the holder with a chain of instanceof checks; only one matches, since each holder is
     * exactly one class. Data rows read mDatas at position, which is in range because getItemCount
     * equals the list size whenever the list is not empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branch for type 0; the other three data branches set the same views from the same row
        // fields.
        if (holder instanceof AllDoctorViewHolder) {
            AllDoctorViewHolder holder1 = (AllDoctorViewHolder) holder;
            // The avatar URL is BaseUrl.imgBaseUrl followed by the row's head image path; the
            // default head image shows while loading and stays if the load fails.
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + mDatas.get(position).getHeadImg())
                    .apply(new RequestOptions()
                            .error(R.mipmap.icon_defult_head_img)
                            .placeholder(R.mipmap.icon_defult_head_img))
                    .into(holder1.ivUserIcon);
            // Name and title are joined into HTML so the title renders smaller than the name; both
            // values go into the markup as they are.
            String name = "<font>" + mDatas.get(position).getName() + "</font>"
                    + " <font><small>" + mDatas.get(position).getPosition() + "</small></font>";
            holder1.tvDoctorName.setText(Html.fromHtml(name));
            holder1.tvHospital.setText(mDatas.get(position).getOrganization());
            // A response speed of exactly "-" is shown as the not-available hint; any other value
            // is shown as received.
            if (mDatas.get(position).getResponseSpeed().equals("-")) {
                holder1.tvSpeed.setText(R.string.hint_not_available);
            } else {
                holder1.tvSpeed.setText(mDatas.get(position).getResponseSpeed());
            }

            // The score and its unit are set as one HTML span with the score enlarged and the unit
            // reduced, for example a score of 4.9 followed by the source_unit text in small type.
            String source_unit = context.getResources().getString(R.string.source_unit);
            holder1.tvScore.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getUserMarkScore() + "</big></font><font><small>" + source_unit + "</small></font>"));
            // next_unit is read once and used twice: after the inquiry count and after the slash
            // in the price.
            String next_unit = context.getResources().getString(R.string.next_unit);
            holder1.tvInterpretCount.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getInquiryCount() + "</big></font><font><small>" + next_unit + "</small></font>"));
            holder1.tvAdvisoryCount.setText(mDatas.get(position).getAnlyzeReportCount());
            // Plain text, not HTML: for a price of 20 the text is "¥ 20/" followed by the
            // next_unit string.
            holder1.tvPrice.setText("¥ " + mDatas.get(position).getAnlyzePrice() + "/" + next_unit);
            // The click handler gets no position or row data, so askTA cannot tell which doctor
            // was tapped; it is set again on every bind because holders are reused.
            holder1.btnChecked.setOnClickListener(view -> listener.askTA());
            //设置不同的样式
            if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("1")) {
                // Flag "1" shows only the normal layout, "2" only the single layout and "3" only
                // the double layout; an empty flag or any other value runs no branch, so the three
                // layouts keep whatever visibility the reused holder last had.
                holder1.llFollowTypeNormal.setVisibility(View.VISIBLE);
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("2")) {
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeSingle.setVisibility(View.VISIBLE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("3")) {
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.VISIBLE);
            }
            //推荐
            if (!StringUtils.isEmpty(mDatas.get(position).getRecommend())) {
                // The recommendation line is shown only for a non-empty text and hidden otherwise,
                // so a reused holder never keeps an earlier row's text visible.
                holder1.tvDoctorRecommend.setVisibility(View.VISIBLE);
                holder1.tvDoctorRecommend.setText(mDatas.get(position).getRecommend());
            } else {
                holder1.tvDoctorRecommend.setVisibility(View.GONE);
            }
            //服务范围
            List<String> jurisdictionList = mDatas.get(position).getJurisdictionList();
            // The raw jurisdiction list is converted through Utils.doctorServiceConversion, and
            // the tag layout is hidden when the result is empty.
            List<String> list = Utils.doctorServiceConversion(context, jurisdictionList);
            if (!ListUtils.isEmpty(list)) {
                holder1.flowTextLayout.setVisibility(View.VISIBLE);
                holder1.flowTextLayout.setTextContents(list);
            } else {
                holder1.flowTextLayout.setVisibility(View.GONE);
            }
            //设置时间段
            String startDate = mDatas.get(position).getStartTime();
            // Service hours come from the row's start and end strings, and an empty value is
            // replaced before formatting.
            String endDate = mDatas.get(position).getEndTime();
            // Defaults are the four-character strings "0900" for the start and "2300" for the end,
            // so a row with no times still shows a range.
            startDate = StringUtils.isEmpty(startDate) ? "0900" : startDate;
            endDate = StringUtils.isEmpty(endDate) ? "2300" : endDate;
            // The range text is the service_time_title string followed by the two formatted times,
            // joined by a hyphen inside a blue font span, then parsed with Html.fromHtml.
            String timeRange = context.getString(R.string.service_time_title) + "<font color='#0781d1'>" + String.format("%1$s-%2$s",
                    Utils.timeStrFormat(startDate), Utils.timeStrFormat(endDate))
                    + "</font>";
            holder1.tvServiceTimeRange.setText(Html.fromHtml(timeRange));
            // Only the last data row hides its divider; with 5 rows, position 4 hides it and
            // positions 0 to 3 show it. The divider is set both ways because holders are reused.
            if (position == mDatas.size() - 1) {
                holder1.line.setVisibility(View.GONE);
            } else {
                holder1.line.setVisibility(View.VISIBLE);
            }

        }
        // Branch for type 1, filling the same views from the same row fields as the type 0 branch.
        if (holder instanceof MyFollowDoctorViewHolder) {
            // Reads the row at position again for each field, so the same entry is used throughout
            // this bind.
            MyFollowDoctorViewHolder holder1 = (MyFollowDoctorViewHolder) holder;
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + mDatas.get(position).getHeadImg())
                    .apply(new RequestOptions()
                            .error(R.mipmap.icon_defult_head_img)
                            .placeholder(R.mipmap.icon_defult_head_img))
                    .into(holder1.ivUserIcon);
            String name = "<font>" + mDatas.get(position).getName() + "</font>"
                    + " <font><small>" + mDatas.get(position).getPosition() + "</small></font>";
            holder1.tvDoctorName.setText(Html.fromHtml(name));
            holder1.tvHospital.setText(mDatas.get(position).getOrganization());
            // As in the first branch, "-" becomes the not-available hint and the button forwards
            // to askTA with no row information.
            if (mDatas.get(position).getResponseSpeed().equals("-")) {
                holder1.tvSpeed.setText(R.string.hint_not_available);
            } else {
                holder1.tvSpeed.setText(mDatas.get(position).getResponseSpeed());
            }

            String source_unit = context.getResources().getString(R.string.source_unit);
            holder1.tvScore.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getUserMarkScore() + "</big></font><font><small>" + source_unit + "</small></font>"));
            String next_unit = context.getResources().getString(R.string.next_unit);
            holder1.tvInterpretCount.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getInquiryCount() + "</big></font><font><small>" + next_unit + "</small></font>"));
            holder1.tvAdvisoryCount.setText(mDatas.get(position).getAnlyzeReportCount());
            holder1.tvPrice.setText("¥ " + mDatas.get(position).getAnlyzePrice() + "/" + next_unit);
            holder1.btnChecked.setOnClickListener(view -> listener.askTA());
            //设置不同的样式
            if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("1")) {
                holder1.llFollowTypeNormal.setVisibility(View.VISIBLE);
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("2")) {
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeSingle.setVisibility(View.VISIBLE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("3")) {
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.VISIBLE);
            }
            //推荐
            if (!StringUtils.isEmpty(mDatas.get(position).getRecommend())) {
                holder1.tvDoctorRecommend.setVisibility(View.VISIBLE);
                holder1.tvDoctorRecommend.setText(mDatas.get(position).getRecommend());
            } else {
                holder1.tvDoctorRecommend.setVisibility(View.GONE);
            }
            //服务范围
            List<String> jurisdictionList = mDatas.get(position).getJurisdictionList();
            List<String> list = Utils.doctorServiceConversion(context, jurisdictionList);
            if (!ListUtils.isEmpty(list)) {
                holder1.flowTextLayout.setVisibility(View.VISIBLE);
                holder1.flowTextLayout.setTextContents(list);
            } else {
                holder1.flowTextLayout.setVisibility(View.GONE);
            }
            //设置时间段
            String startDate = mDatas.get(position).getStartTime();
            String endDate = mDatas.get(position).getEndTime();
            startDate = StringUtils.isEmpty(startDate) ? "0900" : startDate;
            endDate = StringUtils.isEmpty(endDate) ? "2300" : endDate;
            String timeRange = context.getString(R.string.service_time_title) + "<font color='#0781d1'>" + String.format("%1$s-%2$s",
                    Utils.timeStrFormat(startDate), Utils.timeStrFormat(endDate))
                    + "</font>";
            holder1.tvServiceTimeRange.setText(Html.fromHtml(timeRange));
            if (position == mDatas.size() - 1) {
                holder1.line.setVisibility(View.GONE);
            } else {
                holder1.line.setVisibility(View.VISIBLE);
            }

        }
        // Branch for type 2; the time range is set before the service tags here, which changes
        // nothing on screen since each goes to its own view.
        if (holder instanceof FollowMyDoctorViewHolder) {
            FollowMyDoctorViewHolder holder1 = (FollowMyDoctorViewHolder) holder;
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + mDatas.get(position).getHeadImg())
                    .apply(new RequestOptions()
                            .error(R.mipmap.icon_defult_head_img)
                            .placeholder(R.mipmap.icon_defult_head_img))
                    .into(holder1.ivUserIcon);
            String name = "<font>" + mDatas.get(position).getName() + "</font>"
                    + " <font><small>" + mDatas.get(position).getPosition() + "</small></font>";
            holder1.tvDoctorName.setText(Html.fromHtml(name));
            holder1.tvHospital.setText(mDatas.get(position).getOrganization());
            // Same speed, score, count, price and follow-flag rules as the type 0 branch.
            if (mDatas.get(position).getResponseSpeed().equals("-")) {
                holder1.tvSpeed.setText(R.string.hint_not_available);
            } else {
                holder1.tvSpeed.setText(mDatas.get(position).getResponseSpeed());
            }

            String source_unit = context.getResources().getString(R.string.source_unit);
            holder1.tvScore.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getUserMarkScore() + "</big></font><font><small>" + source_unit + "</small></font>"));
            String next_unit = context.getResources().getString(R.string.next_unit);
            holder1.tvInterpretCount.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getInquiryCount() + "</big></font><font><small>" + next_unit + "</small></font>"));
            holder1.tvAdvisoryCount.setText(mDatas.get(position).getAnlyzeReportCount());
            holder1.tvPrice.setText("¥ " + mDatas.get(position).getAnlyzePrice() + "/" + next_unit);
            holder1.btnChecked.setOnClickListener(view -> listener.askTA());
            //设置不同的样式
            if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("1")) {
                holder1.llFollowTypeNormal.setVisibility(View.VISIBLE);
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("2")) {
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeSingle.setVisibility(View.VISIBLE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("3")) {
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.VISIBLE);
            }
            //推荐
            if (!StringUtils.isEmpty(mDatas.get(position).getRecommend())) {
                holder1.tvDoctorRecommend.setVisibility(View.VISIBLE);
                holder1.tvDoctorRecommend.setText(mDatas.get(position).getRecommend());
            } else {
                holder1.tvDoctorRecommend.setVisibility(View.GONE);
            }
            //设置时间段
            String startDate = mDatas.get(position).getStartTime();
            String endDate = mDatas.get(position).getEndTime();
            // Empty start and end strings fall back to "0900" and "2300" before formatting, as in
            // the other branches.
            startDate = StringUtils.isEmpty(startDate) ? "0900" : startDate;
            endDate = StringUtils.isEmpty(endDate) ? "2300" : endDate;
            String timeRange = context.getString(R.string.service_time_title) + "<font color='#0781d1'>" + String.format("%1$s-%2$s",
                    Utils.timeStrFormat(startDate), Utils.timeStrFormat(endDate))
                    + "</font>";
            holder1.tvServiceTimeRange.setText(Html.fromHtml(timeRange));
            //服务范围
            List<String> jurisdictionList = mDatas.get(position).getJurisdictionList();
            List<String> list = Utils.doctorServiceConversion(context, jurisdictionList);
            if (!ListUtils.isEmpty(list)) {
                holder1.flowTextLayout.setVisibility(View.VISIBLE);
                holder1.flowTextLayout.setTextContents(list);
            } else {
                holder1.flowTextLayout.setVisibility(View.GONE);
            }
            if (position == mDatas.size() - 1) {
                holder1.line.setVisibility(View.GONE);
            } else {
                holder1.line.setVisibility(View.VISIBLE);
            }
        }
        // Fallback branch for any type other than 0, 1 or 2, filling the same views by the same
        // rules.
        if (holder instanceof ServiceMyDoctorViewHolder) {
            ServiceMyDoctorViewHolder holder1 = (ServiceMyDoctorViewHolder) holder;
            Glide.with(context)
                    .load(BaseUrl.imgBaseUrl + mDatas.get(position).getHeadImg())
                    .apply(new RequestOptions()
                            .error(R.mipmap.icon_defult_head_img)
                            .placeholder(R.mipmap.icon_defult_head_img))
                    .into(holder1.ivUserIcon);
            String name = "<font>" + mDatas.get(position).getName() + "</font>"
                    + " <font><small>" + mDatas.get(position).getPosition() + "</small></font>";
            holder1.tvDoctorName.setText(Html.fromHtml(name));
            holder1.tvHospital.setText(mDatas.get(position).getOrganization());
            if (mDatas.get(position).getResponseSpeed().equals("-")) {
                holder1.tvSpeed.setText(R.string.hint_not_available);
            } else {
                holder1.tvSpeed.setText(mDatas.get(position).getResponseSpeed());
            }

            String source_unit = context.getResources().getString(R.string.source_unit);
            holder1.tvScore.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getUserMarkScore() + "</big></font><font><small>" + source_unit + "</small></font>"));
            String next_unit = context.getResources().getString(R.string.next_unit);
            holder1.tvInterpretCount.setText(Html.fromHtml("<font><big>" + mDatas.get(position).getInquiryCount() + "</big></font><font><small>" + next_unit + "</small></font>"));
            holder1.tvAdvisoryCount.setText(mDatas.get(position).getAnlyzeReportCount());
            holder1.tvPrice.setText("¥ " + mDatas.get(position).getAnlyzePrice() + "/" + next_unit);
            // Like the other branches, this binds the click again on each bind so a reused holder
            // calls the current listener.
            holder1.btnChecked.setOnClickListener(view -> listener.askTA());
            //设置不同的样式
            if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("1")) {
                holder1.llFollowTypeNormal.setVisibility(View.VISIBLE);
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("2")) {
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeSingle.setVisibility(View.VISIBLE);
                holder1.llFollowTypeDouble.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(mDatas.get(position).getAttentionFlag()) && mDatas.get(position).getAttentionFlag().equals("3")) {
                holder1.llFollowTypeSingle.setVisibility(View.GONE);
                holder1.llFollowTypeNormal.setVisibility(View.GONE);
                holder1.llFollowTypeDouble.setVisibility(View.VISIBLE);
            }
            //推荐
            if (!StringUtils.isEmpty(mDatas.get(position).getRecommend())) {
                holder1.tvDoctorRecommend.setVisibility(View.VISIBLE);
                holder1.tvDoctorRecommend.setText(mDatas.get(position).getRecommend());
            } else {
                holder1.tvDoctorRecommend.setVisibility(View.GONE);
            }
            //服务范围
            List<String> jurisdictionList = mDatas.get(position).getJurisdictionList();
            List<String> list = Utils.doctorServiceConversion(context, jurisdictionList);
            if (!ListUtils.isEmpty(list)) {
                holder1.flowTextLayout.setVisibility(View.VISIBLE);
                holder1.flowTextLayout.setTextContents(list);
            } else {
                holder1.flowTextLayout.setVisibility(View.GONE);
            }
            //设置时间段
            String startDate = mDatas.get(position).getStartTime();
            String endDate = mDatas.get(position).getEndTime();
            startDate = StringUtils.isEmpty(startDate) ? "0900" : startDate;
            endDate = StringUtils.isEmpty(endDate) ? "2300" : endDate;
            String timeRange = context.getString(R.string.service_time_title) + "<font color='#0781d1'>" + String.format("%1$s-%2$s",
                    Utils.timeStrFormat(startDate), Utils.timeStrFormat(endDate))
                    + "</font>";
            holder1.tvServiceTimeRange.setText(Html.fromHtml(timeRange));
            if (position == mDatas.size() - 1) {
                holder1.line.setVisibility(View.GONE);
            } else {
                holder1.line.setVisibility(View.VISIBLE);
            }

        }
        // The placeholder has no row data to read; it only shows the my_doctor_not_find_hint
        // string.
        if (holder instanceof NullDataViewHolder) {
            ((NullDataViewHolder) holder).tvTxt.setText(R.string.my_doctor_not_find_hint);
        }

    }

    /**
     * Keeps one row for the placeholder when the list is empty: 0 entries give a count of 1, while
     * 3 entries give 3.
     */
    @Override
    public int getItemCount() {
        // Must agree with getItemViewType and addListBean, which use the same empty test to decide
        // that the single row is the placeholder.
        if (mDatas.size() == 0) {
            return 1;
        } else {
            return mDatas.size();
        }
    }

    /**
     * Marks the placeholder row by its type so onCreateViewHolder can inflate the empty layout for
     * it.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.size() == 0) {
            return NULL_DATA_CODE;
        }
        // The base adapter returns 0 for every position, so all data rows share one view type and
        // their holders are reused among each other.
        return super.getItemViewType(position);

    }

    /**
     * Sets the target of every row button; holders bound later read this field when clicked, so a
     * new listener takes effect on the next tap.
     */
    public void setListener(OnMyDoctorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a row's button; askTA takes no arguments, so the implementer gets no row or
     * doctor data from it.
     */
    public interface OnMyDoctorItemClickListener {
        void askTA();
    }

    /**
     * Holder for type 0; finds each child view once, at creation, so binds only set values.
     */
    private class AllDoctorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivUserIcon;
        private TextView tvDoctorName, tvHospital;
        private Button btnChecked;
        private TextView tvSpeed, tvScore, tvInterpretCount, tvAdvisoryCount, tvPrice;
        private LinearLayout llFollowTypeSingle, llFollowTypeDouble, llFollowTypeNormal;
        private View line;
        private TextView tvDoctorRecommend;
        private RelativeLayout rlTimeRangeRely;
        private TextView tvServiceTimeRange, tvServiceHistory;
        private FlowTextLayout flowTextLayout;

        /**
         * Runs once per created holder; the tag layout settings below therefore persist across
         * every later bind of this holder.
         */
        AllDoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.ivUserIcon);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            btnChecked = itemView.findViewById(R.id.btn_checked);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvInterpretCount = itemView.findViewById(R.id.tv_interpret_count);
            tvAdvisoryCount = itemView.findViewById(R.id.tv_advisory_count);
            llFollowTypeSingle = itemView.findViewById(R.id.ll_follow_type_single);
            llFollowTypeDouble = itemView.findViewById(R.id.ll_follow_type_double);
            llFollowTypeNormal = itemView.findViewById(R.id.ll_follow_type_normal);
            tvPrice = itemView.findViewById(R.id.tv_price);
            line = itemView.findViewById(R.id.line);
            tvDoctorRecommend = itemView.findViewById(R.id.tv_doctor_recommend);
            rlTimeRangeRely = itemView.findViewById(R.id.rlTimeRangeRely);
            tvServiceTimeRange = itemView.findViewById(R.id.tvServiceTimeRange);
            tvServiceHistory = itemView.findViewById(R.id.tvServiceHistory);
            flowTextLayout = itemView.findViewById(R.id.flowTextLayout);
            // Tag spacing is the size10 dimension in pixels, used for both arguments of setSpace.
            int flowMargin = context.getResources().getDimensionPixelSize(R.dimen.size10);
            // The tag layout builds each tag from layout_inter_type_flow, and tapping a tag shows
            // a short toast with that tag's text using the application context.
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow)
                    .setSpace(flowMargin, flowMargin)
                    .setClickListener(s -> ToastUtils.showShort(GlobalApp.getContext(), s));
        }
    }

    /**
     * Holder for type 1; finds the same views and sets up the tag layout the same way as
     * AllDoctorViewHolder.
     */
    private class MyFollowDoctorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivUserIcon;
        private TextView tvDoctorName, tvHospital;
        private Button btnChecked;
        private TextView tvSpeed, tvScore, tvInterpretCount, tvAdvisoryCount, tvPrice;
        private LinearLayout llFollowTypeSingle, llFollowTypeDouble, llFollowTypeNormal;
        private View line;
        private TextView tvDoctorRecommend;
        private RelativeLayout rlTimeRangeRely;
        private TextView tvServiceTimeRange, tvServiceHistory;
        private FlowTextLayout flowTextLayout;

        MyFollowDoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.ivUserIcon);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            btnChecked = itemView.findViewById(R.id.btn_checked);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvInterpretCount = itemView.findViewById(R.id.tv_interpret_count);
            tvAdvisoryCount = itemView.findViewById(R.id.tv_advisory_count);
            llFollowTypeSingle = itemView.findViewById(R.id.ll_follow_type_single);
            llFollowTypeDouble = itemView.findViewById(R.id.ll_follow_type_double);
            llFollowTypeNormal = itemView.findViewById(R.id.ll_follow_type_normal);
            tvPrice = itemView.findViewById(R.id.tv_price);
            line = itemView.findViewById(R.id.line);
            tvDoctorRecommend = itemView.findViewById(R.id.tv_doctor_recommend);
            rlTimeRangeRely = itemView.findViewById(R.id.rlTimeRangeRely);
            tvServiceTimeRange = itemView.findViewById(R.id.tvServiceTimeRange);
            tvServiceHistory = itemView.findViewById(R.id.tvServiceHistory);
            flowTextLayout = itemView.findViewById(R.id.flowTextLayout);
            // Same tag spacing and toast-on-tap setup as in AllDoctorViewHolder, so type 1 tags
            // look and react alike.
            int flowMargin = context.getResources().getDimensionPixelSize(R.dimen.size10);
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow)
                    .setSpace(flowMargin, flowMargin)
                    .setClickListener(s -> ToastUtils.showShort(GlobalApp.getContext(), s));
        }
    }

    /**
     * Holder for type 2; finds the same views from the shared item layout and configures tags
     * identically.
     */
    private class FollowMyDoctorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivUserIcon;
        private TextView tvDoctorName, tvHospital;
        private Button btnChecked;
        private TextView tvSpeed, tvScore, tvInterpretCount, tvAdvisoryCount, tvPrice;
        private LinearLayout llFollowTypeSingle, llFollowTypeDouble, llFollowTypeNormal;
        private View line;
        private TextView tvDoctorRecommend;
        private RelativeLayout rlTimeRangeRely;
        private TextView tvServiceTimeRange, tvServiceHistory;
        private FlowTextLayout flowTextLayout;

        FollowMyDoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.ivUserIcon);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            btnChecked = itemView.findViewById(R.id.btn_checked);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvInterpretCount = itemView.findViewById(R.id.tv_interpret_count);
            tvAdvisoryCount = itemView.findViewById(R.id.tv_advisory_count);
            llFollowTypeSingle = itemView.findViewById(R.id.ll_follow_type_single);
            llFollowTypeDouble = itemView.findViewById(R.id.ll_follow_type_double);
            llFollowTypeNormal = itemView.findViewById(R.id.ll_follow_type_normal);
            tvPrice = itemView.findViewById(R.id.tv_price);
            line = itemView.findViewById(R.id.line);
            tvDoctorRecommend = itemView.findViewById(R.id.tv_doctor_recommend);
            rlTimeRangeRely = itemView.findViewById(R.id.rlTimeRangeRely);
            tvServiceTimeRange = itemView.findViewById(R.id.tvServiceTimeRange);
            tvServiceHistory = itemView.findViewById(R.id.tvServiceHistory);
            flowTextLayout = itemView.findViewById(R.id.flowTextLayout);
            int flowMargin = context.getResources().getDimensionPixelSize(R.dimen.size10);
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow)
                    .setSpace(flowMargin, flowMargin)
                    .setClickListener(s -> ToastUtils.showShort(GlobalApp.getContext(), s));
        }
    }

    /**
     * Holder used for any type other than 0, 1 or 2, with the same view lookups and tag setup.
     */
    private class ServiceMyDoctorViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivUserIcon;
        private TextView tvDoctorName, tvHospital;
        private Button btnChecked;
        private TextView tvSpeed, tvScore, tvInterpretCount, tvAdvisoryCount, tvPrice;
        private LinearLayout llFollowTypeSingle, llFollowTypeDouble, llFollowTypeNormal;
        private View line;
        private TextView tvDoctorRecommend;
        private RelativeLayout rlTimeRangeRely;
        private TextView tvServiceTimeRange, tvServiceHistory;
        private FlowTextLayout flowTextLayout;

        ServiceMyDoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.ivUserIcon);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            btnChecked = itemView.findViewById(R.id.btn_checked);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvInterpretCount = itemView.findViewById(R.id.tv_interpret_count);
            tvAdvisoryCount = itemView.findViewById(R.id.tv_advisory_count);
            llFollowTypeSingle = itemView.findViewById(R.id.ll_follow_type_single);
            llFollowTypeDouble = itemView.findViewById(R.id.ll_follow_type_double);
            llFollowTypeNormal = itemView.findViewById(R.id.ll_follow_type_normal);
            tvPrice = itemView.findViewById(R.id.tv_price);
            line = itemView.findViewById(R.id.line);
            tvDoctorRecommend = itemView.findViewById(R.id.tv_doctor_recommend);
            rlTimeRangeRely = itemView.findViewById(R.id.rlTimeRangeRely);
            tvServiceTimeRange = itemView.findViewById(R.id.tvServiceTimeRange);
            tvServiceHistory = itemView.findViewById(R.id.tvServiceHistory);
            flowTextLayout = itemView.findViewById(R.id.flowTextLayout);
            int flowMargin = context.getResources().getDimensionPixelSize(R.dimen.size10);
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow)
                    .setSpace(flowMargin, flowMargin)
                    .setClickListener(s -> ToastUtils.showShort(GlobalApp.getContext(), s));
        }
    }

    /**
     * Holder for the single placeholder row, inflated from layout_empt_view.
     */
    private class NullDataViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTxt;

        NullDataViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the tip text view is kept, because binding sets nothing else on the
            // placeholder.
            tvTxt = itemView.findViewById(R.id.empty_tip_tv);
        }
    }

    /**
     * Type code for the placeholder row; it only needs to differ from 0, the type every data row
     * gets from the base adapter.
     */
    private static final int NULL_DATA_CODE = 11;
}
