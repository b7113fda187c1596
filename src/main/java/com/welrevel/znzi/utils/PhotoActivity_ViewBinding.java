/*
 * Binds the photo screen's imgView field to its GestureImageView in the layout and clears the
 * field again on unbind.
 */
package com.welrevel.znzi.utils;

import android.view.View;

import butterknife.Unbinder;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.GestureImageView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Without an explicit root view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.imgView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", GestureImageView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
  }
}
