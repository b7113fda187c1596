/*
 * Connects InputBloodSugarActivity's fields to the views of its inflated layout, and detaches them
 * again in unbind. The constructor finds each view by id and checks its type before storing it on
 * the activity. For the back, rlTimeRely and btn_save views it also attaches a debounced click
 * listener that passes the clicked view to target.onClick. Those three views are also kept in
 * their own fields, so unbind can remove the listeners after clearing the activity's references.
 */
package com.welrevel.znzi.business.phy.view;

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

import fy.library.views.linearrulerview.LinearRulerView;

public class InputBloodSugarActivity_ViewBinding implements Unbinder {
  private InputBloodSugarActivity target;

  /**
   * Holds the back view so unbind can remove the click listener attached to it.
   */
  private View view2131362008;

  private View view2131364361;

  private View view2131362255;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window.
   */
  public InputBloodSugarActivity_ViewBinding(InputBloodSugarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputBloodSugarActivity_ViewBinding(final InputBloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root, and the description string
    // becomes part of that error message; castView then rejects a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    // The debouncing listener collapses rapid repeated taps into one call, and all three listeners
    // share onClick, so the activity tells the clicks apart by the view it is handed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.tvXTData = Utils.findRequiredViewAsType(source, R.id.tv_xt_data, "field 'tvXTData'", TextView.class);
    target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", LinearRulerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlTimeRely, "field 'rlTimeRely' and method 'onClick'");
    target.rlTimeRely = Utils.castView(view, R.id.rlTimeRely, "field 'rlTimeRely'", RelativeLayout.class);
    view2131364361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131362255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputBloodSugarActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.etText = null;
    target.tvXTData = null;
    target.ruler = null;
    target.recyclerView = null;
    target.rlTimeRely = null;
    target.tvDate = null;
    target.tvTime = null;
    target.btnSave = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise keep the activity reachable from these views.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131364361.setOnClickListener(null);
    view2131364361 = null;
    view2131362255.setOnClickListener(null);
    view2131362255 = null;
  }
}
