/*
 * Connects a WeightSelectedActivity to its layout by finding each required view under a source
 * view and storing it in the activity's fields. Clicks on the back and confirm views both go to
 * the activity's single OnClick(View), which receives the clicked view and switches on its id.
 * unbind() clears those fields and both listeners, and it throws if called a second time.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.view.wiget.WeightSelectView;

public class WeightSelectedActivity_ViewBinding implements Unbinder {
  private WeightSelectedActivity target;

  private View viewBack;

  private View viewTvConfirm;

  /**
   * The decor view is the search root, so every bound id must exist somewhere in the activity's
   * content or findRequiredView throws.
   */
  public WeightSelectedActivity_ViewBinding(WeightSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightSelectedActivity_ViewBinding(final WeightSelectedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, because OnClick tells back from confirm by its id.
        target.OnClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // The picker is found by the id dsv_start_time, which must match both the layout and the
    // @BindView annotation on weightSelectView.
    target.weightSelectView = Utils.findRequiredViewAsType(source, R.id.dsv_start_time, "field 'weightSelectView'", WeightSelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.toolbar = null;
    target.tv01 = null;
    target.weightSelectView = null;
    target.tvConfirm = null;

    // Listeners are detached through the kept view references, since the target's fields were
    // already set to null above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
