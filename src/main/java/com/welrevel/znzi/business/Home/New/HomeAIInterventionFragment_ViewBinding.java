/*
 * Binds the views of one fragment layout to the fragment's fields by resource id, and later
 * releases them. The constructor takes the fragment and the inflated root view, looks up every
 * listed id under that root and stores each result in the matching field on the fragment. unbind()
 * undoes this by setting the same fields back to null and forgetting the fragment. The only shared
 * state is the stored fragment reference, so construction must come first and unbind() may run at
 * most once per instance.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Home.widget.CircleProgressView;
import com.welrevel.znzi.business.phy.view.assistant.RecordButtonForAI;
import com.welrevel.znzi.widget.webview.MyWebView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep the returned object and call unbind()
 * when its views go away. It has no lookup logic of its own: all id resolution and type checking
 * is done by ButterKnife's Utils helpers.
 */
public class HomeAIInterventionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; non-null from construction until unbind() runs,
   * after which null marks the binding as finished.
   */
  private HomeAIInterventionFragment target;

  /**
   * Fills the fragment's view fields in a single pass; source must be the inflated root that
   * contains every id below, or binding stops with an exception partway and the remaining fields
   * are never set.
   */
  public HomeAIInterventionFragment_ViewBinding(HomeAIInterventionFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType searches source for the id and throws IllegalStateException if
    // nothing is found or the view is not of the given class. The quoted text such as "field
    // 'llGuide'" is put into that message so the failing field can be named. For example, removing
    // tvNext from the layout makes the next call throw and mention field 'tvNext'.
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.llGuide, "field 'llGuide'", CardView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    // The required class here is the app's own MyWebView, so a plain WebView at this id would fail
    // the type check.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.cardViewWeb = Utils.findRequiredViewAsType(source, R.id.cardViewWeb, "field 'cardViewWeb'", CardView.class);
    target.markDownView = Utils.findRequiredViewAsType(source, R.id.markDownView, "field 'markDownView'", CardView.class);
    target.evaluateMarkDown = Utils.findRequiredViewAsType(source, R.id.evaluateMarkDown, "field 'evaluateMarkDown'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvMarkDowntitle = Utils.findRequiredViewAsType(source, R.id.tvMarkDowntitle, "field 'tvMarkDowntitle'", TextView.class);
    // The id and the field name differ here (tv_agreement is bound to tvAgreement); renaming the
    // id in the layout means changing the R.id reference, not the field.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
    // The refresh container comes from the SmartRefreshLayout library, so the layout must declare
    // that exact class at this id.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // CircleProgressView is an app widget; the type check accepts it or any subclass.
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgressView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.itemsContainer, "field 'itemsContainer'", LinearLayout.class);
    // Seven containers are bound in numbered order, one field per id; each lookup is independent,
    // so their order here has no effect on the result.
    target.rootContainer1 = Utils.findRequiredViewAsType(source, R.id.rootContainer1, "field 'rootContainer1'", LinearLayout.class);
    target.rootContainer2 = Utils.findRequiredViewAsType(source, R.id.rootContainer2, "field 'rootContainer2'", LinearLayout.class);
    target.rootContainer3 = Utils.findRequiredViewAsType(source, R.id.rootContainer3, "field 'rootContainer3'", LinearLayout.class);
    target.rootContainer4 = Utils.findRequiredViewAsType(source, R.id.rootContainer4, "field 'rootContainer4'", LinearLayout.class);
    target.rootContainer5 = Utils.findRequiredViewAsType(source, R.id.rootContainer5, "field 'rootContainer5'", LinearLayout.class);
    target.rootContainer6 = Utils.findRequiredViewAsType(source, R.id.rootContainer6, "field 'rootContainer6'", LinearLayout.class);
    target.rootContainer7 = Utils.findRequiredViewAsType(source, R.id.rootContainer7, "field 'rootContainer7'", LinearLayout.class);
    target.sgtionFirstContainer = Utils.findRequiredViewAsType(source, R.id.sgtionFirstContainer, "field 'sgtionFirstContainer'", RelativeLayout.class);
    // The id sgtionFirst has no prefix while the field is ivSgtionFirst; the same pattern holds
    // for the other numbered sgtion image views below.
    target.ivSgtionFirst = Utils.findRequiredViewAsType(source, R.id.sgtionFirst, "field 'ivSgtionFirst'", ImageView.class);
    // Seven ImageViews are bound to ids of the same name, numbered one to seven.
    target.jiangZhang1 = Utils.findRequiredViewAsType(source, R.id.jiangZhang1, "field 'jiangZhang1'", ImageView.class);
    target.jiangZhang2 = Utils.findRequiredViewAsType(source, R.id.jiangZhang2, "field 'jiangZhang2'", ImageView.class);
    target.jiangZhang3 = Utils.findRequiredViewAsType(source, R.id.jiangZhang3, "field 'jiangZhang3'", ImageView.class);
    target.jiangZhang4 = Utils.findRequiredViewAsType(source, R.id.jiangZhang4, "field 'jiangZhang4'", ImageView.class);
    target.jiangZhang5 = Utils.findRequiredViewAsType(source, R.id.jiangZhang5, "field 'jiangZhang5'", ImageView.class);
    target.jiangZhang6 = Utils.findRequiredViewAsType(source, R.id.jiangZhang6, "field 'jiangZhang6'", ImageView.class);
    target.jiangZhang7 = Utils.findRequiredViewAsType(source, R.id.jiangZhang7, "field 'jiangZhang7'", ImageView.class);
    target.sgtionContainerSecond = Utils.findRequiredViewAsType(source, R.id.sgtionContainerSecond, "field 'sgtionContainerSecond'", RelativeLayout.class);
    target.ivSgtionSecond = Utils.findRequiredViewAsType(source, R.id.sgtionSecond, "field 'ivSgtionSecond'", ImageView.class);
    target.sgtionContainerThird = Utils.findRequiredViewAsType(source, R.id.sgtionContainerThird, "field 'sgtionContainerThird'", RelativeLayout.class);
    target.ivSgtionThird = Utils.findRequiredViewAsType(source, R.id.sgtionThird, "field 'ivSgtionThird'", ImageView.class);
    // The ids and field names mix spellings (sgtionContainerFour with sgtionForth, ivSgtionForth),
    // so any search or rename has to use the exact names as they stand.
    target.sgtionContainerFour = Utils.findRequiredViewAsType(source, R.id.sgtionContainerFour, "field 'sgtionContainerFour'", RelativeLayout.class);
    target.ivSgtionForth = Utils.findRequiredViewAsType(source, R.id.sgtionForth, "field 'ivSgtionForth'", ImageView.class);
    target.sgtionContainerFive = Utils.findRequiredViewAsType(source, R.id.sgtionContainerFive, "field 'sgtionContainerFive'", RelativeLayout.class);
    target.ivSgtionFive = Utils.findRequiredViewAsType(source, R.id.sgtionFive, "field 'ivSgtionFive'", ImageView.class);
    target.sgtionContainerSix = Utils.findRequiredViewAsType(source, R.id.sgtionContainerSix, "field 'sgtionContainerSix'", RelativeLayout.class);
    target.ivSgtionSix = Utils.findRequiredViewAsType(source, R.id.sgtionSix, "field 'ivSgtionSix'", ImageView.class);
    target.sgtionContainerSeven = Utils.findRequiredViewAsType(source, R.id.sgtionContainerSeven, "field 'sgtionContainerSeven'", RelativeLayout.class);
    target.ivSgtionSeven = Utils.findRequiredViewAsType(source, R.id.sgtionSeven, "field 'ivSgtionSeven'", ImageView.class);
    // Container 3 is bound before container 1; this ordering is harmless because no lookup depends
    // on another.
    target.ai_header_container3 = Utils.findRequiredViewAsType(source, R.id.ai_header_container3, "field 'ai_header_container3'", LinearLayout.class);
    target.ai_header_container1 = Utils.findRequiredViewAsType(source, R.id.ai_header_container1, "field 'ai_header_container1'", LinearLayout.class);
    target.zankaiBtn = Utils.findRequiredViewAsType(source, R.id.zankaiBtn, "field 'zankaiBtn'", ImageView.class);
    target.llhealthInfo = Utils.findRequiredViewAsType(source, R.id.llhealthInfo, "field 'llhealthInfo'", LinearLayout.class);
    target.topHeaderContainerll = Utils.findRequiredViewAsType(source, R.id.topHeaderContainerll, "field 'topHeaderContainerll'", LinearLayout.class);
    target.lifeContent = Utils.findRequiredViewAsType(source, R.id.lifeContent, "field 'lifeContent'", LinearLayout.class);
    // Uses findRequiredView with no class argument, so the id must exist but any View subclass is
    // accepted and no cast check is made.
    target.lifeContentBG = Utils.findRequiredView(source, R.id.lifeContentBG, "field 'lifeContentBG'");
    target.tvSgtionFirst = Utils.findRequiredViewAsType(source, R.id.tvSgtionFirst, "field 'tvSgtionFirst'", TextView.class);
    target.tvSgtionSecond = Utils.findRequiredViewAsType(source, R.id.tvSgtionSecond, "field 'tvSgtionSecond'", TextView.class);
    target.tvSgtionThird = Utils.findRequiredViewAsType(source, R.id.tvSgtionThird, "field 'tvSgtionThird'", TextView.class);
    target.tvSgtionForth = Utils.findRequiredViewAsType(source, R.id.tvSgtionForth, "field 'tvSgtionForth'", TextView.class);
    target.tvSgtionFive = Utils.findRequiredViewAsType(source, R.id.tvSgtionFive, "field 'tvSgtionFive'", TextView.class);
    target.tvSgtionSix = Utils.findRequiredViewAsType(source, R.id.tvSgtionSix, "field 'tvSgtionSix'", TextView.class);
    target.tvSgtionSeven = Utils.findRequiredViewAsType(source, R.id.tvSgtionSeven, "field 'tvSgtionSeven'", TextView.class);
    // These three fields are bound as LinearLayout despite their tv prefix; switching those ids to
    // TextView in the layout would make the type check throw.
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", LinearLayout.class);
    target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", LinearLayout.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'tvPlan'", LinearLayout.class);
    // The id recycleview is bound to the field msgRecycleview.
    target.msgRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'msgRecycleview'", RecyclerView.class);
    target.todayPlanImgBtn = Utils.findRequiredViewAsType(source, R.id.todayPlanImgBtn, "field 'todayPlanImgBtn'", ImageView.class);
    target.actionBubble = Utils.findRequiredViewAsType(source, R.id.actionBubble, "field 'actionBubble'", CardView.class);
    target.reportView = Utils.findRequiredViewAsType(source, R.id.reportView, "field 'reportView'", LinearLayout.class);
    // Ids with underscores such as tv_message, tv_title and btn_confirm map to camel-case fields
    // on the fragment.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivReportImg = Utils.findRequiredViewAsType(source, R.id.ivReportImg, "field 'ivReportImg'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.startSleepBtn = Utils.findRequiredViewAsType(source, R.id.startSleepBtn, "field 'startSleepBtn'", ImageView.class);
    target.sleepBtn = Utils.findRequiredViewAsType(source, R.id.sleepBtn, "field 'sleepBtn'", ImageView.class);
    target.sleepBgImg = Utils.findRequiredViewAsType(source, R.id.sleepBgImg, "field 'sleepBgImg'", ImageView.class);
    target.bubbleTitle = Utils.findRequiredViewAsType(source, R.id.bubbleTitle, "field 'bubbleTitle'", TextView.class);
    // The generic id description is bound to bubbleDescription; if another view in the same tree
    // uses that id, the lookup takes whichever one the view search returns.
    target.bubbleDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'bubbleDescription'", TextView.class);
    target.sleepCommandTextView = Utils.findRequiredViewAsType(source, R.id.sleepCommandTextView, "field 'sleepCommandTextView'", TextView.class);
    target.bubbleFirst = Utils.findRequiredViewAsType(source, R.id.bubbleFirst, "field 'bubbleFirst'", TextView.class);
    target.bubbleSecond = Utils.findRequiredViewAsType(source, R.id.bubbleSecond, "field 'bubbleSecond'", TextView.class);
    target.bubbleThird = Utils.findRequiredViewAsType(source, R.id.bubbleThird, "field 'bubbleThird'", TextView.class);
    target.bubbleForth = Utils.findRequiredViewAsType(source, R.id.bubbleForth, "field 'bubbleForth'", TextView.class);
    target.bubbleFifth = Utils.findRequiredViewAsType(source, R.id.bubbleFifth, "field 'bubbleFifth'", TextView.class);
    target.bubbleSixth = Utils.findRequiredViewAsType(source, R.id.bubbleSixth, "field 'bubbleSixth'", TextView.class);
    target.bubbleSeventh = Utils.findRequiredViewAsType(source, R.id.bubbleSeventh, "field 'bubbleSeventh'", TextView.class);
    // Seven RelativeLayouts bound one-to-one to their ids, followed by rlContentReduce.
    target.rlFirstReduce = Utils.findRequiredViewAsType(source, R.id.rlFirstReduce, "field 'rlFirstReduce'", RelativeLayout.class);
    target.rlSecondReduce = Utils.findRequiredViewAsType(source, R.id.rlSecondReduce, "field 'rlSecondReduce'", RelativeLayout.class);
    target.rlThirdReduce = Utils.findRequiredViewAsType(source, R.id.rlThirdReduce, "field 'rlThirdReduce'", RelativeLayout.class);
    target.rlForthReduce = Utils.findRequiredViewAsType(source, R.id.rlForthReduce, "field 'rlForthReduce'", RelativeLayout.class);
    target.rlFifthReduce = Utils.findRequiredViewAsType(source, R.id.rlFifthReduce, "field 'rlFifthReduce'", RelativeLayout.class);
    target.rlSixthReduce = Utils.findRequiredViewAsType(source, R.id.rlSixthReduce, "field 'rlSixthReduce'", RelativeLayout.class);
    target.rlSeventhReduce = Utils.findRequiredViewAsType(source, R.id.rlSeventhReduce, "field 'rlSeventhReduce'", RelativeLayout.class);
    target.rlContentReduce = Utils.findRequiredViewAsType(source, R.id.rlContentReduce, "field 'rlContentReduce'", RelativeLayout.class);
    target.bubbleContent = Utils.findRequiredViewAsType(source, R.id.bubbleContent, "field 'bubbleContent'", TextView.class);
    target.bubbleAdd = Utils.findRequiredViewAsType(source, R.id.bubbleAdd, "field 'bubbleAdd'", ImageView.class);
    target.bubbleEdit = Utils.findRequiredViewAsType(source, R.id.bubbleEdit, "field 'bubbleEdit'", ImageView.class);
    target.ivRotationView = Utils.findRequiredViewAsType(source, R.id.ivRotationView, "field 'ivRotationView'", ImageView.class);
    target.ailoadView = Utils.findRequiredViewAsType(source, R.id.ailoadView, "field 'ailoadView'", LinearLayout.class);
    // This id must hold a CardView.
    target.llIsOpenService = Utils.findRequiredViewAsType(source, R.id.llIsOpenService, "field 'llIsOpenService'", CardView.class);
    target.tvReportShow = Utils.findRequiredViewAsType(source, R.id.tvReportShow, "field 'tvReportShow'", TextView.class);
    target.tvOpenService = Utils.findRequiredViewAsType(source, R.id.tvOpenService, "field 'tvOpenService'", TextView.class);
    target.tvTestAi = Utils.findRequiredViewAsType(source, R.id.tvTestAi, "field 'tvTestAi'", TextView.class);
    // The text input must be an EditText; the send and audio layouts after it are RelativeLayouts.
    target.msgInputEt = Utils.findRequiredViewAsType(source, R.id.msg_input_et, "field 'msgInputEt'", EditText.class);
    target.ivSendMsg = Utils.findRequiredViewAsType(source, R.id.ivSendMsg, "field 'ivSendMsg'", ImageView.class);
    target.rlSendMsg = Utils.findRequiredViewAsType(source, R.id.rlSendMsg, "field 'rlSendMsg'", RelativeLayout.class);
    target.rlSendAudio = Utils.findRequiredViewAsType(source, R.id.rlSendAudio, "field 'rlSendAudio'", RelativeLayout.class);
    target.rlMsgInput = Utils.findRequiredViewAsType(source, R.id.rlMsgInput, "field 'rlMsgInput'", RelativeLayout.class);
    // The audio button has to be the app's RecordButtonForAI class; this is the last lookup, so
    // reaching the end means every field above has been set.
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'btnAudio'", RecordButtonForAI.class);
  }

  /**
   * Releases the fragment's references to the bound views so they are not kept after the view
   * hierarchy is torn down. Any field added to the constructor needs a matching null line here.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the instance field can be cleared before the nulling runs.
    HomeAIInterventionFragment target = this.target;
    // A second unbind() call, or a call on an already cleared binding, finds target null and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that once this method has started, any later call fails at the check above.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order; the fragment must not use
    // these views after this point.
    target.llGuide = null;
    target.tvNext = null;
    target.emptyView = null;
    target.webview = null;
    target.cardViewWeb = null;
    target.markDownView = null;
    target.evaluateMarkDown = null;
    target.nestedScrollView = null;
    target.tvMarkDowntitle = null;
    target.tvAgreement = null;
    target.tvAgree = null;
    target.tvCancel = null;
    target.checkboxAgree = null;
    target.smartRefresh = null;
    target.ivAvatar = null;
    target.circleProgress = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.horizontalScrollView = null;
    target.itemsContainer = null;
    target.rootContainer1 = null;
    target.rootContainer2 = null;
    target.rootContainer3 = null;
    target.rootContainer4 = null;
    target.rootContainer5 = null;
    target.rootContainer6 = null;
    target.rootContainer7 = null;
    target.sgtionFirstContainer = null;
    target.ivSgtionFirst = null;
    target.jiangZhang1 = null;
    target.jiangZhang2 = null;
    target.jiangZhang3 = null;
    target.jiangZhang4 = null;
    target.jiangZhang5 = null;
    target.jiangZhang6 = null;
    target.jiangZhang7 = null;
    target.sgtionContainerSecond = null;
    target.ivSgtionSecond = null;
    target.sgtionContainerThird = null;
    target.ivSgtionThird = null;
    target.sgtionContainerFour = null;
    target.ivSgtionForth = null;
    target.sgtionContainerFive = null;
    target.ivSgtionFive = null;
    target.sgtionContainerSix = null;
    target.ivSgtionSix = null;
    target.sgtionContainerSeven = null;
    target.ivSgtionSeven = null;
    target.ai_header_container3 = null;
    target.ai_header_container1 = null;
    target.zankaiBtn = null;
    target.llhealthInfo = null;
    target.topHeaderContainerll = null;
    target.lifeContent = null;
    target.lifeContentBG = null;
    target.tvSgtionFirst = null;
    target.tvSgtionSecond = null;
    target.tvSgtionThird = null;
    target.tvSgtionForth = null;
    target.tvSgtionFive = null;
    target.tvSgtionSix = null;
    target.tvSgtionSeven = null;
    target.tvEvaluate = null;
    target.tvIntervention = null;
    target.tvPlan = null;
    target.msgRecycleview = null;
    target.todayPlanImgBtn = null;
    target.actionBubble = null;
    target.reportView = null;
    target.tvMessage = null;
    target.tvTitle = null;
    target.ivReportImg = null;
    target.btnConfirm = null;
    target.startSleepBtn = null;
    target.sleepBtn = null;
    target.sleepBgImg = null;
    target.bubbleTitle = null;
    target.bubbleDescription = null;
    target.sleepCommandTextView = null;
    target.bubbleFirst = null;
    target.bubbleSecond = null;
    target.bubbleThird = null;
    target.bubbleForth = null;
    target.bubbleFifth = null;
    target.bubbleSixth = null;
    target.bubbleSeventh = null;
    target.rlFirstReduce = null;
    target.rlSecondReduce = null;
    target.rlThirdReduce = null;
    target.rlForthReduce = null;
    target.rlFifthReduce = null;
    target.rlSixthReduce = null;
    target.rlSeventhReduce = null;
    target.rlContentReduce = null;
    target.bubbleContent = null;
    target.bubbleAdd = null;
    target.bubbleEdit = null;
    target.ivRotationView = null;
    target.ailoadView = null;
    target.llIsOpenService = null;
    target.tvReportShow = null;
    target.tvOpenService = null;
    target.tvTestAi = null;
    target.msgInputEt = null;
    target.ivSendMsg = null;
    target.rlSendMsg = null;
    target.rlSendAudio = null;
    target.rlMsgInput = null;
    // Last view field cleared; after this the fragment holds none of the views bound by the
    // constructor.
    target.btnAudio = null;
  }
}
