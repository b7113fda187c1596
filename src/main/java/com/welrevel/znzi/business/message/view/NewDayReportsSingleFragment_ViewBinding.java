/*
 * Connects each view field of a NewDayReportsSingleFragment to its widget in an inflated layout,
 * and later disconnects it. The constructor looks up every id under the given root view, casts it
 * to the field's declared type and stores it on the fragment. Nine of those views also get a click
 * listener that forwards to the fragment's single onClick(View) method. This class keeps its own
 * reference to each clickable view, because unbind must reach those same views to remove the
 * listeners after the fragment's fields have been nulled. The constructor runs once per inflated
 * layout, and unbind may run at most once afterwards.
 */
package com.welrevel.znzi.business.message.view;

import android.view.View;
import android.widget.Button;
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
 * Holds the fragment plus the clickable views, and is only useful until unbind, after which every
 * one of its reference fields is null.
 */
public class NewDayReportsSingleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how unbind detects
   * that it has already run.
   */
  private NewDayReportsSingleFragment target;

  /**
   * Each of these nine fields remembers a view that received a click listener, so unbind can call
   * setOnClickListener(null) on exactly those views; views bound without a listener need no such
   * field.
   */
  private View rlDateLeftView;
  private View tvDateView;
  private View rlDateRightView;
  private View btnJumpHomeView;
  private View tvCloseVirtualDataView;
  private View cvPicListView;
  private View tvSleepScoreView;
  private View tvDayDataScoreView;
  private View lifeScoreRelayView;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, which throw an
   * IllegalStateException if the id is absent under source (or, for the typed forms, if the view
   * is not of the given class). A layout missing any of these ids therefore fails here rather than
   * later with a null field. The quoted description strings only label those error messages.
   */
  public NewDayReportsSingleFragment_ViewBinding(final NewDayReportsSingleFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result so the same object can be
    // cast into the fragment field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlDateLeft, "field 'rlDateLeft' and method 'onClick'");
    target.rlDateLeft = Utils.castView(view, R.id.rlDateLeft, "field 'rlDateLeft'", RelativeLayout.class);
    rlDateLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a fast double tap reaches onClick once. The listener captures the
    // constructor parameter target, not this.target, so clearing this.target alone would not stop
    // it; that is why unbind also removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDate, rlDateLeft and rlDateRight all forward to the same onClick, which has to tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDateRight, "field 'rlDateRight' and method 'onClick'");
    target.rlDateRight = Utils.castView(view, R.id.rlDateRight, "field 'rlDateRight'", RelativeLayout.class);
    rlDateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the next clickable view, the fields are only looked up and cast; they receive
    // no listener from this binding.
    target.llDateSelect = Utils.findRequiredViewAsType(source, R.id.llDateSelect, "field 'llDateSelect'", LinearLayout.class);
    // No class is passed for ivJumpHealthdetails, so the lookup only checks that the view exists,
    // and the field receives a plain View.
    target.ivJumpHealthdetails = Utils.findRequiredView(source, R.id.ivJumpHealthdetails, "field 'ivJumpHealthdetails'");
    target.yuanLay = Utils.findRequiredViewAsType(source, R.id.yuanLay, "field 'yuanLay'", LinearLayout.class);
    target.reportFractionPanel = Utils.findRequiredViewAsType(source, R.id.reportFractionPanel, "field 'reportFractionPanel'", ReportFractionPanel.class);
    target.jieduBtn = Utils.findRequiredViewAsType(source, R.id.jieduBtn, "field 'jieduBtn'", Button.class);
    // btnJumpHome is clickable, but btnJumpHome02 further down is bound without a listener, so
    // taps on the second button are not routed to onClick by this class.
    view = Utils.findRequiredView(source, R.id.btnJumpHome, "field 'btnJumpHome' and method 'onClick'");
    target.btnJumpHome = Utils.castView(view, R.id.btnJumpHome, "field 'btnJumpHome'", Button.class);
    btnJumpHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tipsLoadingMsg = Utils.findRequiredViewAsType(source, R.id.tips_loading_msg, "field 'tipsLoadingMsg'", TextView.class);
    target.creatingReportLay = Utils.findRequiredViewAsType(source, R.id.creatingReportLay, "field 'creatingReportLay'", RelativeLayout.class);
    target.noDeviceImgRlay = Utils.findRequiredViewAsType(source, R.id.noDeviceImgRlay, "field 'noDeviceImgRlay'", RelativeLayout.class);
    target.noDeviceRelay02 = Utils.findRequiredViewAsType(source, R.id.noDeviceRelay02, "field 'noDeviceRelay02'", RelativeLayout.class);
    // The layout id tv_close_virtual_data is spelled differently from the field name
    // tvCloseVirtualData; the lookup uses the id, and the quoted name only labels errors.
    view = Utils.findRequiredView(source, R.id.tv_close_virtual_data, "field 'tvCloseVirtualData' and method 'onClick'");
    target.tvCloseVirtualData = Utils.castView(view, R.id.tv_close_virtual_data, "field 'tvCloseVirtualData'", TextView.class);
    tvCloseVirtualDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardDay01 = Utils.findRequiredViewAsType(source, R.id.card_day_01, "field 'cardDay01'", CardView.class);
    target.contentRelay = Utils.findRequiredViewAsType(source, R.id.contentRelay, "field 'contentRelay'", LinearLayout.class);
    // The scroll view's id is taken from fx.common.R instead of the app's R, so it resolves
    // through that resource class; the view still has to sit under source like every other one.
    target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llAddressRely = Utils.findRequiredViewAsType(source, R.id.llAddressRely, "field 'llAddressRely'", LinearLayout.class);
    target.tvReportAddress = Utils.findRequiredViewAsType(source, R.id.tvReportAddress, "field 'tvReportAddress'", TextView.class);
    target.cardDayYesterdayData = Utils.findRequiredViewAsType(source, R.id.card_day_yesterday_data, "field 'cardDayYesterdayData'", CardView.class);
    target.cardDayLifeStyleData = Utils.findRequiredViewAsType(source, R.id.card_day_life_style_data, "field 'cardDayLifeStyleData'", CardView.class);
    target.llNightReportRely = Utils.findRequiredViewAsType(source, R.id.llNightReportRely, "field 'llNightReportRely'", CardView.class);
    // cvPicList itself takes the click, while layPicList, bound below, is a separate view with no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.cvPicList, "field 'cvPicList' and method 'onClick'");
    target.cvPicList = Utils.castView(view, R.id.cvPicList, "field 'cvPicList'", CardView.class);
    cvPicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // uiLoader and uiLoaderManualRecord are two separate UILoaderLayout views with distinct ids,
    // bound to different fields.
    target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
    target.tvCodeResult01 = Utils.findRequiredViewAsType(source, R.id.tvCodeResult01, "field 'tvCodeResult01'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSleepScore, "field 'tvSleepScore' and method 'onClick'");
    target.tvSleepScore = Utils.castView(view, R.id.tvSleepScore, "field 'tvSleepScore'", TextView.class);
    tvSleepScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDayDataScore, "field 'tvDayDataScore' and method 'onClick'");
    target.tvDayDataScore = Utils.castView(view, R.id.tvDayDataScore, "field 'tvDayDataScore'", TextView.class);
    tvDayDataScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLifeScore = Utils.findRequiredViewAsType(source, R.id.tvLifeScore, "field 'tvLifeScore'", TextView.class);
    target.tvNoLifeDataTitle = Utils.findRequiredViewAsType(source, R.id.tvNoLifeDataTitle, "field 'tvNoLifeDataTitle'", TextView.class);
    target.tvNoLifeData = Utils.findRequiredViewAsType(source, R.id.tvNoLifeData, "field 'tvNoLifeData'", TextView.class);
    target.tvLifeScoreStr02 = Utils.findRequiredViewAsType(source, R.id.tvLifeScoreStr02, "field 'tvLifeScoreStr02'", TextView.class);
    target.lifeNoScoreRelay = Utils.findRequiredViewAsType(source, R.id.lifeNoScoreRelay, "field 'lifeNoScoreRelay'", LinearLayout.class);
    // lifeScoreRelay is clickable while its sibling lifeNoScoreRelay is not, so onClick only sees
    // taps on the former.
    view = Utils.findRequiredView(source, R.id.lifeScoreRelay, "field 'lifeScoreRelay' and method 'onClick'");
    target.lifeScoreRelay = Utils.castView(view, R.id.lifeScoreRelay, "field 'lifeScoreRelay'", LinearLayout.class);
    lifeScoreRelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnJumpLifeStyle = Utils.findRequiredViewAsType(source, R.id.btnJumpLifeStyle, "field 'btnJumpLifeStyle'", Button.class);
    target.noScoreRelay = Utils.findRequiredViewAsType(source, R.id.noScoreRelay, "field 'noScoreRelay'", LinearLayout.class);
    target.tvNoScoreTitle = Utils.findRequiredViewAsType(source, R.id.tvNoScoreTitle, "field 'tvNoScoreTitle'", TextView.class);
    target.tvNoScoreContent = Utils.findRequiredViewAsType(source, R.id.tvNoScoreContent, "field 'tvNoScoreContent'", TextView.class);
    target.btnJumpHome02 = Utils.findRequiredViewAsType(source, R.id.btnJumpHome02, "field 'btnJumpHome02'", Button.class);
    target.cvHealthNewsRely = Utils.findRequiredViewAsType(source, R.id.cvHealthNewsRely, "field 'cvHealthNewsRely'", CardView.class);
    target.tvNewsBanner = Utils.findRequiredViewAsType(source, R.id.tvNewsBanner, "field 'tvNewsBanner'", TextBannerView.class);
    target.layPicList = Utils.findRequiredViewAsType(source, R.id.layPicList, "field 'layPicList'", AutoPollRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // flHeaderControlRely, like ivJumpHealthdetails, is bound as an untyped View, so only its
    // presence is checked.
    target.flHeaderControlRely = Utils.findRequiredView(source, R.id.flHeaderControlRely, "field 'flHeaderControlRely'");
    target.cardManualRecordData = Utils.findRequiredViewAsType(source, R.id.cardManualRecordData, "field 'cardManualRecordData'", CardView.class);
    target.uiLoaderManualRecord = Utils.findRequiredViewAsType(source, R.id.uiLoaderManualRecord, "field 'uiLoaderManualRecord'", UILoaderLayout.class);
    target.aiRobotView = Utils.findRequiredViewAsType(source, R.id.aiRobotView, "field 'aiRobotView'", AIRobotBaseView.class);
  }

  /**
   * Undoes the constructor: it nulls every fragment field the constructor set, then detaches the
   * nine click listeners. A second call throws, because the first call has already cleared
   * this.target.
   */
  @Override
  public void unbind() {
    NewDayReportsSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even if a later step throws, a repeated call still
    // reports the bindings as cleared instead of running again.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so after unbind the fragment must
    // not touch these views; any access becomes a NullPointerException.
    target.rlDateLeft = null;
    target.tvDate = null;
    target.rlDateRight = null;
    target.llDateSelect = null;
    target.ivJumpHealthdetails = null;
    target.yuanLay = null;
    target.reportFractionPanel = null;
    target.jieduBtn = null;
    target.btnJumpHome = null;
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
    target.cardDayYesterdayData = null;
    target.cardDayLifeStyleData = null;
    target.llNightReportRely = null;
    target.cvPicList = null;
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
    target.cvHealthNewsRely = null;
    target.tvNewsBanner = null;
    target.layPicList = null;
    target.refreshLayout = null;
    target.flHeaderControlRely = null;
    target.cardManualRecordData = null;
    target.uiLoaderManualRecord = null;
    target.aiRobotView = null;

    // The saved views are still reachable here even though the fragment fields pointing to them
    // are already null. Each listener is removed before its field is cleared, so the view no
    // longer holds a callback into the fragment.
    rlDateLeftView.setOnClickListener(null);
    rlDateLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    rlDateRightView.setOnClickListener(null);
    rlDateRightView = null;
    btnJumpHomeView.setOnClickListener(null);
    btnJumpHomeView = null;
    tvCloseVirtualDataView.setOnClickListener(null);
    tvCloseVirtualDataView = null;
    cvPicListView.setOnClickListener(null);
    cvPicListView = null;
    tvSleepScoreView.setOnClickListener(null);
    tvSleepScoreView = null;
    tvDayDataScoreView.setOnClickListener(null);
    tvDayDataScoreView = null;
    lifeScoreRelayView.setOnClickListener(null);
    lifeScoreRelayView = null;
  }
}
