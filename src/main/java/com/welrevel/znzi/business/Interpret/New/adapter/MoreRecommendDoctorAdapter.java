/*
 * Fills a RecyclerView with recommended doctors, or with one placeholder row when the list is
 * empty. getItemCount and getItemViewType both check the list size, so an empty list yields a
 * single item of NOT_DOCTOR_CODE type that onCreateViewHolder inflates as a NotDoctorViewHolder,
 * while every other type gets a MyViewHolder. The adapter keeps the list passed to its constructor
 * and changes it in place in updateListBean and addListBean, so the caller's list changes too.
 * MyViewHolder.convert reads the bean at its position to fill names, stats, price, service tags, a
 * service-hours banner and the divider, and routes the select button to
 * OnItemClickListener.selectDoctor.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Interpret.New.bean.MoreRecommendDoctorDataBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.FlowTextLayout;

import java.util.List;

public class MoreRecommendDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MoreRecommendDoctorDataBean.RecommendDoctorListBean> recommendDoctorList;
    private OnItemClickListener listener;

    /**
     * Full refresh, so it also covers a switch between the placeholder row and real rows.
     */
    public void updateListBean(List<MoreRecommendDoctorDataBean.RecommendDoctorListBean> data) {
        recommendDoctorList.clear();
        recommendDoctorList.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * pos and count are not computed here and must describe the appended block; e.g. 10 existing
     * rows plus 5 new ones means pos 10, count 5.
     */
    public void addListBean(List<MoreRecommendDoctorDataBean.RecommendDoctorListBean> data, int pos, int count) {
        recommendDoctorList.addAll(data);
        notifyItemRangeInserted(pos, count);
    }

    public MoreRecommendDoctorAdapter(Context context, List<MoreRecommendDoctorDataBean.RecommendDoctorListBean> recommendDoctorList, OnItemClickListener listener) {
        this.context = context;
        this.recommendDoctorList = recommendDoctorList;
        this.listener = listener;
    }

    /**
     * View type of the empty-list placeholder; doctor rows keep the 0 that super.getItemViewType
     * returns.
     */
    private static final int NOT_DOCTOR_CODE = 11;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        if (viewType == NOT_DOCTOR_CODE) {
            View itemView = inflater.inflate(R.layout.layout_not_doctor, parent, false);
            viewHolder = new NotDoctorViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.layout_recomend_doctor, parent, false);
            viewHolder = new MyViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Indexes recommendDoctorList with getAdapterPosition rather than the position
            // argument.
            myViewHolder.convert(myViewHolder.getAdapterPosition());
        } else if (holder instanceof NotDoctorViewHolder) {
            final NotDoctorViewHolder notDoctorViewHolder = (NotDoctorViewHolder) holder;
            notDoctorViewHolder.convert();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder message shows.
        if (recommendDoctorList.size() == 0) {
            return 1;
        }
        return recommendDoctorList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (recommendDoctorList.size() == 0) {
            return NOT_DOCTOR_CODE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Placeholder row shown only while the list is empty; its text is always the same string
     * resource.
     */
    class NotDoctorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        NotDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void convert() {
            tvContent.setText(R.string.recommend_doctor_list_is_null_title);
        }
    }

    /**
     * Receives the index and bean of the row whose select button was tapped.
     */
    public interface OnItemClickListener {
        void selectDoctor(int pos, MoreRecommendDoctorDataBean.RecommendDoctorListBean bean);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;  // 头像
        @BindView(R.id.tv_doctor_name)
        TextView tvDoctorName;       // 医生名称+职位称呼
        @BindView(R.id.tv_hospital)
        TextView tvHospital;         // 所属医院
        @BindView(R.id.btn_checked)
        Button btnChecked;          // 选择按钮
        @BindView(R.id.tv_speed)
        TextView tvSpeed;            // 响应速度
        @BindView(R.id.tv_score)
        TextView tvScore;            // 用户评分
        @BindView(R.id.tv_interpret_count)
        TextView tvInterpretCount;   // 接诊数量
        @BindView(R.id.tv_advisory_count)
        TextView tvAdvisoryCount;    // 报告数量
        @BindView(R.id.tv_price)
        TextView tvPrice;            // 医生价格
        @BindView(R.id.line)
        View line;                   // 底部线
        @BindView(R.id.tv_doctor_recommend)
        TextView tvDoctorRecommend;  // 医生推荐语
        @BindView(R.id.flowTextLayout)
        FlowTextLayout flowTextLayout; // 医生服务标签
        @BindView(R.id.rlTimeRangeRely)
        RelativeLayout rlTimeRangeRely;
        @BindView(R.id.tvServiceTimeRange)
        TextView tvServiceTimeRange;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set up once per holder: the size10 dimension is both the horizontal and vertical tag
            // spacing, and tapping a tag shows its text in a toast.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.size10);
            flowTextLayout.setTextView(R.layout.layout_inter_type_flow).
                    setSpace(padding, padding).
                    setClickListener(message -> ToastUtils.showShort(GlobalApp.getContext(), message));
        }

        /**
         * 绑定item对应的数据源
         *
         * @param pos item的索引
         */
        void convert(final int pos) {
            // Every field comes from recommendDoctorList.get(pos), so pos must be a valid index in
            // the current list. Glide shows the default head image while loading and on error.
            String imgUrl = BaseUrl.imgBaseUrl + recommendDoctorList.get(pos).getHeadImg(); // get imgUrl
            Glide.with(context)
                    .load(imgUrl)
                    .apply(new RequestOptions().error(R.mipmap.icon_defult_head_img).placeholder(R.mipmap.icon_defult_head_img))
                    .into(ivUserIcon);
            // Name and title share one TextView, the title in smaller text through Html.fromHtml.
            String doctorNameHtml = "<font>" + recommendDoctorList.get(pos).getName() + "</font>"
                    + " " + "<font><small>" + recommendDoctorList.get(pos).getPosition() + "</small></font>";
            tvDoctorName.setText(Html.fromHtml(doctorNameHtml));
            tvHospital.setText(recommendDoctorList.get(pos).getOrganization());
            // A response speed of "-" is replaced by the not-available hint.
            if (recommendDoctorList.get(pos).getResponseSpeed().equals("-")) {
                tvSpeed.setText(R.string.hint_not_available);
            } else {
                tvSpeed.setText(recommendDoctorList.get(pos).getResponseSpeed());
            }
            String sourceUnit = context.getResources().getString(R.string.source_unit);
            // Score and inquiry count are drawn large, with their unit strings small.
            tvScore.setText(Html.fromHtml("<font><big>" + recommendDoctorList.get(pos).getUserMarkScore()
                    + "</big></font><font><small>" + sourceUnit + "</small></font>"));
            String nextUnit = context.getResources().getString(R.string.next_unit);
            tvInterpretCount.setText(Html.fromHtml("<font><big>" + recommendDoctorList.get(pos).getInquiryCount()
                    + "</big></font><font><small>" + nextUnit + "</small></font>"));
            tvAdvisoryCount.setText(recommendDoctorList.get(pos).getAnlyzeReportCount());
            // An empty recommendation is removed from layout with GONE, so the row collapses.
            if (!StringUtils.isEmpty(recommendDoctorList.get(pos).getRecommend())) {
                tvDoctorRecommend.setVisibility(View.VISIBLE);
                tvDoctorRecommend.setText(recommendDoctorList.get(pos).getRecommend());
            } else {
                tvDoctorRecommend.setVisibility(View.GONE);
            }
            // The price uses the same next_unit text that follows the inquiry count.
            tvPrice.setText("¥ " + recommendDoctorList.get(pos).getAnlyzePrice() + "/" + nextUnit);
            // The listener gets pos as it was at bind time and the bean at that index.
            btnChecked.setOnClickListener(v -> {
                listener.selectDoctor(pos, recommendDoctorList.get(pos));
            });
            List<String> jurisdictionList = recommendDoctorList.get(pos).getJurisdictionList();
            // Jurisdiction codes become service tag labels through Utils; an empty result hides
            // the tag layout.
            List<String> doctorServices = Utils.doctorServiceConversion(context, jurisdictionList);
            if (!ListUtils.isEmpty(doctorServices)) {
                flowTextLayout.setVisibility(View.VISIBLE);
                flowTextLayout.setTextContents(doctorServices);
            } else {
                flowTextLayout.setVisibility(View.GONE);
            }
            MoreRecommendDoctorDataBean.RecommendDoctorListBean s = recommendDoctorList.get(pos);
            // Missing times fall back to "0900" and "2300", the string form passed to the Utils
            // time checks and to timeStrFormat.
            String startTime = StringUtils.isEmpty(s.getStartTime()) ? "0900" : s.getStartTime();
            String endTime = StringUtils.isEmpty(s.getEndTime()) ? "2300" : s.getEndTime();
            try {
                // The banner is hidden only when now is inside service hours and not within the
                // last hour before the end; otherwise it shows the service_time_title text
                // followed by the formatted start-end range. Any exception from parsing or
                // formatting hides it.
                if (Utils.isWithInServiceHours(startTime, endTime) && !Utils.isWithInOneHourBeforeEnd(startTime, endTime)) {
                    rlTimeRangeRely.setVisibility(View.GONE);
                } else {
                    rlTimeRangeRely.setVisibility(View.VISIBLE);

                    String startText = Utils.timeStrFormat(startTime);
                    String endText = Utils.timeStrFormat(endTime);
                    String timeRange = String.format("%1$s-%2$s", startText, endText);
                    String title = context.getString(R.string.service_time_title);
                    String htmlText = title + "<font color='#0781d1'>" + timeRange + "</font>";
                    tvServiceTimeRange.setText(Html.fromHtml(htmlText));
                }
            } catch (Exception ex) {
                rlTimeRangeRely.setVisibility(View.GONE);
            }

            // Only the last row hides its divider.
            if (pos == recommendDoctorList.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
