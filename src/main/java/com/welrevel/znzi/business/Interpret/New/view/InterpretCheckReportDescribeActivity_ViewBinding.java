/*
 * Connects twelve fields of InterpretCheckReportDescribeActivity to views found in the source
 * view, and sends clicks on back, ll_select_image, btn_add_view, btn_select_doctor and
 * tv_show_case to its single onClick(View). The constructor does all lookups at once; unbind
 * reverses them, nulling the fields and detaching each listener so the views no longer reach the
 * activity.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.welrevel.znzi.R;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the @BindView fields of InterpretCheckReportDescribeActivity and routes its @OnClick views to the annotated
 * method. findRequiredView throws if the layout lacks an id.
 */
public class InterpretCheckReportDescribeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private InterpretCheckReportDescribeActivity target;

  /**
   * Clicked views kept only so unbind can remove their listeners; view0 to view4 follow the order
   * of the click setup below.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;

  public InterpretCheckReportDescribeActivity_ViewBinding(final InterpretCheckReportDescribeActivity target, View source) {
    this.target = target;
    View view;
    // Assigns straight into the activity's fields, so those fields cannot be private;
    // findRequiredViewAsType also fails if the view exists but is not of the given class.
    target.rvService = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.rlMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSelectDoctor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_select_doctor, "field 'btnSelectDoctor'", Button.class);
    target.llEditMainRely = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_edit_main_rely, "field 'llEditMainRely'", LinearLayout.class);
    target.btnAddView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_add_view, "field 'btnAddView'", Button.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llSelectImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_select_image, "field 'llSelectImage'", LinearLayout.class);
    target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvShowCase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_show_case, "field 'tvShowCase'", TextView.class);
    // back is looked up a second time for its click handler; it is the same view already stored in
    // the back field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view0 = view;
    // Butter Knife's DebouncingOnClickListener only passes on clicks it does not debounce, so a
    // quick repeat may never reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onClick has to tell the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_select_image, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_add_view, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_select_doctor, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_show_case, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterpretCheckReportDescribeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so after this call the binding no longer references the activity.
    this.target = null;

    // Nulls every bound field; the activity must not touch these views after unbind.
    target.rvService = null;
    target.rlMain = null;
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.btnSelectDoctor = null;
    target.llEditMainRely = null;
    target.btnAddView = null;
    target.recyclerView = null;
    target.llSelectImage = null;
    target.scrollView = null;
    target.tvShowCase = null;

    // Each anonymous listener captured target, so removing it drops the view's path back to the
    // activity.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;

    view3.setOnClickListener(null);
    view3 = null;

    view4.setOnClickListener(null);
    view4 = null;
  }
}
