/*
 * Wires three views of a LiveFragment to its onNoDeviceClick handler and detaches them again on
 * unbind.
 */
package com.welrevel.znzi.business.edu.student.reports.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

/**
 * <p>无设备控件视图绑定</p>
 */
public final class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    /**
     * Bound views are kept so that unbind can remove their listeners.
     */
    private View view7f0a013e;

    private View view7f0a0cca;

    private View view7f0a05fa;

    /**
     * Each view is looked up with findRequiredView, which throws if the id is absent; the quoted
     * text names the handler in that error. DebouncingOnClickListener drops a second click that
     * arrives before the first is handled, so a double tap does not fire the handler twice.
     */
    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBuyDevice, "method 'onNoDeviceClick'");
        view7f0a013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoDeviceClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_no_device, "method 'onNoDeviceClick'");
        view7f0a0cca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoDeviceClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_buy_device_to_friend, "method 'onNoDeviceClick'");
        view7f0a05fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoDeviceClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast; clearing the target and the listeners lets the fragment be
        // collected and stops clicks from reaching it after its views are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a013e.setOnClickListener(null);
        view7f0a013e = null;
        view7f0a0cca.setOnClickListener(null);
        view7f0a0cca = null;
        view7f0a05fa.setOnClickListener(null);
        view7f0a05fa = null;
    }
}
