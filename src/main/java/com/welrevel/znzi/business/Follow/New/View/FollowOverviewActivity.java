/*
 * Displays a followed user's profile (avatar, remark name, name, sex, age, height, weight and
 * phone) from values passed in the launching Intent. initData copies the extras into fields and
 * sets the title. initView fills each text view, or shows a placeholder string when the value is
 * empty, and uses sex to pick his or her wording. The details button opens
 * FollowHomeDetailsActivity and forwards the ids, the remark and sex with the extra keys that
 * activity reads.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.CircleImageView;

public class FollowOverviewActivity extends BaseActivity {
    private Unbinder mUnbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_remark_name)
    TextView tvRemarkName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.btn_follow_details)
    Button btnFollowDetails;
    @BindView(R.id.tv_title_share)
    TextView tvTitleShare;
    @BindView(R.id.tv_title_question)
    TextView tvTitleQuestion;
    /**
     * All of these are read from Intent extras in initData and are only read afterwards. Any of
     * them is null when its extra is absent.
     */
    private String deviceId;
    private String userId;
    private String remark;
    private String sex;
    private String age;
    private String name;
    private String weight;
    private String height;
    private String phone;
    private String bmi;
    private String headImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_overview);
        // Binding comes before setInit because initData writes to centerText and ivPointMenu,
        // which are null until bound.
        mUnbinder = ButterKnife.bind(FollowOverviewActivity.this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceId = intent.getStringExtra(Content.deviceId);
        userId = intent.getStringExtra(Content.userId);
        headImg = intent.getStringExtra("headImg");
        name = intent.getStringExtra("name");
        remark = intent.getStringExtra("remark");
        sex = intent.getStringExtra("sex");
        age = intent.getStringExtra("age");
        height = intent.getStringExtra("height");
        weight = intent.getStringExtra("weight");
        phone = intent.getStringExtra("phone");
        bmi = intent.getStringExtra("bmi");

        String title = getResources().getString(R.string.follow_details_title_format);
        centerText.setText(String.format(title, remark));

        ivPointMenu.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // The image path from the Intent is appended to BaseUrl.imgBaseUrl. The default head image
        // is used both while the image loads and when the load fails. With no headImg, no load
        // starts and the image view keeps whatever the layout gives it.
        if (!StringUtils.isEmpty(headImg)){
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.icon_defult_head_img)
                    .placeholder(R.mipmap.icon_defult_head_img);
            Glide.with(mContext)
                    .load(BaseUrl.imgBaseUrl + headImg)
                    .apply(requestOptions)
                    .into(ivUserIcon);
        }

        // Each profile field follows the same pattern: a non-empty value is shown, otherwise the
        // shared null_text string.
        if (!StringUtils.isEmpty(remark)) {
            tvRemarkName.setText(String.valueOf(remark));
        } else {
            tvRemarkName.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(name)) {
            tvUserName.setText(String.valueOf(name));
        } else {
            tvUserName.setText(R.string.null_text);
        }

        // Sex arrives as a string code. "1" selects the man label with his wording, and "0"
        // selects the woman label with her wording.
        if (!StringUtils.isEmpty(sex)) {
            switch (sex) {
                case "1":
                    tvUserSex.setText(R.string.sex_man);
                    tvTitleShare.setText(R.string.his_share_title);
                    tvTitleQuestion.setText(R.string.his_question_title);
                    btnFollowDetails.setText(R.string.look_his_health_details_title);
                    break;

                case "0":
                    tvUserSex.setText(R.string.sex_woman);
                    tvTitleShare.setText(R.string.her_share_title);
                    tvTitleQuestion.setText(R.string.her_question_title);
                    btnFollowDetails.setText(R.string.look_her_health_details_title);
                    break;

                // Any other non-empty code shows not_in_hint but still uses his wording for the
                // titles and the button.
                default:
                    tvUserSex.setText(R.string.not_in_hint);
                    tvTitleShare.setText(R.string.his_share_title);
                    tvTitleQuestion.setText(R.string.his_question_title);
                    btnFollowDetails.setText(R.string.look_his_health_details_title);
                    break;
            }
        } else {
            // Only the sex label is set here, so the share title, question title and button keep
            // their text from the layout.
            tvUserSex.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(age)) {
            // The raw age string is put into the unit pattern without any check that it is a
            // number. Weight and height below are handled the same way with their own patterns.
            String sexText = getResources().getString(R.string.age_unit_format);
            tvUserAge.setText(String.format(sexText, age));
        } else {
            tvUserAge.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(weight)) {
            String weightText = getResources().getString(R.string.kg_unit_format);
            tvUserWeight.setText(String.format(weightText, weight));
        } else {
            tvUserWeight.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(height)) {
            String heightText = getResources().getString(R.string.cm_unit_format);
            tvUserHeight.setText(String.format(heightText, height));
        } else {
            tvUserHeight.setText(R.string.null_text);
        }

        if (!StringUtils.isEmpty(phone)) {
            tvUserPhone.setText(String.valueOf(phone));
        } else {
            tvUserPhone.setText(R.string.null_text);
        }

    }

    @OnClick({R.id.back, R.id.btn_follow_details})
    public void onClick(View view) {
        // When AntiDoubleUtils reports the click as invalid, the tap is ignored before any
        // navigation happens.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_follow_details:
                // The extra keys match what FollowHomeDetailsActivity.initData reads. No virtual
                // extra is sent, so that activity falls back to "".
                Intent intent = new Intent(FollowOverviewActivity.this, FollowHomeDetailsActivity.class);
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("remark", remark);
                intent.putExtra("sex", sex);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep unbind from running twice, because a second call to unbind
        // throws IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
