/*
 * Lets the user pick a birth date and passes it, along with the computed age, to other screens
 * over EventBus. initData starts the date picker at the birthDay extra, or at today's date when
 * the extra is missing or empty. The picker's finish callback keeps birthday in step with each new
 * choice. The confirm click posts a BaseMsg of type Content.editBirthday and closes the screen.
 */
package com.welrevel.znzi.business.Mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseMsg;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Mine.view.wiget.DateSelectView;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BirthdaySelectedActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.dsv_start_time)
    DateSelectView dsvStartTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Current selection as the picker or the intent supplies it. When today is used, it is in
     * yyyy-MM-dd form.
     */
    private String birthday = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_select);
        // Binding must follow setContentView so the views exist. It also comes before setInit
        // because initImmersionBar and the other overrides use the bound fields.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the bound toolbar to the immersion bar as its title bar, so toolbar has to be
        // bound already.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        centerText.setText("选择生日");
        Intent intent = getIntent();
        birthday = intent.getStringExtra("birthDay");
        // A null or empty extra falls back to today. birthday is set to the same text as the
        // picker, so confirming without touching the picker submits today's date.
        if (null != birthday && !birthday.isEmpty()) {
            dsvStartTime.setDefaultDate(birthday);
        } else {
            // SimpleDateFormat formats with the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dsvStartTime.setDefaultDate(sdf.format(new Date()));
            birthday = sdf.format(new Date());
        }
    }

    @Override
    protected void setListener() {
        dsvStartTime.setOnFinishListener(new DateSelectView.OnFinishListener() {
            @Override
            public void finish(String time) {
                // Keeps only the latest picked string, so confirm sends whatever the picker last
                // reported.
                birthday = time;
            }
        });

    }

    @OnClick({R.id.tv_confirm, R.id.back})
    public void OnClick(View view) {
        // A second filter on top of the binding's debouncing listener: clicks that
        // AntiDoubleUtils.isInvalidClick rejects are dropped.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // An empty selection shows a toast and keeps the screen open; nothing is posted.
                if (birthday.isEmpty()) {
                    ToastUtils.showShort(this, "请选择日期");
                    return;
                }

                // Utils.getAge turns the date into an age number, which is sent as text in msg2
                // with the date in msg1. Subscribers tell this message apart by its type,
                // Content.editBirthday.
                String age = String.valueOf(Utils.getAge(birthday));
                BaseMsg baseMsg = new BaseMsg();
                baseMsg.setMsg1(birthday);
                baseMsg.setMsg2(age);
                baseMsg.setType(Content.editBirthday);
                EventBus.getDefault().post(baseMsg);
                finish();
                break;
        }
    }
}
