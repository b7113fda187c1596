/*
 * Binds StepThirdFragment's search-state views to its fields and sends clicks on btnReSearch and
 * tvBack to OnClick. The constructor looks up every view as required, so a layout missing any of
 * these ids fails at bind time. It keeps the two clickable views privately so that unbind can
 * detach their listeners after nulling the fields. unbind is single-use: it clears target first
 * and throws if called again.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class StepThirdFragment_ViewBinding implements Unbinder {
    private StepThirdFragment target;

    private View btnReSearchView;
    private View clickView;

    public StepThirdFragment_ViewBinding(final StepThirdFragment target, View source) {
        this.target = target;

        View view;
        // These five views get a field but no listener, so unbind only has to null them.
        target.pbSearch = Utils.findRequiredViewAsType(source, R.id.pbSearch, "field 'pbSearch'", ProgressBar.class);
        target.llSearching = Utils.findRequiredViewAsType(source, R.id.llSearching, "field 'llSearching'", LinearLayout.class);
        target.llNoDevice = Utils.findRequiredViewAsType(source, R.id.llNoDevice, "field 'llNoDevice'", LinearLayout.class);
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
        target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.llDeviceList, "field 'llDeviceList'", LinearLayout.class);
        // findRequiredView puts this description text into its failure when the id is absent from
        // source. The same view is then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.btnReSearch, "field 'btnReSearch' and method 'OnClick'");
        target.btnReSearch = Utils.castView(view, R.id.btnReSearch, "field 'btnReSearch'", TextView.class);
        btnReSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rlSearched = Utils.findRequiredViewAsType(source, R.id.rlSearched, "field 'rlSearched'", RelativeLayout.class);
        // tvBack has a click handler but no field, so its view lives only in clickView, which lets
        // unbind remove the listener. It shares OnClick with btnReSearch.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'OnClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StepThirdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here makes any later unbind throw on the null check above.
        this.target = null;

        target.pbSearch = null;
        target.llSearching = null;
        target.llNoDevice = null;
        target.rvDeviceList = null;
        target.llDeviceList = null;
        target.btnReSearch = null;
        target.rlSearched = null;

        btnReSearchView.setOnClickListener(null);
        btnReSearchView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
