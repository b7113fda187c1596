/*
 * Assigns NewSendRequestMsgActivity's view fields from its layout and routes clicks on back,
 * btnSend and checkLay to the activity's onClick. Lookups throw if an id is missing or a view has
 * the wrong type. The single-argument constructor searches under the window's decor view. unbind
 * clears every field and listener and throws if called twice.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class NewSendRequestMsgActivity_ViewBinding implements Unbinder {
  private NewSendRequestMsgActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131362008;

  /**
   * Holds the btnSend view. Clicks reach onClick only while the activity keeps the button
   * clickable.
   */
  private View view2131362197;

  /**
   * Holds the checkLay view, whose click toggles the checkbox in the activity.
   */
  private View view2131362424;

  public NewSendRequestMsgActivity_ViewBinding(NewSendRequestMsgActivity target) {
    // The decor view is the root for all lookups when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public NewSendRequestMsgActivity_ViewBinding(final NewSendRequestMsgActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    // Both field and method appear in the error text, so a missing btnSend id names what failed.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    view2131362197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkLay, "field 'checkLay' and method 'onClick'");
    target.checkLay = Utils.castView(view, R.id.checkLay, "field 'checkLay'", LinearLayout.class);
    view2131362424 = view;
    // Debounced like the other listeners, so a double tap does not toggle the checkbox twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewSendRequestMsgActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.etMsg = null;
    target.etRemarks = null;
    target.btnSend = null;
    target.checkLay = null;
    target.checkBox = null;

    // Detaching each listener drops the views' references back to the activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131362197.setOnClickListener(null);
    view2131362197 = null;
    view2131362424.setOnClickListener(null);
    view2131362424 = null;
  }
}
