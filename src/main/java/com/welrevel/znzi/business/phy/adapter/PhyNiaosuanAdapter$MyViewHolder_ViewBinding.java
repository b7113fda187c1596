/*
 * Butter Knife binding for PhyNiaosuanAdapter.MyViewHolder: the constructor looks up nine child
 * views of the given source view by id and stores each, cast to its widget type, in the holder's
 * fields. unbind clears all nine fields and drops the target. The holder's ButterKnife.bind call
 * creates this binding, and unbind may succeed only once.
 */
package com.welrevel.znzi.business.phy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PhyNiaosuanAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PhyNiaosuanAdapter.MyViewHolder target;

    public PhyNiaosuanAdapter$MyViewHolder_ViewBinding(PhyNiaosuanAdapter.MyViewHolder target,
            View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException, quoting the description
        // string, when the id is absent or the view has another type, so a layout lacking any of
        // these ids fails at bind time.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llOptional = Utils.findRequiredViewAsType(source, R.id.llOptional, "field 'llOptional'", LinearLayout.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
        target.ivStatus2 = Utils.findRequiredViewAsType(source, R.id.ivStatus2, "field 'ivStatus2'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhyNiaosuanAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws; reading into a local first lets
        // the field be nulled before the views are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.tvNum = null;
        target.tvUnit = null;
        target.ivStatus = null;
        target.tvDate = null;
        target.llOptional = null;
        target.tvNum2 = null;
        target.tvUnit2 = null;
        target.ivStatus2 = null;
    }
}
