/*
 * Finds the launch screen's splash and logo image views by id and puts them into LoadActivity's
 * fields. unbind clears those fields again. A second unbind throws, because the first call sets
 * target to null.
 */
package com.welrevel.znzi.business.loginAndRegister.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class LoadActivity_ViewBinding implements Unbinder {
  private LoadActivity target;

  public LoadActivity_ViewBinding(LoadActivity target) {
    // Searching from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LoadActivity_ViewBinding(LoadActivity target, View source) {
    this.target = target;

    target.launchImg = Utils.findRequiredViewAsType(source, R.id.launch_img, "field 'launchImg'", ImageView.class);
    target.ivThirdLogo = Utils.findRequiredViewAsType(source, R.id.ivThirdLogo, "field 'ivThirdLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchImg = null;
    target.ivThirdLogo = null;
  }
}
