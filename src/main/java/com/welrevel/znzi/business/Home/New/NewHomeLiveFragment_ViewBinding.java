/*
 * Connects a NewHomeLiveFragment to the views of its inflated layout through ButterKnife's Utils
 * helpers. The constructor looks up each required view by resource id, casts it where the target
 * field has a specific type, and stores it on the fragment. It also installs debounced click
 * listeners that forward taps to the fragment's handler methods, and keeps every view that got a
 * listener in a private field of this object. unbind() must then be called once: it nulls every
 * fragment field, detaches each stored listener and forgets the stored views, and a second call
 * throws.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

/**
 * The fragment stays reachable from this object, and from every listener installed here, only
 * between construction and unbind().
 */
public class NewHomeLiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); unbind() takes a null here as its sign that
   * bindings were already cleared.
   */
  private NewHomeLiveFragment target;

  /**
   * Each private View field from here on keeps a view that received a click listener. unbind()
   * needs them to remove those listeners after the fragment's own fields have been nulled. The
   * fragment has no field for nightMoniterLay, so this object is the only place that view is kept.
   */
  private View tvManualReportGenHintView;

  private View btnMRStartSleepView;

  private View btnMRWakeUpView;

  private View btnMRGotUpView;

  private View btnBuyDeviceView;

  private View tvBindDevView;

  private View ivBuyDeviceToFriendView;

  private View hintLayView;

  private View noteIconView;

  private View heartLlay02View;

  private View breathLlay02View;

  private View bodyLlay02View;

  private View sleepLlay02View;

  private View pressureLlay02View;

  private View singQualityTvView;

  private View singQualityTv02View;

  private View nightMoniterLayView;

  /**
   * Lookups run in source order. If an id is missing from source or resolves to the wrong type, an
   * exception is thrown at that point, and the views and listeners set up before it stay in place
   * with no returned object to unbind them. target is final because each anonymous listener
   * captures it.
   */
  public NewHomeLiveFragment_ViewBinding(final NewHomeLiveFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent. The quoted description goes into that failure
    // message, so it names the field and, where present, the click method that depended on the
    // view.
    target.cardManualRecord = Utils.findRequiredView(source, R.id.cardManualRecord, "field 'cardManualRecord'");
    // Reused for each view that needs both a field and a listener, so one instance is cast,
    // stored, remembered and wired in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.tvManualReportGenHint, "field 'tvManualReportGenHint' and method 'reviewReport'");
    // castView checks the found view against TextView and fails with the field description if the
    // layout gives this id a different widget type.
    target.tvManualReportGenHint = Utils.castView(view, R.id.tvManualReportGenHint, "field 'tvManualReportGenHint'", TextView.class);
    // Kept uncast so unbind() can call setOnClickListener(null) without knowing the widget type.
    tvManualReportGenHintView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable step has run on the main
    // thread, so a quick double tap reaches reviewReport once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, passed through unchanged.
        target.reviewReport(p0);
      }
    });
    // Looked up without a type, so no cast check is made and the fragment receives a plain View.
    target.llManualRecordBtnRely = Utils.findRequiredView(source, R.id.llManualRecordBtnRely, "field 'llManualRecordBtnRely'");
    // Each of the three manual-record buttons forwards to its own handler, so start-sleep, wake-up
    // and got-up taps never share a method.
    view = Utils.findRequiredView(source, R.id.btnMRStartSleep, "field 'btnMRStartSleep' and method 'doRecordStartSleep'");
    // Assigned without castView, so the fragment's btnMRStartSleep field receives a plain View;
    // the same holds for btnMRWakeUp and btnMRGotUp below.
    target.btnMRStartSleep = view;
    btnMRStartSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecordStartSleep(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMRWakeUp, "field 'btnMRWakeUp' and method 'doRecordWakeUp'");
    target.btnMRWakeUp = view;
    btnMRWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecordWakeUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMRGotUp, "field 'btnMRGotUp' and method 'doRecordGotUp'");
    target.btnMRGotUp = view;
    btnMRGotUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecordGotUp(p0);
      }
    });
    // The list is only found and typed here; no adapter or layout manager is attached by this
    // class.
    target.rvManualRecordList = Utils.findRequiredViewAsType(source, R.id.rv_manual_record_list, "field 'rvManualRecordList'", RecyclerView.class);
    // btnBuyDevice, tvBindDev and ivBuyDeviceToFriend all forward to onNoDeviceClick. The method
    // gets the tapped view as its argument, and that argument is the only thing that separates a
    // tap on one from a tap on another.
    view = Utils.findRequiredView(source, R.id.btnBuyDevice, "field 'btnBuyDevice' and method 'onNoDeviceClick'");
    target.btnBuyDevice = Utils.castView(view, R.id.btnBuyDevice, "field 'btnBuyDevice'", TextView.class);
    btnBuyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDeviceClick(p0);
      }
    });
    // The id searched is tv_bind_dev, but the description uses the field name, so a failure here
    // reports tvBindDev.
    view = Utils.findRequiredView(source, R.id.tv_bind_dev, "field 'tvBindDev' and method 'onNoDeviceClick'");
    target.tvBindDev = Utils.castView(view, R.id.tv_bind_dev, "field 'tvBindDev'", TextView.class);
    tvBindDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDeviceClick(p0);
      }
    });
    // noDeviceImg and friendNoDeviceImg are bound as RelativeLayout with no listener, so any tap
    // handling for them would have to be added elsewhere.
    target.noDeviceImg = Utils.findRequiredViewAsType(source, R.id.noDeviceImg, "field 'noDeviceImg'", RelativeLayout.class);
    target.friendNoDeviceImg = Utils.findRequiredViewAsType(source, R.id.friendNoDeviceImg, "field 'friendNoDeviceImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_device_to_friend, "field 'ivBuyDeviceToFriend' and method 'onNoDeviceClick'");
    // Cast to ImageView, unlike the two TextView entries that share its handler, so a change to
    // this widget's type in the layout must be matched by the field type.
    target.ivBuyDeviceToFriend = Utils.castView(view, R.id.iv_buy_device_to_friend, "field 'ivBuyDeviceToFriend'", ImageView.class);
    ivBuyDeviceToFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDeviceClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // a view but no listener.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dataUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.data_update_time_tv, "field 'dataUpdateTimeTv'", TextView.class);
    target.timeLlay = Utils.findRequiredViewAsType(source, R.id.time_llay, "field 'timeLlay'", LinearLayout.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.lay01 = Utils.findRequiredViewAsType(source, R.id.lay_01, "field 'lay01'", RelativeLayout.class);
    target.yuanKuang = Utils.findRequiredViewAsType(source, R.id.yuan_kuang, "field 'yuanKuang'", ImageView.class);
    // From here on, hintLay, noteIcon, the five Llay02 rows, singQualityTv, singQualityTv02 and
    // nightMoniterLay all route to the single onClick method. That method receives the tapped
    // view, which is how it can tell these ten sources apart.
    view = Utils.findRequiredView(source, R.id.hintLay, "field 'hintLay' and method 'onClick'");
    target.hintLay = Utils.castView(view, R.id.hintLay, "field 'hintLay'", LinearLayout.class);
    hintLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same target.onClick is invoked here as for every other onClick-bound view, with only
        // p0 differing.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_icon, "field 'noteIcon' and method 'onClick'");
    target.noteIcon = Utils.castView(view, R.id.note_icon, "field 'noteIcon'", LinearLayout.class);
    noteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relayHead = Utils.findRequiredViewAsType(source, R.id.relayHead, "field 'relayHead'", RelativeLayout.class);
    target.iconHeartImg = Utils.findRequiredViewAsType(source, R.id.icon_heart_img, "field 'iconHeartImg'", ImageView.class);
    target.heartRelay01 = Utils.findRequiredViewAsType(source, R.id.heartRelay01, "field 'heartRelay01'", RelativeLayout.class);
    // The expected type is the app's ScrollTextView rather than TextView, so title_left_01 must be
    // that class or a subclass for the cast to pass.
    target.titleLeft01 = Utils.findRequiredViewAsType(source, R.id.title_left_01, "field 'titleLeft01'", ScrollTextView.class);
    target.heartNumStatueTv = Utils.findRequiredViewAsType(source, R.id.heart_num_statue_tv, "field 'heartNumStatueTv'", TextView.class);
    target.heart_rule_tv = Utils.findRequiredViewAsType(source, R.id.heart_rule_tv, "field 'heart_rule_tv'", TextView.class);
    target.heartRelay05 = Utils.findRequiredViewAsType(source, R.id.heartRelay05, "field 'heartRelay05'", LinearLayout.class);
    // Chart slots are bound as the app's MyWebView; this class only stores them and loads nothing
    // into them.
    target.homeHeartChat = Utils.findRequiredViewAsType(source, R.id.home_heart_chat, "field 'homeHeartChat'", MyWebView.class);
    target.heartChatLlay = Utils.findRequiredViewAsType(source, R.id.heartChatLlay, "field 'heartChatLlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.heartLlay02, "field 'heartLlay02' and method 'onClick'");
    target.heartLlay02 = Utils.castView(view, R.id.heartLlay02, "field 'heartLlay02'", RelativeLayout.class);
    heartLlay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconBreathImg = Utils.findRequiredViewAsType(source, R.id.icon_breath_img, "field 'iconBreathImg'", ImageView.class);
    target.breathRelay01 = Utils.findRequiredViewAsType(source, R.id.breathRelay01, "field 'breathRelay01'", RelativeLayout.class);
    target.titleLeft02 = Utils.findRequiredViewAsType(source, R.id.title_left_02, "field 'titleLeft02'", TextView.class);
    target.breathNumTv = Utils.findRequiredViewAsType(source, R.id.breath_num_tv, "field 'breathNumTv'", TextView.class);
    target.hxjlName = Utils.findRequiredViewAsType(source, R.id.hxjl_name, "field 'hxjlName'", TextView.class);
    target.breathRuleStatueTv = Utils.findRequiredViewAsType(source, R.id.breath_rule_statue_tv, "field 'breathRuleStatueTv'", TextView.class);
    target.breathRelay05 = Utils.findRequiredViewAsType(source, R.id.breathRelay05, "field 'breathRelay05'", LinearLayout.class);
    target.breathRelay02 = Utils.findRequiredViewAsType(source, R.id.breathRelay02, "field 'breathRelay02'", LinearLayout.class);
    target.snoreDegreeUnitTv = Utils.findRequiredViewAsType(source, R.id.snoreDegreeUnitTv, "field 'snoreDegreeUnitTv'", TextView.class);
    target.snoreDegree = Utils.findRequiredViewAsType(source, R.id.snoreDegree, "field 'snoreDegree'", TextView.class);
    target.dhcdlay = Utils.findRequiredViewAsType(source, R.id.dhcdlay, "field 'dhcdlay'", RelativeLayout.class);
    target.homeBreathChat = Utils.findRequiredViewAsType(source, R.id.home_breath_chat, "field 'homeBreathChat'", MyWebView.class);
    target.breathChatLlay = Utils.findRequiredViewAsType(source, R.id.breathChatLlay, "field 'breathChatLlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.breathLlay02, "field 'breathLlay02' and method 'onClick'");
    target.breathLlay02 = Utils.castView(view, R.id.breathLlay02, "field 'breathLlay02'", RelativeLayout.class);
    breathLlay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconBodyImg = Utils.findRequiredViewAsType(source, R.id.iconBodyImg, "field 'iconBodyImg'", ImageView.class);
    target.bodyMoveingTv = Utils.findRequiredViewAsType(source, R.id.body_moveing_tv, "field 'bodyMoveingTv'", TextView.class);
    target.bodyRelay01 = Utils.findRequiredViewAsType(source, R.id.bodyRelay01, "field 'bodyRelay01'", RelativeLayout.class);
    // An untyped lookup like cardManualRecord, so bodyLine may be any widget.
    target.bodyLine = Utils.findRequiredView(source, R.id.bodyLine, "field 'bodyLine'");
    view = Utils.findRequiredView(source, R.id.bodyLlay02, "field 'bodyLlay02' and method 'onClick'");
    target.bodyLlay02 = Utils.castView(view, R.id.bodyLlay02, "field 'bodyLlay02'", RelativeLayout.class);
    bodyLlay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeBodyPosChat = Utils.findRequiredViewAsType(source, R.id.home_body_pos_chat, "field 'homeBodyPosChat'", MyWebView.class);
    target.homeBodyPosChat02 = Utils.findRequiredViewAsType(source, R.id.home_body_pos_chat02, "field 'homeBodyPosChat02'", MyWebView.class);
    target.bodyChatLlay02 = Utils.findRequiredViewAsType(source, R.id.bodyChatLlay02, "field 'bodyChatLlay02'", LinearLayout.class);
    target.iconSleepImg = Utils.findRequiredViewAsType(source, R.id.iconSleepImg, "field 'iconSleepImg'", ImageView.class);
    target.sleepStatusTv = Utils.findRequiredViewAsType(source, R.id.sleep_status_tv, "field 'sleepStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleepLlay02, "field 'sleepLlay02' and method 'onClick'");
    target.sleepLlay02 = Utils.castView(view, R.id.sleepLlay02, "field 'sleepLlay02'", RelativeLayout.class);
    sleepLlay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iconPressureImg = Utils.findRequiredViewAsType(source, R.id.iconPressureImg, "field 'iconPressureImg'", ImageView.class);
    target.tvTitlePressure = Utils.findRequiredViewAsType(source, R.id.tvTitlePressure, "field 'tvTitlePressure'", TextView.class);
    target.relaxLevelTv = Utils.findRequiredViewAsType(source, R.id.relaxLevelTv, "field 'relaxLevelTv'", TextView.class);
    target.pressureLevelTv = Utils.findRequiredViewAsType(source, R.id.pressureLevelTv, "field 'pressureLevelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pressureLlay02, "field 'pressureLlay02' and method 'onClick'");
    target.pressureLlay02 = Utils.castView(view, R.id.pressureLlay02, "field 'pressureLlay02'", RelativeLayout.class);
    pressureLlay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The SmartRefreshLayout and the ClassicsHeader bound earlier are only stored here; this class
    // sets no refresh listener on either.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoDevice01 = Utils.findRequiredViewAsType(source, R.id.ivNoDevice_01, "field 'ivNoDevice01'", ImageView.class);
    target.tvMsg01 = Utils.findRequiredViewAsType(source, R.id.tv_msg_01, "field 'tvMsg01'", TextView.class);
    target.ivNoDevice02 = Utils.findRequiredViewAsType(source, R.id.ivNoDevice_02, "field 'ivNoDevice02'", ImageView.class);
    target.tvMsg02 = Utils.findRequiredViewAsType(source, R.id.tv_msg_02, "field 'tvMsg02'", TextView.class);
    target.bodyChatLlay03 = Utils.findRequiredViewAsType(source, R.id.bodyChatLlay03, "field 'bodyChatLlay03'", LinearLayout.class);
    target.liveDataLay = Utils.findRequiredViewAsType(source, R.id.liveDataLay, "field 'liveDataLay'", RelativeLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv111 = Utils.findRequiredViewAsType(source, R.id.tv111, "field 'tv111'", TextView.class);
    target.tvMyHealthRecord = Utils.findRequiredViewAsType(source, R.id.tvMyHealthRecord, "field 'tvMyHealthRecord'", TextView.class);
    target.tvTotalFraction = Utils.findRequiredViewAsType(source, R.id.tvTotalFraction, "field 'tvTotalFraction'", TextView.class);
    target.ivTemp1 = Utils.findRequiredViewAsType(source, R.id.ivTemp1, "field 'ivTemp1'", ImageView.class);
    target.tvHeartRateCount = Utils.findRequiredViewAsType(source, R.id.tvHeartRateCount, "field 'tvHeartRateCount'", TextView.class);
    target.tvHeartRateFraction = Utils.findRequiredViewAsType(source, R.id.tvHeartRateFraction, "field 'tvHeartRateFraction'", TextView.class);
    target.ivTemp2 = Utils.findRequiredViewAsType(source, R.id.ivTemp2, "field 'ivTemp2'", ImageView.class);
    target.tvBreatheCount = Utils.findRequiredViewAsType(source, R.id.tvBreatheCount, "field 'tvBreatheCount'", TextView.class);
    target.tvBreathePauseFraction = Utils.findRequiredViewAsType(source, R.id.tvBreathePauseFraction, "field 'tvBreathePauseFraction'", TextView.class);
    target.ivTemp3 = Utils.findRequiredViewAsType(source, R.id.ivTemp3, "field 'ivTemp3'", ImageView.class);
    target.tvSleepLength = Utils.findRequiredViewAsType(source, R.id.tvSleepLength, "field 'tvSleepLength'", TextView.class);
    target.tvSleepLengthFraction = Utils.findRequiredViewAsType(source, R.id.tvSleepLengthFraction, "field 'tvSleepLengthFraction'", TextView.class);
    target.ivTemp4 = Utils.findRequiredViewAsType(source, R.id.ivTemp4, "field 'ivTemp4'", ImageView.class);
    target.tvHighPressureRatio = Utils.findRequiredViewAsType(source, R.id.tvHighPressureRatio, "field 'tvHighPressureRatio'", TextView.class);
    target.tvHighPressureRatioFraction = Utils.findRequiredViewAsType(source, R.id.tvHighPressureRatioFraction, "field 'tvHighPressureRatioFraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.singQualityTv, "field 'singQualityTv' and method 'onClick'");
    target.singQualityTv = Utils.castView(view, R.id.singQualityTv, "field 'singQualityTv'", TextView.class);
    singQualityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.singQualityTv02, "field 'singQualityTv02' and method 'onClick'");
    target.singQualityTv02 = Utils.castView(view, R.id.singQualityTv02, "field 'singQualityTv02'", TextView.class);
    singQualityTv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Although the name starts with tv, the expected type is RelativeLayout, so a TextView at this
    // id would fail the cast.
    target.tvStateTips = Utils.findRequiredViewAsType(source, R.id.tvStateTips, "field 'tvStateTips'", RelativeLayout.class);
    // The six cards are bound by numbered id, all as CardView, with no listener on any of them.
    target.cardMain01 = Utils.findRequiredViewAsType(source, R.id.card_main_01, "field 'cardMain01'", CardView.class);
    target.cardMain02 = Utils.findRequiredViewAsType(source, R.id.card_main_02, "field 'cardMain02'", CardView.class);
    target.cardMain03 = Utils.findRequiredViewAsType(source, R.id.card_main_03, "field 'cardMain03'", CardView.class);
    target.cardMain04 = Utils.findRequiredViewAsType(source, R.id.card_main_04, "field 'cardMain04'", CardView.class);
    target.cardMain05 = Utils.findRequiredViewAsType(source, R.id.card_main_05, "field 'cardMain05'", CardView.class);
    target.cardMain06 = Utils.findRequiredViewAsType(source, R.id.card_main_06, "field 'cardMain06'", CardView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The description mentions only the method because no fragment field receives this view.
    // nightMoniterLayView is the single reference kept to it, and without it unbind() could not
    // detach this listener.
    view = Utils.findRequiredView(source, R.id.nightMoniterLay, "method 'onClick'");
    nightMoniterLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor by clearing the fragment's fields first, then detaching and forgetting
   * every listener view. Every field can be taken as non-null here, because a constructor that
   * returned has assigned them all, and one that threw left no object to call this on.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the assignments below still reach the
    // fragment.
    NewHomeLiveFragment target = this.target;
    // A second call to unbind() lands here, since the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this object stops referencing the fragment even if a later
    // step fails.
    this.target = null;

    // Nulling each field lets the old view tree be released while the fragment object lives on.
    // The fragment's view fields stay null until a new binding assigns them.
    target.cardManualRecord = null;
    target.tvManualReportGenHint = null;
    target.llManualRecordBtnRely = null;
    target.btnMRStartSleep = null;
    target.btnMRWakeUp = null;
    target.btnMRGotUp = null;
    target.rvManualRecordList = null;
    target.btnBuyDevice = null;
    target.tvBindDev = null;
    target.noDeviceImg = null;
    target.friendNoDeviceImg = null;
    target.ivBuyDeviceToFriend = null;
    target.header = null;
    target.dateTv = null;
    target.dataUpdateTimeTv = null;
    target.timeLlay = null;
    target.tv02 = null;
    target.lay01 = null;
    target.yuanKuang = null;
    target.hintLay = null;
    target.noteIcon = null;
    target.relayHead = null;
    target.iconHeartImg = null;
    target.heartRelay01 = null;
    target.titleLeft01 = null;
    target.heartNumStatueTv = null;
    target.heart_rule_tv = null;
    target.heartRelay05 = null;
    target.homeHeartChat = null;
    target.heartChatLlay = null;
    target.heartLlay02 = null;
    target.iconBreathImg = null;
    target.breathRelay01 = null;
    target.titleLeft02 = null;
    target.breathNumTv = null;
    target.hxjlName = null;
    target.breathRuleStatueTv = null;
    target.breathRelay05 = null;
    target.breathRelay02 = null;
    target.snoreDegreeUnitTv = null;
    target.snoreDegree = null;
    target.dhcdlay = null;
    target.homeBreathChat = null;
    target.breathChatLlay = null;
    target.breathLlay02 = null;
    target.iconBodyImg = null;
    target.bodyMoveingTv = null;
    target.bodyRelay01 = null;
    target.bodyLine = null;
    target.bodyLlay02 = null;
    target.homeBodyPosChat = null;
    target.homeBodyPosChat02 = null;
    target.bodyChatLlay02 = null;
    target.iconSleepImg = null;
    target.sleepStatusTv = null;
    target.sleepLlay02 = null;
    target.iconPressureImg = null;
    target.tvTitlePressure = null;
    target.relaxLevelTv = null;
    target.pressureLevelTv = null;
    target.pressureLlay02 = null;
    target.refreshLayout = null;
    target.ivNoDevice01 = null;
    target.tvMsg01 = null;
    target.ivNoDevice02 = null;
    target.tvMsg02 = null;
    target.bodyChatLlay03 = null;
    target.liveDataLay = null;
    target.tv01 = null;
    target.tv111 = null;
    target.tvMyHealthRecord = null;
    target.tvTotalFraction = null;
    target.ivTemp1 = null;
    target.tvHeartRateCount = null;
    target.tvHeartRateFraction = null;
    target.ivTemp2 = null;
    target.tvBreatheCount = null;
    target.tvBreathePauseFraction = null;
    target.ivTemp3 = null;
    target.tvSleepLength = null;
    target.tvSleepLengthFraction = null;
    target.ivTemp4 = null;
    target.tvHighPressureRatio = null;
    target.tvHighPressureRatioFraction = null;
    target.singQualityTv = null;
    target.singQualityTv02 = null;
    target.tvStateTips = null;
    target.cardMain01 = null;
    target.cardMain02 = null;
    target.cardMain03 = null;
    target.cardMain04 = null;
    target.cardMain05 = null;
    target.cardMain06 = null;
    // nightMoniterLay has no line in this block because the fragment never had a field for it.
    target.nestedScrollView = null;

    // Each anonymous listener holds the fragment. A view that outlived this call with its listener
    // still set would keep the fragment reachable and could still call into it after unbinding.
    tvManualReportGenHintView.setOnClickListener(null);
    tvManualReportGenHintView = null;
    btnMRStartSleepView.setOnClickListener(null);
    btnMRStartSleepView = null;
    btnMRWakeUpView.setOnClickListener(null);
    btnMRWakeUpView = null;
    btnMRGotUpView.setOnClickListener(null);
    btnMRGotUpView = null;
    btnBuyDeviceView.setOnClickListener(null);
    btnBuyDeviceView = null;
    tvBindDevView.setOnClickListener(null);
    tvBindDevView = null;
    ivBuyDeviceToFriendView.setOnClickListener(null);
    ivBuyDeviceToFriendView = null;
    hintLayView.setOnClickListener(null);
    hintLayView = null;
    noteIconView.setOnClickListener(null);
    noteIconView = null;
    heartLlay02View.setOnClickListener(null);
    heartLlay02View = null;
    breathLlay02View.setOnClickListener(null);
    breathLlay02View = null;
    bodyLlay02View.setOnClickListener(null);
    bodyLlay02View = null;
    sleepLlay02View.setOnClickListener(null);
    sleepLlay02View = null;
    pressureLlay02View.setOnClickListener(null);
    pressureLlay02View = null;
    singQualityTvView.setOnClickListener(null);
    singQualityTvView = null;
    singQualityTv02View.setOnClickListener(null);
    singQualityTv02View = null;
    // The last listener view is detached the same way, even though the fragment never held a
    // reference to it.
    nightMoniterLayView.setOnClickListener(null);
    nightMoniterLayView = null;
  }
}
