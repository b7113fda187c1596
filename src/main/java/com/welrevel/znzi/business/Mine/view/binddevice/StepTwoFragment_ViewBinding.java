/*
 * Binds StepTwoFragment's Next button to its btnNext field and sends its clicks to onClick through
 * ButterKnife's debouncing listener. unbind clears the field and the listener and may run only
 * once, because it nulls target first and throws on a second call.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class StepTwoFragment_ViewBinding implements Unbinder {
    private StepTwoFragment target;

    private View btnNextView;

    public StepTwoFragment_ViewBinding(final StepTwoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView uses this description text in its failure when btnNext is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StepTwoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw instead of touching
        // already-nulled views.
        this.target = null;

        target.btnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
