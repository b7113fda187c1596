/*
 * Shows one plan action to the user in a dialog whose layout is chosen from the DataBean. The
 * layout is one of a blood-pressure picker, a grid of items, all items stacked, or one item at a
 * time stepped through with a button. The data constructor runs a layout-specific init first, then
 * initView to bind the shared title and button views, then initListener to wire those buttons.
 * Button clicks either advance stepInt through the items or build a URL from the chosen button and
 * hand it to MakeSureClickListener.SureClick before closing. Cancel and close pass their own URLs
 * to CancelClick. Without a listener, ok and btn only close the dialog.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.PlanActionBean;
import com.welrevel.znzi.business.Behavior.listadapter.ActionAlertAdapter;

import fy.library.views.linearrulerview.IFloatDataChater;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.List;

public class PlanDialog extends BaseDialog {

    /**
     * When this is null, ok and btn just close the dialog, and cancel and close send nothing.
     */
    private MakeSureClickListener inputClickListener;

    /**
     * SureClick receives the URL built in btnClick. CancelClick receives the first button's URL
     * from cancel, or the plan's close URL from the close image.
     */
    public interface MakeSureClickListener {
        void SureClick(String url);

        void CancelClick(String url);
    }

    /**
     * The two value TextViews are written by the ruler callbacks and read back as text when the
     * blood-pressure URL is built.
     */
    TextView tvLowerValue;
    float lowerPressure;
    TextView tvHighValue;
    float highPressure;
    LinearRulerView lrvLowerPressure;
    LinearRulerView lrvHighPressure;
    private ActionAlertAdapter actionAdapter;

    RecyclerView gridList;
    LinearLayout contentLayout;
    LinearLayout txv_content;
    private Context mContext;
    /**
     * stepInt is the 1-based step on screen and stepTotal the number of steps. Both stay 1 unless
     * initView sees itemType "1", so the first click submits at once.
     */
    private int stepInt = 1, stepTotal = 1;


    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    PlanActionBean.DataBean mDataBean;
    TextView ok;
    TextView cancel;
    Button btn;
    ImageView centerImg;
    LinearLayout towBtnLay;
    ImageView titleImg, conImg;
    TextView title, msgtv, tipsTv;
    ImageView closeImg;

    /**
     * Uses the generic common layout and binds none of the plan views or buttons.
     */
    public PlanDialog(Context context) {
        super(context);
        this.mContext = context;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_common);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The layout must be set before any findViewById call, because each init method looks its
     * views up in whatever content view is current.
     */
    public PlanDialog(Context context, PlanActionBean.DataBean dataBean) {
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The blood_pressure config wins over itemType. Otherwise "2" gives the grid, "0" stacks
        // every item, and any other type shows item 0 alone and steps through the rest.
        if (!StringUtils.isEmpty(dataBean.getPlanConfigId()) && dataBean.getPlanConfigId().equals("blood_pressure")) {
            setContentView(R.layout.widget_dialog_plan_blood_pressure);
            initBloodPressureView();
        } else if (mDataBean.getItemType().equals("2")) {
            setContentView(R.layout.widget_dialog_plan_content_list);
            initViewList();
        } else if (mDataBean.getItemType().equals("0")) {
            setContentView(R.layout.widget_dialog_plan);
            //多条展示
            initCommonView();
        } else {
            setContentView(R.layout.widget_dialog_plan);
            //单个展示
            initCommonContentView();
        }
        // The back key and outside taps can't close it, so it closes only through cancel() in the
        // click handlers.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // initView must run first, because initListener attaches handlers to the ok, cancel, btn
        // and closeImg fields that initView fills in.
        initView(dataBean);
        initListener(dataBean);
    }

    private void initListener(PlanActionBean.DataBean dataBean) {
        ok.setOnClickListener(view -> {
            if (inputClickListener != null) {
                // In the two-button layout, ok stands for the second button, so index 1 picks its
                // name and URL.
                btnClick(btn,1);
            } else cancel();
        });
        cancel.setOnClickListener(view -> {
            cancel();
            if (inputClickListener != null) {
                // cancel always reports the first button's URL, which is the same button whose
                // name it shows.
                inputClickListener.CancelClick(dataBean.getButton().get(0).getButtonUrl());
            }
        });
        closeImg.setOnClickListener(view -> {
            cancel();
            if (inputClickListener != null) {
                // The close image reports getCloseUrl(), not any button URL.
                inputClickListener.CancelClick(dataBean.getCloseUrl());
            }
        });
        btn.setOnClickListener(view -> {
            if (inputClickListener != null) {
                // btn is only visible when there is exactly one button, so index 0 is that button.
                btnClick(btn,0);
            } else cancel();
        });
    }

    /**
     * 按钮点击事件
     */
    private void btnClick(Button btn,int clickTag) {
        // Example: itemType "1", 3 items, one button. stepTotal is 3 and btn reads "next step".
        // The first click moves to stepInt 2 and shows item 1. The second moves to 3 and shows
        // item 2, and btn takes the button's name. The third falls to the else branch and submits.
        if (stepInt < stepTotal) {
            stepInt = stepInt + 1;
            //步骤展示
            if (!StringUtils.isEmpty(mDataBean.getItem().get(stepInt - 1).getActionDesc())) {
                msgtv.setVisibility(View.VISIBLE);
                msgtv.setText(Html.fromHtml(mDataBean.getItem().get(stepInt - 1).getActionDesc()));
            } else msgtv.setVisibility(View.GONE);
            // setContext only ever hides, so tipsTv is made visible again first. Otherwise a step
            // with no suggestion would keep it hidden for later steps.
            tipsTv.setVisibility(View.VISIBLE);
            setContext(mDataBean.getItem().get(stepInt - 1).getActionSuggest(), tipsTv);

            //图片加载
            if (!StringUtils.isEmpty(mDataBean.getItem().get(stepInt - 1).getActionBigImg())) {
                // Caches the decoded image on disk and scales it to fit inside conImg. Paths from
                // the bean are relative and get imgBaseUrl prefixed.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存模式
                        .fitCenter();
                conImg.setVisibility(View.VISIBLE);
                Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + mDataBean.getItem().get(stepInt - 1).getActionBigImg()).apply(options).into(conImg);
            } else conImg.setVisibility(View.GONE);
            // On the final step the "next step" label gives way to the real button name, so the
            // following click submits.
            if (stepInt == stepTotal) {
                btn.setText(mDataBean.getButton().get(clickTag).getButtonName());
            }
        } else {
            // Reached once stepInt equals stepTotal, or at once when there is a single step.
            StringBuilder builder = new StringBuilder();
            if (null != mDataBean.getPlanConfigId() && mDataBean.getPlanConfigId().equals("blood_pressure")) {
                // Builds imgBaseUrl + buttonUrl +
                // "&userId=…&bloodPressureHigh=…&bloodPressureLow=…". The pressures are the
                // integer strings shown in the value TextViews, for example 120 and 60 with the
                // default ruler positions.
                builder.append(BaseUrl.imgBaseUrl).append(mDataBean.getButton().get(clickTag).getButtonUrl()).
                        append("&userId=").append(GlobalApp.getInstance().getUserid())
                        .append("&bloodPressureHigh=").append(tvHighValue.getText().toString())
                        .append("&bloodPressureLow=").append(tvLowerValue.getText().toString());
            } else {
                builder.append(mDataBean.getButton().get(clickTag).getButtonUrl());
            }
            // btnClick is only called when inputClickListener is non-null, so this call needs no
            // check. The dialog closes after the listener has run.
            inputClickListener.SureClick(builder.toString());
            cancel();
        }
    }

    /**
     * 初始化视图--common三种模式
     */
    private void initView(PlanActionBean.DataBean dataBean) {
        // These ids are looked up in every plan layout, so every layout chosen in the constructor
        // needs ok, btn, cancel, titleImg, closeImg and title.
        ok = (TextView) findViewById(R.id.ok);
        btn = (Button) findViewById(R.id.btn);
        cancel = (TextView) findViewById(R.id.cancel);
        centerImg = (ImageView) findViewById(R.id.centerImg);
        towBtnLay = (LinearLayout) findViewById(R.id.twoBtn);
        titleImg = (ImageView) findViewById(R.id.titleImg);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        title = (TextView) findViewById(R.id.title);
        // Only itemType "1" with at least one item enables stepping. For example, 4 items give
        // stepTotal 4.
        if (mDataBean.getItemType().equals("1") && mDataBean.getItem().size() > 0) {
            stepTotal = mDataBean.getItem().size();
        }
        if (!StringUtils.isEmpty(dataBean.getActionTitleImg())) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存模式
                    .fitCenter();
            Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + dataBean.getActionTitleImg()).apply(options).into(titleImg);
        }
        setContext(dataBean.getActionTitle(), title);

        //按钮展示
        if (mDataBean.getButton() != null && mDataBean.getButton().size() == 1) {
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
            if (stepTotal > 1) {
                btn.setText(mContext.getResources().getString(R.string.hint_next_step));
            } else {
                btn.setText(mDataBean.getButton().get(0).getButtonName());
            }
        } else if (mDataBean.getButton() != null && mDataBean.getButton().size() > 1) {
            // With several steps, ok first reads "next step", and cancel keeps the first button's
            // name throughout.
            ok.setVisibility(View.VISIBLE);
            if (stepTotal > 1) {
                ok.setText(mContext.getResources().getString(R.string.hint_next_step));
            } else {
                ok.setText(mDataBean.getButton().get(1).getButtonName());
            }
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(mDataBean.getButton().get(0).getButtonName());
            btn.setVisibility(View.GONE);
        } else {
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化内容视图
     */
    private void initCommonContentView() {
        // Fills the shared msgtv, tipsTv and conImg from item 0, so the item list must hold at
        // least one entry. Html.fromHtml renders the description's markup.
        msgtv = (TextView) findViewById(R.id.msgtv);
        tipsTv = (TextView) findViewById(R.id.tipsTv);
        conImg = (ImageView) findViewById(R.id.conImg);
        //正文
        if (!StringUtils.isEmpty(mDataBean.getItem().get(0).getActionDesc())) {
            msgtv.setText(Html.fromHtml(mDataBean.getItem().get(0).getActionDesc()));
        } else msgtv.setVisibility(View.GONE);
        setContext(mDataBean.getItem().get(0).getActionSuggest(), tipsTv);

        //图片加载
        if (!StringUtils.isEmpty(mDataBean.getItem().get(0).getActionBigImg())) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存模式
                    .fitCenter();
            Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + mDataBean.getItem().get(0).getActionBigImg()).apply(options).into(conImg);
        } else conImg.setVisibility(View.GONE);
    }

    /**
     * 初始化多步骤视图
     */
    private void initCommonView() {
        // Item 0 goes into the top views. Each later item gets its own inflated row appended to
        // content_layout.
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        //初始化第一个
        initCommonContentView();
        //多步骤展示
        TextView itemMsgTv, itemTipsTv;
        ImageView itemConImg;
        //从第二个开始
        for (int i = 0; i < mDataBean.getItem().size() - 1; i++) {
            // Inflating with the parent but attachToRoot false applies content_layout's layout
            // params, and addView then attaches the row once.
            View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_plan_details, contentLayout, false);
            contentLayout.addView(itemLayout);
            itemMsgTv = itemLayout.findViewById(R.id.msgtv);
            itemConImg = itemLayout.findViewById(R.id.conImg);
            itemTipsTv = itemLayout.findViewById(R.id.tipsTv);
            //正文
            if (!StringUtils.isEmpty(mDataBean.getItem().get(i + 1).getActionDesc())) {
                itemMsgTv.setText(Html.fromHtml(mDataBean.getItem().get(i + 1).getActionDesc()));
            } else itemMsgTv.setVisibility(View.GONE);
            setContext(mDataBean.getItem().get(i + 1).getActionSuggest(), itemTipsTv);

            //图片加载
            if (!StringUtils.isEmpty(mDataBean.getItem().get(i + 1).getActionBigImg())) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存模式
                        .fitCenter();
                Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + mDataBean.getItem().get(i + 1).getActionBigImg()).apply(options).into(itemConImg);
            } else itemConImg.setVisibility(View.GONE);
        }
    }

    /**
     * 选择展示视图
     */
    private void initViewList() {
        // Shows every item in a three-column grid. The item click listener does nothing, so the
        // grid is display only.
        gridList = findViewById(R.id.gridItem);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        gridList.setLayoutManager(manager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        gridList.setItemAnimator(animator);
        actionAdapter = new ActionAlertAdapter(R.layout.item_plan_item_select, mDataBean.getItem());
        gridList.setAdapter(actionAdapter);

        //点击记事件
        actionAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * 血压
     */
    private void initBloodPressureView() {
        // Binds the high and low rulers, fills the shared text from item 0, then gives both rulers
        // the same 0–250 scale.
        tvHighValue = findViewById(R.id.tvHighValue);
        lrvHighPressure = (LinearRulerView) findViewById(R.id.lrvHighPressure);
        tvLowerValue = findViewById(R.id.tvLowerValue);
        lrvLowerPressure = (LinearRulerView) findViewById(R.id.lrvLowerPressure);
        //初始化第一个
        initCommonContentView();
        //高压数据设置
        lrvHighPressure.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float value) {
                // The ruler reports a float, which is truncated to an int for display. For
                // example, 119.7 shows as 119.
                tvHighValue.setText(String.format("%d", (int) value));
                highPressure = value;
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float data) {
                // Marks every multiple of 10 as a tall tick. For example, 120 returns true and 125
                // returns false.
                if (data % 10 == 0) {
                    return true;
                }
                return false;
            }
        });

        //低压数据设置
        lrvLowerPressure.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float value) {
                tvLowerValue.setText(String.format("%d", (int) value));
                lowerPressure = value;
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float data) {
                if (data % 10 == 0) {
                    return true;
                }
                return false;
            }
        });
        //血压默认值
        lrvHighPressure.setCurrentValue(120f);
        // The defaults of 120 over 60 are applied after setData, so each ruler already holds its
        // scale when the value is set.
        lrvLowerPressure.setCurrentValue(60f);
    }

    TextView txv_dialog_title;
    LinearLayout ll_dialog_title;
    TextView tvContentLong;

    private void initAlertMsgView() {
        ll_dialog_title = (LinearLayout) findViewById(R.id.ll_dialog_title);
        txv_dialog_title = (TextView) findViewById(R.id.txv_dialog_title);
        ok = (TextView) findViewById(R.id.ok);
        cancel = (TextView) findViewById(R.id.cancel);
        centerImg = (ImageView) findViewById(R.id.centerImg);
        tvContentLong = (TextView) findViewById(R.id.tv_content_long);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.SureClick("");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.CancelClick("");
                }
            }
        });
    }

    /**
     * 为空时隐藏
     */
    private void setContext(String context, TextView textView) {
        // Hides the view for null or empty text. It never makes a view visible, so callers that
        // reuse a view must restore its visibility themselves.
        if (!StringUtils.isEmpty(context)) {
            textView.setText(context);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取血压刻度数据
     */
    private List<Float> getBloodPressureData() {

        // Builds 251 values, 0, 1, 2 … 250, in steps of 1. Each ruler gets its own new list.
        List<Float> floatList = new ArrayList<>();
        float data = 0;
        for (int i = 0; i <= 250; i++) {
            floatList.add(data);
            data = data + 1;
        }
        return floatList;
    }

}
