/*
 * Looks up the three TextViews of a time-select row by id and assigns them to the holder's fields.
 * ButterKnife's required lookup throws if a view is absent or has another type. unbind() nulls
 * those fields and drops its holder reference, so it can run only once, and a second call throws
 * IllegalStateException.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class TimeSelectAdapter$TimeSelectViewHolder_ViewBinding implements Unbinder {

    private TimeSelectAdapter.TimeSelectViewHolder target;

    public TimeSelectAdapter$TimeSelectViewHolder_ViewBinding(TimeSelectAdapter.TimeSelectViewHolder target, View source) {
        this.target = target;

        target.tvTimeSelectTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeSelectTitle, "field 'tvTimeSelectTitle'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeSelectAdapter.TimeSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimeSelectTitle = null;
        target.tvHour = null;
        target.tvMinute = null;
    }
}
