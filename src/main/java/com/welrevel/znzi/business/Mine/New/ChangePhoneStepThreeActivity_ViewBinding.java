/*
 * Connects the new-phone screen to its layout. The constructor finds each required view under a
 * root view and stores it in the screen's fields. It also gives five of those views a debouncing
 * click listener that forwards to the screen's onClick. unbind reverses this by nulling those
 * fields and detaching the listeners, and it may run only once.
 */
package com.welrevel.znzi.business.Mine.New;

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
import com.welrevel.znzi.view.TypefaceTextView;

public class ChangePhoneStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ChangePhoneStepThreeActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners; views without
   * listeners need no such reference.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  public ChangePhoneStepThreeActivity_ViewBinding(ChangePhoneStepThreeActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // layout must already be set; the screen binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneStepThreeActivity_ViewBinding(final ChangePhoneStepThreeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description text in
    // its message; castView likewise fails if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewSource = view;
    // The debouncing listener filters rapid repeat clicks before the screen's own double-click
    // check in onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'ivDelete1' and method 'onClick'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete_1, "field 'ivDelete1'", TypefaceTextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'ivDelete2' and method 'onClick'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete_2, "field 'ivDelete2'", TypefaceTextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'btnGetVerify' and method 'onClick'");
    target.btnGetVerify = Utils.castView(view, R.id.getVerify, "field 'btnGetVerify'", Button.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneStepThreeActivity target = this.target;
    // A second unbind throws, so the screen's onDestroy must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the screen's asynchronous reply handlers detect a released layout by
    // checking for null.
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.etNewPhone = null;
    target.etSmsCode = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.btnGetVerify = null;
    target.btnFinish = null;

    // Listeners are removed so the views no longer hold references back to the screen.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
  }
}
