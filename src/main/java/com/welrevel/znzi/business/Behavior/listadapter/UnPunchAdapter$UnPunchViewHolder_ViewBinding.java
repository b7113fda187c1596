/*
 * Binds the two TextViews and the make-up Button of an un-punch row holder by view id, and
 * ButterKnife throws if a view is missing or of the wrong type. unbind() nulls the three fields
 * and drops its holder reference, so it can run only once, and a repeated call throws
 * IllegalStateException.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class UnPunchAdapter$UnPunchViewHolder_ViewBinding implements Unbinder {

    private UnPunchAdapter.UnPunchViewHolder target;

    public UnPunchAdapter$UnPunchViewHolder_ViewBinding(UnPunchAdapter.UnPunchViewHolder target, View source) {
        this.target = target;

        target.tvDasOfUnPunch = Utils.findRequiredViewAsType(source, R.id.tvDasOfUnPunch, "field 'tvDasOfUnPunch'", TextView.class);
        target.tvUnPunchTime = Utils.findRequiredViewAsType(source, R.id.tvUnPunchTime, "field 'tvUnPunchTime'", TextView.class);
        target.btnMakeUp = Utils.findRequiredViewAsType(source, R.id.btnMakeUp, "field 'btnMakeUp'", Button.class);
    }

    @Override
    public void unbind() {
        UnPunchAdapter.UnPunchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDasOfUnPunch = null;
        target.tvUnPunchTime = null;
        target.btnMakeUp = null;
    }
}
