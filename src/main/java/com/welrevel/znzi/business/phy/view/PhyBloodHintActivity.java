/*
 * Shows an explanation page for one health measurement chosen by a type code read from the intent
 * bundle: a toolbar title, an optional heading, an optional body text and an optional picture.
 * Each getter maps the code to a string or drawable and returns "" or -1 when it has no entry, and
 * setDataByType hides the matching view for those values. initView depends on initData having read
 * the type first; with no type, the title is empty and every optional view is hidden.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.IntentUtils;

public class PhyBloodHintActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;

    /**
     * A string code; "1" to "8", "18" and "19" have entries in at least one lookup, and any other
     * value yields empty text and no image.
     */
    private String type;
    private Unbinder bind;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_blood_hint);
        // Binding comes before setInit so the view fields are already set for any initialisation
        // that follows.
        bind = ButterKnife.bind(this);
        setInit();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar pad the toolbar so it clears the status bar area.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle intentBundle = IntentUtils.getDefault().getIntentBundle(this);
        if (null != intentBundle) {
            // Leaves type null when there is no bundle, which makes every lookup below return its
            // empty value.
            type = intentBundle.getString(Content.type);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getToolbarTitleByType(type));
        setDataByType(getTitleByType(type),getContentByType(type),getImgResIdByType(type));
    }

    /**
     * Each of the three parts is shown only when it has a value: an empty title or content hides
     * its text view, and -1 hides the image.
     */
    private void setDataByType(String title,String content,int resId){
        if(!StringUtils.isEmpty(title)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(content)){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }else{
            tvContent.setVisibility(View.GONE);
        }

        // -1 is the sentinel from getImgResIdByType; only codes "4" and "5" produce a drawable,
        // which Glide loads into ivOther.
        if(resId != -1){
            ivOther.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                .load(resId)
                .into(ivOther);
        }else{
            ivOther.setVisibility(View.GONE);
        }

    }

    /**
     * Codes "4" and "5" map to table images; every other code, including null or empty, returns
     * -1.
     */
    private int getImgResIdByType(String type){
        int res = -1;
        if(!StringUtils.isEmpty(type)){
            switch (type) {
                case "4":
                    res =  R.drawable.img_bmi_table;
                    break;
                case "5":
                    res =  R.drawable.img_temp_table;
                    break;
            }
        }
        return res;
    }

    /**
     * Each of the ten recognised codes has a toolbar title; any other code gives "", leaving the
     * title blank.
     */
    private String getToolbarTitleByType(String type){
        String title = "";
        if(!StringUtils.isEmpty(type)){
            switch (type) {
                case "1":
                    title = getString(R.string.xuetang);
                    break;
                case "2":
                    title = getString(R.string.xueya);
                    break;
                case "3":
                    title = getString(R.string.xueyangbaohedu);
                    break;
                case "4":
                    title = getString(R.string.tizhong);
                    break;
                case "5":
                    title = getString(R.string.tiwen);
                    break;
                case "6":
                    title = getString(R.string.emotional_psychology_title);
                    break;
                case "7":
                    title = getString(R.string.sunbathe_text);
                    break;
                case "8":
                    title = getString(R.string.health_self_test_text);
                    break;
                case "18":
                    title = getString(R.string.xuezhi);
                    break;
                case "19":
                    title = getString(R.string.niaosuan);
                    break;
            }
        }
        return title;
    }
    /**
     * There is no heading for "4" and "5", so those pages show the toolbar title, the body and the
     * table image without a heading.
     */
    private String getTitleByType(String type){
        String title = "";
        if(!StringUtils.isEmpty(type)){
            switch (type) {
                case "1":
                    title = getString(R.string.xuetang_is_hint);
                    break;
                case "2":
                    title = getString(R.string.xueya_is_hint);
                    break;
                case "3":
                    title = getString(R.string.xueyangbaohedu_is_hint);
                    break;
                case "6":
                    title = getString(R.string.why_relation_text);
                    break;
                case "7":
                    title = getString(R.string.why_sunbathe_text);
                    break;
                case "8":
                    title = getString(R.string.why_self_test_text);
                    break;
                case "18":
                    title = getString(R.string.xuezhi_is_hint);
                    break;
                case "19":
                    title = getString(R.string.niaosuan_is_hint);
                    break;
            }
        }
        return title;
    }

    /**
     * The body text covers the same ten codes as the toolbar title.
     */
    private String getContentByType(String type){
        String title = "";
        if(!StringUtils.isEmpty(type)){
            switch (type) {
                case "1":
                    title = getString(R.string.xuetang_hint);
                    break;
                case "2":
                    title = getString(R.string.xueya_hint);
                    break;
                case "3":
                    title = getString(R.string.xueyang_hint);
                    break;
                case "4":
                    title = getString(R.string.tizhong_hint);
                    break;
                case "5":
                    title = getString(R.string.tiwen_hint);
                    break;
                case "6":
                    title = getString(R.string.guanxi_hint);
                    break;
                case "7":
                    title = getString(R.string.rishai_hint);
                    break;
                case "8":
                    title = getString(R.string.self_test_hint);
                    break;
                case "18":
                    title = getString(R.string.xuezhi_hint);
                    break;
                case "19":
                    title = getString(R.string.niaosuan_hint);
                    break;
            }
        }
        return title;
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields bound in onCreate.
        bind.unbind();
    }
}
