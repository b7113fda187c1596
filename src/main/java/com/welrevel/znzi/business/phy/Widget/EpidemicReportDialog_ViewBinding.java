/*
 * Binds EpidemicReportDialog's close icon and web view from a source view, and routes the icon's
 * debounced clicks to close(). unbind nulls those fields, removes the listener, and may be called
 * only once.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.webview.MyWebView;

public class EpidemicReportDialog_ViewBinding implements Unbinder {
  private EpidemicReportDialog target;

  private View ivCloseView;

  public EpidemicReportDialog_ViewBinding(EpidemicReportDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source, with a message naming the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    EpidemicReportDialog target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.wv = null;

    // Removing the listener stops the icon from keeping a reference to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
