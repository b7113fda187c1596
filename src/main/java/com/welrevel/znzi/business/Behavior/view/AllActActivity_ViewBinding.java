/*
 * Connects AllActActivity to its layout by finding each required view by id, casting it into the
 * matching activity field, and routing clicks on back and ivSearch to the activity's onClick.
 * unbind reverses this exactly once: it nulls the fields and removes both listeners so the views
 * no longer refer to the activity.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.ScrollTextView;

public class AllActActivity_ViewBinding implements Unbinder {
  private AllActActivity target;

  /**
   * Keeps the back view so unbind can remove the click listener set on it; view7f0a05bd does the
   * same for ivSearch.
   */
  private View view7f0a00d8;

  private View view7f0a05bd;

  @UiThread
  public AllActActivity_ViewBinding(AllActActivity target) {
    // Uses the window's decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllActActivity_ViewBinding(final AllActActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00d8 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view7f0a05bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above and throws instead of
    // dereferencing views that were already nulled.
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.ivSearch = null;
    target.toolbar = null;
    target.rvList = null;

    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a05bd.setOnClickListener(null);
    view7f0a05bd = null;
  }
}
