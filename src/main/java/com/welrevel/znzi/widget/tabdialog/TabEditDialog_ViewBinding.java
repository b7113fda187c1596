/*
 * Wires a TabEditDialog to its inflated layout. The constructor looks up five required views by
 * id, stores them in the dialog's fields, and attaches debounced click listeners that call close
 * and callBackSelectedItem. unbind reverses this only once: it nulls the fields and detaches both
 * listeners.
 */
package com.welrevel.znzi.widget.tabdialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class TabEditDialog_ViewBinding implements Unbinder {
  private TabEditDialog target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View ivCloseView;

  private View btnOkView;

  public TabEditDialog_ViewBinding(TabEditDialog target, View source) {
    this.target = target;

    // Each description string names the field or method that needs the view, and it appears in the
    // error when the id is missing or has the wrong type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTabList = Utils.findRequiredViewAsType(source, R.id.rvTabList, "field 'rvTabList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'callBackSelectedItem'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBackSelectedItem();
      }
    });
  }

  @Override
  public void unbind() {
    TabEditDialog target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.rvTabList = null;
    target.btnOk = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
