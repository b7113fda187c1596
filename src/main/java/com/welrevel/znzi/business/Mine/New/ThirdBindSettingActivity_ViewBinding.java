package com.welrevel.znzi.business.Mine.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

/**
 * Connects the third-party binding screen to its activity. Five typed fields are assigned, and
 * clicks from two views are routed to the activity's onClick; unbind clears the fields and
 * detaches both listeners. It can be unbound only once.
 */
public class ThirdBindSettingActivity_ViewBinding implements Unbinder {
    private ThirdBindSettingActivity target;

    /**
     * The untyped clickable views are kept so unbind can detach their listeners after the typed
     * fields are cleared.
     */
    private View backView;
    private View btnWxBindView;

    public ThirdBindSettingActivity_ViewBinding(ThirdBindSettingActivity target) {
        // Looks views up from the window's decor view, so the content view must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ThirdBindSettingActivity_ViewBinding(final ThirdBindSettingActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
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
        target.tvWXName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWXName'", TextView.class);
        target.tvQQname = Utils.findRequiredViewAsType(source, R.id.tv_qq_name, "field 'tvQQname'", TextView.class);
        target.tvWBName = Utils.findRequiredViewAsType(source, R.id.tv_wb_name, "field 'tvWBName'", TextView.class);
        // This view has a listener but no activity field, so its description names only the
        // method, and btnWxBindView is its only stored reference.
        view = Utils.findRequiredView(source, R.id.btn_wx_bind, "method 'onClick'");
        btnWxBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick with the tapped view, so the activity
                // chooses the action from the view's id.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThirdBindSettingActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.centerText = null;
        target.toolbar = null;
        target.tvWXName = null;
        target.tvQQname = null;
        target.tvWBName = null;

        // The listeners captured the constructor's target parameter, so removing them is what
        // drops the views' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        btnWxBindView.setOnClickListener(null);
        btnWxBindView = null;
    }
}
