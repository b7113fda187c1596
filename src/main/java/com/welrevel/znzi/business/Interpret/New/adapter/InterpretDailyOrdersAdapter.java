/*
 * Binds a list of daily report orders into RecyclerView rows. Each row shows a version title, a
 * status badge or star rating, the report date, a head image, a name, a price and a creation time.
 * The int given to the constructor picks one row holder class for every data row of the adapter,
 * so one instance renders either all statuses or a single status group. An empty list is drawn as
 * one placeholder row instead. onCreateViewHolder chooses the holder, onBindViewHolder fills it
 * through instanceof checks, and row taps go to the OnOrderListClickListener stored by
 * setOnOrderListClickListener.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Follow.bean.InterpretDailyOrdersListBean;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;

import fy.library.views.DrawableRatingBar;

import java.util.List;

/**
 * Every data row inflates the same item layout; the five data holder classes differ only in which
 * fields they fill and which listener method a tap calls.
 */
public class InterpretDailyOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type that getItemViewType returns when the list is empty. Data rows get the superclass
     * default, which is 0 for RecyclerView.Adapter, so the two types never collide.
     */
    private static final int EMPTY_VIEW = 1;
    /**
     * Used to inflate layouts, read strings and colours, format dates and start Glide loads.
     */
    private Context context;
    /**
     * The caller's list is stored as passed, not copied, and every bind and every tap reads it
     * again. A caller that changes the list must therefore notify the adapter for the rows to
     * redraw.
     */
    private List<InterpretDailyOrdersListBean.DataBean> mDatas;
    /**
     * Fixed at construction: 0 selects AllOrdersViewHolder, 1 InterpretedOrdersViewHolder, 2
     * PayWaitOrdersViewHolder, 3 InterpretWaitOrdersViewHolder, and any other value
     * EvaluationWaitOrdersViewHolder.
     */
    private int type;
    /**
     * Null until setOnOrderListClickListener is called; the row click handlers read this field at
     * tap time and call it directly.
     */
    private OnOrderListClickListener orderListClickListener;

    /**
     * No argument is checked here. mDatas must be non-null, because getItemCount and
     * getItemViewType call size() on it before any row exists.
     */
    public InterpretDailyOrdersAdapter(Context context, List<InterpretDailyOrdersListBean.DataBean> mDatas, int type) {
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (i == EMPTY_VIEW) {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed only so the layout's params are resolved against it.
            view = inflater.inflate(R.layout.layout_empt_view, viewGroup, false);
            return new EmptyViewHolder(view);
        }
        // Each branch inflates the same layout, so the holder class is the only thing that varies
        // with type.
        if (type == 0) {
            view = inflater.inflate(R.layout.recycleview_item_dayreport, viewGroup, false);
            return new AllOrdersViewHolder(view);
        } else if (type == 1) {
            view = inflater.inflate(R.layout.recycleview_item_dayreport, viewGroup, false);
            return new InterpretedOrdersViewHolder(view);
        } else if (type == 2) {
            view = inflater.inflate(R.layout.recycleview_item_dayreport, viewGroup, false);
            return new PayWaitOrdersViewHolder(view);
        } else if (type == 3) {
            view = inflater.inflate(R.layout.recycleview_item_dayreport, viewGroup, false);
            return new InterpretWaitOrdersViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.recycleview_item_dayreport, viewGroup, false);
            return new EvaluationWaitOrdersViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // All-status rows: the badge, the tvCount text and the tap action all depend on
        // reportStatus.
        if (viewHolder instanceof AllOrdersViewHolder) {
            AllOrdersViewHolder holder = (AllOrdersViewHolder) viewHolder;
            // versionType "0" shows the simple title and "1" the detail title. Null or empty falls
            // back to the detail title, while any other non-empty value sets no title at all.
            String versionType = mDatas.get(i).getVersionType();
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        holder.tvType.setText(R.string.order_type_simple_title);
                        break;

                    case "1":
                        holder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                holder.tvType.setText(R.string.order_type_detail_title);
            }
            // Status "1" is pay-wait, "2" interpret-wait, "3" evaluation-wait with the suggestion
            // text, and "4" a star rating in place of the badge. A null or empty status, or any
            // other value, skips this block, so none of these views is set.
            String status = mDatas.get(i).getReportStatus();
            if (!StringUtils.isEmpty(status)) {
                switch (status) {
                    case "1":
                        // Badge and star are exclusive: the three waiting states show the badge
                        // and hide the star, and status "4" does the reverse.
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.GONE);
                        holder.tvStatus.setText(R.string.order_status_pay_wait);
                        holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_ff9901));
                        holder.tvCount.setText(R.string.pay_wait_content);
                        break;
                    case "2":
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.GONE);
                        holder.tvStatus.setText(R.string.order_status_interpret_wait);
                        holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        holder.tvCount.setText(R.string.interpret_wait_count);
                        break;

                    case "3":
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.GONE);
                        holder.tvStatus.setText(R.string.order_status_evaluation_wait);
                        holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));
                        // The placeholder hint string stands in when the suggestion is null or
                        // empty.
                        String entiretySuggest = mDatas.get(i).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest)) {
                            holder.tvCount.setText(entiretySuggest);
                        } else {
                            holder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;

                    case "4":
                        holder.tvStatus.setVisibility(View.GONE);
                        holder.star.setVisibility(View.VISIBLE);
                        // The star count is the parsed integer: "3" selects three stars, while
                        // null or empty selects none.
                        String evaluateStarLevel = mDatas.get(i).getEvaluateStarLevel();
                        if (!StringUtils.isEmpty(evaluateStarLevel)) {
                            holder.star.setSelectNum(Integer.parseInt(evaluateStarLevel));
                        } else {
                            holder.star.setSelectNum(0);
                        }
                        String entiretySuggest1 = mDatas.get(i).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest1)) {
                            holder.tvCount.setText(entiretySuggest1);
                        } else {
                            holder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                }
            }
            // The title is set only when a report date is present; the date string is passed to
            // DateSwitchUtils with the LONG format type.
            if (!StringUtils.isEmpty(mDatas.get(i).getReportDate())) {
                holder.tvTitle.setText(
                        DateSwitchUtils.getStandardDateByLong(context,
                                mDatas.get(i).getReportDate(), DateSwitchType.LONG));
            }
            // The same default head icon is shown while the image loads and when the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            // Glide ties the request to the context's lifecycle and replaces any earlier pending
            // load into this ImageView, so a reused row does not receive an older image.
            Glide.with(context).load(mDatas.get(i).getHeadimg()).apply(options).into(holder.ivHead);
            // The name is written only when present.
            String doctorName = mDatas.get(i).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                holder.tvName.setText(doctorName);
            }
            // The price is substituted into the order_price_format template; a missing price uses
            // the literal "200". For example, doctorPrice "150" is passed as the single format
            // argument in place of "200".
            String doctorPrice = mDatas.get(i).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), "200"));
            }
            // The creation time is formatted with TIME_SHORT and skipped when empty.
            String createDate = mDatas.get(i).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                holder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // The divider is hidden on the final row only: with three orders, position 2 hides it,
            // while 0 and 1 show it. Both branches set visibility because holders are reused
            // across positions.
            if (i == mDatas.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, replacing the previous one. It captures this
            // bind's status and position i.
            holder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching on a null String throws NullPointerException, so null is mapped to
                    // a value that matches no case, and such a tap does nothing. "1" opens
                    // payment, "2" goes to otherClick, and "3" and "4" both show the detail.
                    switch (status == null ? "" : status) {
                        case "1":
                            orderListClickListener.goToPayOrder(mDatas.get(i));
                            break;

                        case "2":
                            orderListClickListener.otherClick(mDatas.get(i));
                            break;

                        case "3":
                            orderListClickListener.showDetail(mDatas.get(i));
                            break;

                        case "4":
                            orderListClickListener.showDetail(mDatas.get(i));
                            break;
                    }
                }
            });
        }
        // Interpreted rows react only to statuses "3" and "4"; title, date, image, name, price,
        // time and divider are filled exactly as in the all-status branch.
        if (viewHolder instanceof InterpretedOrdersViewHolder) {
            InterpretedOrdersViewHolder holder = (InterpretedOrdersViewHolder) viewHolder;
            String versionType = mDatas.get(i).getVersionType();
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        holder.tvType.setText(R.string.order_type_simple_title);
                        break;

                    case "1":
                        holder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                holder.tvType.setText(R.string.order_type_detail_title);
            }
            String reportStatus = mDatas.get(i).getReportStatus();
            if (!StringUtils.isEmpty(reportStatus)) {
                // Only the evaluation-wait and rated states are handled; any other status leaves
                // the badge, star and tvCount unset by this bind.
                switch (reportStatus) {
                    case "3":
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.GONE);
                        holder.tvStatus.setText(R.string.order_status_evaluation_wait);
                        holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));
                        String entiretySuggest = mDatas.get(i).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest)) {
                            holder.tvCount.setText(entiretySuggest);
                        } else {
                            holder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;

                    case "4":
                        holder.tvStatus.setVisibility(View.GONE);
                        holder.star.setVisibility(View.VISIBLE);
                        // As above, a null or empty level selects zero stars; otherwise the parsed
                        // number is selected.
                        String evaluateStarLevel = mDatas.get(i).getEvaluateStarLevel();
                        if (!StringUtils.isEmpty(evaluateStarLevel)) {
                            holder.star.setSelectNum(Integer.parseInt(evaluateStarLevel));
                        } else {
                            holder.star.setSelectNum(0);
                        }
                        String entiretySuggest1 = mDatas.get(i).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest1)) {
                            holder.tvCount.setText(entiretySuggest1);
                        } else {
                            holder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                }
            }
            // The remaining fields follow the same presence checks and the "200" price fallback as
            // the all-status branch.
            if (!StringUtils.isEmpty(mDatas.get(i).getReportDate())) {
                holder.tvTitle.setText(
                        DateSwitchUtils.getStandardDateByLong(context,
                                mDatas.get(i).getReportDate(), DateSwitchType.LONG));
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context).load(mDatas.get(i).getHeadimg()).apply(options).into(holder.ivHead);
            String doctorName = mDatas.get(i).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                holder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(i).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), "200"));
            }
            String createDate = mDatas.get(i).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                holder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            if (i == mDatas.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null is mapped before the switch for the same reason as above; only "3" and
                    // "4" call showDetail, and other taps do nothing.
                    switch (reportStatus == null ? "" : reportStatus) {
                        case "3":
                            orderListClickListener.showDetail(mDatas.get(i));
                            break;

                        case "4":
                            orderListClickListener.showDetail(mDatas.get(i));
                            break;
                    }

                }
            });
        }
        // Pay-wait rows fix the badge text, colour and content text without reading reportStatus,
        // because the adapter type already implies the state.
        if (viewHolder instanceof PayWaitOrdersViewHolder) {
            PayWaitOrdersViewHolder holder = (PayWaitOrdersViewHolder) viewHolder;
            String versionType = mDatas.get(i).getVersionType();
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        holder.tvType.setText(R.string.order_type_simple_title);
                        break;

                    case "1":
                        holder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                holder.tvType.setText(R.string.order_type_detail_title);
            }
            // This holder has no star field, so only the badge is made visible here.
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(R.string.order_status_pay_wait);
            holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_ff9901));
            holder.tvCount.setText(R.string.pay_wait_content);
            if (!StringUtils.isEmpty(mDatas.get(i).getReportDate())) {
                holder.tvTitle.setText(
                        DateSwitchUtils.getStandardDateByLong(context,
                                mDatas.get(i).getReportDate(), DateSwitchType.LONG));
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context).load(mDatas.get(i).getHeadimg()).apply(options).into(holder.ivHead);
            String doctorName = mDatas.get(i).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                holder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(i).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), "200"));
            }
            String createDate = mDatas.get(i).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                holder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Every tap on a pay-wait row calls goToPayOrder with the item at the position bound
            // here.
            holder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.goToPayOrder(mDatas.get(i));
                }
            });
            // The same last-row divider rule applies: hidden only when i is the final index.
            if (i == mDatas.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        // Interpret-wait rows fix the badge and content text, and every tap goes to otherClick.
        if (viewHolder instanceof InterpretWaitOrdersViewHolder) {
            InterpretWaitOrdersViewHolder holder = (InterpretWaitOrdersViewHolder) viewHolder;
            String versionType = mDatas.get(i).getVersionType();
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        holder.tvType.setText(R.string.order_type_simple_title);
                        break;

                    case "1":
                        holder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                holder.tvType.setText(R.string.order_type_detail_title);
            }
            // The badge colour and text match status "2" in the all-status branch.
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(R.string.order_status_interpret_wait);
            holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
            holder.tvCount.setText(R.string.interpret_wait_count);
            if (!StringUtils.isEmpty(mDatas.get(i).getReportDate())) {
                holder.tvTitle.setText(
                        DateSwitchUtils.getStandardDateByLong(context,
                                mDatas.get(i).getReportDate(), DateSwitchType.LONG));
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context).load(mDatas.get(i).getHeadimg()).apply(options).into(holder.ivHead);
            String doctorName = mDatas.get(i).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                holder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(i).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), "200"));
            }
            String createDate = mDatas.get(i).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                holder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // The tap action does not depend on reportStatus.
            holder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.otherClick(mDatas.get(i));
                }
            });
            // The divider is hidden on the last row and shown elsewhere, for the same reuse reason
            // as above.
            if (i == mDatas.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        // Evaluation-wait rows fix the badge but take tvCount from the item's suggestion; every
        // tap calls showDetail.
        if (viewHolder instanceof EvaluationWaitOrdersViewHolder) {
            EvaluationWaitOrdersViewHolder holder = (EvaluationWaitOrdersViewHolder) viewHolder;
            String versionType = mDatas.get(i).getVersionType();
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        holder.tvType.setText(R.string.order_type_simple_title);
                        break;

                    case "1":
                        holder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                holder.tvType.setText(R.string.order_type_detail_title);
            }
            // The badge matches status "3" in the all-status branch.
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(R.string.order_status_evaluation_wait);
            holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));
            if (!StringUtils.isEmpty(mDatas.get(i).getReportDate())) {
                holder.tvTitle.setText(
                        DateSwitchUtils.getStandardDateByLong(context,
                                mDatas.get(i).getReportDate(), DateSwitchType.LONG));
            }
            // The hint string replaces a null or empty suggestion, as in the other branches.
            String entiretySuggest = mDatas.get(i).getEntiretySuggest();
            if (!StringUtils.isEmpty(entiretySuggest)) {
                holder.tvCount.setText(entiretySuggest);
            } else {
                holder.tvCount.setText(R.string.null_content_abstract_hint);
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context).load(mDatas.get(i).getHeadimg()).apply(options).into(holder.ivHead);
            String doctorName = mDatas.get(i).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                holder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(i).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                holder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), "200"));
            }
            String createDate = mDatas.get(i).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                holder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Any tap on this kind of row opens the detail, whatever the item's status.
            holder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.showDetail(mDatas.get(i));
                }
            });
            if (i == mDatas.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        // Only reached for an empty list; it fills the placeholder icon and the empty-list hint
        // text.
        if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            holder.tvEmpty.setText(R.string.order_list_is_null_hint);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return mDatas.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
    }

    /**
     * Uses the same size() == 0 test as getItemViewType, so the count and the view types always
     * agree.
     */
    @Override
    public int getItemCount() {
        // an empty list still shows one row: the empty-state view
        return mDatas.size() == 0 ? 1 : mDatas.size();
    }

    /**
     * Holder for type 0. It includes the star bar because status "4" shows a rating instead of the
     * badge.
     */
    private class AllOrdersViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final DrawableRatingBar star;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvTitle;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        /**
         * Views are looked up once per holder, so binds do not call findViewById. findViewById
         * returns null for an id absent from the inflated layout.
         */
        AllOrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            star = itemView.findViewById(R.id.star);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivHead = itemView.findViewById(R.id.ivHeadImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            line = itemView.findViewById(R.id.line);
            rlMainOrderRely = itemView.findViewById(R.id.rl_order_main_rely);
        }
    }

    /**
     * Holder for type 1 with the same views as the all-status holder, including the star bar for
     * rated items.
     */
    private class InterpretedOrdersViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final DrawableRatingBar star;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvTitle;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        InterpretedOrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            star = itemView.findViewById(R.id.star);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivHead = itemView.findViewById(R.id.ivHeadImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            line = itemView.findViewById(R.id.line);
            rlMainOrderRely = itemView.findViewById(R.id.rl_order_main_rely);
        }
    }

    /**
     * Holder for type 2. It has no star field, since pay-wait rows only ever show the badge.
     */
    private class PayWaitOrdersViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvTitle;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        /**
         * Looks up the same ids as the other data holders, except the star bar.
         */
        PayWaitOrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivHead = itemView.findViewById(R.id.ivHeadImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            line = itemView.findViewById(R.id.line);
            rlMainOrderRely = itemView.findViewById(R.id.rl_order_main_rely);
        }
    }

    /**
     * Holder for type 3, without a star field; its rows always show the interpret-wait badge.
     */
    private class InterpretWaitOrdersViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvTitle;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        /**
         * Same id lookups as the pay-wait holder.
         */
        InterpretWaitOrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivHead = itemView.findViewById(R.id.ivHeadImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            line = itemView.findViewById(R.id.line);
            rlMainOrderRely = itemView.findViewById(R.id.rl_order_main_rely);
        }
    }

    /**
     * Holder for any type other than 0 to 3, without a star field; rows show the evaluation-wait
     * badge and the suggestion text.
     */
    private class EvaluationWaitOrdersViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvTitle;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        /**
         * Same id lookups as the pay-wait holder.
         */
        EvaluationWaitOrdersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivHead = itemView.findViewById(R.id.ivHeadImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            line = itemView.findViewById(R.id.line);
            rlMainOrderRely = itemView.findViewById(R.id.rl_order_main_rely);
        }
    }

    /**
     * Holder for the single placeholder row; its ids come from the empty-view layout inflated in
     * onCreateViewHolder.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivEmpty;
        private final TextView tvEmpty;

        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivEmpty = itemView.findViewById(R.id.iv_empty);
            tvEmpty = itemView.findViewById(R.id.empty_tip_tv);
        }
    }

    /**
     * Callbacks for row taps. Which method runs depends on the holder class and, for the
     * all-status and interpreted holders, on reportStatus.
     */
    public interface OnOrderListClickListener{
        /**
         * Called for statuses "3" and "4" and for every tap on evaluation-wait rows.
         */
        void showDetail(InterpretDailyOrdersListBean.DataBean dataBean);

        /**
         * Called for status "1" in the all-status holder and for every tap on pay-wait rows.
         */
        void goToPayOrder(InterpretDailyOrdersListBean.DataBean dataBean);

        /**
         * Called for status "2" in the all-status holder and for every tap on interpret-wait rows.
         */
        void otherClick(InterpretDailyOrdersListBean.DataBean dataBean);
    }

    /**
     * Replaces any earlier listener. Because click handlers read the field when tapped, a listener
     * set after binding still receives later taps.
     */
    public void setOnOrderListClickListener(OnOrderListClickListener listener){
        this.orderListClickListener = listener;
    }
}
