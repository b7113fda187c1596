/*
 * Connects the views of one recommended-doctor row to the fields of
 * MoreRecommendDoctorAdapter.MyViewHolder and clears them again. The constructor looks each view
 * up by id inside the row's source view and casts it to the field's type, keeping the holder so
 * unbind can later set every field to null. unbind works once per binding: it clears the stored
 * holder first and throws on a second call.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.view.FlowTextLayout;

public class MoreRecommendDoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MoreRecommendDoctorAdapter.MyViewHolder target;

    /**
     * Butter Knife's findRequired methods throw IllegalStateException, naming the field from the
     * description string, when an id is missing from the layout or the view has the wrong type.
     */
    public MoreRecommendDoctorAdapter$MyViewHolder_ViewBinding(MoreRecommendDoctorAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.btnChecked = Utils.findRequiredViewAsType(source, R.id.btn_checked, "field 'btnChecked'", Button.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvInterpretCount = Utils.findRequiredViewAsType(source, R.id.tv_interpret_count, "field 'tvInterpretCount'", TextView.class);
        target.tvAdvisoryCount = Utils.findRequiredViewAsType(source, R.id.tv_advisory_count, "field 'tvAdvisoryCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // line is bound as a plain View, so no type check is made.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvDoctorRecommend = Utils.findRequiredViewAsType(source, R.id.tv_doctor_recommend, "field 'tvDoctorRecommend'", TextView.class);
        target.flowTextLayout = Utils.findRequiredViewAsType(source, R.id.flowTextLayout, "field 'flowTextLayout'", FlowTextLayout.class);
        target.rlTimeRangeRely = Utils.findRequiredViewAsType(source, R.id.rlTimeRangeRely, "field 'rlTimeRangeRely'", RelativeLayout.class);
        target.tvServiceTimeRange = Utils.findRequiredViewAsType(source, R.id.tvServiceTimeRange, "field 'tvServiceTimeRange'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreRecommendDoctorAdapter.MyViewHolder target = this.target;
        // The double-unbind guard runs before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.tvDoctorName = null;
        target.tvHospital = null;
        target.btnChecked = null;
        target.tvSpeed = null;
        target.tvScore = null;
        target.tvInterpretCount = null;
        target.tvAdvisoryCount = null;
        target.tvPrice = null;
        target.line = null;
        target.tvDoctorRecommend = null;
        target.flowTextLayout = null;
        target.rlTimeRangeRely = null;
        target.tvServiceTimeRange = null;
    }
}
