/*
 * Binds the views of the activity's layout to its fields with ButterKnife and routes clicks on
 * four of them (back, the Wi-Fi setting row, the question row and the device setting button) to
 * the activity's single onClick method. The constructor does every lookup at once, so the layout
 * must already be inflated when it runs. unbind then reverses the work: it nulls the fields and
 * detaches the listeners, and it may be called only once per binding.
 */
package com.welrevel.znzi.business.Mine.New;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class NewDeviceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private NewDeviceSettingActivity target;

    /**
     * These four fields keep the views that received listeners, so unbind can detach those exact
     * listeners later.
     */
    private View view2131362008;
    private View view2131364418;
    private View view2131364413;
    private View view2131362238;


    public NewDeviceSettingActivity_ViewBinding(NewDeviceSettingActivity target){
        // Searches from the window's decor view, so any view in the window can be found; calling
        // this before the content view is set makes the required lookups fail.
        this(target,target.getWindow().getDecorView());
    }

    public NewDeviceSettingActivity_ViewBinding(final NewDeviceSettingActivity target, View source){
        this.target = target;
        View view;
        // The description string only appears in the error raised when the view is missing or has
        // the wrong type.
        view  = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131362008 = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not trigger the
        // action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners call the same onClick, so the activity must tell the views
                // apart by their id.
                target.onClick(view);
            }
        });
        // The lookup and the cast are done in one step; a missing view or a type mismatch throws
        // instead of leaving the field null.
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tvWifiName, "field 'tvWifiName'", TextView.class);
        // The arrow is bound as a TypefaceTextView, not an ImageView, so the layout must declare
        // that type.
        target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", TypefaceTextView.class);
        target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
        target.rlLedRely = Utils.findRequiredViewAsType(source, R.id.rl_led_rely, "field 'rlLedRely'", RelativeLayout.class);
        target.switchDeviceLed = Utils.findRequiredViewAsType(source, R.id.switch_device_led, "field 'switchDeviceLed'", Switch.class);
        target.tvDeviceVersionNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceVersionNum, "field 'tvDeviceVersionNum'", TextView.class);
        target.tvDeviceVersionUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvDeviceVersionUpdateTime, "field 'tvDeviceVersionUpdateTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting_wifi_rely, "field 'rlSettingWifiRely' and method 'onClick'");
        target.rlSettingWifiRely = Utils.castView(view, R.id.rl_setting_wifi_rely, "field 'rlSettingWifiRely'", RelativeLayout.class);
        view2131364418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rrlyDeviceVersionNum = Utils.findRequiredViewAsType(source, R.id.rrlyDeviceVersionNum, "field 'rrlyDeviceVersionNum'", RelativeLayout.class);
        target.rryDeviceVersionUpdateTime = Utils.findRequiredViewAsType(source, R.id.rryDeviceVersionUpdateTime, "field 'rryDeviceVersionUpdateTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rlQuestionRely, "field 'rlQuestionRely' and method 'onClick'");
        target.rlQuestionRely = Utils.castView(view, R.id.rlQuestionRely, "field 'rlQuestionRely'", RelativeLayout.class);
        view2131364413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_device_setting, "field 'btnDeviceSetting' and method 'onClick'");
        target.btnDeviceSetting = Utils.castView(view, R.id.btn_device_setting, "field 'btnDeviceSetting'", Button.class);
        view2131362238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
    @Override
    public void unbind() {
        // Copied to a local variable so the field can be cleared before the activity's fields are
        // released.
        NewDeviceSettingActivity target = this.target;
        // A second unbind on the same binding throws instead of doing nothing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.back = null;
        target.centerText = null;
        target.toolbar = null;
        target.tvWifiName = null;
        target.ivArrowRight = null;
        target.tvDeviceId = null;
        target.rlLedRely = null;
        target.switchDeviceLed = null;
        target.tvDeviceVersionNum = null;
        target.tvDeviceVersionUpdateTime = null;
        target.rlSettingWifiRely = null;
        target.rrlyDeviceVersionNum = null;
        target.rryDeviceVersionUpdateTime = null;
        target.rlQuestionRely = null;
        target.btnDeviceSetting = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity alive after unbind.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131364418.setOnClickListener(null);
        view2131364418 = null;
        view2131364413.setOnClickListener(null);
        view2131364413 = null;
        view2131362238.setOnClickListener(null);
        view2131362238 = null;
    }
}
