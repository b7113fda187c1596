/*
 * Connects PhyNewsPartFragment's view fields to its inflated layout. The constructor looks up each
 * required view by id and type and stores it on the target, and unbind clears them again. unbind
 * may run only once, because the target reference is dropped on the first call and a later call
 * throws.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PhyNewsPartFragment_ViewBinding implements Unbinder {
    private PhyNewsPartFragment target;

    public PhyNewsPartFragment_ViewBinding(PhyNewsPartFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PhyNewsPartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.titleLay = null;
        target.recyclerView = null;
        target.rootLay = null;
    }
}
