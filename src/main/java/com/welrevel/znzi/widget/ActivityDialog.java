/*
 * Shows a non-dismissable plan-action dialog whose layout is picked from the
 * PlanActionBean.DataBean passed in. Plan config id "blood_pressure" gives a blood-pressure
 * picker, item type "2" gives a three-column grid, and any other type shows the first item as text
 * and image, with type "0" also listing every later item below it. After the layout-specific
 * setup, initView binds the buttons and title and counts the steps, and initListener wires them,
 * so that order matters. With item type "1", the single or right-hand button walks through the
 * items one per tap via btnClick. The tap after the last step builds a URL and hands it to the
 * MakeSureClickListener before closing.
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

/**
 * 行为教育提示框
 */
public class ActivityDialog extends BaseDialog {

    /**
     * Set through setMakeSureClickListener; while it is null the confirm buttons only dismiss the
     * dialog, and the cancel and close taps send no callback.
     */
    private MakeSureClickListener inputClickListener;

    TextView title, cancel, ok, tipsTv, msgtv;
    ImageView closeImg, titleImg, conImg, centerImg;
    LinearLayout towBtnLay, contentLayout;
    Button btn;
    LinearRulerView lrvHighPressure, lrvLowerPressure;
    TextView tvHighValue, tvLowerValue;
    /**
     * Kept in step with the rulers in onValueChange, but the URL built in btnClick reads the
     * tvHighValue and tvLowerValue text instead.
     */
    float highPressure, lowerPressure;
    PlanActionBean.DataBean mDataBean;
    private Context mContext;
    //步骤数
    private int stepInt = 1, stepTotal = 1;
    RecyclerView gridList;
    private ActionAlertAdapter actionAdapter;

    /**
     * The layout is chosen first because initView and initListener look up ok, btn, cancel and
     * closeImg in whichever layout was set.
     */
    public ActivityDialog(Context context, final PlanActionBean.DataBean dataBean) {

        super(context);
        mContext = context;
        mDataBean = dataBean;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (!StringUtils.isEmpty(dataBean.getPlanConfigId()) && dataBean.getPlanConfigId().equals("blood_pressure")) {
            // 血压

            setContentView(R.layout.widget_dialog_plan_blood_pressure);

            initBloodPressureView();
        } else {
            if (dataBean.getItemType().equals("2")) {
                setContentView(R.layout.widget_dialog_plan_content_list);

                initViewList();

            } else {
                // Both remaining branches use the same layout; "0" shows every item at once, while
                // any other type shows only the first item here, and for type "1" btnClick swaps
                // in the later items one tap at a time.
                if (dataBean.getItemType().equals("0")) {

                    setContentView(R.layout.widget_dialog_plan);
                    initCommonView();
                } else {
                    setContentView(R.layout.widget_dialog_plan);
                    initCommonContentView();
                }
            }
        }
        // Together these make the dialog close only through its own buttons or close icon, each of
        // which ends in cancel().
        setCanceledOnTouchOutside(false);
        setCancelable(false);//手机物理返回键 不能关闭弹窗

        // initView must run before initListener: the listeners are attached to the views initView
        // looks up, and the button labels it sets depend on stepTotal, which it also computes.
        initView(dataBean);
        initListener(dataBean);

    }

    /**
     * btn passes index 0 and ok passes index 1 to btnClick, matching how initView labels them: one
     * button uses entry 0, and two buttons put entry 1 on ok and entry 0 on cancel.
     */
    private void initListener(final PlanActionBean.DataBean dataBean) {
        ok.setOnClickListener(view -> {
            if (inputClickListener != null) {
                btnClick(btn, 1);
            } else {
                cancel();
            }
        });

        // Dismisses first, then reports the URL of button entry 0, the entry whose name initView
        // put on this button.
        cancel.setOnClickListener(v -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.CancelClick(dataBean.getButton().get(0).getButtonUrl());
            }
        });

        // The close icon reports the bean's close URL rather than a button URL.
        closeImg.setOnClickListener(v -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.CancelClick(dataBean.getCloseUrl());
            }
        });

        btn.setOnClickListener(view -> {
            if (inputClickListener != null) {
                btnClick(btn, 0);
            } else {
                cancel();
            }
        });
    }

    /**
     * Only called when a listener is set. While stepInt < stepTotal, a tap advances one step and
     * redraws the description, suggestion and image from item stepInt - 1; otherwise it builds the
     * action URL. Example with three items of type "1": stepTotal is 3. The first tap moves to
     * step 2 (item index 1), and the second moves to step 3 (index 2) and relabels the button with
     * entry mIndex. The third calls SureClick and closes.
     */
    private void btnClick(Button btn, int mIndex) {
        if (stepInt < stepTotal) {
            stepInt++;

            if (!StringUtils.isEmpty(mDataBean.getItem().get(stepInt - 1).getActionDesc())) {
                msgtv.setText(Html.fromHtml(mDataBean.getItem().get(stepInt - 1).getActionDesc()));
                // Made visible again because an earlier step, or initCommonContentView, may have
                // hidden it for an empty description.
                msgtv.setVisibility(View.VISIBLE);
            } else {
                msgtv.setVisibility(View.GONE);
            }
            // setContext only hides the view or sets its text, never shows it, so visibility is
            // restored here before the new suggestion is applied.
            tipsTv.setVisibility(View.VISIBLE);
            setContext(mDataBean.getItem().get(stepInt - 1).getActionSuggest(), tipsTv);
            if (!StringUtils.isEmpty(mDataBean.getItem().get(stepInt - 1).getActionBigImg())) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter();
                Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl +
                        mDataBean.getItem().get(stepInt - 1).getActionBigImg()).apply(options).into(conImg);
                conImg.setVisibility(View.VISIBLE);
            } else {
                conImg.setVisibility(View.GONE);
            }
            // On reaching the last step the "next step" label is replaced by the real button name,
            // so the next tap confirms.
            if (stepInt == stepTotal) {
                btn.setText(mDataBean.getButton().get(mIndex).getButtonName());
            }
        } else {
            // For blood pressure the URL is the image base URL plus the button URL, then userId,
            // bloodPressureHigh and bloodPressureLow, each appended with "&" rather than "?". The
            // pressures are the integer texts shown under the rulers, for example
            // "&bloodPressureHigh=120&bloodPressureLow=80".
            StringBuilder builder = new StringBuilder();
            if (mDataBean.getPlanConfigId() != null && mDataBean.getPlanConfigId().equals("blood_pressure")) {
                builder.append(BaseUrl.imgBaseUrl);
                builder.append(mDataBean.getButton().get(mIndex).getButtonUrl());
                builder.append("&userId=");
                builder.append(GlobalApp.getInstance().getUserid());
                builder.append("&bloodPressureHigh=");
                builder.append(tvHighValue.getText().toString());
                builder.append("&bloodPressureLow=");
                builder.append(tvLowerValue.getText().toString());
            } else {
                builder.append(mDataBean.getButton().get(mIndex).getButtonUrl());
            }
            // The callback gets the URL before cancel() dismisses the dialog.
            inputClickListener.SureClick(builder.toString());
            cancel();
        }
    }

    /**
     * Besides binding the shared buttons, this sets stepTotal, which only item type "1" with at
     * least one item raises above 1; every other type keeps one step, so its first tap already
     * confirms.
     */
    private void initView(PlanActionBean.DataBean dataBean) {
        ok = findViewById(R.id.ok);
        btn = findViewById(R.id.btn);
        cancel = findViewById(R.id.cancel);
        centerImg = findViewById(R.id.centerImg);
        towBtnLay = findViewById(R.id.twoBtn);
        titleImg = findViewById(R.id.titleImg);
        closeImg = findViewById(R.id.closeImg);
        title = findViewById(R.id.title);

        if (mDataBean.getItemType().equals("1")) {
            if (mDataBean.getItem().size() > 0) {
                stepTotal = mDataBean.getItem().size();
            }
        }
        // The title image is requested only when the title text is non-empty, while its path comes
        // from getActionTitleImg and is prefixed with BaseUrl.imgBaseUrl.
        if (!StringUtils.isEmpty(dataBean.getActionTitle())) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter();
            Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl +
                    dataBean.getActionTitleImg()).apply(options).into(titleImg);
        }
        setContext(dataBean.getActionTitle(), title);
        // One button entry shows btn alone, two or more show cancel with entry 0 and ok with entry
        // 1, and a null or empty list hides all three. In step mode the confirm label reads "next
        // step" until btnClick reaches the last step.
        if (mDataBean.getButton() != null && mDataBean.getButton().size() == 1) {
            //显示一个按钮
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
            if (stepTotal > 1) {
                btn.setText(mContext.getResources().getString(R.string.hint_next_step));
            } else {
                //只显示一个按钮
                btn.setText(mDataBean.getButton().get(0).getButtonName());
            }

        } else if (mDataBean.getButton() != null && mDataBean.getButton().size() > 1) {
            //显示两个按钮
            btn.setVisibility(View.GONE);

            ok.setVisibility(View.VISIBLE);
            if (stepTotal > 1) {
                ok.setText(mContext.getResources().getString(R.string.hint_next_step));
            } else {
                ok.setText(mDataBean.getButton().get(1).getButtonName());
            }

            cancel.setVisibility(View.VISIBLE);
            cancel.setText(mDataBean.getButton().get(0).getButtonName());
        } else {
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }
    }

    //文本+图片
    private void initCommonContentView() {
        // Fills the shared msgtv, tipsTv and conImg from item 0; btnClick later overwrites these
        // same fields for later steps. The description is parsed as HTML while the suggestion is
        // set as plain text, and a missing description or image hides its view.
        msgtv = findViewById(R.id.msgtv);
        tipsTv = findViewById(R.id.tipsTv);
        conImg = findViewById(R.id.conImg);
        if (!StringUtils.isEmpty(mDataBean.getItem().get(0).getActionDesc())) {
            msgtv.setText(Html.fromHtml(mDataBean.getItem().get(0).getActionDesc()));
        } else {
            msgtv.setVisibility(View.GONE);
        }
        setContext(mDataBean.getItem().get(0).getActionSuggest(), tipsTv);
        if (!StringUtils.isEmpty(mDataBean.getItem().get(0).getActionBigImg())) {
            // Image loads in this dialog use the same options: cache the decoded resource on disk,
            // scale to fit inside the view, and load through the application context rather than
            // the dialog's.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter();
            Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl +
                    mDataBean.getItem().get(0).getActionBigImg()).apply(options).into(conImg);
        } else {
            conImg.setVisibility(View.GONE);
        }
    }

    // 第一项之后的每一项追加到 content_layout
    private void initCommonView() {
        // initCommonContentView fills the head item after this lookup, and the loop then adds one
        // inflated row per remaining item.
        contentLayout = findViewById(R.id.content_layout);

        initCommonContentView();

        // Runs size - 1 times and reads item i + 1, so item 0 is not repeated: with three items,
        // rows are made for items 1 and 2.
        for (int i = 0; i < mDataBean.getItem().size() - 1; i++) {
            // Inflated with attachToRoot false so the LinearLayout itself is returned, then added
            // explicitly by addView.
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_plan_details, contentLayout, false);
            contentLayout.addView(itemLayout);

            // These locals shadow the fields of the same names, so the fields keep pointing at the
            // head item's views.
            TextView msgtv = itemLayout.findViewById(R.id.msgtv);
            ImageView conImg = itemLayout.findViewById(R.id.conImg);
            TextView tipsTv = itemLayout.findViewById(R.id.tipsTv);

            if (!StringUtils.isEmpty(mDataBean.getItem().get(i + 1).getActionDesc())) {
                msgtv.setText(Html.fromHtml(mDataBean.getItem().get(i + 1).getActionDesc()));
            } else {
                msgtv.setVisibility(View.GONE);
            }
            setContext(mDataBean.getItem().get(i + 1).getActionSuggest(), tipsTv);
            if (!StringUtils.isEmpty(mDataBean.getItem().get(i + 1).getActionBigImg())) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter();
                Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl +
                        mDataBean.getItem().get(i + 1).getActionBigImg()).apply(options).into(conImg);
            } else {
                conImg.setVisibility(View.GONE);
            }

        }
    }

    private void initViewList() {
        gridList = findViewById(R.id.gridItem);
        // Shows every item as a cell of a three-column grid; this branch does not call
        // initCommonContentView.
        gridList.setLayoutManager(new GridLayoutManager(mContext, 3));
        gridList.setItemAnimator(new DefaultItemAnimator());
        actionAdapter = new ActionAlertAdapter(R.layout.item_plan_item_select, mDataBean.getItem());
        gridList.setAdapter(actionAdapter);
        actionAdapter.setOnItemClickListener((adapter, view, position) -> {


        });
        actionAdapter.notifyDataSetChanged();
    }

    private void initBloodPressureView() {
        // The blood-pressure layout also holds the shared description, suggestion and image views,
        // so initCommonContentView fills them from item 0 once the ruler views are bound.
        tvHighValue = findViewById(R.id.tvHighValue);
        lrvHighPressure = findViewById(R.id.lrvHighPressure);
        tvLowerValue = findViewById(R.id.tvLowerValue);
        lrvLowerPressure = findViewById(R.id.lrvLowerPressure);

        initCommonContentView();

        // Both rulers get the same 0 to 250 range; each value change writes the integer part to
        // its text view, which btnClick reads when building the URL.
        lrvHighPressure.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float v) {
                // The cast truncates, so 119.7 shows as "119".
                tvHighValue.setText(String.format("%d", (int) v));
                highPressure = v;
            }

            // Both rulers hand the library a spacing of 10 and a test that is true only for
            // multiples of ten, such as 0, 90 or 250.
            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float v) {
                return v % 10 == 0;
            }
        });

        lrvLowerPressure.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float v) {
                tvLowerValue.setText(String.format("%d", (int) v));
                lowerPressure = v;
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float v) {
                return v % 10 == 0;
            }
        });

        // Initial positions of 90 high and 60 low, both inside the 0 to 250 range.
        lrvHighPressure.setCurrentValue(90);
        lrvLowerPressure.setCurrentValue(60);
    }

    /**
     * Hides the view for a null or empty suggestion but never makes it visible again, so callers
     * reusing a view must restore visibility themselves, as btnClick does.
     */
    private void setContext(String actionSuggest, TextView tipsTv) {
        if (StringUtils.isEmpty(actionSuggest)) {
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setText(actionSuggest);
        }
    }

    public void setMakeSureClickListener(MakeSureClickListener listener) {
        this.inputClickListener = listener;
    }

    /**
     * 血压选择数据。
     */
    private List<Float> getBloodPressureData() {
        // Builds a fresh list of the 251 whole values 0.0, 1.0 … 250.0 on every call, so each
        // ruler gets its own list.
        List<Float> floatList = new ArrayList<>();
        float i = 0;
        while (i <= 250) {
            floatList.add(i);
            i++;
        }
        return floatList;
    }

    /**
     * SureClick receives the URL built in btnClick; CancelClick receives either button entry 0's
     * URL or the close URL.
     */
    public interface MakeSureClickListener {
        void SureClick(String actionURL);

        void CancelClick(String actionURL);
    }
}
