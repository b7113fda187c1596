/*
 * Connects a PlanDetailActivity to the views in its layout. The constructor looks up each required
 * view by id, casts it to the field's declared type and stores it on the activity. Four of those
 * views also get a debounced click listener that forwards to the activity's single onClick. The
 * binding keeps its own references to those four views so unbind can detach their listeners.
 * unbind nulls every view field on the activity and then clears the listeners; it works once per
 * binding.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.UILoaderLayout;

/**
 * Holds the target activity only until unbind, so a repeated unbind can be detected.
 */
public class PlanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is recognised.
     */
    private PlanDetailActivity target;

    /**
     * Keeps the back view after binding so unbind can remove its click listener; the next three
     * View fields do the same for their own clicked views.
     */
    private View view7f0a00d8;

    private View view7f0a0129;

    private View view7f0a0640;

    private View view7f0a0590;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity hierarchy; the content view must already be set, or the required lookups fail.
     */
    public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with an exception naming the field in its description string if
     * the id is absent under source or the view has a different type.
     */
    public PlanDetailActivity_ViewBinding(final PlanDetailActivity target, View source) {
        this.target = target;

        View view;
        // Views that both fill a field and take a click are found once as a plain View and then
        // cast, so the same instance gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0a00d8 = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clicked view routes to the same onClick, so the activity must tell back,
                // share, more-menu and action apart by the View it receives.
                target.onClick(p0);
            }
        });
        // From here most views are plain lookups with no listener; they only need the id present
        // with the named type.
        target.stepLayout = Utils.findRequiredViewAsType(source, R.id.stepLayout, "field 'stepLayout'", LinearLayout.class);
        target.detialLayout = Utils.findRequiredViewAsType(source, R.id.detialLayout, "field 'detialLayout'", LinearLayout.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
        target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
        // Share button: bound and kept the same way as the back view, with the same forwarding to
        // onClick.
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        view7f0a0640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // More-menu button: bound, kept and listened to like the share button.
        view = Utils.findRequiredView(source, R.id.ivMoreMenu, "field 'ivMoreMenu' and method 'onClick'");
        target.ivMoreMenu = Utils.castView(view, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
        view7f0a0590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.uiLoader = Utils.findRequiredViewAsType(source, R.id.uiLoader, "field 'uiLoader'", UILoaderLayout.class);
        target.ivPlanCover = Utils.findRequiredViewAsType(source, R.id.ivPlanCover, "field 'ivPlanCover'", ImageView.class);
        target.llPanelRely = Utils.findRequiredViewAsType(source, R.id.llPanelRely, "field 'llPanelRely'", LinearLayout.class);
        // Action button: the fourth and last view that gets a click listener and a kept reference.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        view7f0a0129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
        target.tvPlanInfo = Utils.findRequiredViewAsType(source, R.id.tvPlanInfo, "field 'tvPlanInfo'", TextView.class);
        target.tvPlanSource = Utils.findRequiredViewAsType(source, R.id.tvPlanSource, "field 'tvPlanSource'", TextView.class);
        target.tvCompletePerNum = Utils.findRequiredViewAsType(source, R.id.tvCompletePerNum, "field 'tvCompletePerNum'", TextView.class);
        target.tvPlanSimpleDes = Utils.findRequiredViewAsType(source, R.id.tvPlanSimpleDes, "field 'tvPlanSimpleDes'", TextView.class);
        target.tvPlanDes = Utils.findRequiredViewAsType(source, R.id.tvPlanDes, "field 'tvPlanDes'", TextView.class);
        target.tvPlanCycle = Utils.findRequiredViewAsType(source, R.id.tvPlanCycle, "field 'tvPlanCycle'", TextView.class);
        target.tvPlanStep = Utils.findRequiredViewAsType(source, R.id.tvPlanStep, "field 'tvPlanStep'", TextView.class);
        target.tvPlanDetails = Utils.findRequiredViewAsType(source, R.id.tvPlanDetails, "field 'tvPlanDetails'", TextView.class);
        target.recomendPlanTv = Utils.findRequiredViewAsType(source, R.id.recomendPlanTv, "field 'recomendPlanTv'", TextView.class);
        target.otherPlanTv = Utils.findRequiredViewAsType(source, R.id.otherPlanTv, "field 'otherPlanTv'", TextView.class);
        target.lastCompTimeTv = Utils.findRequiredViewAsType(source, R.id.lastCompTimeTv, "field 'lastCompTimeTv'", TextView.class);
        target.llRecommendNewsRely = Utils.findRequiredViewAsType(source, R.id.llRecommendNewsRely, "field 'llRecommendNewsRely'", LinearLayout.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
        target.tvArticleLabel = Utils.findRequiredViewAsType(source, R.id.tvArticleLabel, "field 'tvArticleLabel'", TextView.class);
        target.tvArticleAuthor = Utils.findRequiredViewAsType(source, R.id.tvArticleAuthor, "field 'tvArticleAuthor'", TextView.class);
        target.ivArticleCover = Utils.findRequiredViewAsType(source, R.id.ivArticleCover, "field 'ivArticleCover'", ImageView.class);
        target.llStandTrainNotices = Utils.findRequiredViewAsType(source, R.id.llStandTrainNotices, "field 'llStandTrainNotices'", LinearLayout.class);
        target.tvStandingTip = Utils.findRequiredViewAsType(source, R.id.tvStandingTip, "field 'tvStandingTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so a second call finds null and
        // throws instead of running twice.
        PlanDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any code in the activity that touches these views sees null.
        target.back = null;
        target.stepLayout = null;
        target.detialLayout = null;
        target.centerText = null;
        target.toolbar = null;
        target.llOrderToolRely = null;
        target.ivComplaint = null;
        target.ivShare = null;
        target.ivMoreMenu = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.uiLoader = null;
        target.ivPlanCover = null;
        target.llPanelRely = null;
        target.btnAction = null;
        target.tvPlanTitle = null;
        target.tvPlanInfo = null;
        target.tvPlanSource = null;
        target.tvCompletePerNum = null;
        target.tvPlanSimpleDes = null;
        target.tvPlanDes = null;
        target.tvPlanCycle = null;
        target.tvPlanStep = null;
        target.tvPlanDetails = null;
        target.recomendPlanTv = null;
        target.otherPlanTv = null;
        target.lastCompTimeTv = null;
        target.llRecommendNewsRely = null;
        target.tvArticleTitle = null;
        target.tvArticleLabel = null;
        target.tvArticleAuthor = null;
        target.ivArticleCover = null;
        target.llStandTrainNotices = null;
        target.tvStandingTip = null;

        // Listeners are detached before the kept references are dropped; the other order would
        // call setOnClickListener on null.
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
        view7f0a0640.setOnClickListener(null);
        view7f0a0640 = null;
        view7f0a0590.setOnClickListener(null);
        view7f0a0590 = null;
        view7f0a0129.setOnClickListener(null);
        view7f0a0129 = null;
    }
}
