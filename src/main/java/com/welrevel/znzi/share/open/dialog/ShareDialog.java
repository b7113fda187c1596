/*
 * Shows a bottom-anchored share sheet built in code. Callers fill a Share and some extra fields
 * through chained setters, call with() to lay out the channel row, and then show the dialog. A
 * channel tap reaches onChannel. If an item listener is set, onChannel passes it the position.
 * Otherwise it shows a wait dialog and either sends the Share through OpenBuilder to WeChat or QQ,
 * or opens HealthMomentsShareActivity for 健康圈. Success paths meet in afterShare, which hides the
 * wait dialog and then notifies ShareItemClickListener or dismisses. A failure hides the wait
 * dialog and shows a toast naming the app.
 */
package com.welrevel.znzi.share.open.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.business.moments.data.LocalShareInfo;
import com.welrevel.znzi.business.moments.data.ShareLinkType;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.page.HealthMomentsShareActivity;
import com.welrevel.znzi.share.open.adapter.BaseRecyclerAdapter;
import com.welrevel.znzi.share.open.bean.Share;
import com.welrevel.znzi.share.open.constants.OpenConstant;
import com.welrevel.znzi.share.open.factory.OpenBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of share channels. Positions: [0 健康圈 when showMoments] then 微信好友, 朋友圈 and
 * QQ. With an item listener the caller handles each position; otherwise the link (or, for a
 * local image, the image) built with the setters goes out through OpenBuilder.
 */
public class ShareDialog extends Dialog {

    /** Told when the user buys the expert reading and after a share has gone out. */
    public interface ShareItemClickListener {
        void onBuyExpert();

        void onShareTweet();
    }

    private static final String MOMENTS = "健康圈";
    private static final String WECHAT = "微信好友";
    private static final String TIMELINE = "朋友圈";
    private static final String QQ = "QQ";

    private final Activity activity;
    private final boolean showBuyExpert;
    private final boolean showMoments;
    private final boolean isWebShare;
    private final BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    /**
     * Owned by the dialog and filled in place by the share setters. getShare returns this same
     * instance, and every OpenBuilder call in onChannel receives it.
     */
    private final Share share = new Share();
    private ShareItemClickListener itemClickListener;
    /**
     * Read only when 朋友圈 is tapped for a web share, where it picks shareTimeLine over
     * shareTimeLineNoVip.
     */
    private boolean isGiveVIP;
    private String isVip = "";
    /**
     * reportId and deviceId are only stored and handed back through their getters. userId,
     * shareHeadTitle and shareDate also feed the 健康圈 post, where null becomes empty text.
     */
    private String reportId = "";
    private String deviceId = "";
    private String userId = "";
    private String shareHeadTitle = "";
    private String shareDate = "";
    private android.app.ProgressDialog progressDialog;
    private ShareType healthMomentsType;

    public ShareDialog(Context context, boolean showBuyExpert) {
        // Defaults are no 健康圈 entry, link (web) sharing and no item listener, so taps go through
        // OpenBuilder.
        this(context, showBuyExpert, false, true, null);
    }

    public ShareDialog(Context context, boolean showBuyExpert, boolean showMoments, boolean isWebShare,
                       BaseRecyclerAdapter.OnItemClickListener listener) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity. The 健康圈 branch
        // further needs a FragmentActivity.
        this.activity = (Activity) context;
        this.showBuyExpert = showBuyExpert;
        this.showMoments = showMoments;
        this.isWebShare = isWebShare;
        this.onItemClickListener = listener;
        // Has to run before setContentView in with(), since the platform rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ShareDialog title(String title) {
        share.setTitle(title);
        return this;
    }

    public ShareDialog content(String content) {
        share.setContent(content);
        // One string fills both the content and the description of the Share.
        share.setDescription(content);
        return this;
    }

    public ShareDialog url(String url) {
        share.setUrl(url);
        return this;
    }

    public ShareDialog imageUrl(String imageUrl) {
        share.setImageUrl(imageUrl);
        return this;
    }

    /** The picture shared as a local image (and its thumbnail). */
    public ShareDialog bitmap(android.graphics.Bitmap bitmap) {
        share.setThumbBitmap(bitmap);
        return this;
    }

    public ShareDialog imagePath(String imagePath) {
        share.setImagePath(imagePath);
        return this;
    }

    /** Whether sharing to WeChat Moments earns the VIP days (the server decides). */
    public ShareDialog isGiveVIP(boolean isGiveVIP) {
        this.isGiveVIP = isGiveVIP;
        return this;
    }

    public ShareDialog isVip(String isVip) {
        this.isVip = isVip;
        return this;
    }

    /** What kind of health-circle post this share makes (day report, run, ...). */
    public ShareDialog healthMomentsType(ShareType type) {
        this.healthMomentsType = type;
        return this;
    }

    public ShareType getHealthMomentsType() {
        return healthMomentsType;
    }

    public ShareDialog reportId(String reportId) {
        this.reportId = reportId;
        return this;
    }

    public ShareDialog diviceID(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ShareDialog userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ShareDialog shareHeadTitle(String shareHeadTitle) {
        this.shareHeadTitle = shareHeadTitle;
        return this;
    }

    public ShareDialog shareDate(String shareDate) {
        this.shareDate = shareDate;
        return this;
    }

    public Share getShare() {
        return share;
    }

    public String getReportId() {
        return reportId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getShareHeadTitle() {
        return shareHeadTitle;
    }

    public String getShareDate() {
        return shareDate;
    }

    /** Closes the wait dialog shown while a share is being prepared. */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void showProgressDialog() {
        // Created on first use and reused for later shares.
        if (progressDialog == null) progressDialog = DialogHelper.getProgressDialog(activity, "请稍候...", true);
        progressDialog.show();
    }

    public void setItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Builds the channel row; call after the setters. */
    public ShareDialog with() {
        // Builds new views on every call and replaces the dialog's content. Setters called after
        // with() still reach share, but showMoments and showBuyExpert are fixed at construction.
        share.setAppName(OpenConstant.APP_STORE_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // This is 16 dp in pixels. At density 3 that is 48 px, so each button row is pad * 3 = 144
        // px tall.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        List<String> channels = new ArrayList<>();
        if (showMoments) channels.add(MOMENTS);
        channels.add(WECHAT);
        channels.add(TIMELINE);
        channels.add(QQ);
        for (int i = 0; i < channels.size(); i++) {
            final String channel = channels.get(i);
            // Keeps positions the same whether or not 健康圈 is listed. Without it, i runs 0..2 and
            // becomes 1..3, so 微信好友 is 1, 朋友圈 2 and QQ 3 in both layouts.
            final int position = showMoments ? i : i + 1;
            TextView item = text(channel);
            item.setOnClickListener(v -> onChannel(position, channel));
            // Width 0 with weight 1 splits the row equally between the three or four channels.
            row.addView(item, new LinearLayout.LayoutParams(0, pad * 3, 1f));
        }
        root.addView(row);
        if (showBuyExpert) {
            TextView buy = text("购买专家解读");
            buy.setOnClickListener(v -> {
                // Without a ShareItemClickListener the buy button does nothing, and the dialog
                // stays open.
                if (itemClickListener != null) itemClickListener.onBuyExpert();
            });
            root.addView(buy, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        }
        TextView cancel = text("取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    private void onChannel(int position, String channel) {
        if (onItemClickListener != null) {
            // The position goes in both arguments. Returning here skips the wait dialog and
            // afterShare, so the dialog stays open unless the listener closes it.
            onItemClickListener.onItemClick(position, position);
            return;
        }
        // The wait dialog stays up until onFailed or afterShare hides it.
        showProgressDialog();
        OpenBuilder.Callback callback = new OpenBuilder.Callback() {
            @Override
            public void onFailed() {
                hideProgressDialog();
                // Strips 好友 for the toast, so 微信好友 reads as 微信, while 朋友圈 and QQ are shown
                // unchanged.
                ToastUtils.showShort(activity, "分享失败，请确认已安装" + channel.replace("好友", ""));
            }

            @Override
            public void onShareSuss(int scene) {
                afterShare();
            }

            @Override
            public void onSuccess() {
                afterShare();
            }
        };
        switch (channel) {
            case WECHAT:
                // A web share sends the link to a chat. Otherwise the image set by bitmap or
                // imagePath goes out, and the 0 here against 1 in the 朋友圈 branch chooses the
                // WeChat target.
                if (isWebShare) OpenBuilder.with(activity).useWechat(OpenConstant.WECHAT_APP_ID).shareSession(share, callback);
                else OpenBuilder.with(activity).useWechat(OpenConstant.WECHAT_APP_ID).shareLocalImage(share, 0, callback);
                break;
            case TIMELINE:
                OpenBuilder.WechatOperator wechat = OpenBuilder.with(activity).useWechat(OpenConstant.WECHAT_APP_ID);
                // Non-web shares go out as an image first, so isGiveVIP matters only for link
                // shares.
                if (!isWebShare) wechat.shareLocalImage(share, 1, callback);
                else if (isGiveVIP) wechat.shareTimeLine(share, callback);
                else wechat.shareTimeLineNoVip(share, callback);
                break;
            case QQ:
                // QQ reports results through this listener. Completion joins afterShare, and an
                // error reuses callback.onFailed, giving the 分享失败 toast with QQ.
                IUiListener uiListener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        afterShare();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        callback.onFailed();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                if (isWebShare) OpenBuilder.with(activity).useTencent(OpenConstant.QQ_APP_ID).share(share, uiListener, callback);
                else OpenBuilder.with(activity).useTencent(OpenConstant.QQ_APP_ID).shareLocalImage(share, uiListener, callback);
                break;
            case MOMENTS:
                // With no type set nothing is posted, yet afterShare still runs. Null Share and
                // header fields are passed as empty strings.
                if (healthMomentsType != null) {
                    HealthMomentsShareActivity.start((FragmentActivity) activity, orEmpty(userId), healthMomentsType, new LocalShareInfo(ShareLinkType.WEB,
                            orEmpty(share.getImageUrl()), orEmpty(share.getTitle()), orEmpty(share.getUrl()), orEmpty(shareHeadTitle), orEmpty(shareDate)));
                }
                afterShare();
                break;
            default:
                afterShare();
                break;
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * A ShareItemClickListener takes over after a share and the dialog stays open. Without one,
     * the dialog closes.
     */
    private void afterShare() {
        hideProgressDialog();
        if (itemClickListener != null) itemClickListener.onShareTweet();
        else dismiss();
    }
}
