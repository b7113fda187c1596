/*
 * Shows doctor search results in a RecyclerView with a single row type and no placeholder, so an
 * empty list shows no rows. Each bind fills avatar, name and position, organization, response
 * speed, score, counts, optional introduction and price. It also fills the converted service-type
 * tags and a conditional service-time notice, then wires the select button to the listener set
 * through setOnItemClickListener. The tag layout's spacing and tap toast are configured once in
 * each holder's constructor. The list reference comes from the caller and is replaced by
 * setDoctorList, which redraws all rows.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.welrevel.znzi.business.Interpret.New.bean.AnlyzeDoctorLikeBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.FlowTextLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索医生
 */
public class SearchDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<AnlyzeDoctorLikeBean.DoctorListBean> doctorList;

    public SearchDoctorAdapter(Context context, ArrayList<AnlyzeDoctorLikeBean.DoctorListBean> doctorList) {
        this.context = context;
        this.doctorList = doctorList;
    }

    /**
     * Replaces the list reference and redraws every row. The list must be non-null because
     * getItemCount reads its size.
     */
    public void setDoctorList(ArrayList<AnlyzeDoctorLikeBean.DoctorListBean> doctorList) {
        this.doctorList = doctorList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every position uses the same layout, since getItemViewType is not overridden.
        view = inflater.inflate(R.layout.layout_search_doctor, parent, false);
        return new SearchDoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast is unconditional because onCreateViewHolder only ever returns
        // SearchDoctorViewHolder.
        SearchDoctorViewHolder myViewHolder = (SearchDoctorViewHolder) holder;

        // The avatar URL is the image base URL plus headImg. The default head image shows while
        // loading and on failure.
        Glide.with(context).load(BaseUrl.imgBaseUrl + doctorList.get(position).getHeadImg())
                .apply(new RequestOptions().error(R.mipmap.icon_defult_head_img).placeholder(R.mipmap.icon_defult_head_img))
                .into(myViewHolder.ivUserIcon);

        // Name and position are joined in HTML so the position renders smaller after a space.
        String docName = "<font>" + doctorList.get(position).getName() + "</font>" + " " + "<font><small>" + doctorList.get(position).getPosition() + "</small></font>";
        myViewHolder.tvDoctorName.setText(Html.fromHtml(docName));

        myViewHolder.tvHospital.setText(doctorList.get(position).getOrganization());//所属机构

        // A response speed of exactly "-" shows the not-available hint. getResponseSpeed must be
        // non-null because equals is called on it.
        if (doctorList.get(position).getResponseSpeed().equals("-")) {
            myViewHolder.tvSpeed.setText(R.string.hint_not_available);
        } else {
            myViewHolder.tvSpeed.setText(doctorList.get(position).getResponseSpeed());//响应速度
        }

        // The score renders large with a small unit after it. Here the unit is a literal, not a
        // looked-up string resource.
        myViewHolder.tvScore.setText(Html.fromHtml("<font><big>" + doctorList.get(position).getUserMarkScore() + "</big></font>" + "<font><small>" + "分" + "</small></font>"));//评分

        // Same big-number, small-unit pattern for the inquiry count, again with a literal unit.
        myViewHolder.tvInterpretCount.setText(Html.fromHtml("<font><big>" + doctorList.get(position).getInquiryCount() + "</big></font>" + "<font><small>" + "次" + "</small></font>"));//解读次数

        myViewHolder.tvAdvisoryCount.setText(doctorList.get(position).getAnlyzeReportCount());//咨询次数

        // Both branches set visibility so a recycled holder does not keep a previous row's
        // introduction state.
        if (!StringUtils.isEmpty(doctorList.get(position).getRecommend())) {
            myViewHolder.tvDoctorRecommend.setVisibility(View.VISIBLE);
            myViewHolder.tvDoctorRecommend.setText(doctorList.get(position).getRecommend());
        } else {
            myViewHolder.tvDoctorRecommend.setVisibility(View.GONE);
        }

        // The price reads as "¥ " + price + "/" + the literal unit. For example, a price of 30
        // gives "¥ 30/" and then the unit.
        myViewHolder.tvPrice.setText("¥ " + doctorList.get(position).getAnlyzePrice() + "/" + "次");//咨询价格

        List<String> jurisdictionList = doctorList.get(position).getJurisdictionList();
        // Service types are converted by Utils.doctorServiceConversion. The tag flow is hidden
        // when the converted list is empty.
        List<String> jurisdictionList1 = Utils.doctorServiceConversion(context, jurisdictionList);
        if (!ListUtils.isEmpty(jurisdictionList1)) {
            myViewHolder.flowTextLayout.setVisibility(View.VISIBLE);
            myViewHolder.flowTextLayout.setTextContents(jurisdictionList1);
        } else {
            myViewHolder.flowTextLayout.setVisibility(View.GONE);
        }

        // Empty start or end times fall back to the literal defaults "0900" and "2300" before the
        // time checks.
        String startTime = StringUtils.isEmpty(doctorList.get(position).getStartTime()) ? "0900" : doctorList.get(position).getStartTime();
        String endTime = StringUtils.isEmpty(doctorList.get(position).getEndTime()) ? "2300" : doctorList.get(position).getEndTime();
        try {
            // The notice shows when the current time is outside the service hours or within the
            // last hour before they end. Its text is the service-time title followed by both
            // formatted times joined with a dash.
            if (!Utils.isWithInServiceHours(startTime, endTime) || Utils.isWithInOneHourBeforeEnd(startTime, endTime)) {
                myViewHolder.rlTimeRangeRely.setVisibility(View.VISIBLE);
                String timeRangeStr = String.format("%1$s-%2$s", Utils.timeStrFormat(startTime), Utils.timeStrFormat(endTime));
                String content = context.getString(R.string.service_time_title) + "<font color='#0781d1'>" + timeRangeStr + "</font>";
                myViewHolder.tvServiceTimeRange.setText(Html.fromHtml(content));
            } else {
                myViewHolder.rlTimeRangeRely.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from the time helpers hides the notice rather than aborting the bind.
            myViewHolder.rlTimeRangeRely.setVisibility(View.GONE);
        }

        //选择
        myViewHolder.btnChecked.setOnClickListener(v -> listener.selectDoctor(position, doctorList.get(position)));
    }

    /**
     * The row count is exactly the list size, so an empty result list shows nothing.
     */
    @Override
    public int getItemCount() {
        return doctorList.size();
    }

    class SearchDoctorViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivUserIcon;
        private TextView tvDoctorName;//医生名字和职位
        private TextView tvHospital;//所属机构
        private TextView tvSpeed;//响应速度
        private TextView tvScore;//患者评分
        private TextView tvInterpretCount;//解读次数
        private TextView tvAdvisoryCount;//咨询次数
        private TextView tvPrice;//费用
        private Button btnChecked;//挑选按钮
        private View line;//推荐医生底部分割线
        private TextView tvDoctorRecommend;//医生简介
        private FlowTextLayout flowTextLayout;//医生流式布局
        /**
         * Container of the service-time notice. Its visibility is set on every bind.
         */
        private RelativeLayout rlTimeRangeRely;
        private TextView tvServiceTimeRange;

        SearchDoctorViewHolder(View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            btnChecked = itemView.findViewById(R.id.btn_checked);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvInterpretCount = itemView.findViewById(R.id.tv_interpret_count);
            tvAdvisoryCount = itemView.findViewById(R.id.tv_advisory_count);
            tvPrice = itemView.findViewById(R.id.tv_price);
            line = itemView.findViewById(R.id.line);
            tvDoctorRecommend = itemView.findViewById(R.id.tv_doctor_recommend);
            flowTextLayout = itemView.findViewById(R.id.flowTextLayout);
            rlTimeRangeRely = itemView.findViewById(R.id.rlTimeRangeRely);
            tvServiceTimeRange = itemView.findViewById(R.id.tvServiceTimeRange);

            // Tags are configured once per holder. Each is inflated from layout_inter_type_flow,
            // both spacing arguments use the size10 dimension in pixels, and tapping a tag toasts
            // its text through the application context.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.size10);
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow)
                    .setSpace(padding, padding)
                    .setClickListener(s -> ToastUtils.showShort(GlobalApp.getContext(), s));
        }
    }

    /**
     * Receives select taps from every row. It must be set through setOnItemClickListener before
     * any row button is tapped.
     */
    private SearchDoctorAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void selectDoctor(int position, AnlyzeDoctorLikeBean.DoctorListBean doctorListBean);
    }

    public void setOnItemClickListener(SearchDoctorAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
