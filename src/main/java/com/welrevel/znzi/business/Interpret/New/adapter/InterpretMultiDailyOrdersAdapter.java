/*
 * Turns a list of multi-day report orders into RecyclerView rows. Each row shows a package label,
 * a version label, a status, a date range, the doctor's avatar, name and price, and the creation
 * time. The `type` given at construction picks one holder class for every non-empty row. Type 0
 * reads each row's own report status, type 1 handles only statuses 3 and 4, and types 2, 3 and any
 * other value show a fixed status. When the list is empty, getItemCount reports one row and
 * getItemViewType marks it as the empty view, so a placeholder image and hint appear instead. Row
 * taps go to a listener that callers set through setOnOrderListClickListener.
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
 * Keeps the list reference it was given and never adds, removes or copies elements itself. A
 * caller that edits that list must notify this adapter so that getItemCount, getItemViewType and
 * the positions captured by click handlers stay in step with it.
 */
public class InterpretMultiDailyOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to read strings and colors from resources, and as the Glide.with
     * argument, which ties each avatar request to this context's lifecycle.
     */
    private Context context;

    /**
     * The same list object the caller passed in, read by position on every bind. A size of 0
     * switches the adapter into its single empty-row mode.
     */
    private List<InterpretDailyOrdersListBean.DataBean> mDatas;

    /**
     * Fixed for the adapter's lifetime, so every non-empty row gets the same holder class. 0 gives
     * AllOrdersViewHolder, 1 InterpretedOrdersViewHolder, 2 PayWaitOrdersViewHolder, 3
     * InterpretWaitOrdersViewHolder, and any other value EvaluationWaitOrdersViewHolder.
     */
    private int type;

    /**
     * Must differ from the default view type of 0 that super.getItemViewType returns for data
     * rows, or onCreateViewHolder could not tell the empty row from an order row.
     */
    private static final int EMPTY_VIEW = 1;

    /**
     * Typed as the listener interface nested in InterpretDailyOrdersAdapter. It is null until
     * setOnOrderListClickListener runs, and every row's onClick calls it without a null check, so
     * it must be set before rows can be tapped.
     */
    private InterpretDailyOrdersAdapter.OnOrderListClickListener orderListClickListener;

    /**
     * Stores the three arguments as given. No view work happens until RecyclerView asks for
     * holders.
     */
    public InterpretMultiDailyOrdersAdapter(Context context, List<InterpretDailyOrdersListBean.DataBean> mDatas, int type) {
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
    }

    /**
     * Picks the layout and holder in two steps: viewType first separates the empty row from order
     * rows, then `type` chooses among the five order holders. All five inflate the same row
     * layout, so the holder class only decides which instanceof branch runs in onBindViewHolder.
     * attachToRoot is false because RecyclerView adds the returned view to the parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        RecyclerView.ViewHolder viewHolder;
        // viewType is EMPTY_VIEW only when getItemViewType saw an empty list, and then only one
        // such row exists.
        if (viewType == EMPTY_VIEW) {
            view = inflater.inflate(R.layout.layout_empt_view, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else {
            // Each branch below builds a different holder class around the same inflated layout.
            // The holder class, not the layout, carries the display mode into binding.
            if (type == 0) {
                view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
                viewHolder = new AllOrdersViewHolder(view);
            } else if (type == 1) {
                view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
                viewHolder = new InterpretedOrdersViewHolder(view);
            } else if (type == 2) {
                view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
                viewHolder = new PayWaitOrdersViewHolder(view);
            } else if (type == 3) {
                view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
                viewHolder = new InterpretWaitOrdersViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.recycleview_item_dayreport, parent, false);
                viewHolder = new EvaluationWaitOrdersViewHolder(view);
            }
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's runtime class with a chain of instanceof checks. The five order
     * holders and the empty holder are unrelated classes, so exactly one branch runs for a given
     * holder. Each order branch reads mDatas.get(position) field by field, and writes texts,
     * colors and visibility into the row, and replaces the row's click listener.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Mode 0 branch. Unlike the fixed-status branches, both the badge and the detail text
        // follow the row's own report status.
        if (holder instanceof AllOrdersViewHolder) {
            AllOrdersViewHolder viewHolder = (AllOrdersViewHolder) holder;
            //类型
            String packageType = mDatas.get(position).getPackageType();
            // Package types "5", "6" and "7" each set a label text and a background color. A value
            // that StringUtils.isEmpty reports as empty hides the label. The VISIBLE call is
            // needed because a recycled row may have been hidden by an earlier bind.
            if (!StringUtils.isEmpty(packageType)) {
                viewHolder.tvPackageType.setVisibility(View.VISIBLE);
                switch (packageType) {
                    case "5":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_7_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_1387D4));
                        break;
                    case "6":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_30_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        break;
                    case "7":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_90_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_37a978));
                        break;
                }
            } else {
                viewHolder.tvPackageType.setVisibility(View.GONE);
            }
            //类型
            String versionType = mDatas.get(position).getVersionType();
            // "0" shows the simple title and "1" the detail title. An empty version type falls
            // back to the detail title, so "1" and a missing value look the same.
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        viewHolder.tvType.setText(R.string.order_type_simple_title);
                        break;
                    case "1":
                        viewHolder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                viewHolder.tvType.setText(R.string.order_type_detail_title);
            }
            //状态
            String status = mDatas.get(position).getReportStatus();
            // Each status sets the badge, the rating bar and tvCount together. For example, "1"
            // shows the pay-wait badge on its orange-named color with the pay-wait text. "2" shows
            // the interpret-wait badge. "3" shows the evaluation-wait badge with the row's
            // suggestion text. "4" swaps the badge for the star bar.
            if (!StringUtils.isEmpty(status)) {
                switch (status) {
                    case "1":
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.star.setVisibility(View.GONE);
                        viewHolder.tvStatus.setText(R.string.order_status_pay_wait);
                        viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_ff9901));
                        viewHolder.tvCount.setText(R.string.pay_wait_content);
                        break;
                    case "2":
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.star.setVisibility(View.GONE);
                        viewHolder.tvStatus.setText(R.string.order_status_interpret_wait);
                        viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        viewHolder.tvCount.setText(R.string.interpret_wait_count);
                        break;
                    case "3":
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.star.setVisibility(View.GONE);
                        viewHolder.tvStatus.setText(R.string.order_status_evaluation_wait);
                        viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));
                        // For status 3, tvCount shows the order's suggestion text when present,
                        // and otherwise a hint string, so the row never shows text left from
                        // another order.
                        String entiretySuggest = mDatas.get(position).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest)) {
                            viewHolder.tvCount.setText(entiretySuggest);
                        } else {
                            viewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                    case "4":
                        // Status 4 hides the text badge and shows the rating bar instead. Both
                        // visibilities are set explicitly because the holder may last have shown a
                        // status 1 to 3 row.
                        viewHolder.tvStatus.setVisibility(View.GONE);
                        viewHolder.star.setVisibility(View.VISIBLE);
                        String evaluateStarLevel = mDatas.get(position).getEvaluateStarLevel();
                        if (!StringUtils.isEmpty(evaluateStarLevel)) {
                            // Integer.parseInt requires the star level to be a plain integer
                            // string. For example, "3" selects 3 stars, while a non-numeric value
                            // throws NumberFormatException during binding. An empty level shows 0
                            // stars.
                            viewHolder.star.setSelectNum(Integer.parseInt(evaluateStarLevel));
                        } else {
                            viewHolder.star.setSelectNum(0);
                        }
                        String entiretySuggest2 = mDatas.get(position).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest2)) {
                            viewHolder.tvCount.setText(entiretySuggest2);
                        } else {
                            viewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                }
            }
            //时间段
            if (!StringUtils.isEmpty(mDatas.get(position).getMultiReportDate())) {
                // Splits the comma-separated dates and uses only the first and last entries as the
                // two ends of the title range. For example, three entries show the first through
                // the third. A single entry with no comma gives a one-element array, so both ends
                // use that same entry.
                String[] timeArray = mDatas.get(position).getMultiReportDate().split(",");
                viewHolder.tvTitle.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(context, timeArray[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(context, timeArray[timeArray.length - 1], DateSwitchType.LONG)));
            }
            // Shows the default head image while the avatar loads and again if loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(viewHolder.ivHead);
            // The name is written only when present.
            String doctorName = mDatas.get(position).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                viewHolder.tvName.setText(doctorName);
            }
            // The price string is put into the order_price_format resource as its argument. An
            // empty price clears the text, so a recycled row cannot keep the previous order's
            // price.
            String doctorPrice = mDatas.get(position).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                viewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                viewHolder.tvMoney.setText("");
            }
            String createDate = mDatas.get(position).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                // Creation time is formatted with the TIME_SHORT style and written only when the
                // order has one.
                viewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Hides the divider under the last order only. Both branches are required because a
            // holder that once bound the last row may later be reused higher up.
            if (position == mDatas.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }


            // A new listener replaces the old one on every bind. It captures this bind's position
            // and status, so a tap reads mDatas at that position even if the list changed without
            // a rebind.
            viewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching on a null String throws NullPointerException, so null is mapped to
                    // "". That value matches no case, and the tap does nothing. Status "1" routes
                    // to payment, "2" to otherClick, and "3" and "4" to showDetail.
                    switch (status == null ? "" : status) {
                        case "1":
                            orderListClickListener.goToPayOrder(mDatas.get(position));
                            break;
                        case "2":
                            orderListClickListener.otherClick(mDatas.get(position));
                            break;
                        case "3":
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                        case "4":
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                    }
                }
            });
        }

        // Mode 1 branch. It matches the mode 0 layout, but only statuses "3" and "4" change the
        // badge, rating bar and tvCount. Any other status leaves those views as they were.
        if (holder instanceof InterpretedOrdersViewHolder) {
            InterpretedOrdersViewHolder viewHolder = (InterpretedOrdersViewHolder) holder;
            //类型
            String packageType = mDatas.get(position).getPackageType();
            if (!StringUtils.isEmpty(packageType)) {
                viewHolder.tvPackageType.setVisibility(View.VISIBLE);
                switch (packageType) {
                    case "5":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_7_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_1387D4));
                        break;
                    case "6":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_30_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        break;
                    case "7":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_90_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_37a978));
                        break;
                }
            } else {
                viewHolder.tvPackageType.setVisibility(View.GONE);
            }
            //类型
            String versionType = mDatas.get(position).getVersionType();
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        viewHolder.tvType.setText(R.string.order_type_simple_title);
                        break;
                    case "1":
                        viewHolder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                viewHolder.tvType.setText(R.string.order_type_detail_title);
            }
            //状态
            String reportStatus = mDatas.get(position).getReportStatus();
            // Status "3" shows the evaluation-wait badge with the suggestion text or hint. Status
            // "4" shows stars parsed from the star level, and that level must be an integer
            // string.
            if (!StringUtils.isEmpty(reportStatus)) {
                switch (reportStatus) {
                    case "3":
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.star.setVisibility(View.GONE);
                        viewHolder.tvStatus.setText(R.string.order_status_evaluation_wait);
                        viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));
                        String entiretySuggest = mDatas.get(position).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest)) {
                            viewHolder.tvCount.setText(entiretySuggest);
                        } else {
                            viewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                    case "4":
                        viewHolder.tvStatus.setVisibility(View.GONE);
                        viewHolder.star.setVisibility(View.VISIBLE);
                        String evaluateStarLevel = mDatas.get(position).getEvaluateStarLevel();
                        if (!StringUtils.isEmpty(evaluateStarLevel)) {
                            // The same parseInt precondition as in mode 0 applies. A non-numeric
                            // star level throws while binding.
                            viewHolder.star.setSelectNum(Integer.parseInt(evaluateStarLevel));
                        } else {
                            viewHolder.star.setSelectNum(0);
                        }
                        String entiretySuggest2 = mDatas.get(position).getEntiretySuggest();
                        if (!StringUtils.isEmpty(entiretySuggest2)) {
                            viewHolder.tvCount.setText(entiretySuggest2);
                        } else {
                            viewHolder.tvCount.setText(R.string.null_content_abstract_hint);
                        }
                        break;
                }
            }
            //日期
            if (!StringUtils.isEmpty(mDatas.get(position).getMultiReportDate())) {
                // The range is built from the first and last comma-separated entries, exactly as
                // in mode 0.
                String[] timeArray = mDatas.get(position).getMultiReportDate().split(",");
                viewHolder.tvTitle.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(context, timeArray[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(context, timeArray[timeArray.length - 1], DateSwitchType.LONG)));
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(viewHolder.ivHead);
            String doctorName = mDatas.get(position).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                viewHolder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(position).getDoctorPrice();
            // An empty price clears the text so a reused row shows no stale price.
            if (!StringUtils.isEmpty(doctorPrice)) {
                viewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                viewHolder.tvMoney.setText("");
            }
            String createDate = mDatas.get(position).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                viewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Divider visibility depends on whether this is the last position in mDatas.
            if (position == mDatas.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            // Taps open details only for statuses "3" and "4". Any other status, or a null status
            // mapped to "", does nothing.
            viewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (reportStatus == null ? "" : reportStatus) {
                        case "3":
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                        case "4":
                            orderListClickListener.showDetail(mDatas.get(position));
                            break;
                    }
                }
            });
        }

        // Mode 2 branch. The badge and tvCount are fixed to the pay-wait state whatever the
        // order's report status. This holder has no rating bar field, so stars are never touched
        // here.
        if (holder instanceof PayWaitOrdersViewHolder) {
            PayWaitOrdersViewHolder viewHolder = (PayWaitOrdersViewHolder) holder;
            //类型
            String packageType = mDatas.get(position).getPackageType();
            // Package label mapping and hiding follow the same "5", "6", "7" rules as the other
            // branches.
            if (!StringUtils.isEmpty(packageType)) {
                viewHolder.tvPackageType.setVisibility(View.VISIBLE);
                switch (packageType) {
                    case "5":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_7_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_1387D4));
                        break;
                    case "6":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_30_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        break;
                    case "7":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_90_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_37a978));
                        break;
                }
            } else {
                viewHolder.tvPackageType.setVisibility(View.GONE);
            }
            //类型
            String versionType = mDatas.get(position).getVersionType();
            // An empty version type falls back to the detail title, as in the other branches.
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        viewHolder.tvType.setText(R.string.order_type_simple_title);
                        break;
                    case "1":
                        viewHolder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                viewHolder.tvType.setText(R.string.order_type_detail_title);
            }
            //状态
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(R.string.order_status_pay_wait);
            viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_ff9901));
            viewHolder.tvCount.setText(R.string.pay_wait_content);
            //时间段
            if (!StringUtils.isEmpty(mDatas.get(position).getMultiReportDate())) {
                // Only the first and last comma-separated dates are shown as the range.
                String[] timeArray = mDatas.get(position).getMultiReportDate().split(",");
                viewHolder.tvTitle.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(context, timeArray[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(context, timeArray[timeArray.length - 1], DateSwitchType.LONG)));
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(viewHolder.ivHead);
            String doctorName = mDatas.get(position).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                viewHolder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(position).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                // An empty price clears the text.
                viewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                viewHolder.tvMoney.setText("");
            }
            String createDate = mDatas.get(position).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                viewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Every tap in this mode goes to goToPayOrder with the order at the position captured
            // at bind time, with no status check.
            viewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.goToPayOrder(mDatas.get(position));
                }
            });
            // Divider rule: hidden only under the final order.
            if (position == mDatas.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }

        // Mode 3 branch. The badge and tvCount are fixed to the interpret-wait state, and every
        // tap goes to otherClick.
        if (holder instanceof InterpretWaitOrdersViewHolder) {
            InterpretWaitOrdersViewHolder viewHolder = (InterpretWaitOrdersViewHolder) holder;
            //类型
            String packageType = mDatas.get(position).getPackageType();
            // Package label mapping matches the other branches, and an empty value hides it.
            if (!StringUtils.isEmpty(packageType)) {
                viewHolder.tvPackageType.setVisibility(View.VISIBLE);
                switch (packageType) {
                    case "5":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_7_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_1387D4));
                        break;
                    case "6":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_30_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        break;
                    case "7":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_90_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_37a978));
                        break;
                }
            } else {
                viewHolder.tvPackageType.setVisibility(View.GONE);
            }
            //类型
            String versionType = mDatas.get(position).getVersionType();
            // "0" shows the simple title, and "1" or an empty value shows the detail title.
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        viewHolder.tvType.setText(R.string.order_type_simple_title);
                        break;
                    case "1":
                        viewHolder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                viewHolder.tvType.setText(R.string.order_type_detail_title);
            }
            //状态
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(R.string.order_status_interpret_wait);
            viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
            viewHolder.tvCount.setText(R.string.interpret_wait_count);
            //时间段
            if (!StringUtils.isEmpty(mDatas.get(position).getMultiReportDate())) {
                // The date range uses the first and last comma-separated entries.
                String[] timeArray = mDatas.get(position).getMultiReportDate().split(",");
                viewHolder.tvTitle.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(context, timeArray[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(context, timeArray[timeArray.length - 1], DateSwitchType.LONG)));
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(viewHolder.ivHead);
            String doctorName = mDatas.get(position).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                viewHolder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(position).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                // Price formatting and clearing match the other branches.
                viewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                viewHolder.tvMoney.setText("");
            }
            String createDate = mDatas.get(position).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                viewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Taps always call otherClick, regardless of report status.
            viewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.otherClick(mDatas.get(position));
                }
            });
            // The divider is hidden only on the last order.
            if (position == mDatas.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }

        // Mode branch for any `type` outside 0 to 3. The badge is fixed to evaluation-wait,
        // tvCount shows the suggestion text or a hint, and taps always open details.
        if (holder instanceof EvaluationWaitOrdersViewHolder) {
            EvaluationWaitOrdersViewHolder viewHolder = (EvaluationWaitOrdersViewHolder) holder;
            //类型
            String packageType = mDatas.get(position).getPackageType();
            // Package label mapping matches the other branches.
            if (!StringUtils.isEmpty(packageType)) {
                viewHolder.tvPackageType.setVisibility(View.VISIBLE);
                switch (packageType) {
                    case "5":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_7_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_1387D4));
                        break;
                    case "6":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_30_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_07b0d1));
                        break;
                    case "7":
                        viewHolder.tvPackageType.setText(R.string.order_multi_type_90_title);
                        viewHolder.tvPackageType.setBackgroundColor(context.getResources().getColor(R.color.COLOR_37a978));
                        break;
                }
            } else {
                viewHolder.tvPackageType.setVisibility(View.GONE);
            }
            //类型
            String versionType = mDatas.get(position).getVersionType();
            // Version title falls back to detail when empty.
            if (!StringUtils.isEmpty(versionType)) {
                switch (versionType) {
                    case "0":
                        viewHolder.tvType.setText(R.string.order_type_simple_title);
                        break;
                    case "1":
                        viewHolder.tvType.setText(R.string.order_type_detail_title);
                        break;
                }
            } else {
                viewHolder.tvType.setText(R.string.order_type_detail_title);
            }
            //状态
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(R.string.order_status_evaluation_wait);
            viewHolder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.colorMain));
            //时间段
            if (!StringUtils.isEmpty(mDatas.get(position).getMultiReportDate())) {
                // Range ends come from the first and last comma-separated entries.
                String[] timeArray = mDatas.get(position).getMultiReportDate().split(",");
                viewHolder.tvTitle.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(context, timeArray[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(context, timeArray[timeArray.length - 1], DateSwitchType.LONG)));
            }
            // The hint replaces a missing suggestion so a reused row never shows another order's
            // text.
            String entiretySuggest = mDatas.get(position).getEntiretySuggest();
            if (!StringUtils.isEmpty(entiretySuggest)) {
                viewHolder.tvCount.setText(entiretySuggest);
            } else {
                viewHolder.tvCount.setText(R.string.null_content_abstract_hint);
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_defult_head_img)
                    .error(R.mipmap.icon_defult_head_img);
            Glide.with(context)
                    .load(mDatas.get(position).getHeadimg())
                    .apply(options)
                    .into(viewHolder.ivHead);
            String doctorName = mDatas.get(position).getDoctorName();
            if (!StringUtils.isEmpty(doctorName)) {
                viewHolder.tvName.setText(doctorName);
            }
            String doctorPrice = mDatas.get(position).getDoctorPrice();
            if (!StringUtils.isEmpty(doctorPrice)) {
                // An empty price clears the money text.
                viewHolder.tvMoney.setText(String.format(context.getResources().getString(R.string.order_price_format), doctorPrice));
            } else {
                viewHolder.tvMoney.setText("");
            }
            String createDate = mDatas.get(position).getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                viewHolder.tvTime.setText(DateSwitchUtils.getDetailDateTime(context, createDate, DateSwitchType.TIME_SHORT));
            }
            // Every tap in this mode calls showDetail with the order at the bound position.
            viewHolder.rlMainOrderRely.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListClickListener.showDetail(mDatas.get(position));
                }
            });
            // Divider rule: hidden only under the final order.
            if (position == mDatas.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }

        // Runs only for the single row produced when mDatas is empty. It sets the no-orders image
        // and hint on each bind.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.ivEmpty.setImageResource(R.drawable.icon_no_device_new);
            viewHolder.tvEmpty.setText(R.string.order_list_is_null_hint);
        }
    }

    /**
     * An empty list makes its one row EMPTY_VIEW. Otherwise every row gets the default type 0 from
     * super, and onCreateViewHolder uses `type` to vary the holder. For example, with 0 orders,
     * position 0 returns 1; with 3 orders, positions 0 to 2 all return 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Reports one row for an empty list so the empty view has a slot. For example, 0 orders gives
     * 1 and 5 orders gives 5. Because of this, onBindViewHolder never reads mDatas at position 0
     * of an empty list: that row's holder is the empty one.
     */
    @Override
    public int getItemCount() {
        return mDatas.size() == 0 ? 1 : mDatas.size();
    }

    /**
     * Looks up the image and hint views in the empty-row layout, which onBindViewHolder fills.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvEmpty;
        private final ImageView ivEmpty;

        EmptyViewHolder(View view) {
            super(view);
            ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);
            tvEmpty = (TextView) view.findViewById(R.id.empty_tip_tv);
        }
    }

    /**
     * Looks up every row view, including the rating bar, because mode 0 shows stars for status
     * "4".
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
        private final TextView tvPackageType;

        AllOrdersViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tvType);
            star = (DrawableRatingBar) view.findViewById(R.id.star);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivHead = (CircleImageView) view.findViewById(R.id.ivHeadImg);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            line = view.findViewById(R.id.line);
            rlMainOrderRely = view.findViewById(R.id.rl_order_main_rely);
            tvPackageType = view.findViewById(R.id.tvPackageType);
        }
    }


    /**
     * Same view set as AllOrdersViewHolder, including the rating bar for status "4". It is a
     * separate class only so the mode 1 bind branch can be selected.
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
        private final TextView tvPackageType;

        InterpretedOrdersViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tvType);
            star = (DrawableRatingBar) view.findViewById(R.id.star);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivHead = (CircleImageView) view.findViewById(R.id.ivHeadImg);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            line = view.findViewById(R.id.line);
            rlMainOrderRely = view.findViewById(R.id.rl_order_main_rely);
            tvPackageType = view.findViewById(R.id.tvPackageType);
        }
    }

    /**
     * Holds the same row views as the other order holders except the rating bar, which the
     * pay-wait branch never writes.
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
        private final TextView tvPackageType;

        PayWaitOrdersViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivHead = (CircleImageView) view.findViewById(R.id.ivHeadImg);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            line = view.findViewById(R.id.line);
            rlMainOrderRely = view.findViewById(R.id.rl_order_main_rely);
            tvPackageType = view.findViewById(R.id.tvPackageType);
        }
    }

    /**
     * No rating bar lookup: the interpret-wait branch writes only the badge, texts, avatar,
     * divider and click listener.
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
        private final TextView tvPackageType;

        InterpretWaitOrdersViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivHead = (CircleImageView) view.findViewById(R.id.ivHeadImg);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            line = view.findViewById(R.id.line);
            rlMainOrderRely = view.findViewById(R.id.rl_order_main_rely);
            tvPackageType = view.findViewById(R.id.tvPackageType);
        }
    }

    /**
     * No rating bar lookup: the evaluation-wait branch shows a fixed badge and the suggestion
     * text, never stars.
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
        private final TextView tvPackageType;

        EvaluationWaitOrdersViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivHead = (CircleImageView) view.findViewById(R.id.ivHeadImg);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            line = view.findViewById(R.id.line);
            rlMainOrderRely = view.findViewById(R.id.rl_order_main_rely);
            tvPackageType = view.findViewById(R.id.tvPackageType);
        }
    }

    /**
     * Replaces any earlier listener. Rows already bound use it on their next tap, because their
     * click handlers read the field at tap time rather than capturing it.
     */
    public void setOnOrderListClickListener(InterpretDailyOrdersAdapter.OnOrderListClickListener mListener) {
        this.orderListClickListener = mListener;
    }

    /**
     * Declares the same three callback names that the row click handlers call on the listener
     * field. Each callback receives the order bean at the tapped position.
     */
    public interface OnOrderListClickListener {
        void showDetail(InterpretDailyOrdersListBean.DataBean beans);
        void goToPayOrder(InterpretDailyOrdersListBean.DataBean beans);
        void otherClick(InterpretDailyOrdersListBean.DataBean beans);
    }
}
