/*
 * Shows three lists of FiveMinuteDataBean.ItemBean rows in one RecyclerView, each list led by its
 * own title row: mDatas first, then mDatasRule, then mNormalDatas. getItemCount and
 * getItemViewType turn a flat adapter position into a section and a view type. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder subtracts the section's offset to reach
 * the right bean. Each data row shows time, date, heart rate, snoring and body level. A tap
 * expands the row into four MyWebView charts whose URLs carry userId, deviceId, the row's
 * timePoint and timeZone. Tapping a loaded chart sends the same values to the OnItemClickListener.
 */
package com.welrevel.znzi.business.Home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's lists as given, without copying. The positions it reports therefore follow
 * those lists' sizes at the moment RecyclerView asks for them.
 */
public class NewAbnormalHeartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only inside the chart tap callbacks attached in onBindViewHolder. It stays null until
     * setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Used for resource lookups (colors and strings) in every bind and in the expand/collapse
     * click handler.
     */
    private Context mContext;

    //记录数据
    private List<FiveMinuteDataBean.ItemBean> mDatas = new ArrayList<>();
    /**
     * Middle section: its rows start one past its title, which sits at mDatas.size() + 1.
     */
    private List<FiveMinuteDataBean.ItemBean> mDatasRule = new ArrayList<>();
    /**
     * Last section: its rows follow the third title, at mDatas.size() + mDatasRule.size() + 2.
     */
    private List<FiveMinuteDataBean.ItemBean> mNormalDatas = new ArrayList<>();

    /**
     * Copied into every chart URL and every showAlertChart call. The four loader methods read
     * timeZone from this field rather than from a parameter.
     */
    private String userId, deviceId, timeZone;

    /**
     * The six codes only need to be distinct. getItemViewType returns them and onCreateViewHolder
     * maps them to holder classes, with NORMAL_LIST handled by its final else branch.
     */
    private final static int ABNORMAL_TITTLE = 1;//头部异常心率自定义区间标题
    private final static int NORMAL_TITTLE = 2;//尾部正常心率标题
    private final static int ABNORMAL_LIST = 3;//头部异常心率自定义区间数据
    private final static int NORMAL_LIST = 4;//尾部正常心率区间数据
    private final static int ABNORMAL_LIST_RULE = 5;//中部异常心率规则
    private final static int ABNORMAL_TITLE_RULE = 6;//中部异常心率规则标题

    private boolean isFirst = false;

    /**
     * A null list is ignored and the empty ArrayList default is kept, so the size arithmetic in
     * the position methods never meets null. With mDatasRule == null, for example, the middle
     * section is empty but its title row is still counted.
     */
    public NewAbnormalHeartListAdapter(Context mContext, List<FiveMinuteDataBean.ItemBean> mDatasRule, List<FiveMinuteDataBean.ItemBean> mDatas,
                                       List<FiveMinuteDataBean.ItemBean> mNormalDatas, String userId,
                                       String deviceId, String timeZone) {
        this.mContext = mContext;
        if (mDatasRule != null)
            this.mDatasRule = mDatasRule;
        if (mNormalDatas != null)
            this.mNormalDatas = mNormalDatas;

        if (mDatas != null)
            this.mDatas = mDatas;
        this.userId = userId;
        this.deviceId = deviceId;
        this.timeZone = timeZone;
        isFirst = true;
    }

    /**
     * The three title types share list_hint_tittle_layout but get different holder classes,
     * because onBindViewHolder picks its branch with instanceof. Both abnormal row types use
     * abnormal_heart_list_item_layout. Any other code, NORMAL_LIST included, gets
     * normal_heart_list_item_layout and a NormalViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (viewType == ABNORMAL_TITTLE) {
            view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new AbnormalTittleViewHolder(view);
        } else if (viewType == ABNORMAL_LIST) {
            view = inflater.inflate(R.layout.abnormal_heart_list_item_layout, parent, false);
            return new HintViewHolder(view);
        } else if (viewType == NORMAL_TITTLE) {
            view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new NormalTittleViewHolder(view);
        } else if (viewType == ABNORMAL_TITLE_RULE) {
            view = inflater.inflate(R.layout.list_hint_tittle_layout, parent, false);
            return new AbnormalRuleTittleViewHolder(view);
        } else if (viewType == ABNORMAL_LIST_RULE) {
            view = inflater.inflate(R.layout.abnormal_heart_list_item_layout, parent, false);
            return new HintRuleViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.normal_heart_list_item_layout, parent, false);
            return new NormalViewHolder(view);
        }

    }

    /**
     * Branches on the holder class, not on the position, so each holder class must keep matching
     * the view type that getItemViewType gives for that position. Each data branch turns the
     * position into a list index by removing the rows above it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AbnormalTittleViewHolder) {
            AbnormalTittleViewHolder holder = (AbnormalTittleViewHolder) viewHolder;
            holder.tvHintTittle.setVisibility(View.VISIBLE);
            holder.tvHintTittle.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
            // The count is mDatas.size(), so it includes beans with an empty timePoint whose rows
            // are hidden. With two beans the title reads the string, a space, then "2次".
            holder.tvHintTittle.setText(mContext.getResources().getText(R.string.abnormal_list_heart) + " " + mDatas.size() + "次");

        } else if (viewHolder instanceof AbnormalRuleTittleViewHolder) {
            AbnormalRuleTittleViewHolder holder = (AbnormalRuleTittleViewHolder) viewHolder;
            holder.tvHintTittle.setVisibility(View.VISIBLE);
            holder.tvHintTittle.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
            // Counts every bean in mDatasRule, including hidden ones, the same way as the first
            // title.
            holder.tvHintTittle.setText(mContext.getResources().getText(R.string.abnormal_list_heart_rule) + " " + mDatasRule.size()+"次");
        } else if (viewHolder instanceof NormalTittleViewHolder) {
            NormalTittleViewHolder holder = (NormalTittleViewHolder) viewHolder;
            holder.tvHintTittle.setVisibility(View.VISIBLE);
            holder.tvHintTittle.setTextColor(mContext.getResources().getColor(R.color.COLOR_1ec31f));
            // The third title shows only its string resource, with no count.
            holder.tvHintTittle.setText(R.string.normal_list);
        } else if (viewHolder instanceof HintRuleViewHolder) {
            // Reset on every bind. Body degree values with no mapping leave the label blank.
            String text = "";
            HintRuleViewHolder holder = (HintRuleViewHolder) viewHolder;
            // Removes the first title, the mDatas rows and the middle title. With mDatas.size() ==
            // 2 the middle rows start at position 4, and 4 - 2 - 2 = 0 is the first index.
            final FiveMinuteDataBean.ItemBean bean = mDatasRule.get(position - 2 - mDatas.size());
            // timePoint must not be null. Rows whose timePoint is empty are bound empty: all their
            // blocks are hidden.
            if (!bean.getTimePoint().isEmpty()) {
                // Every sub-block is set VISIBLE before single ones are hidden, because a recycled
                // holder may still carry GONE from the row it showed before.
                holder.itemRelay.setVisibility(View.VISIBLE);
                holder.rlTitle02.setVisibility(View.VISIBLE);
                holder.llBreathSnoring.setVisibility(View.VISIBLE);
                holder.llBreathBody.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvUnit.setVisibility(View.VISIBLE);
                // When both snore count and body degree are missing, the whole rlTitle02 block is
                // hidden. Otherwise only the missing half is hidden and the other is filled in.
                if (StringUtils.isEmpty(bean.getSnoreCount()) && StringUtils.isEmpty(bean.getBodyDegree())) {
                    holder.rlTitle02.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(bean.getSnoreCount())) {
                        holder.llBreathSnoring.setVisibility(View.GONE);
                    } else {
                        holder.tvSnoringCount.setText(bean.getSnoreCount());
                    }
                    if (StringUtils.isEmpty(bean.getBodyDegree())) {
                        holder.llBreathBody.setVisibility(View.GONE);
                    } else {
                        // Maps "0", "1" and "2" to three body-level strings. Any other value shows
                        // an empty label that stays visible.
                        switch (bean.getBodyDegree()) {
                            case "0":
                                text = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                text = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                text = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                            default:
                                text = "";
                                break;
                        }
                        holder.tvBodyLevel.setText(text);
                    }
                }
                // A missing heart rate hides the value and its unit together. A present one is
                // painted COLOR_ff746c, the same as the section title.
                if (StringUtils.isEmpty(bean.getHeartRate())) {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.tvUnit.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
                    holder.tvContent.setText(bean.getHeartRate());
                }
                // The same timePoint is shown three ways: tvTime and tvDate through the two Utils
                // formatters, and oTimeTv as the raw string.
                holder.tvTime.setText(Utils.formatDateHHmm(bean.getTimePoint()));
                String heartTimeTag = bean.getTimePoint();
                holder.oTimeTv.setText(heartTimeTag);
                holder.tvDate.setText(Utils.formatDateyyyyMMdd(bean.getTimePoint()));
                // Each bind starts the row collapsed. A recycled holder may have been expanded for
                // another bean, and without this its open state and charts would carry over.
                holder.arrowImg.setSelected(false);
                holder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                holder.llWebView.setVisibility(View.GONE);
                // The arrow's selected flag is the only expand state. Each expand reloads all four
                // charts for this bean. Collapsing only hides llWebView and leaves the loaded
                // pages in place.
                holder.itemRelay.setOnClickListener(v -> {
                    if (holder.arrowImg.isSelected()) {
                        holder.arrowImg.setSelected(false);
                        holder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                        holder.llWebView.setVisibility(View.GONE);
                    } else {
                        holder.arrowImg.setSelected(true);
                        holder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                        // Each chart gets the bean's timePoint as its date parameter, together
                        // with the adapter's userId and deviceId.
                        setWebViewData(((HintRuleViewHolder) viewHolder).myWebView, userId, deviceId, bean.getTimePoint());
                        setWebViewBreathData(((HintRuleViewHolder) viewHolder).chartBreath, userId, deviceId, bean.getTimePoint());
                        setWebViewBodyData(((HintRuleViewHolder) viewHolder).chartBodyPos, userId, deviceId, bean.getTimePoint());
                        setWebViewBodyData2(((HintRuleViewHolder) viewHolder).chartBodyPos2, userId, deviceId, bean.getTimePoint());
                        holder.llWebView.setVisibility(View.VISIBLE);
                    }
                });

                ((HintRuleViewHolder) viewHolder).myWebView.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "0", timeZone);
                });

                ((HintRuleViewHolder) viewHolder).chartBreath.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "1", timeZone);
                });

                ((HintRuleViewHolder) viewHolder).chartBodyPos.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "3", timeZone);
                });
                ((HintRuleViewHolder) viewHolder).chartBodyPos2.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "3", timeZone);
                });
            } else {
                // The row still keeps its adapter position and is still counted in its title. Only
                // itemRelay, rlTitle02 and llWebView are hidden here; the other sub-blocks are set
                // again by the next bind that has a timePoint.
                holder.itemRelay.setVisibility(View.GONE);
                holder.rlTitle02.setVisibility(View.GONE);
                holder.llWebView.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof HintViewHolder) {
            String text = "";
            HintViewHolder holder = (HintViewHolder) viewHolder;
            // Subtracting 1 skips only the first title, so positions 1 to mDatas.size() map to
            // indexes 0 to mDatas.size() - 1.
            final FiveMinuteDataBean.ItemBean bean = mDatas.get(position - 1);
            // Same rule as the middle section: getTimePoint() must not be null, and an empty value
            // hides the row.
            if (!bean.getTimePoint().isEmpty()) {
                holder.itemRelay.setVisibility(View.VISIBLE);
                holder.rlTitle02.setVisibility(View.VISIBLE);
                holder.llBreathSnoring.setVisibility(View.VISIBLE);
                holder.llBreathBody.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvUnit.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(bean.getSnoreCount()) && StringUtils.isEmpty(bean.getBodyDegree())) {
                    holder.rlTitle02.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(bean.getSnoreCount())) {
                        holder.llBreathSnoring.setVisibility(View.GONE);
                    } else {
                        holder.tvSnoringCount.setText(bean.getSnoreCount());
                    }
                    if (StringUtils.isEmpty(bean.getBodyDegree())) {
                        holder.llBreathBody.setVisibility(View.GONE);
                    } else {
                        switch (bean.getBodyDegree()) {
                            case "0":
                                text = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                text = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                text = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                            default:
                                text = "";
                                break;
                        }

                        holder.tvBodyLevel.setText(text);
                    }

                }
                // Same heart-rate handling as the middle section, using the first section's color.
                if (StringUtils.isEmpty(bean.getHeartRate())) {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.tvUnit.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
                    holder.tvContent.setText(bean.getHeartRate());
                }
                holder.tvTime.setText(Utils.formatDateHHmm(bean.getTimePoint()));
                String heartTimeTag = bean.getTimePoint();
                holder.oTimeTv.setText(heartTimeTag);
                holder.tvDate.setText(Utils.formatDateyyyyMMdd(bean.getTimePoint()));
                holder.arrowImg.setSelected(false);
                holder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                holder.llWebView.setVisibility(View.GONE);
                // Same toggle as the middle section: expanding reloads the four charts, collapsing
                // only hides them.
                holder.itemRelay.setOnClickListener(v -> {
                    if (holder.arrowImg.isSelected()) {
                        holder.arrowImg.setSelected(false);
                        holder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                        holder.llWebView.setVisibility(View.GONE);
                    } else {
                        holder.arrowImg.setSelected(true);
                        holder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                        setWebViewData(((HintViewHolder) viewHolder).myWebView, userId, deviceId, bean.getTimePoint());
                        setWebViewBreathData(((HintViewHolder) viewHolder).chartBreath, userId, deviceId, bean.getTimePoint());
                        setWebViewBodyData(((HintViewHolder) viewHolder).chartBodyPos, userId, deviceId, bean.getTimePoint());
                        setWebViewBodyData2(((HintViewHolder) viewHolder).chartBodyPos2, userId, deviceId, bean.getTimePoint());
                        holder.llWebView.setVisibility(View.VISIBLE);
                    }
                });

                ((HintViewHolder) viewHolder).myWebView.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "0", timeZone);
                });

                ((HintViewHolder) viewHolder).chartBreath.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "1", timeZone);
                });

                ((HintViewHolder) viewHolder).chartBodyPos.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "3", timeZone);
                });
                ((HintViewHolder) viewHolder).chartBodyPos2.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "3", timeZone);
                });
            } else {
                // The hidden row keeps its position and still counts in the first title's number.
                holder.itemRelay.setVisibility(View.GONE);
                holder.rlTitle02.setVisibility(View.GONE);
                holder.llWebView.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof NormalViewHolder) {
            String text = "";
            NormalViewHolder holder = (NormalViewHolder) viewHolder;
            // p removes the middle rows, the mDatas rows and the first two titles, and p - 1 then
            // removes the third title. With sizes 2 and 3 the third title is at 7, so position 8
            // gives p = 1 and index 0, and position 11 gives index 3.
            int p = position - mDatasRule.size() - 1 - mDatas.size() - 1;
            final FiveMinuteDataBean.ItemBean bean = mNormalDatas.get(p - 1);

            // Rows whose timePoint is empty are bound empty: all their blocks are hidden.
            if (!bean.getTimePoint().isEmpty()) {
                holder.itemRelay.setVisibility(View.VISIBLE);
                holder.rlTitle02.setVisibility(View.VISIBLE);
                holder.llBreathSnoring.setVisibility(View.VISIBLE);
                holder.llBreathBody.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvUnit.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(bean.getSnoreCount()) && StringUtils.isEmpty(bean.getBodyDegree())) {
                    holder.rlTitle02.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(bean.getSnoreCount())) {
                        holder.llBreathSnoring.setVisibility(View.GONE);
                    } else {
                        holder.tvSnoringCount.setText(bean.getSnoreCount());
                    }
                    if (StringUtils.isEmpty(bean.getBodyDegree())) {
                        holder.llBreathBody.setVisibility(View.GONE);
                    } else {
                        switch (bean.getBodyDegree()) {
                            case "0":
                                text = mContext.getResources().getString(R.string.body_level_normal);
                                break;
                            case "1":
                                text = mContext.getResources().getString(R.string.body_level_more);
                                break;
                            case "2":
                                text = mContext.getResources().getString(R.string.body_level_too_more);
                                break;
                            default:
                                text = "";
                                break;
                        }
                        holder.tvBodyLevel.setText(text);
                    }

                }
                if (StringUtils.isEmpty(bean.getHeartRate())) {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.tvUnit.setVisibility(View.GONE);
                } else {
                    // Normal rows use COLOR_1ec31f, matching the third title, where the other two
                    // sections use COLOR_ff746c.
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_1ec31f));
                    holder.tvContent.setText(bean.getHeartRate());
                }
                holder.tvTime.setText(Utils.formatDateHHmm(bean.getTimePoint()));
                String heartTimeTag = bean.getTimePoint();
                holder.oTimeTv.setText(heartTimeTag);
                holder.tvDate.setText(Utils.formatDateyyyyMMdd(bean.getTimePoint()));
                holder.arrowImg.setSelected(false);
                holder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                holder.llWebView.setVisibility(View.GONE);
                // Same expand/collapse toggle as the other two sections, with the same four
                // loaders.
                holder.itemRelay.setOnClickListener(v -> {
                    if (holder.arrowImg.isSelected()) {
                        holder.arrowImg.setSelected(false);
                        holder.arrowImg.setText(mContext.getResources().getString(R.string.right_arrow));
                        holder.llWebView.setVisibility(View.GONE);
                    } else {
                        holder.arrowImg.setSelected(true);
                        holder.arrowImg.setText(mContext.getResources().getString(R.string.down_arrow));
                        setWebViewData(((NormalViewHolder) viewHolder).myWebView, userId, deviceId, bean.getTimePoint());
                        setWebViewBreathData(((NormalViewHolder) viewHolder).chartBreath, userId, deviceId, bean.getTimePoint());
                        setWebViewBodyData(((NormalViewHolder) viewHolder).chartBodyPos, userId, deviceId, bean.getTimePoint());
                        setWebViewBodyData2(((NormalViewHolder) viewHolder).chartBodyPos2, userId, deviceId, bean.getTimePoint());
                        holder.llWebView.setVisibility(View.VISIBLE);
                    }

                });

                ((NormalViewHolder) viewHolder).myWebView.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "0", timeZone);
                });

                ((NormalViewHolder) viewHolder).chartBreath.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "1", timeZone);
                });

                ((NormalViewHolder) viewHolder).chartBodyPos.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "3", timeZone);
                });
                ((NormalViewHolder) viewHolder).chartBodyPos2.setWebViewOnClickListener(() -> {
                    onItemClickListener.showAlertChart(userId, deviceId, bean.getTimePoint(), "3", timeZone);
                });
            } else {
                // The hidden normal row still keeps its adapter position.
                holder.itemRelay.setVisibility(View.GONE);
                holder.rlTitle02.setVisibility(View.GONE);
                holder.llWebView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always adds three title rows, so an adapter with three empty lists still shows three titles.
     * With sizes 2, 3 and 4 the count is 2 + 1 + 3 + 1 + 4 + 1 = 12. The null checks always pass,
     * because the constructor keeps the non-null defaults.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mDatas != null) {
            count += mDatas.size();
        }
        count++;
        if (mDatasRule != null) {
            count += mDatasRule.size();
        }
        count++;
        if (mNormalDatas != null) {
            count += mNormalDatas.size();
        }
        count++;
        return count;
    }

    /**
     * With sizes 2, 3 and 4: position 0 is the first title, 1–2 are first-section rows, 3 is the
     * middle title, 4–6 are middle rows, 7 is the third title and 8–11 are normal rows. The order
     * of the tests matters: the exact title positions are checked before the ranges that also
     * contain them.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return ABNORMAL_TITTLE;
        } else if (position == mDatas.size() + 1) {
            return ABNORMAL_TITLE_RULE;
        } else if ((mDatas.size() + 2 + mDatasRule.size()) == position) {
            return NORMAL_TITTLE;
        } else if (position > (mDatas.size() + 2 + mDatasRule.size())) {
            return NORMAL_LIST;
        } else if ((mDatas.size() + 2 + mDatasRule.size()) >= position && position > (mDatas.size() + 1)) {
            return ABNORMAL_LIST_RULE;
        } else {
            // What is left is positions 1 to mDatas.size(), which onBindViewHolder reads with
            // position - 1.
            return ABNORMAL_LIST;
        }


    }

    /**
     * Returns null until a listener has been set.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Must be set before any chart is tapped. Replacing it later also changes the callbacks
     * already attached to bound rows, because they read the field when they run.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Views of a first-section row. All three row holders look up the same ids, so both row
     * layouts must define each of them.
     */
    class HintViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView;
        MyWebView chartBreath;
        MyWebView chartBodyPos;
        MyWebView chartBodyPos2;
        LinearLayout llWebView;
        LinearLayout llHeart;
        LinearLayout llBreath;
        LinearLayout llBody;
        TextView tvSnoringCount;
        TextView tvBodyLevel;
        TextView tvContent;
        TextView tvUnit;
        LinearLayout llBreathSnoring;
        LinearLayout llBreathBody;
        RelativeLayout rlTitle02;

        /**
         * Lookups run once per inflated view. onBindViewHolder then reuses these references for
         * every bean the holder is recycled onto.
         */
        private HintViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.tvDate);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Title holder for position 0. A separate class lets onBindViewHolder give it the red color
     * and the mDatas count.
     */
    class AbnormalTittleViewHolder extends RecyclerView.ViewHolder {

        TextView tvHintTittle;


        AbnormalTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);

        }
    }

    /**
     * Title holder for the normal section. Its text has no count and uses the green color
     * resource.
     */
    class NormalTittleViewHolder extends RecyclerView.ViewHolder {

        TextView tvHintTittle;


        NormalTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }


    /**
     * Title holder for the middle section. A separate class lets onBindViewHolder show the
     * mDatasRule count.
     */
    class AbnormalRuleTittleViewHolder extends RecyclerView.ViewHolder {

        TextView tvHintTittle;


        AbnormalRuleTittleViewHolder(View itemView) {
            super(itemView);
            tvHintTittle = itemView.findViewById(R.id.tvHintTittle);
        }
    }

    /**
     * Field for field the same as HintViewHolder. Being a separate class routes it to the
     * mDatasRule index arithmetic in onBindViewHolder.
     */
    class HintRuleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView;
        MyWebView chartBreath;
        MyWebView chartBodyPos;
        MyWebView chartBodyPos2;
        LinearLayout llWebView;
        LinearLayout llHeart;
        LinearLayout llBreath;
        LinearLayout llBody;
        TextView tvSnoringCount;
        TextView tvBodyLevel;
        TextView tvContent;
        TextView tvUnit;
        LinearLayout llBreathSnoring;
        LinearLayout llBreathBody;
        RelativeLayout rlTitle02;

        /**
         * Takes the same ids as HintViewHolder from the same layout.
         */
        private HintRuleViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.tvDate);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Inflated from normal_heart_list_item_layout, which must provide the same ids as the abnormal
     * row layout.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView oTimeTv;
        RelativeLayout itemRelay;
        TypefaceTextView arrowImg;
        TextView tvDate;
        MyWebView myWebView;
        MyWebView chartBreath;
        MyWebView chartBodyPos;
        MyWebView chartBodyPos2;
        LinearLayout llWebView;
        LinearLayout llHeart;
        LinearLayout llBreath;
        LinearLayout llBody;
        TextView tvSnoringCount;
        TextView tvBodyLevel;
        TextView tvContent;
        TextView tvUnit;
        LinearLayout llBreathSnoring;
        LinearLayout llBreathBody;
        RelativeLayout rlTitle02;

        /**
         * Lookups match the other two row holders, so the binding code can treat all three the
         * same.
         */
        private NormalViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            oTimeTv = itemView.findViewById(R.id.oTimeTv);
            itemRelay = itemView.findViewById(R.id.item_relay);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            tvDate = itemView.findViewById(R.id.tvDate);
            myWebView = itemView.findViewById(R.id.chart);
            chartBreath = itemView.findViewById(R.id.chartBreath);
            chartBodyPos = itemView.findViewById(R.id.chartBodyPos);
            chartBodyPos2 = itemView.findViewById(R.id.chartBodyPos2);
            llWebView = itemView.findViewById(R.id.llWebView);
            llHeart = itemView.findViewById(R.id.llHeart);
            llBreath = itemView.findViewById(R.id.llBreath);
            llBody = itemView.findViewById(R.id.llBody);
            tvSnoringCount = itemView.findViewById(R.id.tv_snoring_count);
            tvBodyLevel = itemView.findViewById(R.id.tv_body_level);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            llBreathSnoring = itemView.findViewById(R.id.ll_breath_snoring);
            llBreathBody = itemView.findViewById(R.id.ll_breath_body);
            rlTitle02 = itemView.findViewById(R.id.rl_title_02);
        }
    }

    /**
     * Of the three methods, only showAlertChart is called here, from the chart tap callbacks.
     */
    public interface OnItemClickListener {
        void onItemClick(String itemId);

        void onItemLongClick(View v);

        /**
         * date receives the bean's timePoint. dataBodyCount receives the chart's code, and
         * timeZone comes from the adapter field.
         */
        void showAlertChart(String userId, String deviceId, String date, String dataBodyCount, String timeZone);
    }

    /**
     * 加载web
     */
    private void setWebViewData(MyWebView webView, String userId, String deviceId, String date) {
        // Logs the identifiers under the tag ===WebLoad===, enables JavaScript and zoom with the
        // on-screen zoom controls hidden, then loads the main chart page. Settings are applied
        // again on every expand.
        Log.i("===WebLoad===", "加载web" + userId + "----" + deviceId + "------" + date);

        webView.setJavaScriptEnabled(true);
        webView.setBuiltInZoomControls(true);
        webView.setUseWideViewPort(true);
        webView.setDisplayZoomControls(false);
        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);
        // The query is built by joining userId, deviceId, the timePoint passed as date, and the
        // timeZone field.
        webView.loadUrl(BaseUrl.heartArray3JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date + "&timeZone=" + timeZone);
    }

    /**
     * 呼吸加载web
     */
    private void setWebViewBreathData(MyWebView webView, String userId, String deviceId, String date) {
        // Same setup as setWebViewData. Only the log text and the base URL differ.
        Log.i("===WebLoad===", "加载web---breath" + userId + "----" + deviceId + "------" + date);

        webView.setJavaScriptEnabled(true);
        webView.setBuiltInZoomControls(true);
        webView.setUseWideViewPort(true);
        webView.setDisplayZoomControls(false);
        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);
        // Loads respArray1JSP with the same four query parameters as the other loaders.
        webView.loadUrl(BaseUrl.respArray1JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date + "&timeZone=" + timeZone);
    }

    /**
     * 体位加载web
     */
    private void setWebViewBodyData(MyWebView webView, String userId, String deviceId, String date) {

        // Same WebView settings as the other loaders, but nothing is logged.
        webView.setJavaScriptEnabled(true);
        webView.setBuiltInZoomControls(true);
        webView.setUseWideViewPort(true);
        webView.setDisplayZoomControls(false);
        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);
        // Loads bodyArray2JSP with the same query. This page goes into chartBodyPos.
        webView.loadUrl(BaseUrl.bodyArray2JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date + "&timeZone=" + timeZone);
    }

    /**
     * 体位加载web
     */
    private void setWebViewBodyData2(MyWebView webView, String userId, String deviceId, String date) {

        // Same settings again for the second body chart, chartBodyPos2.
        webView.setJavaScriptEnabled(true);
        webView.setBuiltInZoomControls(true);
        webView.setUseWideViewPort(true);
        webView.setDisplayZoomControls(false);
        webView.setLayoutAlgorithm();
        webView.setSupportZoom(true);
        // Loads bodyArray11JSP. A tap on this chart reports the same code, "3", as the first body
        // chart.
        webView.loadUrl(BaseUrl.bodyArray11JSP + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + date + "&timeZone=" + timeZone);
    }

}
