/*
 * Binds the views of a user-profile layout into fields of UserInfoActivity and routes clicks on
 * the bound views to its single userClick handler. The constructor looks each view up under a root
 * view and casts it into the target's field. For clickable views it also keeps a private reference
 * so the listener can be removed later. unbind undoes all of this and may be called only once.
 * After it runs, the target holds none of the views and no view's listener holds the target.
 */
package com.welrevel.znzi.business.Home.View;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;

/**
 * Implements the library's Unbinder contract; one instance serves one target and cannot be used
 * again after unbind.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value here is how unbind detects a second
     * call.
     */
    private UserInfoActivity target;

    /**
     * Each of these private fields keeps a view that received a click listener, including views
     * the activity has no field for, so unbind can detach the listener without looking the view up
     * again.
     */
    private View view2131363110;
    private View view2131362193;

    private View view2131364368;
    private View view2131364325;
    private View view2131364350;
    private View view2131364429;
    private View view2131364284;
    private View view2131364363;
    private View view2131364372;
    private View view2131364371;
    private View view2131364373;
    private View view2131364281;

    /**
     * Uses the window's decor view as the search root, so every required id must exist somewhere
     * in the activity's view tree by the time this runs.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter lets a caller bind against any root view; a required id missing under
     * it makes the lookup throw, and the quoted description names the field or method that needed
     * it.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rlActionbar, "field 'rlActionbar'", FrameLayout.class);
        // One lookup serves both the field and the click handler, so the view is fetched once,
        // cast into the field, then stored for unbinding.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'userClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131363110 = view;
        // Every clickable view gets a listener that calls the same userClick, so the activity must
        // tell the views apart from the View it receives; the debouncing listener drops clicks
        // that arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'userClick'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        view2131362193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        // Plain field bindings with no listener; a wrong view type fails the cast here, at bind
        // time, rather than later in the activity.
        target.ivTouXiang = Utils.findRequiredViewAsType(source, R.id.ivTouXiang, "field 'ivTouXiang'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
        target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tvUserBirthday, "field 'tvUserBirthday'", TextView.class);
        target.tvUserShengao = Utils.findRequiredViewAsType(source, R.id.tvUserShengao, "field 'tvUserShengao'", TextView.class);
        target.tvUserTizhong = Utils.findRequiredViewAsType(source, R.id.tvUserTizhong, "field 'tvUserTizhong'", TextView.class);
        target.tvUserXueya = Utils.findRequiredViewAsType(source, R.id.tvUserXueya, "field 'tvUserXueya'", TextView.class);
        target.tvUserxueyang = Utils.findRequiredViewAsType(source, R.id.tvUserxueyang, "field 'tvUserxueyang'", TextView.class);
        target.tvXuetang = Utils.findRequiredViewAsType(source, R.id.tvXuetang, "field 'tvXuetang'", TextView.class);

        // rlArchives is both a field and a click target, so like the back and save views it is
        // cast into the target and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.rlArchives, "field 'rlArchives' and method 'userClick'");
        target.rlArchives = Utils.castView(view, R.id.rlArchives, "field 'rlArchives'", RelativeLayout.class);
        view2131364281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        // From here on the rows are bound only for their click; the activity gets no field for
        // them, so the private reference is unbind's only handle on each.
        view = Utils.findRequiredView(source, R.id.rlTouXiang, "method 'userClick'");
        view2131364368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlName, "method 'userClick'");
        view2131364325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSex, "method 'userClick'");
        view2131364350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBirthday, "method 'userClick'");
        view2131364284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlshengao, "method 'userClick'");
        view2131364429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTizhong, "method 'userClick'");
        view2131364363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlXueya, "method 'userClick'");
        view2131364372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlXuetang, "method 'userClick'");
        view2131364371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlXueyang, "method 'userClick'");
        view2131364373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first, so a second unbind call fails at the
        // null check instead of running again.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the activity's references to its view tree; the activity must not
        // use these fields after unbind.
        target.rlActionbar = null;
        target.ivBack = null;
        target.btnSave = null;
        target.ivTouXiang = null;
        target.tvUserName = null;
        target.tvUserSex = null;
        target.tvUserBirthday = null;
        target.tvUserShengao = null;
        target.tvUserTizhong = null;
        target.tvUserXueya = null;
        target.tvUserxueyang = null;
        target.tvXuetang = null;
        target.rlArchives = null;

        // Each listener captures the activity, so removing it keeps a view that outlives the
        // activity from keeping it reachable; the stored reference is then dropped too.
        view2131363110.setOnClickListener(null);
        view2131363110 = null;
        view2131362193.setOnClickListener(null);
        view2131362193 = null;
        view2131364281.setOnClickListener(null);
        view2131364281 = null;
        view2131364368.setOnClickListener(null);
        view2131364368 = null;
        view2131364325.setOnClickListener(null);
        view2131364325 = null;
        view2131364350.setOnClickListener(null);
        view2131364350 = null;
        view2131364284.setOnClickListener(null);
        view2131364284 = null;
        view2131364429.setOnClickListener(null);
        view2131364429 = null;
        view2131364363.setOnClickListener(null);
        view2131364363 = null;
        view2131364372.setOnClickListener(null);
        view2131364372 = null;
        view2131364371.setOnClickListener(null);
        view2131364371 = null;
        view2131364373.setOnClickListener(null);
        view2131364373 = null;
    }
}
