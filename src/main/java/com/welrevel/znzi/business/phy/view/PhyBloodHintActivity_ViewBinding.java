/*
 * Binds a PhyBloodHintActivity's views to its fields and routes clicks on the back view to the
 * activity's back() method. The one-argument constructor searches under the window's decor view,
 * while the other accepts any root. ButterKnife's required-view helpers throw at bind time if an
 * id is missing or has the wrong type. unbind clears the target first, then nulls every field and
 * detaches the click listener.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class PhyBloodHintActivity_ViewBinding implements Unbinder {
  private PhyBloodHintActivity target;

  /**
   * Holds the back view so unbind can still remove its click listener after the target's fields
   * are cleared.
   */
  private View view2131362008;

  public PhyBloodHintActivity_ViewBinding(PhyBloodHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhyBloodHintActivity_ViewBinding(final PhyBloodHintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.ivOther, "field 'ivOther'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhyBloodHintActivity target = this.target;
    // Because the first call nulls target, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.ivEmpty = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivOther = null;

    view2131362008.setOnClickListener(null);
    view2131362008 = null;
  }
}
