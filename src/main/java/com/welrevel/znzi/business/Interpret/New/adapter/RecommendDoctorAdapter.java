/*
 * Shows recommended doctors in a RecyclerView, or one placeholder row with a fixed message when
 * the list is empty. getItemCount and getItemViewType use the same size check to pick between the
 * two row types. Each real row shows avatar, name and position, organization, response speed,
 * score, interpretation and consultation counts, an optional introduction and the price. It also
 * shows a flow of converted service-type tags and a service-time notice that appears only when the
 * Utils time checks call for it. Tag spacing and tap behaviour are set once per holder in its
 * constructor, while content is rebound each time a row is shown. Selection goes through the
 * listener set with setListener, which receives the row position and its bean.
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
import com.welrevel.znzi.business.Interpret.New.bean.AnalyzeDoctorBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.FlowTextLayout;

import java.util.List;

/**
 * 推荐医生
 */
public class RecommendDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the empty-list placeholder. It only has to differ from super's default type
     * used by real rows.
     */
    private int NOT_DOCTOR_CODE = 0x0b;

    private Context context;
    private List<AnalyzeDoctorBean.DataBean.RecommendDoctorListBean> recommendDoctorList;

    public RecommendDoctorAdapter(Context context, List<AnalyzeDoctorBean.DataBean.RecommendDoctorListBean> recommendDoctorList) {
        this.context = context;
        this.recommendDoctorList = recommendDoctorList;
    }

    /**
     * Replaces the list reference and redraws all rows. The list must be non-null because size()
     * is read for counts, types and the last-row check.
     */
    public void setRecommendDoctorList(List<AnalyzeDoctorBean.DataBean.RecommendDoctorListBean> recommendDoctorList) {
        this.recommendDoctorList = recommendDoctorList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // This type arises only when the list is empty, so at most one placeholder row is
        // inflated.
        if (viewType == NOT_DOCTOR_CODE) {
            view = inflater.inflate(R.layout.layout_not_doctor, parent, false);
            return new NotDoctorViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_recomend_doctor, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            // The avatar URL is the image base URL plus the bean's headImg. The default head image
            // covers both loading and failure.
            Glide.with(context).load(BaseUrl.imgBaseUrl + recommendDoctorList.get(position).getHeadImg())
                    .apply(new RequestOptions().error(R.mipmap.icon_defult_head_img).placeholder(R.mipmap.icon_defult_head_img))
                    .into(viewHolder.ivUserIcon);

            // Name and position share one HTML string so the position renders smaller after a
            // space.
            String docName = "<font>" + recommendDoctorList.get(position).getName() + "</font>" + " " + "<font><small>" + recommendDoctorList.get(position).getPosition() + "</small></font>";
            viewHolder.tvDoctorName.setText(Html.fromHtml(docName));

            viewHolder.tvHospital.setText(recommendDoctorList.get(position).getOrganization());//所属机构

            // A response speed of exactly "-" shows the not-available hint instead of the raw
            // dash. getResponseSpeed must return non-null, since equals is called on it.
            if (recommendDoctorList.get(position).getResponseSpeed().equals("-")) {
                viewHolder.tvSpeed.setText(R.string.hint_not_available);
            } else {
                viewHolder.tvSpeed.setText(recommendDoctorList.get(position).getResponseSpeed());//响应速度
            }

            String sourceUnit = context.getResources().getString(R.string.source_unit);//分
            // The score number renders large and the score unit small after it. For example, a
            // score of 4.8 becomes a big "4.8" followed by a small unit.
            viewHolder.tvScore.setText(Html.fromHtml("<font><big>" + recommendDoctorList.get(position).getUserMarkScore() + "</big></font>" + "<font><small>" + sourceUnit + "</small></font>"));//评分

            String nextUnit = context.getResources().getString(R.string.next_unit);//次
            // Same big-number, small-unit pattern as the score, using the inquiry count and the
            // per-time unit.
            viewHolder.tvInterpretCount.setText(Html.fromHtml("<font><big>" + recommendDoctorList.get(position).getInquiryCount() + "</big></font>" + "<font><small>" + nextUnit + "</small></font>"));//解读次数

            viewHolder.tvAdvisoryCount.setText(recommendDoctorList.get(position).getAnlyzeReportCount());//咨询次数
            // Both branches set visibility because a recycled holder keeps the previous row's
            // state. GONE removes the empty introduction from the layout, so it takes no space.
            if (!StringUtils.isEmpty(recommendDoctorList.get(position).getRecommend())) {
                viewHolder.tvDoctorRecommend.setVisibility(View.VISIBLE);
                viewHolder.tvDoctorRecommend.setText(recommendDoctorList.get(position).getRecommend());
            } else {
                viewHolder.tvDoctorRecommend.setVisibility(View.GONE);
            }

            viewHolder.tvPrice.setText("¥ " + recommendDoctorList.get(position).getAnlyzePrice() + "/" + nextUnit);//咨询价格

            // The handler reports the position captured at this bind with the bean at that index.
            // setListener must have been called before the button is tapped.
            viewHolder.btnChecked.setOnClickListener(v -> listener.selectDoctor(position, recommendDoctorList.get(position)));

            List<String> jurisdictionList = recommendDoctorList.get(position).getJurisdictionList();
            // Service types go through Utils.doctorServiceConversion before display. The tag flow
            // is hidden when the converted list is empty.
            List<String> jurisdictionList1 = Utils.doctorServiceConversion(context, jurisdictionList);
            if (!ListUtils.isEmpty(jurisdictionList1)) {
                viewHolder.flowTextLayout.setVisibility(View.VISIBLE);
                viewHolder.flowTextLayout.setTextContents(jurisdictionList1);
            } else {
                viewHolder.flowTextLayout.setVisibility(View.GONE);
            }

            // Missing start or end times fall back to the literal defaults "0900" and "2300"
            // before any time check runs.
            String startTime = StringUtils.isEmpty(recommendDoctorList.get(position).getStartTime()) ? "0900" : recommendDoctorList.get(position).getStartTime();
            String endTime = StringUtils.isEmpty(recommendDoctorList.get(position).getEndTime()) ? "2300" : recommendDoctorList.get(position).getEndTime();
            try {
                // The notice shows when Utils reports the current time is outside the service
                // hours, or within one hour before their end. Otherwise it is hidden.
                if (!Utils.isWithInServiceHours(startTime, endTime) || Utils.isWithInOneHourBeforeEnd(startTime, endTime)) {
                    viewHolder.rlTimeRangeRely.setVisibility(View.VISIBLE);
                    // Positional arguments keep the start time first and the end time second, each
                    // formatted by Utils.timeStrFormat and joined with a dash.
                    String timeRangeStr = String.format("%1$s-%2$s", Utils.timeStrFormat(startTime), Utils.timeStrFormat(endTime));
                    String content = context.getString(R.string.service_time_title) + "<font color='#0781d1'>" + timeRangeStr + "</font>";
                    viewHolder.tvServiceTimeRange.setText(Html.fromHtml(content));
                } else {
                    viewHolder.rlTimeRangeRely.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception from the time helpers or formatting hides the notice instead of
                // failing the whole bind.
                viewHolder.rlTimeRangeRely.setVisibility(View.GONE);
            }

            // The divider is hidden only for the last doctor, so the list has no trailing line.
            // For example, with 3 doctors only position 2 hides it.
            if (position == recommendDoctorList.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof NotDoctorViewHolder) {
            NotDoctorViewHolder notDoctorViewHolder = (NotDoctorViewHolder) holder;
            notDoctorViewHolder.tvContent.setText(R.string.recommend_doctor_list_is_null_title);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports one item so the placeholder message is shown.
        if (recommendDoctorList.size() == 0) {
            return 1;
        } else {
            return recommendDoctorList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Real rows all use super's default type. Only an empty list yields the placeholder type.
        if (recommendDoctorList.size() == 0) {
            return NOT_DOCTOR_CODE;
        } else {
            return super.getItemViewType(position);
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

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
         * Container for the service-time notice. Its visibility is decided on every bind by the
         * time check.
         */
        private RelativeLayout rlTimeRangeRely;
        private TextView tvServiceTimeRange;

        MyViewHolder(View itemView) {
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

            // Tags are configured once per holder. Each tag is inflated from
            // layout_inter_type_flow, both spacing arguments use the size10 dimension in pixels,
            // and tapping a tag shows its text as a short toast via the application context.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.size10);
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow)
                    .setSpace(padding, padding)
                    .setClickListener(s -> ToastUtils.showShort(GlobalApp.getContext(), s));
        }
    }

    /**
     * Description:没有搜索到医生的时候的提示
     */
    private class NotDoctorViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        NotDoctorViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void selectDoctor(int position, AnalyzeDoctorBean.DataBean.RecommendDoctorListBean recommendDoctorList);
    }

    /**
     * Stores the single receiver of select taps. Setting it again replaces the previous one for
     * every row.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
