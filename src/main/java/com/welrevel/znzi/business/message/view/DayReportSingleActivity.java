/*
 * Shows a single report inside a fragment under a toolbar, and for one specific title adds an AI
 * robot view that opens and closes a popup of AI analysis text. onCreate reads the intent bundle
 * and title, and initView hands the same bundle to the fragment. The first robot tap with nothing
 * cached posts a JSON request. A 200 reply with non-empty reportContent is cached in
 * realConversationContent and shown, and later taps reuse the cache. showPopwindow renders that
 * text as Markdown and sizes and places the popup beside the robot view by screen half and
 * analysis state, with copy and speech actions. Dismissing it stops playback and clears
 * keep-screen-on.
 */
package com.welrevel.znzi.business.message.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.helper.StreamDataProcessor;
import com.welrevel.znzi.business.Home.helper.WavAudioPlayerHelper;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;
import com.welrevel.znzi.view.AIRobotBaseView;
import com.welrevel.znzi.view.ScrollTextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import org.json.JSONObject;

/**
 * Holds the popup, the cached AI text and the analysis state across robot taps, so one popup at
 * most is kept in aiPrasePopup at a time.
 */
public class DayReportSingleActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.aiRobotView)
    AIRobotBaseView aiRobotView;
    /**
     * Null when the intent carries no extra under Content.bundle; it is still passed as-is to the
     * fragment.
     */
    Bundle bundle;
    /**
     * Stays null without a bundle, which hides the robot view because the title check compares
     * against a literal.
     */
    String title;
    private PopupWindow aiPrasePopup;//AI解析窗口
    /**
     * An empty value makes a robot tap fetch from the server; a non-empty value makes the tap show
     * the cached text directly.
     */
    private String realConversationContent="";//AI回复内容
    private AnalysisState currentAnalysisState = AnalysisState.AFTER_ANALYSIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_news_more_list);
        ButterKnife.bind(this);
        // The title must be read here, before setInit, because initView puts it in centerText and
        // uses it to decide the robot view's visibility.
        bundle=getIntent().getBundleExtra(Content.bundle);
        if(bundle!=null){
            title=bundle.getString(Content.tittle);
        }
        setInit();
    }

    /**
     * 初始化视图与事件
     */
    @Override
    protected void initView() {
        // Replacing rather than adding means the container holds just this one report fragment.
        NewDayReportsSingleFragment singleFragment=NewDayReportsSingleFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment,singleFragment).commit();
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(title);
        back.setOnClickListener(v -> {
            finish();
        });
        // Calling equals on the literal means a null title takes the else branch and hides the
        // robot view.
        if("日报告展示".equals(title)){
            aiRobotView.setVisibility(View.VISIBLE);
        }else{
            aiRobotView.setVisibility(View.GONE);
        }
        aiRobotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("DayReportSingleActivity","点击 ai view");
                // Works as a toggle: a showing popup is dismissed and its reference dropped, so
                // the next tap builds a fresh one.
                if (aiPrasePopup != null && aiPrasePopup.isShowing()) {
                    hidePopupWindow();
                    aiPrasePopup = null;
                }else{
                    if(!TextUtils.isEmpty(realConversationContent)){
                        showPopwindow(aiRobotView,realConversationContent,AnalysisState.AFTER_ANALYSIS);
                    }else{
                        getAiReportState2();
                    }
                }
            }
        });
    }

    /**
     * Requests the AI report text and, on success, caches it and shows it in the popup; failures
     * and non-200 codes are only logged.
     */
    private void getAiReportState2() {
        String url=GlobalApp.getInstance().getAiBaseUrl()+"/public/report/record/novel/stream/obtain";
        // The request body is a flat JSON object; a failure while building it returns before any
        // network call is made.
        JSONObject request=new JSONObject();
            try {
                request.put("userId","YOUR_USER_ID");
                request.put("reportDate","20241231");
                request.put("appId","YOUR_APP_ID");
                request.put("promptKey","YesterdayAiReport");
                request.put("choice","1");

            }catch (Exception e){
                e.printStackTrace();
                return;
            }
        // Posts the JSON with a token header interceptor; the handler methods below receive the
        // parsed reply, a failure message or a network error.
        MyOkHttp.get(new TokenHeaderInterceptor(this)).postJsonData(url, request.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                try {
                    // Only code 200 with a non-empty data.reportContent changes state; any other
                    // reply falls through to the log line.
                    if(response.getInt("code")==200){
                        if(!TextUtils.isEmpty(response.getJSONObject("data").getString("reportContent"))){
                            realConversationContent=response.getJSONObject("data").getString("reportContent");
                            currentAnalysisState=AnalysisState.AFTER_ANALYSIS;
                            // If a popup is already showing when the reply arrives, the reply
                            // closes it instead; the text stays cached, so the next tap shows it
                            // without a new request.
                            if(aiPrasePopup != null && aiPrasePopup.isShowing()){
                                hidePopupWindow();
                                aiPrasePopup = null;
                            }else{
                                showPopwindow(aiRobotView,realConversationContent,currentAnalysisState);
                            }
                        }

                    }
                    // With org.json, getInt and getString throw JSONException when the key is
                    // absent, and the catch below logs that instead of crashing the callback.
                    Log.i("","sendConversationToAI  result:"+response.getInt("code")+"=="+response.getString("message"));

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("","sendConversationToAI Exception"+e.getMessage());

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("","sendConversationToAI onFailure"+error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }

    /**
     * Rebuilds the popup from scratch on every call: inflates the layout, renders content, then
     * computes size and on-screen offset from the anchor, the fragment container and the state.
     */
    private void showPopwindow(View anchorView, String content, AnalysisState currentAnalysisState) {
        // Bound views become null after unbind, so this return keeps a late network reply from
        // building a popup then.
        if(aiRobotView==null){
            return;
        }
        int screenW=getAppScreenWidth();
        getAppScreenHeight();
        int popupWidth=0;
        int popupHeight=0;
        View view= LayoutInflater.from(DayReportSingleActivity.this).inflate(R.layout.layout_assistant_content,null,false);
        //防止重复创建
        if(aiPrasePopup!=null){
            hidePopupWindow();
            aiPrasePopup=null;
        }
        int anchorX=getLocationOnScreen(anchorView)[0];//AI机器人view的 x坐标
        int anchorY=getLocationOnScreen(anchorView)[1];//AI机器人view的 y坐标
        ImageView ivArrowLeft=view.findViewById(R.id.ivArrowLeft);
        ImageView ivArrowRight=view.findViewById(R.id.ivArrowRight);
        TextView tvContent=view.findViewById(R.id.tvContent);
        TextView tvOk=view.findViewById(R.id.tvOk);
        TextView tvSpeech=view.findViewById(R.id.tvSpeech);
        TextView tvCopy=view.findViewById(R.id.tvCopy);
        NestedScrollView nestedScrollView=view.findViewById(R.id.nestedScrollView);

        // The Glide images plugin lets image references inside the Markdown load into tvContent.
        final Markwon markwon = Markwon.builder(this)
                .usePlugin(GlideImagesPlugin.create(this))
                .build(); //Markdown处理器
        tvOk.setText("好的");
        markwon.setMarkdown(tvContent, content);
        // Scrolling movement lets long text scroll inside the TextView as well as in the
        // surrounding NestedScrollView.
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        //文本复制
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    // 创建一个新的剪切板数据，这里以 TextView 的文本内容为例
                    ClipData clipData = ClipData.newPlainText("label", tvContent.getText().toString());
                    // 将剪切板数据放入剪切板管理器
                    clipboardManager.setPrimaryClip(clipData);
                    // 显示复制成功的提示
                    ToastUtils.showShort(GlobalApp.getContext(),"文本已复制");

                }
                return true;
            }
        });
        tvOk.setOnClickListener(v->{
            hidePopupWindow();
        });
        // Speech and copy buttons appear only for finished analysis; every other state hides them.
        if(currentAnalysisState==AnalysisState.AFTER_ANALYSIS){
            tvSpeech.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
        }else{
            tvSpeech.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        }
        tvSpeech.setOnClickListener(v->{//播放语音
            // Returns early while audio is playing, so repeated taps do not start overlapping
            // playback.
            if(WavAudioPlayerHelper.getInstance().isPlaying()){
                Log.i("","语音合成进行中 ==== 不再多次播放");
                return;
            }
            Log.i("","固定数据 ===");
            //有实际回复内容则播放
            if(realConversationContent.length()>0){
                // Strips Markdown asterisks and hashes before speech, e.g. "## Sleep **good**"
                // becomes " Sleep good".
                StringBuilder stringBuilder=new StringBuilder(realConversationContent.toString().replaceAll("\\*","").replaceAll("#", ""));
                StreamDataProcessor.getInstance().fiexdData(stringBuilder.toString());
            }
        });
        tvCopy.setOnClickListener(v->{//内容复制
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // 创建一个新的剪切板数据，这里以 TextView 的文本内容为例
                ClipData clipData = ClipData.newPlainText("label", tvContent.getText().toString());
                // 将剪切板数据放入剪切板管理器
                clipboardManager.setPrimaryClip(clipData);
                // 显示复制成功的提示
                ToastUtils.showShort(GlobalApp.getContext(),"文本已复制");

            }
        });

        // Width left beside the robot view, e.g. screen 1080 and robot 120 give 960.
        int panelAvailableWidth=screenW-anchorView.getWidth();//剩余可用宽度
        int panelAvailableHeight=fragment.getHeight();//可用高度
        int arrowImgMarginTab=0;//箭头与view中心y偏移值
        int offsetY=0;//aiPrasePopup显示偏移值y

        // Measuring with UNSPECIFIED yields the layout's natural size, which is compared below
        // with the available space.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        popupWidth=view.getMeasuredWidth();
        popupHeight=view.getMeasuredHeight();
         // Created as MATCH_PARENT and focusable; the width and height set below replace these
         // sizes before it is shown.
         aiPrasePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        aiPrasePopup.setContentView(view);
        int direction =0;//0代表左箭头方向，1代表右箭头方向
        int viewCenterX=anchorX+anchorView.getWidth()/2;//view中心点X
        // Example: anchorX 900 and width 120 give center 960, which is at least 540 on a 1080
        // screen, so the arrow points right.
        if(viewCenterX>=(screenW/2)){//view在屏幕右边
            direction=1;
        }
        int viewCenterY=anchorY+aiRobotView.getHeight()/2;//view中心点Y
        // Finished analysis always takes the full available width; other states use twice the
        // natural width unless that natural width already exceeds the space.
        if(popupWidth>panelAvailableWidth){
            //宽度超过剩余可用宽度，则按可用宽度显示
            aiPrasePopup.setWidth(panelAvailableWidth);
        }else{
            if(currentAnalysisState==AnalysisState.AFTER_ANALYSIS){
                aiPrasePopup.setWidth(panelAvailableWidth);
            }else{
                aiPrasePopup.setWidth(popupWidth*2);//最小显示宽度为view宽度的两倍
            }
        }
        // For BEFORE_ANALYSIS, a robot at y 1000 with height 100 has center 1050, so the popup is
        // 200 high with offsetY 950, centered on the robot.
        if(popupHeight>panelAvailableHeight){
            //高度超过可用高度时，按可用高度显示
            aiPrasePopup.setHeight(panelAvailableHeight);
            offsetY=getLocationOnScreen(fragment)[1];
            Log.i("", "初始化 popup 高度"+ 0+"："+panelAvailableHeight+"===offsetY:"+offsetY);

        }else{
            if(currentAnalysisState==AnalysisState.AFTER_ANALYSIS){
                aiPrasePopup.setHeight(panelAvailableHeight-15);
                offsetY=getLocationOnScreen(fragment)[1];
            }else if(currentAnalysisState==AnalysisState.BEFORE_ANALYSIS){
                aiPrasePopup.setHeight(anchorView.getHeight()*2);
                offsetY=viewCenterY-aiPrasePopup.getHeight()/2;
            }else if(currentAnalysisState==AnalysisState.ANALYZING){
                aiPrasePopup.setHeight((int)(anchorView.getHeight()*1.5));
                offsetY=viewCenterY-aiPrasePopup.getHeight()/2;
            }
        }
        int offsetX=0;//aiPrasePopup显示偏移值x

        if(direction==1){//view在屏幕右边
            //箭头指向右边
            offsetX=screenW-aiRobotView.getWidth()-aiPrasePopup.getWidth()+5;
            ivArrowLeft.setVisibility(View.INVISIBLE);
            ivArrowRight.setVisibility(View.VISIBLE);
            Log.i("", "初始化 箭头状态 right："+"currentAnalysisState"+(currentAnalysisState==this.currentAnalysisState));
            //更新箭头区域的垂直偏移值
            if(currentAnalysisState==AnalysisState.AFTER_ANALYSIS){
                Log.i("", "初始化 箭头 方向 right："+"offsetX"+offsetX);

                LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) ivArrowRight.getLayoutParams();
                // The arrow's top margin is the signed distance from the fragment's vertical
                // middle to the robot's center; fragment top 200 and height 1600 give middle 1000,
                // and a robot center of 600 gives -400.
                if(getLocationOnScreen(anchorView)[1]<getLocationOnScreen(fragment)[1]+fragment.getHeight()/2){
                    //指向上半部分 箭头向上方偏移距离
                    arrowImgMarginTab=-(getLocationOnScreen(fragment)[1]+fragment.getHeight()/2-
                            (getLocationOnScreen(anchorView)[1]+anchorView.getHeight()/2));
                    layoutParams.topMargin=arrowImgMarginTab;
                    Log.i("", "初始化 箭头 方向1 topMargin："+layoutParams.topMargin);
                }else{
                    //指向下半部分 箭头向下方偏移距离
                    arrowImgMarginTab=getLocationOnScreen(anchorView)[1]+anchorView.getHeight()/2-
                            (getLocationOnScreen(fragment)[1]+fragment.getHeight()/2);
                    layoutParams.topMargin=arrowImgMarginTab;
                    Log.i("", "初始化 箭头 方向2 topMargin："+layoutParams.topMargin);

                }
            }
        }else{
            //箭头指向左边
            offsetX=aiRobotView.getWidth()-20;
            ivArrowLeft.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.INVISIBLE);
            if(currentAnalysisState==AnalysisState.AFTER_ANALYSIS){
                LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) ivArrowLeft.getLayoutParams();
                if(getLocationOnScreen(anchorView)[1]<getLocationOnScreen(fragment)[1]+fragment.getHeight()/2){
                    arrowImgMarginTab=-(getLocationOnScreen(fragment)[1]+fragment.getHeight()/2-
                            (getLocationOnScreen(anchorView)[1]+anchorView.getHeight()/2));
                    layoutParams.topMargin=arrowImgMarginTab;
                }else{
                    arrowImgMarginTab=getLocationOnScreen(anchorView)[1]+anchorView.getHeight()/2-
                            (getLocationOnScreen(fragment)[1]+fragment.getHeight()/2);
                    layoutParams.topMargin=arrowImgMarginTab;
                }
                // Reassigning the params applies the new top margin to the left arrow.
                ivArrowLeft.setLayoutParams(layoutParams);
            }
        }
        // Offsets are absolute screen coordinates because NO_GRAVITY is used; fragment only
        // supplies the window to attach to.
        aiPrasePopup.showAtLocation(fragment, Gravity.NO_GRAVITY,offsetX,offsetY);
        // The screen stays on while the popup is up; the dismiss listener below turns this off and
        // stops speech however the popup closes.
        fragment.setKeepScreenOn(true);
        //监听PopupWindow关闭状态
        aiPrasePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StreamDataProcessor.getInstance().stopPlay();
                fragment.setKeepScreenOn(false);

            }
        });
    }

    /**
     * Returns a new array of the view's screen x at index 0 and y at index 1; it reflects current
     * layout, so calls before layout give zeros.
     */
    private static int[] getLocationOnScreen(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position;
    }

    /**
     * Returns -1 when no WindowManager is available, and that value then flows into the width
     * arithmetic above.
     */
    private static int getAppScreenWidth() {
        WindowManager wm = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null)
            return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }
    private static int getAppScreenHeight() {
        WindowManager wm = (WindowManager) GlobalApp.getInstanceContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null)
            return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }
    /**
     * Only dismisses; callers that want a rebuild also set aiPrasePopup to null themselves.
     */
    private void hidePopupWindow(){
        if(aiPrasePopup!=null)
            aiPrasePopup.dismiss();
    }

    /**
     * showPopwindow branches on these states for button visibility, popup width and height, and
     * the arrow margin.
     */
    private enum AnalysisState{
        BEFORE_ANALYSIS,//未解析
        ANALYZING,//解析中
        AFTER_ANALYSIS,//解析完毕
        ANALYZING_ERROR//解析失败
    }

    /**
     * Uses the immersion bar set up in BaseActivity and marks the toolbar as the title bar before
     * init.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }
}
