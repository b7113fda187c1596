/*
 * Connects a HomeBehaviorFragment to the views of its layout. The constructor looks up each
 * required view by ID under source, casts it to the declared type and stores it in the fragment's
 * matching field. For seven of these views it also installs a click listener that forwards to the
 * fragment's single onClick handler. It keeps those seven views in its own fields so that unbind
 * can later detach their listeners. unbind must run once, after the constructor, to null every
 * fragment field and remove the listeners; a second call throws.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ExpandFoldedButton;

/**
 * Implementing Unbinder lets the holder of this object release every binding below through one
 * unbind call.
 */
public class HomeBehaviorFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. unbind clears it, which is how a repeated unbind is
     * detected.
     */
    private HomeBehaviorFragment target;

    /**
     * These clickable views are kept apart from the fragment's fields so that unbind can still
     * reach them after those fields have been nulled.
     */
    private View llSearchTargetView;
    private View rlMessageBoxView;
    private View ivAvatarView;
    private View tvFinishPlanTitleView;
    private View tvMoreRecommendPlanView;
    private View tvMoreNewActivityView;
    private View ivAvatar2030View;

    /**
     * source is the root view searched for every ID. target must declare each field assigned here
     * with a compatible type, and its onClick receives clicks from all seven listened views.
     */
    public HomeBehaviorFragment_ViewBinding(final HomeBehaviorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field if the ID is missing from
        // source or the view is of another type, so every view below must exist in the layout.
        target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'toolbarSearch'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This ID comes from the fx.common R class rather than the app's own R, so the scroll view
        // is looked up under that module's resource ID.
        target.scrollView = Utils.findRequiredViewAsType(source, fx.common.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // A scratch reference reused for each clickable view, because the cast field and the
        // listener both need the same found view.
        View view;
        // The view is found untyped first so that the same object can be cast into the field and
        // also stored for listener removal. The description also names the method, so a missing
        // view reports that the click handler could not be bound.
        view = Utils.findRequiredView(source, R.id.llSearchTarget, "field 'llSearchTarget' and method 'onClick'");
        target.llSearchTarget = Utils.castView(view, R.id.llSearchTarget, "field 'llSearchTarget'", LinearLayout.class);
        llSearchTargetView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once. The fragment tells the views apart by the View passed
        // in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The message box follows the same steps as the search target: look up, cast, remember,
        // then listen.
        view = Utils.findRequiredView(source, R.id.rlMessageBox, "field 'rlMessageBox' and method 'onClick'");
        target.rlMessageBox = Utils.castView(view, R.id.rlMessageBox, "field 'rlMessageBox'", RelativeLayout.class);
        rlMessageBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are bound in one step, because no View reference needs to
        // be kept for them.
        target.btnShowDetails = Utils.findRequiredViewAsType(source, R.id.btnShowDetails, "field 'btnShowDetails'", Button.class);
        target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tvServiceContent, "field 'tvServiceContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFinishPlanTitle, "field 'tvFinishPlanTitle' and method 'onClick'");
        target.tvFinishPlanTitle = Utils.castView(view, R.id.tvFinishPlanTitle, "field 'tvFinishPlanTitle'", TextView.class);
        tvFinishPlanTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMoreRecommendPlan, "field 'tvMoreRecommendPlan' and method 'onClick'");
        target.tvMoreRecommendPlan = Utils.castView(view, R.id.tvMoreRecommendPlan, "field 'tvMoreRecommendPlan'", TextView.class);
        tvMoreRecommendPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMoreNewActivity, "field 'tvMoreNewActivity' and method 'onClick'");
        target.tvMoreNewActivity = Utils.castView(view, R.id.tvMoreNewActivity, "field 'tvMoreNewActivity'", TextView.class);
        tvMoreNewActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvProcessPlanList = Utils.findRequiredViewAsType(source, R.id.rvProcessPlanList, "field 'rvProcessPlanList'", RecyclerView.class);
        target.rvRecommendPlanList = Utils.findRequiredViewAsType(source, R.id.rvRecommendPlanList, "field 'rvRecommendPlanList'", RecyclerView.class);
        target.rvNewActivityList = Utils.findRequiredViewAsType(source, R.id.rvNewActivityList, "field 'rvNewActivityList'", RecyclerView.class);
        target.btnChangeView = Utils.findRequiredViewAsType(source, R.id.btnChangeView, "field 'btnChangeView'", ExpandFoldedButton.class);
        target.etDoctor = Utils.findRequiredViewAsType(source, R.id.et_doctor, "field 'etDoctor'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", ImageView.class);
        target.ivIconProcessPlan = Utils.findRequiredViewAsType(source, R.id.ivIconProcessPlan, "field 'ivIconProcessPlan'", ImageView.class);
        target.ivIconRecommendPlan = Utils.findRequiredViewAsType(source, R.id.ivIconRecommendPlan, "field 'ivIconRecommendPlan'", ImageView.class);
        target.ivIconNewActivity = Utils.findRequiredViewAsType(source, R.id.ivIconNewActivity, "field 'ivIconNewActivity'", ImageView.class);
        // This is the last clickable view. Like the others, its listener calls target.onClick with
        // the view itself as the argument.
        view = Utils.findRequiredView(source, R.id.ivAvatar2030, "field 'ivAvatar2030' and method 'onClick'");
        target.ivAvatar2030 = Utils.castView(view, R.id.ivAvatar2030, "field 'ivAvatar2030'", ImageView.class);
        ivAvatar2030View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMoreNewActivityLay = Utils.findRequiredViewAsType(source, R.id.tvMoreNewActivityLay, "field 'tvMoreNewActivityLay'", LinearLayout.class);
        target.tvFinishPlanTitleLay = Utils.findRequiredViewAsType(source, R.id.tvFinishPlanTitleLay, "field 'tvFinishPlanTitleLay'", LinearLayout.class);
        target.tvMoreRecommendPlanLay = Utils.findRequiredViewAsType(source, R.id.tvMoreRecommendPlanLay, "field 'tvMoreRecommendPlanLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the fragment's fields can
        // still be nulled after this.target is gone.
        HomeBehaviorFragment target = this.target;
        // The first call leaves this.target null, so any later call fails here instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every fragment field drops the fragment's references to the view tree. Fragment
        // code that reads these fields after unbind will see null.
        target.toolbarSearch = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.llSearchTarget = null;
        target.rlMessageBox = null;
        target.ivAvatar = null;
        target.btnShowDetails = null;
        target.tvServiceContent = null;
        target.tvFinishPlanTitle = null;
        target.tvMoreRecommendPlan = null;
        target.tvMoreNewActivity = null;
        target.rvProcessPlanList = null;
        target.rvRecommendPlanList = null;
        target.rvNewActivityList = null;
        target.btnChangeView = null;
        target.etDoctor = null;
        target.rightImg = null;
        target.tvNotice = null;
        target.ivIconProcessPlan = null;
        target.ivIconRecommendPlan = null;
        target.ivIconNewActivity = null;
        target.ivAvatar2030 = null;
        target.tvMoreNewActivityLay = null;
        target.tvFinishPlanTitleLay = null;
        target.tvMoreRecommendPlanLay = null;

        // Listeners are removed through the references saved in the constructor, because the
        // fragment's fields are already null at this point. Removing them also drops each
        // anonymous listener's reference to the fragment.
        llSearchTargetView.setOnClickListener(null);
        llSearchTargetView = null;
        rlMessageBoxView.setOnClickListener(null);
        rlMessageBoxView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        tvFinishPlanTitleView.setOnClickListener(null);
        tvFinishPlanTitleView = null;
        tvMoreRecommendPlanView.setOnClickListener(null);
        tvMoreRecommendPlanView = null;
        tvMoreNewActivityView.setOnClickListener(null);
        tvMoreNewActivityView = null;
        ivAvatar2030View.setOnClickListener(null);
        ivAvatar2030View = null;
    }
}
