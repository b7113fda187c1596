/*
 * Connects a report fragment to its layout by looking up each child view of a given root by
 * resource id, checking its type and storing it in a field of the fragment. Thirteen of those
 * views also get a click listener, and every one of them forwards to the fragment's single
 * onClick(View) method. The constructor must run first, with a root view that contains every id
 * listed. Each clickable view is also kept here so that unbind() can clear the fragment's fields
 * and detach the listeners, and unbind() may run only once.
 */
package com.welrevel.znzi.business.reports.view.New;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.view.weiget.AutoPollRecyclerView;
import com.welrevel.znzi.business.reports.view.weiget.ReportFractionPanel;
import com.welrevel.znzi.view.AIRobotBaseView;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.UILoaderLayout;
import com.welrevel.znzi.widget.textbanner.TextBannerView;

/**
 * Holds the fragment plus the thirteen clickable views between construction and unbind(); it does
 * no work after construction apart from unbind().
 */
public class NewDayReportsFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared at the start of unbind(), so a null value means the
     * bindings are already gone and a second unbind() is refused.
     */
    private NewDayReportsFragment target;

    /**
     * Each of these thirteen fields holds one view that got a listener in the constructor, paired
     * in declaration order with the lookups below. Only these are kept, because unbind() must
     * still reach these views to remove their listeners after it has nulled the fragment's own
     * fields.
     */
    private View view7f0a09c8;
    private View view7f0a0d68;
    private View view7f0a09c9;
    private View view7f0a0165;
    private View view7f0a0167;
    private View view7f0a0169;
    private View view7f0a1061;
    private View view7f0a02cc;
    private View view7f0a0d6e;
    private View view7f0a0e3a;
    private View view7f0a0697;
    private View view7f0a0168;
    private View view7f0a0166;

    /**
     * Every lookup below searches source, so all ids must sit under that root. If any view is
     * missing or has the wrong class, the Butter Knife Utils helpers throw IllegalStateException,
     * naming the field in the message string. The constructor then stops partway: the earlier
     * fields stay set, later ones are never assigned and later views get no listener.
     */
    public NewDayReportsFragment_ViewBinding(NewDayReportsFragment target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view, so the same reference can be cast into
        // the fragment field, kept in its holder field and given a listener.
        View view;
        // The description string names both the field and the method, so a missing view reports
        // both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.rl_date_left, "field 'rlDateLeft' and method 'onClick'");
        // castView checks the view against RelativeLayout before assigning it and throws if the
        // layout declares a different class under this id.
        target.rlDateLeft = Utils.castView(view, R.id.rl_date_left, "field 'rlDateLeft'", RelativeLayout.class);
        view7f0a09c8 = view;
        // DebouncingOnClickListener from Butter Knife ignores a click that arrives before the main
        // thread has run again after an earlier accepted click. It does this with one flag shared
        // by all such listeners, so a fast double tap on two of these views triggers only one
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same method with the clicked view. Tapping
                // tvDate, for example, passes the tvDate view, so the fragment's onClick must tell
                // the thirteen sources apart by the view, such as its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        view7f0a0d68 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date_right, "field 'rlDateRight' and method 'onClick'");
        target.rlDateRight = Utils.castView(view, R.id.rl_date_right, "field 'rlDateRight'", RelativeLayout.class);
        view7f0a09c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check of the two calls above. It
        // is used for the views that only need a field and no listener.
        target.llDateSelect = Utils.findRequiredViewAsType(source, R.id.llDateSelect, "field 'llDateSelect'", LinearLayout.class);
        // No class is given here, so any View under this id is accepted. A layout change that
        // alters this view's class cannot make binding fail.
        target.ivJumpHealthdetails = Utils.findRequiredView(source, R.id.ivJumpHealthdetails, "field 'ivJumpHealthdetails'");
        target.yuanLay = Utils.findRequiredViewAsType(source, R.id.yuanLay, "field 'yuanLay'", LinearLayout.class);
        target.reportFractionPanel = Utils.findRequiredViewAsType(source, R.id.reportFractionPanel, "field 'reportFractionPanel'", ReportFractionPanel.class);
        target.analysisImg = Utils.findRequiredViewAsType(source, R.id.analysisImg, "field 'analysisImg'", ImageView.class);
        target.jieduBtn = Utils.findRequiredViewAsType(source, R.id.jieduBtn, "field 'jieduBtn'", Button.class);
        // This button follows the same pattern as the date controls: its field, its holder field
        // and a debounced listener forwarding to onClick.
        view = Utils.findRequiredView(source, R.id.btnJumpHome, "field 'btnJumpHome' and method 'onClick'");
        target.btnJumpHome = Utils.castView(view, R.id.btnJumpHome, "field 'btnJumpHome'", Button.class);
        view7f0a0165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJumpIntroduce, "field 'btnJumpIntroduce' and method 'onClick'");
        target.btnJumpIntroduce = Utils.castView(view, R.id.btnJumpIntroduce, "field 'btnJumpIntroduce'", Button.class);
        view7f0a0167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJumpOpenService, "field 'btnJumpOpenService' and method 'onClick'");
        target.btnJumpOpenService = Utils.castView(view, R.id.btnJumpOpenService, "field 'btnJumpOpenService'", Button.class);
        view7f0a0169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views bound from here to the next clickable view need no listener. Only their
        // presence and class are checked.
        target.scoreRelay = Utils.findRequiredViewAsType(source, R.id.scoreRelay, "field 'scoreRelay'", RelativeLayout.class);
        target.ivNoDevice = Utils.findRequiredViewAsType(source, R.id.ivNoDevice, "field 'ivNoDevice'", ImageView.class);
        target.tvBindDev = Utils.findRequiredViewAsType(source, R.id.tvBindDev, "field 'tvBindDev'", TextView.class);
        target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataTitle, "field 'tvNoDataTitle'", TextView.class);
        target.reportProgressLay = Utils.findRequiredViewAsType(source, R.id.reportProgressLay, "field 'reportProgressLay'", LinearLayout.class);
        target.iconChangAn = Utils.findRequiredViewAsType(source, R.id.iconChangAn, "field 'iconChangAn'", ImageView.class);
        target.tvChangAn = Utils.findRequiredViewAsType(source, R.id.tvChangAn, "field 'tvChangAn'", TextView.class);
        target.createReportLay = Utils.findRequiredViewAsType(source, R.id.createReportLay, "field 'createReportLay'", RelativeLayout.class);
        target.qicImg = Utils.findRequiredViewAsType(source, R.id.qicImg, "field 'qicImg'", ImageView.class);
        target.newDayTv = Utils.findRequiredViewAsType(source, R.id.newDayTv, "field 'newDayTv'", TextView.class);
        // The resource id uses underscores while the field uses camel case. The message string
        // names the field, so an error points at tipsLoadingMsg even though the layout id differs.
        target.tipsLoadingMsg = Utils.findRequiredViewAsType(source, R.id.tips_loading_msg, "field 'tipsLoadingMsg'", TextView.class);
        target.creatingReportLay = Utils.findRequiredViewAsType(source, R.id.creatingReportLay, "field 'creatingReportLay'", RelativeLayout.class);
        target.noDeviceImgRlay = Utils.findRequiredViewAsType(source, R.id.noDeviceImgRlay, "field 'noDeviceImgRlay'", RelativeLayout.class);
        target.noDeviceRelay02 = Utils.findRequiredViewAsType(source, R.id.noDeviceRelay02, "field 'noDeviceRelay02'", RelativeLayout.class);
        // This clickable view is bound between plain lookups. Its holder is the seventh field
        // declared above, so declaration order, not source position, pairs holders with views.
        view = Utils.findRequiredView(source, R.id.tv_close_virtual_data, "field 'tvCloseVirtualData' and method 'onClick'");
        target.tvCloseVirtualData = Utils.castView(view, R.id.tv_close_virtual_data, "field 'tvCloseVirtualData'", TextView.class);
        view7f0a1061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cardDay01 = Utils.findRequiredViewAsType(source, R.id.card_day_01, "field 'cardDay01'", CardView.class);
        target.contentRelay = Utils.findRequiredViewAsType(source, R.id.contentRelay, "field 'contentRelay'", LinearLayout.class);
        // This id comes from the fx.common R class rather than the app's own R, so the view must
        // be declared under that module's id in the layout that is inflated.
        target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.llAddressRely = Utils.findRequiredViewAsType(source, R.id.llAddressRely, "field 'llAddressRely'", LinearLayout.class);
        target.tvReportAddress = Utils.findRequiredViewAsType(source, R.id.tvReportAddress, "field 'tvReportAddress'", TextView.class);
        // The card as a whole takes clicks, so taps anywhere on it reach onClick with the CardView
        // as the argument.
        view = Utils.findRequiredView(source, R.id.cvPicList, "field 'cvPicList' and method 'onClick'");
        target.cvPicList = Utils.castView(view, R.id.cvPicList, "field 'cvPicList'", CardView.class);
        view7f0a02cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.xiaozhentixingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.xiaozhentixingRelativeLayout, "field 'xiaozhentixingRelativeLayout'", RelativeLayout.class);
        target.cardDayYesterdayData = Utils.findRequiredViewAsType(source, R.id.card_day_yesterday_data, "field 'cardDayYesterdayData'", CardView.class);
        target.cardDayLifeStyleData = Utils.findRequiredViewAsType(source, R.id.card_day_life_style_data, "field 'cardDayLifeStyleData'", CardView.class);
        // The field takes a CardView even though its name suggests a linear layout; the class
        // check follows the declared type, so the layout must use a CardView here.
        target.llNightReportRely = Utils.findRequiredViewAsType(source, R.id.llNightReportRely, "field 'llNightReportRely'", CardView.class);
        target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
        target.tvCodeResult01 = Utils.findRequiredViewAsType(source, R.id.tvCodeResult01, "field 'tvCodeResult01'", ScrollTextView.class);
        target.tvSleepScore = Utils.findRequiredViewAsType(source, R.id.tvSleepScore, "field 'tvSleepScore'", TextView.class);
        // Score text views are clickable too, so onClick can receive a TextView as well as buttons
        // and layouts.
        view = Utils.findRequiredView(source, R.id.tvDayDataScore, "field 'tvDayDataScore' and method 'onClick'");
        target.tvDayDataScore = Utils.castView(view, R.id.tvDayDataScore, "field 'tvDayDataScore'", TextView.class);
        view7f0a0d6e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLifeScore, "field 'tvLifeScore' and method 'onClick'");
        target.tvLifeScore = Utils.castView(view, R.id.tvLifeScore, "field 'tvLifeScore'", TextView.class);
        view7f0a0e3a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNoLifeDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoLifeDataTitle, "field 'tvNoLifeDataTitle'", TextView.class);
        target.tvNoLifeData = Utils.findRequiredViewAsType(source, R.id.tvNoLifeData, "field 'tvNoLifeData'", TextView.class);
        target.tvLifeScoreStr02 = Utils.findRequiredViewAsType(source, R.id.tvLifeScoreStr02, "field 'tvLifeScoreStr02'", TextView.class);
        target.lifeNoScoreRelay = Utils.findRequiredViewAsType(source, R.id.lifeNoScoreRelay, "field 'lifeNoScoreRelay'", LinearLayout.class);
        // This container gets a listener while the life-style no-score layout bound just above
        // does not. Only clicks on the container with a score are forwarded.
        view = Utils.findRequiredView(source, R.id.lifeScoreRelay, "field 'lifeScoreRelay' and method 'onClick'");
        target.lifeScoreRelay = Utils.castView(view, R.id.lifeScoreRelay, "field 'lifeScoreRelay'", LinearLayout.class);
        view7f0a0697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnJumpLifeStyle, "field 'btnJumpLifeStyle' and method 'onClick'");
        target.btnJumpLifeStyle = Utils.castView(view, R.id.btnJumpLifeStyle, "field 'btnJumpLifeStyle'", Button.class);
        view7f0a0168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noScoreRelay = Utils.findRequiredViewAsType(source, R.id.noScoreRelay, "field 'noScoreRelay'", LinearLayout.class);
        target.tvNoScoreTitle = Utils.findRequiredViewAsType(source, R.id.tvNoScoreTitle, "field 'tvNoScoreTitle'", TextView.class);
        target.tvNoScoreContent = Utils.findRequiredViewAsType(source, R.id.tvNoScoreContent, "field 'tvNoScoreContent'", TextView.class);
        // This second jump button forwards to the same onClick as btnJumpHome, so the handler has
        // to tell the two apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.btnJumpHome02, "field 'btnJumpHome02' and method 'onClick'");
        target.btnJumpHome02 = Utils.castView(view, R.id.btnJumpHome02, "field 'btnJumpHome02'", Button.class);
        view7f0a0166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMScore = Utils.findRequiredViewAsType(source, R.id.tvMScore, "field 'tvMScore'", TextView.class);
        target.cvHealthNewsRely = Utils.findRequiredViewAsType(source, R.id.cvHealthNewsRely, "field 'cvHealthNewsRely'", CardView.class);
        target.tvNewsBanner = Utils.findRequiredViewAsType(source, R.id.tvNewsBanner, "field 'tvNewsBanner'", TextBannerView.class);
        // The picture list here and the medal list below use the same custom recycler class. They
        // differ only by id, so swapping the ids in the layout would swap the fields silently.
        target.layPicList = Utils.findRequiredViewAsType(source, R.id.layPicList, "field 'layPicList'", AutoPollRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cardManualRecordData = Utils.findRequiredViewAsType(source, R.id.cardManualRecordData, "field 'cardManualRecordData'", CardView.class);
        target.uiLoaderManualRecord = Utils.findRequiredViewAsType(source, R.id.uiLoaderManualRecord, "field 'uiLoaderManualRecord'", UILoaderLayout.class);
        target.jiankangxunzhangLinearLayout = Utils.findRequiredViewAsType(source, R.id.jiankangxunzhangLinearLayout, "field 'jiankangxunzhangLinearLayout'", LinearLayout.class);
        target.xunzhangPicList = Utils.findRequiredViewAsType(source, R.id.xunzhangPicList, "field 'xunzhangPicList'", AutoPollRecyclerView.class);
        target.dabiaoTextView = Utils.findRequiredViewAsType(source, R.id.dabiaoTextView, "field 'dabiaoTextView'", TextView.class);
        target.aiRobotView = Utils.findRequiredViewAsType(source, R.id.aiRobotView, "field 'aiRobotView'", AIRobotBaseView.class);
        // This is the last lookup. Once it returns, every field is set and all thirteen listeners
        // are attached, which unbind() relies on when it calls setOnClickListener(null) without
        // null checks.
        target.frameRoot = Utils.findRequiredViewAsType(source, R.id.frameRoot, "field 'frameRoot'", FrameLayout.class);
    }

    /**
     * Undoes the constructor in two passes: first the fragment's fields, then the listeners on the
     * kept views. It must be called at most once per binding.
     */
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has already been set to
        // null.
        NewDayReportsFragment target = this.target;
        // A second call finds target null and throws rather than touching fields that may now
        // belong to a newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means that if a later line throws, the binding still counts
        // as released and the fragment is not kept by this object.
        this.target = null;

        // Every field assigned in the constructor is set back to null. After this the fragment's
        // view fields hold no views, and code that reads them must expect null.
        target.rlDateLeft = null;
        target.tvDate = null;
        target.rlDateRight = null;
        target.llDateSelect = null;
        target.ivJumpHealthdetails = null;
        target.yuanLay = null;
        target.reportFractionPanel = null;
        target.analysisImg = null;
        target.jieduBtn = null;
        target.btnJumpHome = null;
        target.btnJumpIntroduce = null;
        target.btnJumpOpenService = null;
        target.scoreRelay = null;
        target.ivNoDevice = null;
        target.tvBindDev = null;
        target.tvNoDataTitle = null;
        target.reportProgressLay = null;
        target.iconChangAn = null;
        target.tvChangAn = null;
        target.createReportLay = null;
        target.qicImg = null;
        target.newDayTv = null;
        target.tipsLoadingMsg = null;
        target.creatingReportLay = null;
        target.noDeviceImgRlay = null;
        target.noDeviceRelay02 = null;
        target.tvCloseVirtualData = null;
        target.cardDay01 = null;
        target.contentRelay = null;
        target.scrollView = null;
        target.llAddressRely = null;
        target.tvReportAddress = null;
        target.cvPicList = null;
        target.xiaozhentixingRelativeLayout = null;
        target.cardDayYesterdayData = null;
        target.cardDayLifeStyleData = null;
        target.llNightReportRely = null;
        target.uiLoader = null;
        target.tvCodeResult01 = null;
        target.tvSleepScore = null;
        target.tvDayDataScore = null;
        target.tvLifeScore = null;
        target.tvNoLifeDataTitle = null;
        target.tvNoLifeData = null;
        target.tvLifeScoreStr02 = null;
        target.lifeNoScoreRelay = null;
        target.lifeScoreRelay = null;
        target.btnJumpLifeStyle = null;
        target.noScoreRelay = null;
        target.tvNoScoreTitle = null;
        target.tvNoScoreContent = null;
        target.btnJumpHome02 = null;
        target.tvMScore = null;
        target.cvHealthNewsRely = null;
        target.tvNewsBanner = null;
        target.layPicList = null;
        target.refreshLayout = null;
        target.cardManualRecordData = null;
        target.uiLoaderManualRecord = null;
        target.jiankangxunzhangLinearLayout = null;
        target.xunzhangPicList = null;
        target.dabiaoTextView = null;
        target.aiRobotView = null;
        target.frameRoot = null;

        // Each anonymous listener holds the fragment through the captured target parameter.
        // Removing it stops the view from keeping the fragment reachable through this listener,
        // and it ends forwarding to onClick.
        view7f0a09c8.setOnClickListener(null);
        // Dropping the holder after detaching its listener leaves this object with no view
        // references.
        view7f0a09c8 = null;
        view7f0a0d68.setOnClickListener(null);
        view7f0a0d68 = null;
        view7f0a09c9.setOnClickListener(null);
        view7f0a09c9 = null;
        view7f0a0165.setOnClickListener(null);
        view7f0a0165 = null;
        view7f0a0167.setOnClickListener(null);
        view7f0a0167 = null;
        view7f0a0169.setOnClickListener(null);
        view7f0a0169 = null;
        view7f0a1061.setOnClickListener(null);
        view7f0a1061 = null;
        view7f0a02cc.setOnClickListener(null);
        view7f0a02cc = null;
        view7f0a0d6e.setOnClickListener(null);
        view7f0a0d6e = null;
        view7f0a0e3a.setOnClickListener(null);
        view7f0a0e3a = null;
        view7f0a0697.setOnClickListener(null);
        view7f0a0697 = null;
        view7f0a0168.setOnClickListener(null);
        view7f0a0168 = null;
        // This is the thirteenth and last pair. Each holder assigned in the constructor is
        // detached and cleared exactly once here.
        view7f0a0166.setOnClickListener(null);
        view7f0a0166 = null;
    }
}
