/*
 * Looks up the seven views CustomBubblesActivity declares with @BindView, assigns them to its
 * fields, and nulls them again on unbind. The activity attaches its click handlers itself in
 * setListener, so nothing here sets listeners.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class CustomBubblesActivity_ViewBinding implements Unbinder {
  private CustomBubblesActivity target;

  public CustomBubblesActivity_ViewBinding(CustomBubblesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomBubblesActivity_ViewBinding(CustomBubblesActivity target, View source) {
    this.target = target;

    // Any of these ids missing from the inflated layout, or bound to a different widget class,
    // makes this constructor throw IllegalStateException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvConfrim = Utils.findRequiredViewAsType(source, R.id.tvConfrim, "field 'tvConfrim'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomBubblesActivity target = this.target;
    // Calling unbind twice throws, because this.target is cleared before the fields and the repeat
    // call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.tvConfrim = null;
  }
}
