/*
 * Binds InputBloodSugarActivity2's view fields and click handler through ButterKnife. The
 * constructor looks up each id under the given root and casts it to the field's type. For back and
 * save it installs a debouncing listener that forwards the click to target.onClick. unbind
 * reverses this by clearing the fields and both listeners and dropping the target, and calling it
 * a second time throws IllegalStateException.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

import fy.library.views.linearrulerview.LinearRulerView;

public class InputBloodSugarActivity2_ViewBinding implements Unbinder {
  private InputBloodSugarActivity2 target;

  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View backClickedView;

  private View saveClickedView;

  public InputBloodSugarActivity2_ViewBinding(InputBloodSugarActivity2 target) {
    // With no root given, the window's decor view is searched, which holds the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public InputBloodSugarActivity2_ViewBinding(final InputBloodSugarActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickedView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.tvXTData = Utils.findRequiredViewAsType(source, R.id.tv_xt_data, "field 'tvXTData'", TextView.class);
    target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", LinearRulerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputBloodSugarActivity2 target = this.target;
    // The target is nulled first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.etText = null;
    target.tvXTData = null;
    target.ruler = null;
    target.btnSave = null;

    backClickedView.setOnClickListener(null);
    backClickedView = null;
    saveClickedView.setOnClickListener(null);
    saveClickedView = null;
  }
}
