/*
 * Connects HightSelectedActivity's view fields to views found under a root view, and sends clicks
 * on the back and confirm views to the activity's OnClick. The constructor looks up each id and
 * stores the typed view in the activity. It keeps the two clickable views so that unbind can later
 * detach their listeners and null every field.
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
import com.welrevel.znzi.business.Mine.view.wiget.HightSelectView;

public class HightSelectedActivity_ViewBinding implements Unbinder {
  private HightSelectedActivity target;

  private View backView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public HightSelectedActivity_ViewBinding(HightSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HightSelectedActivity_ViewBinding(final HightSelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any bound id fails here
    // rather than leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Both listeners pass the clicked view itself, so OnClick must tell back and confirm apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // The selector view is found under the id dsv_start_time, which does not match its field name.
    target.hightSelectView = Utils.findRequiredViewAsType(source, R.id.dsv_start_time, "field 'hightSelectView'", HightSelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HightSelectedActivity target = this.target;
    // A second unbind is rejected, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.toolbar = null;
    target.tv01 = null;
    target.hightSelectView = null;
    target.tvConfirm = null;

    // Detaching the listeners drops the anonymous objects that capture target, so the views no
    // longer hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
