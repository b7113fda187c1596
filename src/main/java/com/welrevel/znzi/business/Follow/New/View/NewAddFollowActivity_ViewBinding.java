/*
 * Assigns NewAddFollowActivity's view fields from its layout and routes clicks on back and
 * btnSearch to the activity's onClick. Each lookup throws if the id is missing or the view has
 * another type, so the layout must contain every bound id. unbind reverses this and may run only
 * once.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class NewAddFollowActivity_ViewBinding implements Unbinder {
  private NewAddFollowActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131362008;

  /**
   * Holds the btnSearch view for the same reason.
   */
  private View view2131362194;

  public NewAddFollowActivity_ViewBinding(NewAddFollowActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddFollowActivity_ViewBinding(final NewAddFollowActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    // The debouncing listener keeps rapid repeated taps from calling onClick several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    view2131362194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rlSearchBar, "field 'rlSearchBar'", RelativeLayout.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rvSearchList, "field 'rvSearchList'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    NewAddFollowActivity target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.btnSearch = null;
    target.rlSearchBar = null;
    target.rvSearchList = null;
    target.etPhone = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362194.setOnClickListener(null);
    view2131362194 = null;
  }
}
