/*
 * Connects RecordRelationActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's matching field, and routes clicks on the back and right image views to the
 * activity's onClick. unbind reverses this by clearing the fields and the two click listeners, and
 * it may run only once per binding.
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

import com.welrevel.znzi.R;

public class RecordRelationActivity_ViewBinding implements Unbinder {
  private RecordRelationActivity target;

  private View backClickView;

  private View rightImgClickView;

  public RecordRelationActivity_ViewBinding(RecordRelationActivity target) {
    // Uses the window's decor view as the lookup root, so it needs setContentView to have run
    // first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RecordRelationActivity_ViewBinding(final RecordRelationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    backClickView = view;
    // The debouncing listener drops repeat clicks until its re-enable message runs on the main
    // thread, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    rightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordRelationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.rightImg = null;
    target.viewPager = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    rightImgClickView.setOnClickListener(null);
    rightImgClickView = null;
  }
}
