/*
 * Looks up each child view that PressureDayFragment needs from its inflated layout by id, stores
 * it in the fragment's fields, and clears all those fields again on unbind. The constructor does
 * all the binding in one pass. unbind() must be called at most once per binding object, because a
 * second call throws.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;

public class PressureDayFragment_ViewBinding implements Unbinder {
    /**
     * Records which fragment's fields were filled, so unbind() can clear them. It is null once
     * unbind() has run, and that null is how a repeated unbind is detected.
     */
    private PressureDayFragment target;

    /**
     * source is the root view to search. Each required lookup throws if the id is absent or the
     * view has a different type, so the layout must contain all 25 ids. The quoted field name is
     * only used in that error message.
     */
    public PressureDayFragment_ViewBinding(PressureDayFragment target, View source) {
        this.target = target;

        target.ivChangeLeft = Utils.findRequiredViewAsType(source, R.id.ivChangeLeft, "field 'ivChangeLeft'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivChangeRight = Utils.findRequiredViewAsType(source, R.id.ivChangeRight, "field 'ivChangeRight'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvValueDes = Utils.findRequiredViewAsType(source, R.id.tvValueDes, "field 'tvValueDes'", TextView.class);
        target.tvValueDes2 = Utils.findRequiredViewAsType(source, R.id.tvValueDes2, "field 'tvValueDes2'", TextView.class);
        target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
        target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
        target.rlDelBar = Utils.findRequiredViewAsType(source, R.id.rlDelBar, "field 'rlDelBar'", RelativeLayout.class);
        target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
        target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        // line is bound as a plain View with no cast, so any view type with that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlDietTitle = Utils.findRequiredViewAsType(source, R.id.rlDietTitle, "field 'rlDietTitle'", RelativeLayout.class);
        target.rvDietRecordList = Utils.findRequiredViewAsType(source, R.id.rvDietRecordList, "field 'rvDietRecordList'", RecyclerView.class);
        target.cvDiet = Utils.findRequiredViewAsType(source, R.id.cvDiet, "field 'cvDiet'", CardView.class);
        target.fragmentCard = Utils.findRequiredViewAsType(source, R.id.fragmentCard, "field 'fragmentCard'", CardView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after
        // this.target is set to null.
        PressureDayFragment target = this.target;
        // A second unbind() throws here, so the owner must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the fragment no longer holds views from the destroyed
        // layout. Each field set in the constructor has a matching line here, and a new binding
        // must add one too.
        target.ivChangeLeft = null;
        target.tvTime = null;
        target.ivChangeRight = null;
        target.tvNum = null;
        target.tvValueDes = null;
        target.tvValueDes2 = null;
        target.mulView = null;
        target.rvList = null;
        target.ivEnter = null;
        target.ivCamera = null;
        target.ivDel = null;
        target.llInputEditBar = null;
        target.checkBox = null;
        target.btnCancel = null;
        target.btnDel = null;
        target.rlDelBar = null;
        target.cvHeader = null;
        target.cvBody = null;
        target.llDate = null;
        target.line = null;
        target.tvTitle = null;
        target.rlDietTitle = null;
        target.rvDietRecordList = null;
        target.cvDiet = null;
        target.fragmentCard = null;
    }
}
