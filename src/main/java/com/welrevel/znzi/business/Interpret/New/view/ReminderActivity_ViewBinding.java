/*
 * Connects ReminderActivity's view fields to the views in its layout by id and sends taps on back
 * and btn_reminder to its onClick. The constructor must run after the activity's content view is
 * set, because the one-argument form searches the window's decor view. The two clickable views are
 * kept in fields so unbind can detach their listeners. unbind also nulls every view field and the
 * target, and a second call throws.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;

public class ReminderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null as its already-cleared marker.
     */
    private ReminderActivity target;

    /**
     * The back view, kept so unbind can remove its click listener.
     */
    private View view2131362008;
    /**
     * The reminder button view, kept for the same reason.
     */
    private View view2131362252;

    /**
     * Uses the decor view as the search root, so lookups cover the whole window, including the
     * layout set by setContentView.
     */
    public ReminderActivity_ViewBinding(ReminderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The back view is both a bound field and a click source, so its description names the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131362008 = view;
        // Taps go through DebouncingOnClickListener to onClick, which switches on the view id;
        // both click targets share that method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_reminder, "field 'btnReminder' and method 'onClick'");
        target.btnReminder = Utils.castView(view, R.id.btn_reminder, "field 'btnReminder'", Button.class);
        view2131362252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llInterpretDetailRely = Utils.findRequiredViewAsType(source, R.id.ll_interpret_detail_rely, "field 'llInterpretDetailRely'", LinearLayout.class);
        target.tvDescription01 = Utils.findRequiredViewAsType(source, R.id.tv_description_01, "field 'tvDescription01'", TextView.class);
        target.tvDescription02 = Utils.findRequiredViewAsType(source, R.id.tv_description_02, "field 'tvDescription02'", TextView.class);
        target.tvDescription03 = Utils.findRequiredViewAsType(source, R.id.tv_description_03, "field 'tvDescription03'", TextView.class);
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
        target.llCheckReportDetailRely = Utils.findRequiredViewAsType(source, R.id.ll_check_report_detail_rely, "field 'llCheckReportDetailRely'", LinearLayout.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvInterpretCount = Utils.findRequiredViewAsType(source, R.id.tv_interpret_count, "field 'tvInterpretCount'", TextView.class);
        target.tvDoctorRecommend = Utils.findRequiredViewAsType(source, R.id.tv_doctor_recommend, "field 'tvDoctorRecommend'", TextView.class);
    }

    @Override
    public void unbind() {
        ReminderActivity target = this.target;
        // A second unbind finds target null and throws, rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the check above.
        this.target = null;
        target.toolbar = null;
        target.back = null;
        target.centerText = null;
        target.btnReminder = null;
        target.tvOrderTitle = null;
        target.tvPrice = null;
        target.llInterpretDetailRely = null;
        target.tvDescription01 = null;
        target.tvDescription02 = null;
        target.tvDescription03 = null;
        target.rlImage = null;
        target.llCheckReportDetailRely = null;
        target.ivUserIcon = null;
        target.tvDoctorName = null;
        target.tvHospital = null;
        target.tvSpeed = null;
        target.tvScore = null;
        target.tvInterpretCount = null;
        target.tvDoctorRecommend = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        view2131362008.setOnClickListener(null);
        view2131362008 = null;
        view2131362252.setOnClickListener(null);
        view2131362252 = null;
    }
}
