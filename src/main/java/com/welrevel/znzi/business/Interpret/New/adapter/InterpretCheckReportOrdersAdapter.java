/*
 * Binds a list of interpretation order records to RecyclerView rows, using one item layout across
 * five list modes chosen by the constructor's type code, plus a separate placeholder row when the
 * list is empty. getItemCount and getItemViewType decide whether the placeholder appears.
 * onCreateViewHolder then picks one holder class from the mode. onBindViewHolder dispatches on
 * that holder class to fill the avatar, doctor name, price, creation time, status badge and
 * summary text. Row taps go to the listener given to setOnOrderListClickListener, which must be
 * set before any row is tapped because every click handler calls it directly.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.annotation.SuppressLint;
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
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;

import fy.library.views.DrawableRatingBar;

import java.util.List;

//订单列表的适配器 全部、已解读、待支付、待解读
public class InterpretCheckReportOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned by getItemViewType only when the list is empty; a non-empty list uses the
     * superclass default type, which is 0, so the two values never collide.
     */
    private static final int EMPTY_VIEW = 1;

    /**
     * Used to inflate layouts, resolve strings and colours, and scope each Glide avatar request.
     */
    private Context context;
    /**
     * The caller's list, kept by reference without copying; each bind reads it by adapter
     * position, so adapter positions must match its indices.
     */
    private List<InterpretDailyOrdersListBean.DataBean> mDatas;
    /**
     * Tap target for all data rows, typed as InterpretDailyOrdersAdapter's listener interface; it
     * stays null until setOnOrderListClickListener is called.
     */
    private InterpretDailyOrdersAdapter.OnOrderListClickListener orderListClickListener;
    /**
     * Mode code fixed at construction; onCreateViewHolder maps 0 to 3 to their own holders and
     * every other value, including 4, to EvaluationWaitOrdersViewHolder.
     */
    private int type; //0：全部 1：已解读 2：待支付 3：待解读 4：待评价

    /**
     * Takes the list and the mode; the click listener is supplied separately afterwards. An empty
     * list is accepted and produces a single placeholder row.
     */
    public InterpretCheckReportOrdersAdapter(Context context, List<InterpretDailyOrdersListBean.DataBean> datas, int type) {
        super();
        this.context = context;
        mDatas = datas;
        this.type = type;
    }

    /**
     * Chooses the holder in two steps: the view type first, to catch the empty placeholder, then
     * the mode field. The mode is the same for every row, so one adapter never mixes holder kinds
     * among its data rows. All data holders inflate the same item layout and differ only in how
     * onBindViewHolder fills them.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        // EMPTY_VIEW only arrives when the list has no items, so this branch builds the single
        // placeholder row.
        if(viewType == EMPTY_VIEW){
            view = inflater.inflate(R.layout.layout_empt_view, parent, false);
            return new EmptyViewHolder(view);
        }

        // Example: type 2 yields PayWaitOrdersViewHolder for every data row, and onBindViewHolder
        // then renders each one as awaiting payment without reading its status field.
        if (type == 0) {
            view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
            return new AllOrdersViewHolder(view);
        }else if(type == 1){
            view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
            return new InterpretedOrdersViewHolder(view);
        }else if(type == 2){
            view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
            return new PayWaitOrdersViewHolder(view);
        }else if(type == 3){
            view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
            return new InterpretWaitOrdersViewHolder(view);
        }else{
            // Fallback for mode 4 and any unrecognised code; for example, type 9 also produces
            // evaluation-wait rows.
            view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
            return new EvaluationWaitOrdersViewHolder(view);

        }
    }

    /**
     * Dispatches on the runtime holder class with a series of separate instanceof checks; exactly
     * one matches per call because each holder is a distinct concrete class. Only the all-orders
     * and interpreted holders read the item's reportStatus. The other three draw a fixed status
     * for their mode.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // All-orders mode: the status badge, summary text and click action all depend on the
        // item's reportStatus code.
        if (holder instanceof AllOrdersViewHolder) {

            AllOrdersViewHolder allOrdersViewHolder = (AllOrdersViewHolder) holder;

            // In this mode the type label and the title are hidden on every row.
            allOrdersViewHolder.tvType.setVisibility(View.GONE);
            allOrdersViewHolder.tvTitle.setVisibility(View.GONE);

            // Read once here and captured by the click handler below, so a tap routes by the
            // status seen at bind time.
            String status = mDatas.get(position).getReportStatus();

            // A null or empty status leaves the badge, star and summary untouched. An unknown code
            // such as "5" matches no case and also changes nothing.
            if (!StringUtils.isEmpty(status)) {
                switch (status) {
                    case "1"://待支付
                        allOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
                        allOrdersViewHolder.star.setVisibility(View.GONE);
                        allOrdersViewHolder.tvStatus.setText(R.string.order_status_pay_wait);
                        allOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_ff9901));

                        // The report date is reformatted with the project date utility only when
                        // present; an empty date leaves the view's previous text in place.
                        if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                            allOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
                        }

                        // Pending-payment rows always show the same fixed summary string; there is
                        // no per-item content.
                        allOrdersViewHolder.tvCount.setText(R.string.pay_wait_content);
                        break;
                    case "2"://待解读
                        allOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
                        allOrdersViewHolder.star.setVisibility(View.GONE);
                        allOrdersViewHolder.tvStatus.setText(R.string.order_status_interpret_wait);
                        allOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));

                        if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                            allOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
                        }

                        // Pending-interpretation rows also use a fixed summary string rather than
                        // item data.
                        allOrdersViewHolder.tvCount.setText(R.string.interpret_wait_count);
                        break;
                    case "3"://待评价
                        allOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
                        allOrdersViewHolder.star.setVisibility(View.GONE);
                        allOrdersViewHolder.tvStatus.setText(R.string.order_status_evaluation_wait);
                        allOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));

                        if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                            allOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
                        }

                        // The summary inserts the issue text into a format string; when there is
                        // no issue, a fixed hint string is shown instead.
                        String issue3 = mDatas.get(position).getIssue();

                        if (!StringUtils.isEmpty(issue3)) {
                            allOrdersViewHolder.tvCount.setText(String.format(context.getResources().getString(R.string.order_check_abstract_content_format), issue3));
                        } else {
                            allOrdersViewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                    case "4"://已完成

                        // Completed rows swap the text badge for the star rating, and the other
                        // codes do the reverse, so each case sets both visibilities to undo
                        // whatever a recycled row left behind.
                        allOrdersViewHolder.tvStatus.setVisibility(View.GONE);
                        allOrdersViewHolder.star.setVisibility(View.VISIBLE);

                        // The star level arrives as a string and is parsed to an int for the
                        // rating bar. A non-numeric value such as "4.5" throws
                        // NumberFormatException during bind, and an empty value shows zero stars.
                        String level = mDatas.get(position).getEvaluateStarLevel();

                        if (!StringUtils.isEmpty(level)) {
                            allOrdersViewHolder.star.setSelectNum(Integer.parseInt(level));
                        } else {
                            allOrdersViewHolder.star.setSelectNum(0);
                        }

                        if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                            allOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
                        }

                        String issue4 = mDatas.get(position).getIssue();

                        if (!StringUtils.isEmpty(issue4)) {
                            allOrdersViewHolder.tvCount.setText(String.format(context.getResources().getString(R.string.order_check_abstract_content_format), issue4));
                        } else {
                            allOrdersViewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                }
            }

            //用户头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);

            // The avatar load uses the default head icon as both placeholder and error image, so
            // that icon shows while loading and after a failed load.
            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(allOrdersViewHolder.ivHead);

            // The name is set only when non-empty; an empty name leaves the view's existing text
            // as it was.
            String name = mDatas.get(position).getDoctorName();

            //医生姓名
            if (!StringUtils.isEmpty(name)) {
                allOrdersViewHolder.tvName.setText(name);
            }

            // The price is inserted into the price format string. An empty price explicitly clears
            // the text, so the field ends up blank rather than showing earlier content.
            String money = mDatas.get(position).getDoctorPrice();

            //金额
            if (!StringUtils.isEmpty(money)) {
                allOrdersViewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), money));
            } else {
                allOrdersViewHolder.tvMoney.setText("");
            }

            String time = mDatas.get(position).getCreateDate();

            //时间
            if (!StringUtils.isEmpty(time)) {
                // The creation time is converted to a short time string by DateSwitchUtils, and
                // only when present.
                allOrdersViewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, time, DateSwitchType.TIME_SHORT));
            }

            // Hides the divider under the last item only. For example, with 5 items, position 4
            // hides it and positions 0 to 3 show it. The explicit VISIBLE branch is needed because
            // holders are recycled between positions.
            if (position == mDatas.size() - 1) {
                allOrdersViewHolder.line.setVisibility(View.GONE);
            } else {
                allOrdersViewHolder.line.setVisibility(View.VISIBLE);
            }

            // Each bind replaces the previous click handler with a new one that captures this
            // bind's position and status.
            allOrdersViewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A switch on a null String throws NullPointerException, so null is mapped to
                    // "", which matches no case. Code "1" opens payment, "2" goes to otherClick,
                    // and "3" and "4" open the detail view. Any other code makes the tap do
                    // nothing.
                    switch (status == null ? "" : status) {
                        case "1"://待支付
                            orderListClickListener.goToPayOrder(mDatas.get(position));
                            break;
                        case "2"://待解读
                            orderListClickListener.otherClick(mDatas.get(position));
                            break;
                        case "3"://待评价
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                        case "4"://已完成
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                    }
                }
            });

        }


        // Interpreted mode handles only status codes "3" and "4", the rows awaiting evaluation or
        // completed.
        if (holder instanceof InterpretedOrdersViewHolder) {

            InterpretedOrdersViewHolder interpretedOrdersViewHolder = (InterpretedOrdersViewHolder) holder;

            interpretedOrdersViewHolder.tvType.setVisibility(View.GONE);
            interpretedOrdersViewHolder.tvTitle.setVisibility(View.GONE);

            // Same status handling as the all-orders branch, minus codes "1" and "2". Those codes,
            // and any other, leave the badge and summary as they were.
            String status = mDatas.get(position).getReportStatus();

            if (!StringUtils.isEmpty(status)) {
                switch (status) {
                    case "3"://待评价
                        interpretedOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
                        interpretedOrdersViewHolder.star.setVisibility(View.GONE);
                        interpretedOrdersViewHolder.tvStatus.setText(R.string.order_status_evaluation_wait);
                        interpretedOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));

                        if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                            interpretedOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
                        }

                        String issue3 = mDatas.get(position).getIssue();

                        if (!StringUtils.isEmpty(issue3)) {
                            interpretedOrdersViewHolder.tvCount.setText(String.format(context.getResources().getString(R.string.order_check_abstract_content_format), issue3));
                        } else {
                            interpretedOrdersViewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                    case "4"://已完成
                        interpretedOrdersViewHolder.tvStatus.setVisibility(View.GONE);
                        interpretedOrdersViewHolder.star.setVisibility(View.VISIBLE);

                        String level = mDatas.get(position).getEvaluateStarLevel();

                        // Same parsing rule as the all-orders branch: a numeric string is
                        // required, and an empty value gives zero stars.
                        if (!StringUtils.isEmpty(level)) {
                            interpretedOrdersViewHolder.star.setSelectNum(Integer.parseInt(level));
                        } else {
                            interpretedOrdersViewHolder.star.setSelectNum(0);
                        }

                        if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                            interpretedOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
                        }

                        String issue4 = mDatas.get(position).getIssue();

                        if (!StringUtils.isEmpty(issue4)) {
                            interpretedOrdersViewHolder.tvCount.setText(String.format(context.getResources().getString(R.string.order_check_abstract_content_format), issue4));
                        } else {
                            interpretedOrdersViewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                }
            }

            // The report date is applied again after the switch, so rows whose status matched no
            // case still get the date text.
            if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                interpretedOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
            }

            //用户头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);

            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(interpretedOrdersViewHolder.ivHead);

            String name = mDatas.get(position).getDoctorName();

            //医生姓名
            if (!StringUtils.isEmpty(name)) {
                interpretedOrdersViewHolder.tvName.setText(name);
            }

            String money = mDatas.get(position).getDoctorPrice();

            //金额
            if (!StringUtils.isEmpty(money)) {
                interpretedOrdersViewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), money));
            } else {
                interpretedOrdersViewHolder.tvMoney.setText("");
            }

            String time = mDatas.get(position).getCreateDate();

            //时间
            if (!StringUtils.isEmpty(time)) {
                interpretedOrdersViewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, time, DateSwitchType.TIME_SHORT));
            }

            if (position == mDatas.size() - 1) {
                interpretedOrdersViewHolder.line.setVisibility(View.GONE);
            } else {
                interpretedOrdersViewHolder.line.setVisibility(View.VISIBLE);
            }

            interpretedOrdersViewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "3" and "4" trigger showDetail. Every other status, including null,
                    // makes the tap do nothing.
                    switch (status == null ? "" : status) {
                        case "3"://待评价
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                        case "4"://已完成
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                    }
                }
            });

        }


        // Pay-wait mode: the badge, colour and summary are fixed and reportStatus is never read,
        // so every row looks and acts as awaiting payment.
        if (holder instanceof PayWaitOrdersViewHolder) {

            PayWaitOrdersViewHolder payWaitOrdersViewHolder = (PayWaitOrdersViewHolder) holder;

            payWaitOrdersViewHolder.tvType.setVisibility(View.GONE);
            payWaitOrdersViewHolder.tvTitle.setVisibility(View.GONE);

            payWaitOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
            payWaitOrdersViewHolder.tvStatus.setText(R.string.order_status_pay_wait);
            payWaitOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_ff9901));


            payWaitOrdersViewHolder.tvCount.setText(R.string.pay_wait_content);

            if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                payWaitOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
            }

            //用户头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);

            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(payWaitOrdersViewHolder.ivHead);

            String name = mDatas.get(position).getDoctorName();

            //医生姓名
            if (!StringUtils.isEmpty(name)) {
                payWaitOrdersViewHolder.tvName.setText(name);
            }

            String money = mDatas.get(position).getDoctorPrice();

            //金额
            if (!StringUtils.isEmpty(money)) {
                payWaitOrdersViewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), money));
            } else {
                payWaitOrdersViewHolder.tvMoney.setText("");
            }

            String time = mDatas.get(position).getCreateDate();

            //时间
            if (!StringUtils.isEmpty(time)) {
                payWaitOrdersViewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, time, DateSwitchType.TIME_SHORT));
            }

            // Any tap goes to goToPayOrder with this row's item, whatever its stored status.
            payWaitOrdersViewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.goToPayOrder(mDatas.get(position));
                }
            });

            // Same last-item divider rule as the other modes, for the same recycling reason.
            if (position == mDatas.size() - 1) {
                payWaitOrdersViewHolder.line.setVisibility(View.GONE);
            } else {
                payWaitOrdersViewHolder.line.setVisibility(View.VISIBLE);
            }

        }


        // Interpret-wait mode: the badge and summary are fixed, reportStatus is never read, and
        // the star view is not touched.
        if (holder instanceof InterpretWaitOrdersViewHolder) {

            InterpretWaitOrdersViewHolder interpretWaitOrdersViewHolder = (InterpretWaitOrdersViewHolder) holder;

            interpretWaitOrdersViewHolder.tvType.setVisibility(View.GONE);
            interpretWaitOrdersViewHolder.tvTitle.setVisibility(View.GONE);

            interpretWaitOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
            interpretWaitOrdersViewHolder.tvStatus.setText(R.string.order_status_interpret_wait);
            interpretWaitOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));


            interpretWaitOrdersViewHolder.tvCount.setText(R.string.interpret_wait_count);

            if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                interpretWaitOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
            }

            //用户头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);

            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(interpretWaitOrdersViewHolder.ivHead);

            String name = mDatas.get(position).getDoctorName();

            //医生姓名
            if (!StringUtils.isEmpty(name)) {
                interpretWaitOrdersViewHolder.tvName.setText(name);
            }

            String money = mDatas.get(position).getDoctorPrice();

            //金额
            if (!StringUtils.isEmpty(money)) {
                interpretWaitOrdersViewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), money));
            } else {
                interpretWaitOrdersViewHolder.tvMoney.setText("");
            }

            String time = mDatas.get(position).getCreateDate();

            //时间
            if (!StringUtils.isEmpty(time)) {
                interpretWaitOrdersViewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, time, DateSwitchType.TIME_SHORT));
            }

            // Every tap in this mode goes to otherClick with the row's item.
            interpretWaitOrdersViewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.otherClick(mDatas.get(position));
                }
            });

            if (position == mDatas.size() - 1) {
                interpretWaitOrdersViewHolder.line.setVisibility(View.GONE);
            } else {
                interpretWaitOrdersViewHolder.line.setVisibility(View.VISIBLE);
            }

        }

        // Evaluation-wait mode, which also serves unrecognised mode codes: the badge is fixed and
        // the summary is built from the issue text.
        if (holder instanceof EvaluationWaitOrdersViewHolder) {

            EvaluationWaitOrdersViewHolder evaluationWaitOrdersViewHolder = (EvaluationWaitOrdersViewHolder) holder;

            evaluationWaitOrdersViewHolder.tvType.setVisibility(View.GONE);
            evaluationWaitOrdersViewHolder.tvTitle.setVisibility(View.GONE);

            evaluationWaitOrdersViewHolder.tvStatus.setVisibility(View.VISIBLE);
            evaluationWaitOrdersViewHolder.tvStatus.setText(R.string.order_status_evaluation_wait);
            evaluationWaitOrdersViewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));

            if (!StringUtils.isEmpty(mDatas.get(position).getReportDate())) {
                evaluationWaitOrdersViewHolder.tvTitle.setText(Utils.YYYYMMDDformatFromYYYYMMDD(mDatas.get(position).getReportDate()));
            }

            // With an empty issue the fixed hint is shown; otherwise the issue is inserted into
            // the summary format string.
            String issue = mDatas.get(position).getIssue();

            if (!StringUtils.isEmpty(issue)) {
                evaluationWaitOrdersViewHolder.tvCount.setText(String.format(context.getResources().getString(R.string.order_check_abstract_content_format), issue));
            } else {
                evaluationWaitOrdersViewHolder.tvCount.setText(R.string.null_content_abstract_hint);
            }


            //用户头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);

            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(evaluationWaitOrdersViewHolder.ivHead);

            String name = mDatas.get(position).getDoctorName();

            //医生姓名
            if (!StringUtils.isEmpty(name)) {
                evaluationWaitOrdersViewHolder.tvName.setText(name);
            }

            String money = mDatas.get(position).getDoctorPrice();

            //金额
            if (!StringUtils.isEmpty(money)) {
                evaluationWaitOrdersViewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), money));
            } else {
                evaluationWaitOrdersViewHolder.tvMoney.setText("");
            }

            String time = mDatas.get(position).getCreateDate();

            //时间
            if (!StringUtils.isEmpty(time)) {
                evaluationWaitOrdersViewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, time, DateSwitchType.TIME_SHORT));
            }

            // Every tap in this mode opens the detail view for the row's item.
            evaluationWaitOrdersViewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.showDetail(mDatas.get(position));
                }
            });

            if (position == mDatas.size() - 1) {
                evaluationWaitOrdersViewHolder.line.setVisibility(View.GONE);
            } else {
                evaluationWaitOrdersViewHolder.line.setVisibility(View.VISIBLE);
            }

        }

        // Placeholder row: sets the empty-state icon and message. It gets no click handler and
        // reads nothing from the list, which is empty at this point.
        if(holder instanceof EmptyViewHolder){
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            emptyViewHolder.tvEmpty.setText(R.string.order_list_is_null_hint);
        }
    }


    /**
     * Returns EMPTY_VIEW only when the list is empty, and ignores position because the empty state
     * has exactly one row. Otherwise the default type is returned for every position, and the mode
     * field, not the view type, decides the holder.
     */
    @Override
    public int getItemViewType(int position) {

        if(mDatas.size()==0){
            return EMPTY_VIEW;
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder can appear; for example, 0 items
        // gives 1 and 3 items gives 3. The list must not be null, since size() is called on it
        // directly.
        if(mDatas.size()==0){
            return 1;
        }else{
            return mDatas.size();
        }
    }

    /**
     * Holds the empty-state image and message views found in the placeholder layout.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder{

        private final ImageView ivEmpty;
        private final TextView tvEmpty;

        EmptyViewHolder(View v) {
            super(v);
            ivEmpty = v.findViewById(R.id.iv_empty);
            tvEmpty = v.findViewById(R.id.empty_tip_tv);
        }
    }

    /**
     * Looks up every view of the shared item layout, including the rating bar, because all-orders
     * rows show stars for completed items.
     */
    private class AllOrdersViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvType;
        private final TextView tvTitle;
        private final DrawableRatingBar star;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        AllOrdersViewHolder(View v) {
            super(v);
            tvType = v.findViewById(R.id.tvType);
            tvTitle = v.findViewById(R.id.tvTitle);
            star = v.findViewById(R.id.star);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivHead = v.findViewById(R.id.ivHeadImg);
            tvName = v.findViewById(R.id.tvName);
            tvMoney = v.findViewById(R.id.tvMoney);
            tvTime = v.findViewById(R.id.tvTime);
            tvCount = v.findViewById(R.id.tvCount);
            line = v.findViewById(R.id.line);
            rlMainOrderRely = v.findViewById(R.id.rl_order_main_rely);
        }
    }


    /**
     * Same lookups as the all-orders holder, including the rating bar used by completed rows.
     */
    private class InterpretedOrdersViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvType;
        private final TextView tvTitle;
        private final DrawableRatingBar star;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        InterpretedOrdersViewHolder(View v) {
            super(v);
            tvType = v.findViewById(R.id.tvType);
            tvTitle = v.findViewById(R.id.tvTitle);
            star = v.findViewById(R.id.star);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivHead = v.findViewById(R.id.ivHeadImg);
            tvName = v.findViewById(R.id.tvName);
            tvMoney = v.findViewById(R.id.tvMoney);
            tvTime = v.findViewById(R.id.tvTime);
            tvCount = v.findViewById(R.id.tvCount);
            line = v.findViewById(R.id.line);
            rlMainOrderRely = v.findViewById(R.id.rl_order_main_rely);
        }
    }


    /**
     * Same lookups minus the rating bar, which this mode never touches, so the star view keeps the
     * visibility the layout defines.
     */
    private class PayWaitOrdersViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvType;
        private final TextView tvTitle;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        PayWaitOrdersViewHolder(View v) {
            super(v);
            tvType = v.findViewById(R.id.tvType);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivHead = v.findViewById(R.id.ivHeadImg);
            tvName = v.findViewById(R.id.tvName);
            tvMoney = v.findViewById(R.id.tvMoney);
            tvTime = v.findViewById(R.id.tvTime);
            tvCount = v.findViewById(R.id.tvCount);
            line = v.findViewById(R.id.line);
            rlMainOrderRely = v.findViewById(R.id.rl_order_main_rely);
        }
    }


    /**
     * Same view set as the pay-wait holder, without the rating bar.
     */
    private class InterpretWaitOrdersViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvType;
        private final TextView tvTitle;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        InterpretWaitOrdersViewHolder(View v) {
            super(v);
            tvType = v.findViewById(R.id.tvType);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivHead = v.findViewById(R.id.ivHeadImg);
            tvName = v.findViewById(R.id.tvName);
            tvMoney = v.findViewById(R.id.tvMoney);
            tvTime = v.findViewById(R.id.tvTime);
            tvCount = v.findViewById(R.id.tvCount);
            line = v.findViewById(R.id.line);
            rlMainOrderRely = v.findViewById(R.id.rl_order_main_rely);
        }
    }


    /**
     * Same view set as the pay-wait holder, without the rating bar. This holder also serves mode 4
     * and every unrecognised mode code.
     */
    private class EvaluationWaitOrdersViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvType;
        private final TextView tvTitle;
        private final TextView tvStatus;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final TextView tvCount;
        private final View line;
        private final RelativeLayout rlMainOrderRely;

        EvaluationWaitOrdersViewHolder(View v) {
            super(v);
            tvType = v.findViewById(R.id.tvType);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvStatus = v.findViewById(R.id.tvStatus);
            ivHead = v.findViewById(R.id.ivHeadImg);
            tvName = v.findViewById(R.id.tvName);
            tvMoney = v.findViewById(R.id.tvMoney);
            tvTime = v.findViewById(R.id.tvTime);
            tvCount = v.findViewById(R.id.tvCount);
            line = v.findViewById(R.id.line);
            rlMainOrderRely = v.findViewById(R.id.rl_order_main_rely);
        }
    }


    /**
     * Stores the tap target for every row mode. Call it before rows can be tapped, because each
     * click handler dereferences the listener directly.
     */
    public void setOnOrderListClickListener(InterpretDailyOrdersAdapter.OnOrderListClickListener orderListClickListener) {
        this.orderListClickListener = orderListClickListener;
    }

    /**
     * The callbacks a row tap can lead to: goToPayOrder for pending-payment rows, otherClick for
     * pending-interpretation rows, and showDetail for rows awaiting evaluation or completed. The
     * setter above takes InterpretDailyOrdersAdapter's listener type.
     */
    public interface OnOrderListClickListener {
        void goToPayOrder(InterpretDailyOrdersListBean.DataBean bean);

        void otherClick(InterpretDailyOrdersListBean.DataBean bean);

        void showDetail(InterpretDailyOrdersListBean.DataBean bean);

    }
}
