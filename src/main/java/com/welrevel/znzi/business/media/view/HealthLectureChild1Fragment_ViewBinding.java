/*
 * Fills the fragment's recyclerView and refreshLayout fields from the inflated view by id, and
 * clears them again on unbind.
 */
package com.welrevel.znzi.business.media.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class HealthLectureChild1Fragment_ViewBinding implements Unbinder {
    private HealthLectureChild1Fragment target;

    public HealthLectureChild1Fragment_ViewBinding(HealthLectureChild1Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HealthLectureChild1Fragment target = this.target;
        // A second unbind throws, which is why the fragment nulls its Unbinder after one call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
