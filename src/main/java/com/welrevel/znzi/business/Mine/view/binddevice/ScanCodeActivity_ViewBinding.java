/*
 * Connects ScanCodeActivity to its layout by finding the toolbar, scanner view, back image and
 * title text, and sends debounced back clicks to the activity's OnClick. All lookups are required,
 * so a missing or mistyped view fails as soon as the binding is built. unbind clears the fields
 * and the listener, and a second call throws.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.welrevel.znzi.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Holds the back view separately so its listener can still be removed after the target's rlBack
   * field is nulled.
   */
  private View view7f090008;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'OnClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", ImageView.class);
    view7f090008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barcodeScannerView = null;
    target.rlBack = null;
    target.centerText = null;

    view7f090008.setOnClickListener(null);
    view7f090008 = null;
  }
}
