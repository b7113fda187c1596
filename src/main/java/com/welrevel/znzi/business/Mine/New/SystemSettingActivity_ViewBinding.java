/*
 * Connects the settings screen's layout to the activity's fields and click handler. Each view is
 * looked up by id inside a source view and written straight into a package-visible field of the
 * activity. For twelve rows and buttons the constructor also keeps the view in a field of its own
 * and attaches a listener that forwards taps to the activity's single onClick. unbind undoes both
 * steps: it clears the activity's fields, then detaches each stored listener. It can run only once
 * per binding instance.
 */
package com.welrevel.znzi.business.Mine.New;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

/**
 * The binding holds the activity between construction and unbind; that is the only state it keeps
 * apart from the clickable views.
 */
public class SystemSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind uses null to detect that the bindings
     * were already cleared.
     */
    private SystemSettingActivity target;

    /**
     * Each of these twelve fields keeps the raw view that received a click listener, so unbind can
     * detach it after the activity's own typed fields have been set to null.
     */
    private View rlFuwuxieyiView;
    private View rlYinsiTiaokuanView;
    private View rlTimeZoneSettingView;
    private View rlLanguageSettingView;
    private View rlCancelAccountView;
    private View backView;
    private View rlLoginAccountView;
    private View rlUserPhoneView;
    private View rlChangePwdView;
    private View rlBindSettingView;
    private View rlCheckUpdateView;
    private View btnExitLoginView;

    /**
     * Uses the window's decor view as the lookup root, so the activity must have set its content
     * view first; otherwise the required lookups below find nothing and throw.
     */
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Bindings run in layout-field order, so the first missing or mistyped id stops the
     * constructor with an exception and leaves the later fields unassigned.
     */
    public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class; the quoted
        // description only appears in the exception raised when the id is absent or the type does
        // not match.
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
        target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
        target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
        target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
        target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
        target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
        target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.iv_more_menu, "field 'ivMoreMenu'", ImageView.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.ll_order_tool_rely, "field 'llOrderToolRely'", LinearLayout.class);
        target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.llfuwuxieyi = Utils.findRequiredViewAsType(source, R.id.llfuwuxieyi, "field 'llfuwuxieyi'", LinearLayout.class);
        // Views that are both a field and a click source are fetched untyped first, because the
        // listener is attached to the plain View while the field needs the cast type.
        View view = Utils.findRequiredView(source, R.id.rlFuwuxieyi, "field 'rlFuwuxieyi' and method 'onClick'");
        target.rlFuwuxieyi = Utils.castView(view, R.id.rlFuwuxieyi, "field 'rlFuwuxieyi'", RelativeLayout.class);
        // The untyped reference is kept here because target.rlFuwuxieyi is nulled in unbind before
        // the listener is removed.
        rlFuwuxieyiView = view;
        // The debouncing listener wraps the click so that rapid repeat taps do not each reach the
        // activity; only doClick carries the real work.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable row forwards to the same target.onClick, so the activity has to
                // tell the rows apart by p0.getId(); a new clickable row needs both a listener
                // here and a case there.
                target.onClick(p0);
            }
        });
        target.llYinsiTiaokuan = Utils.findRequiredViewAsType(source, R.id.llYinsiTiaokuan, "field 'llYinsiTiaokuan'", LinearLayout.class);
        // The local view variable is reused for each clickable row; only the per-row field keeps a
        // lasting reference.
        view = Utils.findRequiredView(source, R.id.rlYinsiTiaokuan, "field 'rlYinsiTiaokuan' and method 'onClick'");
        target.rlYinsiTiaokuan = Utils.castView(view, R.id.rlYinsiTiaokuan, "field 'rlYinsiTiaokuan'", RelativeLayout.class);
        rlYinsiTiaokuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.timeZoneLinlay01 = Utils.findRequiredViewAsType(source, R.id.time_zone_linlay01, "field 'timeZoneLinlay01'", LinearLayout.class);
        target.timeZoneArrow = Utils.findRequiredViewAsType(source, R.id.time_zone_arrow, "field 'timeZoneArrow'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time_zone_setting_rely, "field 'rlTimeZoneSettingRely' and method 'onClick'");
        target.rlTimeZoneSettingRely = Utils.castView(view, R.id.rl_time_zone_setting_rely, "field 'rlTimeZoneSettingRely'", RelativeLayout.class);
        rlTimeZoneSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_language_setting_rely, "field 'rlLanguageSettingRely' and method 'onClick'");
        target.rlLanguageSettingRely = Utils.castView(view, R.id.rl_language_setting_rely, "field 'rlLanguageSettingRely'", RelativeLayout.class);
        rlLanguageSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel_account, "field 'rlCancelAccount' and method 'onClick'");
        target.rlCancelAccount = Utils.castView(view, R.id.rl_cancel_account, "field 'rlCancelAccount'", RelativeLayout.class);
        rlCancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back arrow is handled like the rows: it gets a typed ImageView field and a listener
        // that goes to the shared onClick.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLoginAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tvLoginAccount'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tv_system_version, "field 'tvSystemVersion'", TextView.class);
        target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
        target.ivUpdatePoint = Utils.findRequiredViewAsType(source, R.id.iv_update_point, "field 'ivUpdatePoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_login_account_rely, "field 'rlLoginAccountRely' and method 'onClick'");
        target.rlLoginAccountRely = Utils.castView(view, R.id.rl_login_account_rely, "field 'rlLoginAccountRely'", RelativeLayout.class);
        rlLoginAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_phone_rely, "field 'rlUserPhoneRely' and method 'onClick'");
        target.rlUserPhoneRely = Utils.castView(view, R.id.rl_user_phone_rely, "field 'rlUserPhoneRely'", RelativeLayout.class);
        rlUserPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_pwd_rely, "field 'rlChangePwdRely' and method 'onClick'");
        target.rlChangePwdRely = Utils.castView(view, R.id.rl_change_pwd_rely, "field 'rlChangePwdRely'", RelativeLayout.class);
        rlChangePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_setting_rely, "field 'rlBindSettingRely' and method 'onClick'");
        target.rlBindSettingRely = Utils.castView(view, R.id.rl_bind_setting_rely, "field 'rlBindSettingRely'", RelativeLayout.class);
        rlBindSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_update_rely, "field 'rlCheckUpdateRely' and method 'onClick'");
        target.rlCheckUpdateRely = Utils.castView(view, R.id.rl_check_update_rely, "field 'rlCheckUpdateRely'", RelativeLayout.class);
        rlCheckUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch gets a field but no listener here, so any reaction to toggling it has to be
        // set up by the activity itself.
        target.switchVirtualData = Utils.findRequiredViewAsType(source, R.id.switch_virtual_data, "field 'switchVirtualData'", Switch.class);
        view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onClick'");
        target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
        btnExitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every view reference the constructor created, so the activity no longer holds views
     * once its views are gone.
     */
    @Override
    public void unbind() {
        SystemSettingActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is copied to a local and the field is nulled before the views are released, so a
        // call that fails partway still counts as cleared.
        this.target = null;

        // After this point, any activity code that still touches these fields sees null.
        target.centerImg = null;
        target.ivRotaScreen = null;
        target.switchLandLine = null;
        target.rightText = null;
        target.rightImg = null;
        target.ivCommentSend = null;
        target.ivCommentEdit = null;
        target.ivAddFollow = null;
        target.ivPointMenu = null;
        target.ivDailyDate = null;
        target.ivComplaint = null;
        target.ivShare = null;
        target.ivMoreMenu = null;
        target.llOrderToolRely = null;
        target.btnReminder = null;
        target.ivSearch = null;
        target.llfuwuxieyi = null;
        target.rlFuwuxieyi = null;
        target.llYinsiTiaokuan = null;
        target.rlYinsiTiaokuan = null;
        target.timeZoneLinlay01 = null;
        target.timeZoneArrow = null;
        target.rlTimeZoneSettingRely = null;
        target.tvLanguage = null;
        target.rlLanguageSettingRely = null;
        target.rlCancelAccount = null;
        target.back = null;
        target.centerText = null;
        target.toolbar = null;
        target.tvLoginAccount = null;
        target.tvUserPhone = null;
        target.tvSystemVersion = null;
        target.tvTimeZone = null;
        target.ivUpdatePoint = null;
        target.rlLoginAccountRely = null;
        target.rlUserPhoneRely = null;
        target.rlChangePwdRely = null;
        target.rlBindSettingRely = null;
        target.rlCheckUpdateRely = null;
        target.switchVirtualData = null;
        target.btnExitLogin = null;

        // The listeners captured the constructor's final target parameter rather than this.target,
        // so they are removed explicitly; otherwise each view would still point back to the
        // activity.
        rlFuwuxieyiView.setOnClickListener(null);
        rlFuwuxieyiView = null;
        rlYinsiTiaokuanView.setOnClickListener(null);
        rlYinsiTiaokuanView = null;
        rlTimeZoneSettingView.setOnClickListener(null);
        rlTimeZoneSettingView = null;
        rlLanguageSettingView.setOnClickListener(null);
        rlLanguageSettingView = null;
        rlCancelAccountView.setOnClickListener(null);
        rlCancelAccountView = null;
        backView.setOnClickListener(null);
        backView = null;
        rlLoginAccountView.setOnClickListener(null);
        rlLoginAccountView = null;
        rlUserPhoneView.setOnClickListener(null);
        rlUserPhoneView = null;
        rlChangePwdView.setOnClickListener(null);
        rlChangePwdView = null;
        rlBindSettingView.setOnClickListener(null);
        rlBindSettingView = null;
        rlCheckUpdateView.setOnClickListener(null);
        rlCheckUpdateView = null;
        btnExitLoginView.setOnClickListener(null);
        btnExitLoginView = null;
    }
}
