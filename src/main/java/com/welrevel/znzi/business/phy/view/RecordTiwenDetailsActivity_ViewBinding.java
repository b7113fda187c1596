/*
 * Binds RecordTiwenDetailsActivity's views by id and sends taps on its back and right icons to its
 * onClick; unbind undoes both. The one-argument constructor looks views up from the window's decor
 * view, so setContentView must already have run. Each findRequired call throws if the id is
 * missing or the view has the wrong type, and its error names the field from the description
 * string.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;

public class RecordTiwenDetailsActivity_ViewBinding implements Unbinder {
  private RecordTiwenDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View backClick;
  private View rightImgClick;

  public RecordTiwenDetailsActivity_ViewBinding(RecordTiwenDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordTiwenDetailsActivity_ViewBinding(final RecordTiwenDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    rightImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordTiwenDetailsActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of running twice; the
    // activity calls it only from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.rightImg = null;
    target.tabLayout = null;
    target.viewPager = null;

    backClick.setOnClickListener(null);
    backClick = null;
    rightImgClick.setOnClickListener(null);
    rightImgClick = null;
  }
}
