/*
 * Binds the one message TextView of the empty-list placeholder row to
 * NotDoctorViewHolder.tvContent and clears it in unbind, which throws if called again after the
 * binding is cleared.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class MoreRecommendDoctorAdapter$NotDoctorViewHolder_ViewBinding implements Unbinder {
    private MoreRecommendDoctorAdapter.NotDoctorViewHolder target;

    public MoreRecommendDoctorAdapter$NotDoctorViewHolder_ViewBinding(MoreRecommendDoctorAdapter.NotDoctorViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no tv_content view or it is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreRecommendDoctorAdapter.NotDoctorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
