/*
 * Wires ChangePhoneStepTwoActivity to its layout through ButterKnife. The constructor looks up
 * each required view, stores it in the activity's fields and sends clicks on four of them to
 * target.onClick through debouncing listeners. Those four views are kept so unbind can clear their
 * listeners and null every field again.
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

/**
 * Binds the view fields of ChangePhoneStepTwoActivity and sends clicks on back, iv_delete,
 * getVerify and btn_next to target.onClick. unbind reverses the binding and may be called only
 * once.
 */
public class ChangePhoneStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private ChangePhoneStepTwoActivity target;

  /**
   * viewSource to viewSource4 keep the clickable views so unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  public ChangePhoneStepTwoActivity_ViewBinding(ChangePhoneStepTwoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneStepTwoActivity_ViewBinding(final ChangePhoneStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the text as the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    // ivDelete is bound as a TypefaceTextView, so the layout must use that type at iv_delete.
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", TypefaceTextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'btnGetVerify' and method 'onClick'");
    // Same id and listener pattern as back; the activity tells the clicks apart by view in
    // onClick.
    target.btnGetVerify = Utils.castView(view, R.id.getVerify, "field 'btnGetVerify'", Button.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHintSms = Utils.findRequiredViewAsType(source, R.id.tv_hint_sms, "field 'tvHintSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneStepTwoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.etSmsCode = null;
    target.ivDelete = null;
    target.btnGetVerify = null;
    target.tvHintSms = null;
    target.btnNext = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
