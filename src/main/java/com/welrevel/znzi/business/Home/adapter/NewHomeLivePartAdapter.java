/*
 * Feeds a RecyclerView of home-page health cards from one list of NewHomeLivePartBean subclasses.
 * getItemViewType maps each concrete subclass to a layout code, onCreateViewHolder inflates that
 * layout into a matching holder class, and onBindViewHolder casts the item again and passes it to
 * a per-card bind method. The bind methods set texts, colours, visibility and Glide images from
 * the bean. Click listeners in the holders look up the bean at the click position and open a
 * detail screen with a Bundle or Intent. Most clicks first compare the user id captured at
 * construction with the current one.
 */
package com.welrevel.znzi.business.Home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.bean.NewHomeLivePartBean;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.business.phy.Widget.EpidemicReportDialog;
import com.welrevel.znzi.business.phy.view.BreathDetailsActivity;
import com.welrevel.znzi.business.phy.view.DietHistoryActivity;
import com.welrevel.znzi.business.phy.view.DrinkingActivity;
import com.welrevel.znzi.business.phy.view.MulSmokingActivity;
import com.welrevel.znzi.business.phy.view.NewDiet.NewDietActivity;
import com.welrevel.znzi.business.phy.view.PhyBloodSugarDetailsActivity;
import com.welrevel.znzi.business.phy.view.PhyDrinkDetailsActivity;
import com.welrevel.znzi.business.phy.view.PhyStepDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordRelationDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordSunbatheDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordTiwenDetailsActivity;
import com.welrevel.znzi.business.phy.view.RecordWeightDetailsActivity;
import com.welrevel.znzi.business.phy.view.SetBloodPressureActivity;
import com.welrevel.znzi.business.phy.view.SetNiaosuanActivity;
import com.welrevel.znzi.business.phy.view.SetPressureActivity;
import com.welrevel.znzi.business.phy.view.SetXueYangActivity;
import com.welrevel.znzi.business.phy.view.SetXuezhiActivity;
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.GlideHelp;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.utils.location.CoordinateUtils;
import com.welrevel.znzi.utils.location.ILocationTrackerListener;
import com.welrevel.znzi.utils.location.LocationTracker;
import com.welrevel.znzi.utils.location.TrackerOptions;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.transformation.GrayscaleTransformation;
import com.welrevel.znzi.view.transformation.RoundedCornersTransformation;

import java.text.DecimalFormat;
import java.util.List;

public class NewHomeLivePartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference and not copied, so the caller's later changes show through
     * here. Every view type, bind and click lookup goes by position in this list. Changes need the
     * matching RecyclerView notify calls, or a click's getAdapterPosition can point at a different
     * bean than the one on screen.
     */
    private List<NewHomeLivePartBean> mData;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. The two
     * methods must agree on each code, otherwise creation throws. The values only need to differ
     * from one another, so the jump from the 10x range to the 1099+ range carries no meaning.
     */
    private final static int TYPE_COMMON_BEAN = 101;
    private final static int TYPE_TODAY_BEAN = 102;
    private final static int TYPE_NIGHT_REPORT_BEAN = 103;
    private final static int TYPE_DRINK_BEAN = 104;
    private final static int TYPE_TODAY_WINE_BEAN = 105;
    private final static int TYPE_GELIZIBAO_BEAN = 1099;
    private final static int TYPE_SPORT = 1100;
    private final static int TYPE_NEW_DIET_RECORD = 1101;

    /**
     * Host fragment. It supplies the Context for inflation and permission checks, the Activity
     * that shows the loading state during a location lookup, string lookups, and the child
     * FragmentManager for the report dialog.
     */
    private Fragment mFragment;

    /**
     * Two-decimal pattern used only for the step distance: 56.5 formats as "56.50" and 2.5 as
     * "2.50". DecimalFormat uses the default locale, so the decimal separator follows the device
     * locale.
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * User id read when the adapter is built. Holder click listeners return early when GlobalApp
     * reports a different current user, so a list built for one user stops opening screens after
     * another user logs in. The field is public and not final, so other code may replace it.
     */
    public String mUserId;

    public NewHomeLivePartAdapter(Fragment fragment, List<NewHomeLivePartBean> data) {
        mUserId = GlobalApp.getInstance().getUserid();
        mData = data;
        mFragment = fragment;

        // Glide options for diet thumbnails of a card with data. Images get rounded corners of the
        // size6 dimension, a placeholder while loading and a default food icon when loading fails.
        dietRecordNormalRequestOptions = new RequestOptions()
                .transform(new RoundedCornersTransformation(ResourceCompat.getDimensionPixelOffset(R.dimen.size6)))
                .placeholder(R.drawable.load_placeholder)
                .error(R.mipmap.icon_custom_food_default);
        // Same options as the normal set, with a greyscale transformation applied before the
        // rounded corners. They are used when the diet card has no data, so its thumbnails match
        // its grey text.
        dietRecordAbnormalRequestOptions = new RequestOptions()
                .transform(new GrayscaleTransformation(),
                        new RoundedCornersTransformation(ResourceCompat.getDimensionPixelOffset(R.dimen.size6)))
                .placeholder(R.drawable.load_placeholder)
                .error(R.mipmap.icon_custom_food_default);
    }

    /**
     * Inflates the layout for the code from getItemViewType into the holder class for that card.
     * attachToRoot is false so RecyclerView attaches the view itself while layout params still
     * come from the parent. getItemViewType returns 0 for any bean subclass it does not list, and
     * 0 reaches the final else here, so an unlisted bean fails with a RuntimeException at creation
     * time.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMON_BEAN) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recycleview_item_new_home_live_part, parent, false);
            return new PartViewHolder(view);
        } else if (viewType == TYPE_TODAY_BEAN) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recycleview_item_new_home_live_part_2, parent, false);
            return new Part2ViewHolder(view);
        } else if (viewType == TYPE_NIGHT_REPORT_BEAN) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recycleview_item_new_home_live_part_4, parent, false);
            return new Part3ViewHolder(view);
        } else if (viewType == TYPE_TODAY_WINE_BEAN) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recycleview_item_new_home_live_part_5, parent, false);
            return new Part4ViewHolder(view);
        } else if (viewType == TYPE_GELIZIBAO_BEAN) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recycleview_item_geliziba, parent, false);
            return new GELIZIBAOViewHolder(view);
        } else if (viewType == TYPE_SPORT) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recycleview_item_sport, parent, false);
            return new SportViewHolder(view);
        } else if (viewType == TYPE_NEW_DIET_RECORD) {
            View view = LayoutInflater.from(mFragment.getContext())
                    .inflate(R.layout.recyclerview_item_new_diet_record, parent, false);
            return new NewDietRecordViewHolder(view);
        } else {
            throw new RuntimeException("未知类型的viewType");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Chooses the code by instanceof on the bean at this position. The order of the checks only
     * matters if one listed class extends another.
     */
    @Override
    public int getItemViewType(int position) {
        NewHomeLivePartBean bean = mData.get(position);
        if (bean instanceof NewHomeLivePartBean.CommonNewHomeLivePartBean) {
            return TYPE_COMMON_BEAN;
        } else if (bean instanceof NewHomeLivePartBean.TodayNewHomeLivePartBean) {
            return TYPE_TODAY_BEAN;
        } else if (bean instanceof NewHomeLivePartBean.ReportInfo) {
            return TYPE_NIGHT_REPORT_BEAN;
        } else if (bean instanceof NewHomeLivePartBean.WineHomeLivePartBean) {
            return TYPE_TODAY_WINE_BEAN;
        } else if (bean instanceof NewHomeLivePartBean.GeLiZiBaoBean) {
            return TYPE_GELIZIBAO_BEAN;
        } else if (bean instanceof NewHomeLivePartBean.SportBean) {
            return TYPE_SPORT;
        } else if (bean instanceof NewHomeLivePartBean.NewDietRecordLivePartBean) {
            return TYPE_NEW_DIET_RECORD;
        } else {
            return 0;
        }
    }

    /**
     * Repeats the instanceof dispatch of getItemViewType and casts the holder to the class created
     * for that code. Both methods must pair the same bean class with the same holder class,
     * otherwise the holder cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewHomeLivePartBean bean = mData.get(position);
        if (bean instanceof NewHomeLivePartBean.CommonNewHomeLivePartBean) {
            bindViewHolderToCommonNewHomeLivePartBean(((NewHomeLivePartBean.CommonNewHomeLivePartBean) bean), ((PartViewHolder) holder));
        } else if (bean instanceof NewHomeLivePartBean.TodayNewHomeLivePartBean) {
            bindViewHolderToTodayNewHomeLivePartBean((NewHomeLivePartBean.TodayNewHomeLivePartBean) bean, (Part2ViewHolder) holder);
        } else if (bean instanceof NewHomeLivePartBean.ReportInfo) {
            bindViewHolderToReportInfo((NewHomeLivePartBean.ReportInfo) bean, (Part3ViewHolder) holder);
        } else if (bean instanceof NewHomeLivePartBean.WineHomeLivePartBean) {
            bindViewHolderToWindBean((NewHomeLivePartBean.WineHomeLivePartBean) bean, (Part4ViewHolder) holder);
        } else if (bean instanceof NewHomeLivePartBean.GeLiZiBaoBean) {
            bindviewholderToGelizibao((NewHomeLivePartBean.GeLiZiBaoBean) bean, ((GELIZIBAOViewHolder) holder));
        } else if (bean instanceof NewHomeLivePartBean.SportBean) {
            bindSportViewHolder((NewHomeLivePartBean.SportBean) bean, (SportViewHolder) holder);
        } else if (bean instanceof NewHomeLivePartBean.NewDietRecordLivePartBean) {
            bindNewDietRecordViewHolder((NewHomeLivePartBean.NewDietRecordLivePartBean) bean, (NewDietRecordViewHolder) holder);
        }
    }

    /**
     * Text colours resolved once per adapter instance during field initialisation, before the
     * constructor body runs. The diet card uses them: darkest for the title with data, mid grey
     * for the value and fallback text, and light grey for all three without data.
     */
    int color333333 = ResourceCompat.getColor(R.color.COLOR_333333);
    int color666666 = ResourceCompat.getColor(R.color.COLOR_666666);
    int color999999 = ResourceCompat.getColor(R.color.COLOR_999999);
    /**
     * Both option sets are assigned in the constructor and reused by every diet card bind. The
     * bind never builds options of its own.
     */
    private final RequestOptions dietRecordNormalRequestOptions;
    private final RequestOptions dietRecordAbnormalRequestOptions;

    /**
     * Binds the diet card. getResId() of -1 means a plain white background. An empty basicTitle
     * falls back to the diet string. Holders are recycled, so each image branch sets the
     * visibility of every thumbnail, the more icon, llImage and tvNone; otherwise views could keep
     * state from the bean bound before.
     */
    private void bindNewDietRecordViewHolder(NewHomeLivePartBean.NewDietRecordLivePartBean bean, NewDietRecordViewHolder holder) {
        int resId = bean.getResId();
        if (resId != -1) {
            holder.rl.setBackgroundResource(resId);
        } else {
            holder.rl.setBackgroundColor(Color.WHITE);
        }
        final String basicTitle = bean.getBasicTitle();
        // StringUtils.isEmpty returns a Boolean object here, which is why booleanValue() is
        // called.
        final String s = StringUtils.isEmpty(basicTitle).booleanValue() ? ResourceCompat.getString(R.string.diet) : basicTitle;
        holder.tvTitle.setText(s);
        holder.tvValue.setText(bean.getDate());
        // The unread-message text is shown as given. The click handler later treats any non-empty
        // value as having unread messages.
        holder.tvUnreadMessage.setText(bean.getExistUnreadMessage());
        // hasData drives the text colours just below and, when images exist, the choice between
        // the normal and greyscale Glide options.
        final boolean hasData = bean.isHasData();
        if (hasData) {
            holder.tvTitle.setTextColor(color333333);
            holder.tvValue.setTextColor(color666666);
            holder.tvNone.setTextColor(color666666);
        } else {
            holder.tvTitle.setTextColor(color999999);
            holder.tvValue.setTextColor(color999999);
            holder.tvNone.setTextColor(color999999);
        }
        final List<String> images = bean.getImages();
        if (images != null) {
            final int size = images.size();
            if (size > 0) {
                // The local variable shadows the field of the same name. It holds the greyscale
                // options when hasData is false and the normal ones when it is true.
                final RequestOptions dietRecordNormalRequestOptions = hasData ? this.dietRecordNormalRequestOptions : this.dietRecordAbnormalRequestOptions;
                holder.llImage.setVisibility(View.VISIBLE);
                holder.tvNone.setVisibility(View.GONE);
                // One thumbnail per image, up to three. With three or more images the first three
                // are loaded and ivMore shows the more icon, so five images give three thumbnails
                // plus the icon and the last two images are not shown.
                if (size == 1) {
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.GONE);
                    holder.ivImg3.setVisibility(View.GONE);
                    holder.ivMore.setVisibility(View.GONE);
                    GlideHelp.load(holder.ivImg1, images.get(0), dietRecordNormalRequestOptions);
                } else if (size == 2) {
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.GONE);
                    holder.ivMore.setVisibility(View.GONE);
                    GlideHelp.load(holder.ivImg1, images.get(0), dietRecordNormalRequestOptions);
                    GlideHelp.load(holder.ivImg2, images.get(1), dietRecordNormalRequestOptions);
                } else {
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.VISIBLE);
                    holder.ivMore.setVisibility(View.VISIBLE);
                    GlideHelp.load(holder.ivImg1, images.get(0), dietRecordNormalRequestOptions);
                    GlideHelp.load(holder.ivImg2, images.get(1), dietRecordNormalRequestOptions);
                    GlideHelp.load(holder.ivImg3, images.get(2), dietRecordNormalRequestOptions);
                    // The more icon is a local drawable, but it goes through the same options. It
                    // gets the same rounded corners and, on a card without data, the same
                    // greyscale.
                    GlideHelp.load(holder.ivMore, ResourceCompat.getDrawable(R.mipmap.icon_more_circle_blue), dietRecordNormalRequestOptions);
                }
                // Returning here keeps the fallback code below from hiding the images that were
                // just shown.
                return;
            }
        }
        // Reached when images is null or empty. With data, tvNone shows a fixed literal text;
        // without data it is made visible but its text is not set here.
        if (hasData) {
            holder.llImage.setVisibility(View.GONE);
            holder.tvNone.setVisibility(View.VISIBLE);
            holder.tvNone.setText("已手动录入");
        } else {
            holder.llImage.setVisibility(View.GONE);
            holder.tvNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定 运动的 ViewHolder
     */
    private void bindSportViewHolder(NewHomeLivePartBean.SportBean bean, SportViewHolder holder) {
        // Shows at most the first two sport entries. The first is shown whenever the list is
        // non-empty, the second only when size > 1, and tvMore only when size is 2 or more. For
        // example, three entries show items one and two plus tvMore, while one entry hides
        // container two and tvMore.
        holder.tvTitle.setText(bean.getTitle());
        List<NewHomeLivePartBean.SportBean.ItemBean> sportList = bean.getSportList();
        // The background is a fixed drawable for every sport card. Unlike the other cards, this
        // one takes no resource id from the bean.
        holder.llRoot.setBackgroundResource(R.drawable.today_run);
        if (sportList != null && !sportList.isEmpty()) {
            holder.llContainer1.setVisibility(View.VISIBLE);
            holder.tvNoData.setVisibility(View.GONE);
            NewHomeLivePartBean.SportBean.ItemBean itemBean1 = sportList.get(0);
            // The image URL is imgBaseUrl joined directly to the sport image path with no
            // separator. The GeLiZiBao image, by contrast, inserts a slash between the two.
            Glide.with(holder.itemView).load(BaseUrl.imgBaseUrl + itemBean1.getSportImg())
                    .apply(GlideHelp.getDefaultRequestOptions())
                    .into(holder.ivItem1);
            // formatMinute writes the styled duration straight into tvMinute1, so nothing is
            // returned to set here.
            formatMinute(holder.tvMinute1, itemBean1.getTotalMinutes());
            holder.tvName1.setText(itemBean1.getSportName());
            if (sportList.size() > 1) {
                holder.flContainer2.setVisibility(View.VISIBLE);
                NewHomeLivePartBean.SportBean.ItemBean itemBean2 = sportList.get(1);
                Glide.with(holder.itemView).load(BaseUrl.imgBaseUrl + itemBean2.getSportImg()).apply(GlideHelp.getDefaultRequestOptions()).into(holder.ivItem2);
                formatMinute(holder.tvMinute2, itemBean2.getTotalMinutes());
                holder.tvName2.setText(itemBean2.getSportName());
            } else {
                holder.flContainer2.setVisibility(View.GONE);
            }
            if (sportList.size() < 2) {
                holder.tvMore.setVisibility(View.GONE);
            } else {
                holder.tvMore.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty list hides both item containers and tvMore and shows only the
            // no-data text.
            holder.tvMore.setVisibility(View.GONE);
            holder.llContainer1.setVisibility(View.GONE);
            holder.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化 minute 时间
     */
    private void formatMinute(TextView tvTextView, int totalMinute) {
        // Builds the duration as spans: each number at size12 in dark grey, each unit at size10 in
        // a lighter grey. The spans are bound to the TextView through SpanUtils.with, and create()
        // ends the build; its return value is not used. For 135 the output is "2", hour unit,
        // "15", minute unit; for 45 it is only the minutes. For 0 nothing is appended.
        final Resources resources = tvTextView.getResources();
        final SpanUtils spanUtils = SpanUtils.with(tvTextView);
        // Whole hours come from integer division and the rest from the remainder: 135 / 60 = 2 and
        // 135 % 60 = 15.
        if (totalMinute >= 60) {
            spanUtils.append((totalMinute / 60) + "").setFontSize(resources.getDimensionPixelSize(R.dimen.size12)).setForegroundColor(Color.parseColor("#FF333333"));
            spanUtils.append(resources.getString(R.string.hour_unit)).setFontSize(resources.getDimensionPixelSize(R.dimen.size10)).setForegroundColor(Color.parseColor("#FF666666"));
            totalMinute = totalMinute % 60;
        }
        // A zero remainder is skipped, so 120 shows "2" with the hour unit and no "0" minutes.
        if (totalMinute != 0) {
            spanUtils.append(totalMinute + "").setFontSize(resources.getDimensionPixelSize(R.dimen.size12)).setForegroundColor(Color.parseColor("#FF333333"));
            spanUtils.append(resources.getString(R.string.minute_unit_text)).setFontSize(resources.getDimensionPixelSize(R.dimen.size10)).setForegroundColor(Color.parseColor("#FF666666"));
        }
        spanUtils.create();
    }

    private void bindviewholderToGelizibao(NewHomeLivePartBean.GeLiZiBaoBean bean, GELIZIBAOViewHolder viewHolder) {
        // Loads the card image into a new SimpleTarget that puts the drawable on iv by hand. The
        // URL is imgBaseUrl + "/" + imageUrl. DiskCacheStrategy.NONE keeps the image out of
        // Glide's disk cache; the memory cache is not turned off by these options.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                viewHolder.iv.setImageDrawable(resource);
            }
        };
        Glide.with(viewHolder.iv)
                .load(BaseUrl.imgBaseUrl + "/" + bean.getImageUrl())
                .apply(requestOptions)
                .into(simpleTarget);
    }

    /**
     * Binds the step card. isShowData switches between the stats block and the no-data hint. It
     * also decides whether the progress ring is driven to the parsed step count with true or set
     * to 0 with false.
     */
    private void bindViewHolderToTodayNewHomeLivePartBean(NewHomeLivePartBean.TodayNewHomeLivePartBean bean, Part2ViewHolder holder) {

        if (bean.isShowData()) {
            holder.llTodayStepBind.setVisibility(View.VISIBLE);
            holder.tvNoData.setVisibility(View.GONE);
        } else {
            holder.llTodayStepBind.setVisibility(View.GONE);
            holder.tvNoData.setVisibility(View.VISIBLE);
        }


        // A resource id of -1 means a plain white background, the same rule every card with
        // getResId uses.
        int resId = bean.getResId();
        if (resId != -1) {
            holder.rlTodayStep.setBackgroundResource(bean.getResId());
        } else {
            holder.rlTodayStep.setBackgroundColor(Color.WHITE);
        }
        holder.tvTitle.setText(bean.getTitle());

        // A finishTarget of "0" selects step_hint_01 and any other non-empty value selects
        // step_hint_02. An empty value clears the hint text.
        if (!StringUtils.isEmpty(bean.getFinishTarget())) {
            if (bean.getFinishTarget().equals("0")) {
                holder.tvTargetDes.setText(GlobalApp.getContext().getResources().getString(R.string.step_hint_01));
            } else {
                holder.tvTargetDes.setText(GlobalApp.getContext().getResources().getString(R.string.step_hint_02));

            }
        } else {
            holder.tvTargetDes.setText("");
        }


        // The ring is touched only when stepValue is non-empty. In that case targetStep must also
        // be a numeric string, because both go through Float.parseFloat, which throws on null or
        // non-numeric text. With an empty stepValue the text shows "0" and no call is made on
        // ccTodayStep.
        if (!StringUtils.isEmpty(bean.getStepValue())) {
            holder.tvTodayStepValue1.setText(bean.getStepValue());
            if (bean.isShowData()) {
                holder.ccTodayStep.setSumValue(Float.parseFloat(bean.getTargetStep()));
                holder.ccTodayStep.setCircleWidth(
                        GlobalApp.getInstance().getResources().
                                getDimension(R.dimen.size5));
                holder.ccTodayStep.setCurrentValue(Float.parseFloat(bean.getStepValue()),true);
            } else {
                holder.ccTodayStep.setSumValue(Float.parseFloat(bean.getTargetStep()));
                holder.ccTodayStep.setCircleWidth(
                        GlobalApp.getInstance().getResources().
                                getDimension(R.dimen.size5));
                holder.ccTodayStep.setCurrentValue(0,false);
            }
        } else {
            holder.tvTodayStepValue1.setText("0");
        }


        String distance = bean.getDistance();
        // An empty distance or exactly "0" hides the length text. Otherwise the string is parsed
        // with Float.valueOf, so it must be numeric.
        if (StringUtils.isEmpty(distance) || distance.equals("0")) {
            holder.tvTodayStepLength.setVisibility(View.GONE);
        } else {
            float len = Float.valueOf(bean.getDistance());
            String temp;
            // Below 100 the value is shown as-is with the mi_length unit: "56.5" gives "56.50". At
            // 100 or more it is divided by 1000 and shown with the gongli_length unit: "2500"
            // gives "2.50" and "350" gives "0.35".
            if (len < 100) {//米/m
                temp = String.format("%s%s", format.format(len), GlobalApp.getContext().getResources().getString(R.string.mi_length));
            } else {//公里/km
                len = len / 1000;
                temp = String.format("%s%s", format.format(len), GlobalApp.getContext().getResources().getString(R.string.gongli_length));
            }
            holder.tvTodayStepLength.setVisibility(View.VISIBLE);
            holder.tvTodayStepLength.setText(temp);
        }

        // Calorie text is the raw string followed by the qianka unit, with "0" when empty. No
        // parsing happens, so any text passes through.
        if (!StringUtils.isEmpty(bean.getCalorie())) {
            holder.tvTotalCalorie.setText(
                    (bean.getCalorie() + GlobalApp.getContext().getResources().
                            getString(R.string.qianka)));
        } else {
            holder.tvTotalCalorie.setText(
                    "0" + GlobalApp.getContext().getResources().getString(R.string.qianka));
        }


        if (bean.isAlreadyCompleteDst()) {
            holder.ivMedal.setVisibility(View.VISIBLE);
        } else {
            holder.ivMedal.setVisibility(View.GONE);
        }
    }

    /**
     * Palette for the distanceDaysColor codes "0" to "4", indexed by the code. Index 0 also serves
     * as the default for null or unknown codes.
     */
    int[] colors = {Color.parseColor("#51b2ff"), Color.parseColor("#9fd044"),
            Color.parseColor("#ff9441"), Color.parseColor("#f44236"), Color.parseColor("#a72424")};
    /**
     * Grey for every text of a card whose bean reports no data, and dark grey for titles and
     * values of cards with data.
     */
    int noDataColor = Color.parseColor("#999999");
    int hasDataColorTitle = Color.parseColor("#333333");

    /**
     * Binds the generic measurement card shared by many bean types, which are told apart by the
     * string from getType(). An empty basicDecHigh means no reading. Otherwise type "18" fills the
     * four-row lipid grid, and every other type fills the two description lines. The otherValue1,
     * BMI and otherValue blocks appear only when their strings are non-empty. Colours then follow
     * hasData, and in English max widths are applied.
     */
    private void bindViewHolderToCommonNewHomeLivePartBean(@NonNull NewHomeLivePartBean.CommonNewHomeLivePartBean bean, PartViewHolder holder) {

        int resId = bean.getResId();
        if (resId != -1) {
            holder.rlBack.setBackgroundResource(bean.getResId());
        } else {
            holder.rlBack.setBackgroundColor(Color.WHITE);
        }
        holder.tvTitle.setText(bean.getBasicTitle());
        // In the no-data case, types "9", "18" and "19" show the fixed current_no_data string;
        // every other type shows basicDec. getType() must not be null here, since equals is called
        // on it.
        if (TextUtils.isEmpty(bean.getBasicDecHigh())) {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llHasData.setVisibility(View.GONE);
            if (bean.getType().equals("9") || bean.getType().equals("19") || bean.getType().
                    equals("18")) {
                holder.tvNoDataDes.setText(GlobalApp.getContext().getResources().getString(R.string.current_no_data));
            } else {
                holder.tvNoDataDes.setText(bean.getBasicDec());
            }
        } else {
            holder.llNoData.setVisibility(View.GONE);
            holder.llHasData.setVisibility(View.VISIBLE);
            holder.tvHasDataDes.setText(bean.getBasicDec());
            // Type "18" uses the same basicDecLow string as the unit on all four rows. The rows
            // take their values from bloodSugar, bloodOxygen, bloodPressureLow and
            // bloodPressureHigh, shown in the cholesterol, triglycerides, lowLipoprotein and
            // HLipoprotein rows in that order, all rendered as HTML.
            if ("18".equals(bean.getType())) {
                holder.llDes.setVisibility(View.GONE);
                holder.llXuezhi.setVisibility(View.VISIBLE);
                holder.tvCholesterol.setText(Html.fromHtml(ResourceCompat.getString(R.string.cholesterol)));
                holder.tvCholesterolValue.setText(Html.fromHtml(bean.getBloodSugar()));
                holder.tvCholesterolUnit.setText(Html.fromHtml(bean.getBasicDecLow()));
                holder.tvTriglycerides.setText(Html.fromHtml(ResourceCompat.getString(R.string.triglycerides)));
                holder.tvTriglyceridesValue.setText(Html.fromHtml(bean.getBloodOxygen()));
                holder.tvTriglyceridesUnit.setText(Html.fromHtml(bean.getBasicDecLow()));
                holder.tvLowLipoprotein.setText(Html.fromHtml(ResourceCompat.getString(R.string.lowLipoprotein)));
                holder.tvLowLipoproteinValue.setText(Html.fromHtml(bean.getBloodPressureLow()));
                holder.tvLowLipoproteinUnit.setText(Html.fromHtml(bean.getBasicDecLow()));
                holder.tvHLipoprotein.setText(Html.fromHtml(ResourceCompat.getString(R.string.HLipoprotein)));
                holder.tvHLipoproteinValue.setText(Html.fromHtml(bean.getBloodPressureHigh()));
                holder.tvHLipoproteinUnit.setText(Html.fromHtml(bean.getBasicDecLow()));
            } else if ("19".equals(bean.getType())) {
                holder.llDes.setVisibility(View.VISIBLE);
                holder.llXuezhi.setVisibility(View.GONE);
                holder.tvDes1.setText(Html.fromHtml(bean.getBasicDecHigh()));
                holder.tvDes2.setText(bean.getBasicDecLow());
            } else {
                holder.llDes.setVisibility(View.VISIBLE);
                holder.llXuezhi.setVisibility(View.GONE);
                holder.tvDes1.setText(Html.fromHtml(bean.getBasicDecHigh()));
                holder.tvDes2.setText(bean.getBasicDecLow());
            }
        }


        // otherValue1 is paired with the heart_unit string; an empty value hides the whole row.
        if (StringUtils.isEmpty(bean.getOtherValue1())) {
            holder.llDesVal1.setVisibility(View.GONE);
        } else {
            holder.llDesVal1.setVisibility(View.VISIBLE);
            holder.tvDesVal1.setText(bean.getOtherValue1());
            holder.tvDesVal2.setText(GlobalApp.getContext().getResources().getString(R.string.heart_unit));
        }


        // For type "9" the BMI string moves to warnningTv and tvBmiValue is cleared but stays
        // visible. Every other type renders it as HTML in tvBmiValue and hides warnningTv.
        if (TextUtils.isEmpty(bean.getBmiValue())) {
            holder.tvBmiValue.setVisibility(View.GONE);
            holder.warnningTv.setVisibility(View.GONE);
        } else {
            holder.tvBmiValue.setVisibility(View.VISIBLE);
            if (bean.getType().equals("9")) {
                holder.tvBmiValue.setText("");
                holder.warnningTv.setText(bean.getBmiValue());
                holder.warnningTv.setVisibility(View.VISIBLE);
            } else {
                holder.tvBmiValue.setText(Html.fromHtml(bean.getBmiValue()));
                holder.warnningTv.setVisibility(View.GONE);
            }

        }
        String otherValue = bean.getOtherValue();
        if (TextUtils.isEmpty(otherValue)) {
            holder.llOther.setVisibility(View.GONE);
        } else {
            holder.llOther.setVisibility(View.VISIBLE);
            holder.tvOther1.setText(otherValue);
            holder.tvOther2.setText(Html.fromHtml(bean.getOtherDes()));
        }
        // tvLastTime is always cleared. A non-empty distanceDateTime overwrites the basicDec text
        // set earlier in tvHasDataDes, so the timestamp takes that slot.
        String distanceDateTime = bean.getDistanceDateTime();
        holder.tvLastTime.setText("");
        if (!TextUtils.isEmpty(distanceDateTime)) {
            holder.tvHasDataDes.setText(distanceDateTime);
        }

        String distanceDays = bean.getDistanceDays();
        holder.tvLastDays.setText(distanceDays);
        // Maps the code to a palette colour: "3" gives colors[3], while null, "" or "7" keep
        // colors[0]. The colour survives only on a card that has data and is of type "9"; the
        // branches below otherwise repaint tvLastDays with the title colour or the grey no-data
        // colour.
        String distanceDaysColor = bean.getDistanceDaysColor();
        int colorValue = colors[0];
        distanceDaysColor = distanceDaysColor == null ? "" : distanceDaysColor;
        switch (distanceDaysColor) {
            case "0":
                colorValue = colors[0];
                break;
            case "1":
                colorValue = colors[1];
                break;
            case "2":
                colorValue = colors[2];
                break;
            case "3":
                colorValue = colors[3];
                break;
            case "4":
                colorValue = colors[4];
                break;
        }
        holder.tvLastDays.setTextColor(colorValue);

        // Recolours every text of the card in one pass. Each branch sets all views itself, so a
        // recycled holder carries no colours over from the previous bean.
        if (bean.isHasData()) {
            holder.tvTitle.setTextColor(hasDataColorTitle);
            holder.tvNoDataDes.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvHasDataDes.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvDes1.setTextColor(hasDataColorTitle);
            holder.tvDesVal1.setTextColor(hasDataColorTitle);
            holder.tvDes2.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvDesVal2.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.warnningTv.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_C87971));
            holder.tvOther1.setTextColor(hasDataColorTitle);

            if (!bean.getType().equals("9")) {
                holder.tvLastDays.setTextColor(hasDataColorTitle);
            }

            holder.tvLastTime.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvCholesterol.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvCholesterolValue.setTextColor(hasDataColorTitle);
            holder.tvCholesterolUnit.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvTriglycerides.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvTriglyceridesValue.setTextColor(hasDataColorTitle);
            holder.tvTriglyceridesUnit.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvLowLipoprotein.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvLowLipoproteinValue.setTextColor(hasDataColorTitle);
            holder.tvLowLipoproteinUnit.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvHLipoprotein.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
            holder.tvHLipoproteinValue.setTextColor(hasDataColorTitle);
            holder.tvHLipoproteinUnit.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_666666));
        } else {
            holder.tvTitle.setTextColor(noDataColor);
            holder.tvNoDataDes.setTextColor(noDataColor);
            holder.tvHasDataDes.setTextColor(noDataColor);
            holder.tvDes1.setTextColor(noDataColor);
            holder.tvDes2.setTextColor(noDataColor);
            holder.tvDesVal1.setTextColor(noDataColor);
            holder.tvDesVal2.setTextColor(noDataColor);
            holder.tvCholesterol.setTextColor(noDataColor);
            holder.tvCholesterolValue.setTextColor(noDataColor);
            holder.tvCholesterolUnit.setTextColor(noDataColor);
            holder.tvTriglycerides.setTextColor(noDataColor);
            holder.tvTriglyceridesValue.setTextColor(noDataColor);
            holder.tvTriglyceridesUnit.setTextColor(noDataColor);
            holder.tvLowLipoprotein.setTextColor(noDataColor);
            holder.tvLowLipoproteinValue.setTextColor(noDataColor);
            holder.tvLowLipoproteinUnit.setTextColor(noDataColor);
            holder.tvHLipoprotein.setTextColor(noDataColor);
            holder.tvHLipoproteinValue.setTextColor(noDataColor);
            holder.tvHLipoproteinUnit.setTextColor(noDataColor);
            // toString() on the HTML-rendered text drops its spans, so tvBmiValue and tvOther2
            // become trimmed plain text. The grey text colour then applies to the whole string
            // rather than being overridden by colours from the HTML.
            String s = holder.tvBmiValue.getText().toString().trim();
            holder.tvBmiValue.setText(s);
            holder.tvBmiValue.setTextColor(noDataColor);
            holder.warnningTv.setTextColor(noDataColor);
            holder.tvOther1.setTextColor(noDataColor);
            String s1 = holder.tvOther2.getText().toString().trim();
            holder.tvOther2.setText(s1);
            holder.tvOther2.setTextColor(noDataColor);
            holder.tvLastDays.setTextColor(noDataColor);
            holder.tvLastTime.setTextColor(noDataColor);
            holder.tvDesVal1.setTextColor(noDataColor);
            holder.tvDesVal2.setTextColor(noDataColor);
        }

        if (bean.isAlreadyCompleteDst()) {
            holder.ivMedal.setVisibility(View.VISIBLE);
        } else {
            holder.ivMedal.setVisibility(View.GONE);
        }


        // English layout caps widths by which side texts are present. With both BMI and days, the
        // title, BMI and days get size35, size50 and size40. With only BMI, the title gets size75;
        // with only days, the title gets size85 and the days size40. The check reads the
        // TextViews, not the bean, so for type "9" BMI counts as empty because tvBmiValue was
        // cleared above. With neither text present, no width is set here.
        if (LanguageUtil.getLanguageResult().equals("en")) {
            String type = bean.getType();
            Resources resources = GlobalApp.getContext().getResources();
            String bmi = holder.tvBmiValue.getText().toString();
            String lastDays = holder.tvLastDays.getText().toString();
            if (!TextUtils.isEmpty(bmi) && !TextUtils.isEmpty(lastDays)) {
                holder.tvTitle.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size35));
                holder.tvBmiValue.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size50));
                holder.tvLastDays.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size40));

            } else if (!TextUtils.isEmpty(bmi) && TextUtils.isEmpty(lastDays)) {
                holder.tvTitle.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size75));


            } else if (TextUtils.isEmpty(bmi) && !TextUtils.isEmpty(lastDays)) {

                holder.tvTitle.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size85));
                holder.tvLastDays.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size40));
            }


        }
    }


    /**
     * Binds the drink card. The no-data text shows only while all three amounts are empty. Beer is
     * shown unchanged, and warnningTv takes the bean's bmiValue field. Last time and days are set
     * even when empty. tvLastDays ends up grey whether or not the card has data.
     */
    private void bindViewHolderToWindBean(NewHomeLivePartBean.WineHomeLivePartBean bean, Part4ViewHolder holder) {

        int resId = bean.getResId();
        if (resId != -1) {
            holder.rlTodayReport.setBackgroundResource(bean.getResId());
        } else {
            holder.rlTodayReport.setBackgroundColor(Color.WHITE);
        }
        holder.tvTitle.setText(bean.getBasicTitle());
        // The no-data text shows only when all three amounts are empty. Otherwise liquor and red
        // wine are both parsed as integers, and an empty amount is read as 0.
        if (TextUtils.isEmpty(bean.getBeer()) && TextUtils.isEmpty(bean.getRedWine()) && StringUtils.isEmpty(bean.getLiquor())) {
            holder.nullDataTv.setVisibility(View.VISIBLE);
            holder.lay01.setVisibility(View.GONE);
        } else {
            holder.nullDataTv.setVisibility(View.GONE);
            holder.lay01.setVisibility(View.VISIBLE);
            // Amounts are divided by 50 before formatting. Because / binds tighter than +, a
            // liquor value of "125" becomes the string "2.5" (125 / 50f), which is then passed to
            // LanguageUtil.getLiangU1I; an empty amount gives "0.0". Non-empty liquor and red wine
            // values must be integer strings for Integer.parseInt.
            holder.wineDes1.setText(LanguageUtil.getLiangU1I("" + (TextUtils.isEmpty(bean.getLiquor()) ? 0 : Integer.parseInt(bean.getLiquor())) / 50f));
            holder.wineDes2.setText(GlobalApp.getContext().getResources().getString(R.string.health_hint_18));

            holder.redWineDes1.setText(LanguageUtil.getLiangU1I("" + (TextUtils.isEmpty(bean.getRedWine()) ? 0 : Integer.parseInt(bean.getRedWine())) / 50f));
            holder.redWineDes2.setText(GlobalApp.getContext().getResources().getString(R.string.health_hint_19));

            holder.beerDes1.setText(bean.getBeer());
            holder.beerDes2.setText(GlobalApp.getContext().getResources().getString(R.string.health_hint_20));

            holder.warnningTv.setText(bean.getBmiValue());

        }

        String distanceDateTime = bean.getDistanceDateTime();
        holder.tvLastTime.setText(distanceDateTime);
        String distanceDays = bean.getDistanceDays();
        holder.tvLastDays.setText(distanceDays);
        String distanceDaysColor = bean.getDistanceDaysColor();
        int colorValue = colors[0];
        distanceDaysColor = distanceDaysColor == null ? "" : distanceDaysColor;
        switch (distanceDaysColor) {
            case "0":
                colorValue = colors[0];
                break;
            case "1":
                colorValue = colors[1];
                break;
            case "2":
                colorValue = colors[2];
                break;
            case "3":
                colorValue = colors[3];
                break;
            case "4":
                colorValue = colors[4];
                break;
        }
        // Set before the hasData split. Both branches leave tvLastDays grey: the data branch does
        // not touch it and the no-data branch sets the same colour again.
        holder.tvLastDays.setTextColor(noDataColor);
        if (bean.isHasData()) {
            holder.tvTitle.setTextColor(hasDataColorTitle);
            holder.nullDataTv.setTextColor(Color.parseColor("#666666"));
            holder.wineDes1.setTextColor(hasDataColorTitle);
            holder.wineDes2.setTextColor(Color.parseColor("#666666"));
            holder.beerDes1.setTextColor(hasDataColorTitle);
            holder.beerDes2.setTextColor(Color.parseColor("#666666"));
            holder.redWineDes1.setTextColor(hasDataColorTitle);
            holder.redWineDes2.setTextColor(Color.parseColor("#666666"));

            holder.warnningTv.setTextColor(GlobalApp.getInstance().getResources().getColor(R.color.COLOR_C87971));
            holder.tvLastTime.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.tvTitle.setTextColor(noDataColor);
            holder.nullDataTv.setTextColor(noDataColor);
            holder.wineDes1.setTextColor(noDataColor);
            holder.wineDes2.setTextColor(noDataColor);
            holder.beerDes1.setTextColor(noDataColor);
            holder.beerDes2.setTextColor(noDataColor);
            holder.redWineDes1.setTextColor(noDataColor);
            holder.redWineDes2.setTextColor(noDataColor);
            holder.tvLastDays.setTextColor(noDataColor);
            holder.warnningTv.setTextColor(noDataColor);
            holder.tvLastTime.setTextColor(noDataColor);
        }

        // In English only type "10" caps tvLastDays at size40. getType() must be non-null on this
        // path.
        if (LanguageUtil.getLanguageResult().equals("en")) {
            String type = bean.getType();
            Resources resources = GlobalApp.getContext().getResources();
            if (type.equals("10")) {
                holder.tvLastDays.setMaxWidth(resources.getDimensionPixelSize(R.dimen.size40));
            }


        }
    }


    /**
     * Binds the night report card from the info list read by fixed index: 0 is the score, and 1 to
     * 4 go to heartTv, breathTv, sleepTv and pressureTv. A null or empty list shows the no-data
     * text and returns. Any non-empty list must hold at least five entries, since indexes 1 to 4
     * are read without a size check.
     */
    private void bindViewHolderToReportInfo(NewHomeLivePartBean.ReportInfo info, Part3ViewHolder holder) {
        if (info.getResId() != -1) {
            holder.rlTodayReport.setBackgroundResource(info.getResId());
        } else {
            holder.rlTodayReport.setBackgroundColor(Color.WHITE);
        }
        holder.tvTitle.setText(info.getTitle());

        int staticColor;
        // The early return leaves the background and title already set, and hides the stats block
        // and the score.
        if (info == null || info.getInfoList() == null || info.getInfoList().size() <= 0) {
            holder.nullDataTv.setVisibility(View.VISIBLE);
            holder.lay01.setVisibility(View.GONE);
            holder.scoreTv.setVisibility(View.GONE);
            return;
        }
        if (!StringUtils.isEmpty(info.getInfoList().get(0).getValue())) {
            // The score must be an integer string. Bands pick its colour: 95–100, 86–94, 80–85 and
            // 70–79 each have their own colour, and everything else, including values above 100 or
            // below 70, shares the last one. For example, 88 lands in the second band and 101 in
            // the last.
            int value = Integer.parseInt(info.getInfoList().get(0).getValue());
            if (95 <= value && value <= 100) {
                staticColor = GlobalApp.getContext().getResources().getColor(R.color.COLOR_62b416);
            } else if (86 <= value && value <= 94) {
                staticColor = GlobalApp.getContext().getResources().getColor(R.color.COLOR_71d82b);
            } else if (80 <= value && value <= 85) {
                staticColor = GlobalApp.getContext().getResources().getColor(R.color.COLOR_92a767);
            } else if (70 <= value && value <= 79) {
                staticColor = GlobalApp.getContext().getResources().getColor(R.color.COLOR_dd851a);
            } else {
                staticColor = GlobalApp.getContext().getResources().getColor(R.color.COLOR_d22f1c);
            }
            // Score and the source_unit suffix share the band colour. The suffix is drawn smaller,
            // at the size10 dimension.
            SpanUtils.with(holder.scoreTv)
                    .append(info.getInfoList().get(0).getValue())
                    .setForegroundColor(staticColor)
                    .append(GlobalApp.getContext().getResources().getString(R.string.source_unit))
                    .setFontSize(GlobalApp.getContext().getResources().getDimensionPixelSize(R.dimen.size10), false)
                    .setForegroundColor(staticColor)
                    .create();
            holder.scoreTv.setVisibility(View.VISIBLE);
        } else {
            holder.scoreTv.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(info.getInfoList().get(1).getValue())) {
            holder.heartTv.setText(info.getInfoList().get(1).getValue());
        } else {
            holder.heartTv.setText(GlobalApp.getContext().getResources().getString(R.string.null_text));
        }
        if (!StringUtils.isEmpty(info.getInfoList().get(2).getValue())) {
            holder.breathTv.setText(info.getInfoList().get(2).getValue());
        } else {
            holder.breathTv.setText(GlobalApp.getContext().getResources().getString(R.string.null_text));
        }
        if (!StringUtils.isEmpty(info.getInfoList().get(3).getValue())) {
            // Sleep goes through Utils.minuteToHour before display, while the other values are
            // shown as raw strings. Any empty value shows the null_text string.
            holder.sleepTv.setText(Utils.minuteToHour(info.getInfoList().get(3).getValue()));
        } else {
            holder.sleepTv.setText(GlobalApp.getContext().getResources().getString(R.string.null_text));
        }
        if (!StringUtils.isEmpty(info.getInfoList().get(4).getValue())) {
            holder.pressureTv.setText(info.getInfoList().get(4).getValue());
        } else {
            holder.pressureTv.setText(GlobalApp.getContext().getResources().getString(R.string.null_text));
        }

        // Visibility is set again at the end because a recycled holder may have been hidden by the
        // early-return path of an earlier bind.
        holder.nullDataTv.setVisibility(View.GONE);
        holder.lay01.setVisibility(View.VISIBLE);
    }

    /**
     * Holder for the drink card. A click opens DrinkingActivity only for type "10", and does
     * nothing for any other type. The Bundle carries the bean's news label under Content.type plus
     * its newsTitle and newsNum.
     */
    class Part4ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlTodayReport;
        TextView tvTitle;
        TextView wineDes1;
        TextView wineDes2;
        TextView beerDes1;
        TextView beerDes2;
        TextView redWineDes1;
        TextView redWineDes2;
        TextView nullDataTv;
        LinearLayout lay01;
        TextView warnningTv;
        TextView tvLastTime;
        TextView tvLastDays;

        Part4ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlTodayReport = itemView.findViewById(R.id.rlTodayReport);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            wineDes1 = itemView.findViewById(R.id.wineDes1);
            wineDes2 = itemView.findViewById(R.id.wineDes2);
            beerDes1 = itemView.findViewById(R.id.beerDes1);
            beerDes2 = itemView.findViewById(R.id.beerDes2);
            redWineDes1 = itemView.findViewById(R.id.redWineDes1);
            redWineDes2 = itemView.findViewById(R.id.redWineDes2);
            nullDataTv = itemView.findViewById(R.id.nullDataTv);
            lay01 = itemView.findViewById(R.id.lay01);
            warnningTv = itemView.findViewById(R.id.warnningTv);
            tvLastTime = itemView.findViewById(R.id.tvLastTime);
            tvLastDays = itemView.findViewById(R.id.tvLastDays);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns a negative NO_POSITION while the item is being
                    // removed or not yet laid out. The mData lookup below would then be out of
                    // range.
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    if (!mUserId.equals(GlobalApp.getInstance().getUserid())) {
                        return;
                    }
                    // The cast expects the bean at this position to still be a wine bean, which
                    // holds while list changes are followed by notify calls.
                    NewHomeLivePartBean.WineHomeLivePartBean bean = (NewHomeLivePartBean.WineHomeLivePartBean) mData.get(getAdapterPosition());
                    Bundle bundle = new Bundle();
                    bundle.putString(Content.type, bean.getNewsLabel());
                    bundle.putString("newsTitle", bean.getNewsTitle());
                    bundle.putString("newsNum", bean.getNewsNum());
                    if (bean.getType().equals("10")) {
                        // IntentUtils takes an Activity, so the view's Context is cast. The views
                        // are inflated from the fragment's Context.
                        IntentUtils.getDefault().startActivity((Activity) itemView.getContext(), DrinkingActivity.class, bundle);
                    }

                }
            });

        }
    }


    /**
     * Holder for the night report card. It only looks up views and registers no click listener.
     */
    class Part3ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlTodayReport;
        ScrollTextView tvTitle;
        TextView scoreTv;
        TextView heartTv;
        TextView breathTv;
        TextView sleepTv;
        TextView pressureTv;
        TextView nullDataTv;
        LinearLayout lay01;

        Part3ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlTodayReport = itemView.findViewById(R.id.rlTodayReport);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            scoreTv = itemView.findViewById(R.id.scoreTv);
            heartTv = itemView.findViewById(R.id.heartTv);
            breathTv = itemView.findViewById(R.id.breathTv);
            sleepTv = itemView.findViewById(R.id.sleepTv);
            pressureTv = itemView.findViewById(R.id.pressureTv);
            nullDataTv = itemView.findViewById(R.id.nullDataTv);
            lay01 = itemView.findViewById(R.id.lay01);

        }

    }


    /**
     * Holder for the step card. A click opens PhyStepDetailsActivity with the bean's news label,
     * title and number. It checks the user before the position; both checks only return, so the
     * order does not change the outcome.
     */
    class Part2ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlTodayStep;
        TextView tvTitle;
        CircleProgressView ccTodayStep;
        TextView tvTargetDes;
        TextView tvTodayStepValue1;
        TextView tvTodayStepLength;
        TextView tvTotalCalorie;
        TextView tvNoData;
        LinearLayout llTodayStepBind;
        ImageView ivMedal;

        Part2ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlTodayStep = itemView.findViewById(R.id.rlTodayStep);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ccTodayStep = itemView.findViewById(R.id.ccTodayStep);
            tvTargetDes = itemView.findViewById(R.id.tvTargetDes);
            tvTodayStepValue1 = itemView.findViewById(R.id.tvTodayStepValue1);
            tvTodayStepLength = itemView.findViewById(R.id.tvTodayStepLength);
            tvTotalCalorie = itemView.findViewById(R.id.tvTotalCalorie);
            // The tvNoData field is bound to the layout id tvNoDataHint.
            tvNoData = itemView.findViewById(R.id.tvNoDataHint);
            llTodayStepBind = itemView.findViewById(R.id.llTodayStepBind);
            ivMedal = itemView.findViewById(R.id.ivMedal);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mUserId.equals(GlobalApp.getInstance().getUserid())) {
                        return;
                    }
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    NewHomeLivePartBean.TodayNewHomeLivePartBean bean = (NewHomeLivePartBean.TodayNewHomeLivePartBean) mData.get(adapterPosition);
                    Bundle bundle = new Bundle();
                    bundle.putString(Content.type, bean.getNewsLabel());
                    bundle.putString("newsTitle", bean.getNewsTitle());
                    bundle.putString("newsNum", bean.getNewsNum());
                    IntentUtils.getDefault().startActivity((Activity) v.getContext(), PhyStepDetailsActivity.class, bundle);
                }
            });


        }
    }


    /**
     * Holder for the common measurement card. It covers both the two-line description block and
     * the four-row lipid grid of type "18"; the bind step switches between them with llDes and
     * llXuezhi.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlBack;
        TextView tvTitle;
        TextView tvBmiValue;
        LinearLayout llHasData;
        LinearLayout llNoData;
        TextView tvNoDataAdd;

        TextView tvNoDataDes;
        TextView tvHasDataDes;
        TextView tvDes1;
        LinearLayout llDesVal1;
        TextView tvDesVal1;
        TextView tvDesVal2;
        TextView tvDes2;
        TextView warnningTv;
        LinearLayout llOther;
        TextView tvOther1;
        TextView tvOther2;
        TextView tvLastTime;
        TextView tvLastDays;
        ImageView ivMedal;
        LinearLayout llXuezhi;


        LinearLayout llDes;
        TextView tvCholesterol;
        TextView tvCholesterolValue;
        TextView tvCholesterolUnit;
        TextView tvTriglycerides;
        TextView tvTriglyceridesValue;
        TextView tvTriglyceridesUnit;
        TextView tvLowLipoprotein;
        TextView tvLowLipoproteinValue;
        TextView tvLowLipoproteinUnit;
        TextView tvHLipoprotein;
        TextView tvHLipoproteinValue;
        TextView tvHLipoproteinUnit;

        PartViewHolder(@NonNull View itemView) {
            super(itemView);
            // Several fields use different layout ids: rlBack is rl, tvDesVal1 and tvDesVal2 are
            // tvDesVal11 and tvDesVal12, and tvOther1 and tvOther2 are tvTitle1 and tvValue1.
            rlBack = itemView.findViewById(R.id.rl);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvBmiValue = itemView.findViewById(R.id.tvBmiValue);
            llHasData = itemView.findViewById(R.id.llHasData);
            llNoData = itemView.findViewById(R.id.llNoData);
            tvNoDataAdd = itemView.findViewById(R.id.tvNoDataAdd);
            tvNoDataDes = itemView.findViewById(R.id.tvNoDataDes);
            tvHasDataDes = itemView.findViewById(R.id.tvHasDataDes);
            tvDes1 = itemView.findViewById(R.id.tvDes1);
            llDesVal1 = itemView.findViewById(R.id.llDesVal1);
            tvDesVal1 = itemView.findViewById(R.id.tvDesVal11);
            tvDesVal2 = itemView.findViewById(R.id.tvDesVal12);
            tvDes2 = itemView.findViewById(R.id.tvDes2);
            warnningTv = itemView.findViewById(R.id.warnningTv);
            llOther = itemView.findViewById(R.id.llOther);
            tvOther1 = itemView.findViewById(R.id.tvTitle1);
            tvOther2 = itemView.findViewById(R.id.tvValue1);
            tvLastTime = itemView.findViewById(R.id.tvLastTime);
            tvLastDays = itemView.findViewById(R.id.tvLastDays);
            ivMedal = itemView.findViewById(R.id.ivMedal);
            llXuezhi = itemView.findViewById(R.id.llXuezhi);
            llDes = itemView.findViewById(R.id.llDes);
            tvCholesterol = itemView.findViewById(R.id.tvCholesterol);
            tvCholesterolValue = itemView.findViewById(R.id.tvCholesterolValue);
            tvCholesterolUnit = itemView.findViewById(R.id.tvCholesterolUnit);
            tvTriglycerides = itemView.findViewById(R.id.tvTriglycerides);
            tvTriglyceridesValue = itemView.findViewById(R.id.tvTriglyceridesValue);
            tvTriglyceridesUnit = itemView.findViewById(R.id.tvTriglyceridesUnit);
            tvLowLipoprotein = itemView.findViewById(R.id.tvLowLipoprotein);
            tvLowLipoproteinValue = itemView.findViewById(R.id.tvLowLipoproteinValue);
            tvLowLipoproteinUnit = itemView.findViewById(R.id.tvLowLipoproteinUnit);
            tvHLipoprotein = itemView.findViewById(R.id.tvHLipoprotein);
            tvHLipoproteinValue = itemView.findViewById(R.id.tvHLipoproteinValue);
            tvHLipoproteinUnit = itemView.findViewById(R.id.tvHLipoproteinUnit);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards run in order: position, user, then AntiDoubleUtils. A click dropped
                    // by an earlier guard never reaches the later ones.
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    if (!mUserId.equals(GlobalApp.getInstance().getUserid())) {
                        return;
                    }
                    if (AntiDoubleUtils.isInvalidClick(v)) {
                        return;
                    }
                    NewHomeLivePartBean.CommonNewHomeLivePartBean bean = (NewHomeLivePartBean.CommonNewHomeLivePartBean) mData.get(getAdapterPosition());
                    Bundle bundle = new Bundle();
                    bundle.putString(Content.type, bean.getNewsLabel());
                    bundle.putString("newsTitle", bean.getNewsTitle());
                    bundle.putString("newsNum", bean.getNewsNum());
                    // Every type gets the same three Bundle entries. The switch only picks the
                    // screen, and a type with no case here, such as "7" or "10", opens nothing.
                    switch (bean.getType()) {
                        case "1"://血糖
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), PhyBloodSugarDetailsActivity.class, bundle);
                            break;
                        case "2"://血压
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), SetBloodPressureActivity.class, bundle);
                            break;
                        case "3"://血氧
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), SetXueYangActivity.class, bundle);
                            break;
                        case "4"://体重
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), RecordWeightDetailsActivity.class, bundle);
                            break;
                        case "5":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), PhyDrinkDetailsActivity.class, bundle);
                            break;
                        case "6"://饮食
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), DietHistoryActivity.class, bundle);
                            break;
                        case "9":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), MulSmokingActivity.class, bundle);
                            break;
                        case "11"://体温
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), RecordTiwenDetailsActivity.class, bundle);
                            break;
                        case "12":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), RecordSunbatheDetailsActivity.class, bundle);
                            break;
                        case "13":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), RecordRelationDetailsActivity.class, bundle);
                            break;
                        case "14":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), BreathDetailsActivity.class, bundle);
                            break;
                        case "15":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), SetPressureActivity.class, bundle);
                            break;
                        case "18":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), SetXuezhiActivity.class, bundle);
                            break;
                        case "19":
                            IntentUtils.getDefault().startActivity((Activity) v.getContext(), SetNiaosuanActivity.class, bundle);
                            break;

                    }

                }
            });
        }
    }

    /**
     * Holder for the card whose click asks for a location fix and then opens EpidemicReportDialog.
     * It first checks position, user, repeat taps and location permission.
     */
    class GELIZIBAOViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private FrameLayout ccbView;

        public GELIZIBAOViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            ccbView = itemView.findViewById(R.id.ccpView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    if (!mUserId.equals(GlobalApp.getInstance().getUserid())) {
                        return;
                    }
                    if (AntiDoubleUtils.isInvalidClick(v)) {
                        return;
                    }
                    // Without location permission it shows health_hint_22, the same text used when
                    // the tracker reports an error.
                    if (!Utils.isLocationPermissionsEnabled(mFragment.getContext())) {
                        ToastUtils.showShort(GlobalApp.getContext(), mFragment.getString(R.string.health_hint_22));
                        return;
                    }
                    trackLocation();
                }
            });

        }

        /**
         * Shows the host activity's loading state, then starts a LocationTracker on GPS, network
         * and passive sources with no minimum time or distance and a 3000 ms timeout. Each of the
         * three callbacks dismisses the loading state before anything else. The host activity must
         * be a BaseActivity, since it is cast directly.
         */
        private void trackLocation() {
            BaseActivity activity = (BaseActivity) mFragment.getActivity();
            if (activity != null) {
                activity.showLoding();
            }
            TrackerOptions options = new TrackerOptions().setMakeGPS(true).setMakeNetwork(true)
                    .setMakePassive(true).setMinTime(0).setMinDistance(0)
                    .setTimeOut(3000);
            LocationTracker tracker = new LocationTracker(mFragment.getContext(), options, new ILocationTrackerListener() {
                @Override
                public void onFindLocation(Location location) {
                    if (activity != null) {
                        activity.dismissLoding();
                    }
                    Log.d("位置信息", "原来: " + location.getLongitude() + ", " + location.getLatitude());
                    // Converts the fix with CoordinateUtils.gps84_To_bd09, passing latitude first.
                    // A two-element result goes on with its last element as longitude and its
                    // first as latitude. Any other length shows health_hint_23 instead.
                    double[] bd09 = CoordinateUtils.gps84_To_bd09(location.getLatitude(), location.getLongitude());
                    Log.d("位置信息", "变化: " + bd09[bd09.length - 1] + "," + bd09[0]);
                    if (bd09.length == 2) {
                        showDialog(bd09[bd09.length - 1], bd09[0]);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), GlobalApp.getContext().getResources().getString(R.string.health_hint_23));
                    }
                }

                @Override
                public void onTimeOut() {
                    if (activity != null) {
                        activity.dismissLoding();
                    }
                    ToastUtils.showShort(GlobalApp.getContext(), GlobalApp.getContext().getResources().getString(R.string.health_hint_21));

                }

                @Override
                public void onError() {
                    if (activity != null) {
                        activity.dismissLoding();
                    }
                    ToastUtils.showShort(GlobalApp.getContext(), GlobalApp.getContext().getResources().getString(R.string.health_hint_22));

                }
            });
            tracker.startTracker();
        }

        /**
         * Builds the dialog URL from imgBaseUrl + "/" + clickUrl with the coordinates appended
         * after '&', so clickUrl needs its own query part for that to form one query string.
         * Longitude 116.4 and latitude 39.9 add "&longitude=116.4&latitude=39.9". The dialog goes
         * on the fragment's child FragmentManager with the tag EpidemicReportDialog.
         */
        private void showDialog(double longitude, double latitude) {
            // Nothing is shown when the item at this position is no longer a GeLiZiBaoBean by the
            // time the location callback fires.
            int position = getAdapterPosition();
            if (position < 0 || !(mData.get(position) instanceof NewHomeLivePartBean.GeLiZiBaoBean)) {
                return;
            }
            NewHomeLivePartBean.GeLiZiBaoBean data = (NewHomeLivePartBean.GeLiZiBaoBean) mData.get(position);
            EpidemicReportDialog.newInstance()
                    .setUrl(BaseUrl.imgBaseUrl + "/" + data.getClickUrl() + "&longitude=" + longitude + "&latitude=" + latitude)
                    .show(mFragment.getChildFragmentManager(), "EpidemicReportDialog");
        }
    }

    /**
     * Holder for the sport card. Only tvAddSport starts a screen: SportInputActivity, with today's
     * date under Content.date. This action runs without the user-id guard the other holders use.
     */
    class SportViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvTitle;
        ImageView ivItem1;
        TextView tvMinute1;
        TextView tvName1;
        ImageView ivItem2;
        TextView tvMinute2;
        TextView tvName2;
        LinearLayout flContainer2;
        TextView tvNoData;
        LinearLayout llContainer1;
        TextView tvMore;
        TextView tvAddSport;

        public SportViewHolder(@NonNull View itemView) {
            super(itemView);
            llRoot = itemView.findViewById(R.id.llRoot);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivItem1 = itemView.findViewById(R.id.ivItem1);
            tvMinute1 = itemView.findViewById(R.id.tvMinute1);
            tvName1 = itemView.findViewById(R.id.tvItemName1);
            ivItem2 = itemView.findViewById(R.id.ivItem2);
            tvMinute2 = itemView.findViewById(R.id.tvMinute2);
            tvName2 = itemView.findViewById(R.id.tvItemName2);
            flContainer2 = itemView.findViewById(R.id.flContainer2);
            tvNoData = itemView.findViewById(R.id.tvNoData);
            llContainer1 = itemView.findViewById(R.id.llContainer1);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvAddSport = itemView.findViewById(R.id.tvAddSport);
            // The more label is the hint_more string followed by " >>". It is set once per holder
            // because it does not depend on the bean.
            tvMore.setText(ResourceCompat.getString(R.string.hint_more) + " >>");
            itemView.setOnClickListener(v -> {

            });
            tvAddSport.setOnClickListener(v -> {
                Intent intent = new Intent(itemView.getContext(), SportInputActivity.class);
                // The date is taken at tap time in yyyyMMdd form: eight digits, year, then month,
                // then day.
                intent.putExtra(Content.date, Utils.getNowDate("yyyyMMdd"));
                CommonUtil.quickLog("添加运动: " + Utils.getNowDate("yyyyMMdd"));
                itemView.getContext().startActivity(intent);
            });
        }
    }

    /**
     * Holder for the diet card. A click opens NewDietActivity with a boolean extra that is true
     * when the bean has a non-empty unread-message text. The click checks the user and repeat
     * taps; the position is read only inside isExistUnreadMessage.
     */
    class NewDietRecordViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView tvTitle;
        TextView tvValue;
        LinearLayout llImage;
        ImageView ivImg1;
        ImageView ivImg2;
        ImageView ivImg3;
        ImageView ivMore;
        TextView tvNone;
        TextView tvUnreadMessage;

        public NewDietRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvValue = itemView.findViewById(R.id.tvValue);
            llImage = itemView.findViewById(R.id.llImage);
            ivImg1 = itemView.findViewById(R.id.ivImg1);
            ivImg2 = itemView.findViewById(R.id.ivImg2);
            ivImg3 = itemView.findViewById(R.id.ivImg3);
            ivMore = itemView.findViewById(R.id.ivMore);
            tvNone = itemView.findViewById(R.id.tvNone);
            tvUnreadMessage = itemView.findViewById(R.id.tvUnreadMessage);
            itemView.setOnClickListener(v -> {

                if (!mUserId.equals(GlobalApp.getInstance().getUserid())) {
                    return;
                }
                if (AntiDoubleUtils.isInvalidClick(v)) {
                    return;
                }
                Context context = v.getContext();
                // Starts the screen with the view's own Context, so no Activity cast is needed,
                // unlike the IntentUtils calls in other holders.
                if (context != null) {
                    Intent intent = new Intent(context, NewDietActivity.class);
                    intent.putExtra("isExistUnreadMessage", isExistUnreadMessage());
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Any failure in the lookup yields false, so the screen still opens without the unread
         * flag. Examples are a negative position from getAdapterPosition or a bean of another type
         * causing ClassCastException.
         */
        private boolean isExistUnreadMessage() {
            try {
                final NewHomeLivePartBean.NewDietRecordLivePartBean data =
                        (NewHomeLivePartBean.NewDietRecordLivePartBean) mData.get(getAdapterPosition());
                return !StringUtils.isEmpty(data.getExistUnreadMessage());
            } catch (Exception exception) {
                return false;
            }
        }
    }
}
