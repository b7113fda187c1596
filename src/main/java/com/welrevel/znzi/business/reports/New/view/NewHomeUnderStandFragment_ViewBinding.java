/*
 * Connects a fragment's view fields to the views inside a given root view and wires its tap
 * handling. The constructor looks up each required id in source and assigns the results to the
 * fragment's fields. Seven views get a DebouncingOnClickListener that forwards to the fragment's
 * onViewClicked, and one of them also gets a long-press listener that forwards to
 * showWeatherToast. Each view that receives a listener is also kept in a private field, so unbind
 * can detach its listeners later. unbind then nulls every fragment field and may run only once.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

public class NewHomeUnderStandFragment_ViewBinding implements Unbinder {
    private NewHomeUnderStandFragment target;
    /**
     * Only views that get a listener are stored here, one per field, so unbind can clear each
     * listener; views that are only assigned to the fragment are not kept.
     */
    private View view7f0a08e2;
    private View view7f0a0b2a;
    private View view7f0a09ab;
    private View view7f0a00cc;
    private View view7f0a09a2;
    private View view7f0a07b4;
    private View view7f0a0470;

    /**
     * source must contain every id looked up below: the required lookups throw, with the quoted
     * description in the message, when an id is missing or the view is not the requested class.
     */
    public NewHomeUnderStandFragment_ViewBinding(final NewHomeUnderStandFragment target, View source) {
        this.target = target;
        target.mineHeadPicture = Utils.findRequiredViewAsType(source, R.id.mine_head_picture, "field 'mineHeadPicture'", CircleImageView.class);
        target.headerName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'headerName'", TextView.class);
        target.ivSelFollows = Utils.findRequiredViewAsType(source, R.id.ivSelFollows, "field 'ivSelFollows'", ImageView.class);
        // The lookup and the cast are split because the uncast View is needed for
        // setOnClickListener, and the same object goes into both the fragment field and
        // view7f0a08e2.
        View view = Utils.findRequiredView(source, R.id.person_llay, "field 'personLlay' and method 'onViewClicked'");
        target.personLlay = Utils.castView(view, R.id.person_llay, "field 'personLlay'", LinearLayout.class);
        this.view7f0a08e2 = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here calls the same onViewClicked, so that method has to
                // tell them apart by v's id.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onViewClicked'");
        target.shareImg = Utils.castView(view2, R.id.shareImg, "field 'shareImg'", ImageView.class);
        this.view7f0a0b2a = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, 2131364267, "field 'rightImg' and method 'onViewClicked'");
        target.rightImg = Utils.castView(view3, 2131364267, "field 'rightImg'", ImageView.class);
        this.view7f0a09ab = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivNotice and ivAttention are assigned without listeners, so they have no matching
        // private field and unbind only nulls them on the fragment.
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.attentionImg, "field 'attentionImg' and method 'onViewClicked'");
        target.attentionImg = Utils.castView(view4, R.id.attentionImg, "field 'attentionImg'", ImageView.class);
        this.view7f0a00cc = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.reviewModelImg, "field 'reviewModelImg' and method 'onViewClicked'");
        target.reviewModelImg = Utils.castView(view5, R.id.reviewModelImg, "field 'reviewModelImg'", ImageView.class);
        this.view7f0a09a2 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, 2131364947, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, 2131364814, "field 'tabLayout'", TabLayout.class);
        // This view carries two handlers, a debounced click and a long press, and unbind must
        // clear both.
        View view6 = Utils.findRequiredView(source, R.id.llWeatherRely, "field 'llWeatherRely', method 'onViewClicked', and method 'showWeatherToast'");
        target.llWeatherRely = Utils.castView(view6, R.id.llWeatherRely, "field 'llWeatherRely'", LinearLayout.class);
        this.view7f0a07b4 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The boolean from showWeatherToast is the long-click result; returning true
                // consumes the press, so no click is delivered when the finger lifts.
                return target.showWeatherToast();
            }
        });
        target.ivWeatherStatus = Utils.findRequiredViewAsType(source, R.id.ivWeatherStatus, "field 'ivWeatherStatus'", ImageView.class);
        target.tvTem = Utils.findRequiredViewAsType(source, R.id.tvTem, "field 'tvTem'", TextView.class);
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
        target.llIsOpenService = Utils.findRequiredViewAsType(source, R.id.llIsOpenService, "field 'llIsOpenService'", CardView.class);
        target.tvReportShow = Utils.findRequiredViewAsType(source, R.id.tvReportShow, "field 'tvReportShow'", TextView.class);
        target.tvOpenService = Utils.findRequiredViewAsType(source, R.id.tvOpenService, "field 'tvOpenService'", TextView.class);
        // healthRecordImg has no fragment field, so this listener is reachable only through
        // view7f0a0470.
        View view7 = Utils.findRequiredView(source, R.id.healthRecordImg, "method 'onViewClicked'");
        this.view7f0a0470 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fragment fields, so a second call finds null and
        // reaches the exception below.
        NewHomeUnderStandFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mineHeadPicture = null;
            target.headerName = null;
            target.ivSelFollows = null;
            target.personLlay = null;
            target.shareImg = null;
            target.rightImg = null;
            target.ivNotice = null;
            target.ivAttention = null;
            target.attentionImg = null;
            target.reviewModelImg = null;
            target.toolbar = null;
            target.viewPager = null;
            target.tabLayout = null;
            target.llWeatherRely = null;
            target.ivWeatherStatus = null;
            target.tvTem = null;
            target.rootContainer = null;
            target.llIsOpenService = null;
            target.tvReportShow = null;
            target.tvOpenService = null;
            // Removing the listeners drops the anonymous classes' references to the fragment held
            // by these views.
            this.view7f0a08e2.setOnClickListener(null);
            this.view7f0a08e2 = null;
            this.view7f0a0b2a.setOnClickListener(null);
            this.view7f0a0b2a = null;
            this.view7f0a09ab.setOnClickListener(null);
            this.view7f0a09ab = null;
            this.view7f0a00cc.setOnClickListener(null);
            this.view7f0a00cc = null;
            this.view7f0a09a2.setOnClickListener(null);
            this.view7f0a09a2 = null;
            this.view7f0a07b4.setOnClickListener(null);
            // The long-press listener is cleared as well as the click listener, because only this
            // view has both.
            this.view7f0a07b4.setOnLongClickListener(null);
            this.view7f0a07b4 = null;
            this.view7f0a0470.setOnClickListener(null);
            this.view7f0a0470 = null;
            return;
        }
        // Reached only when unbind runs again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
