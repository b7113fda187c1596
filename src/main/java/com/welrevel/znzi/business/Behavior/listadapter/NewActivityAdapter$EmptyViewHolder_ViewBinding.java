/*
 * Binds and releases the two views of NewActivityAdapter's empty-state holder for ButterKnife. The
 * constructor finds each view by id in the row and assigns it to the holder's fields. unbind
 * clears those fields and may run only once; a second call throws IllegalStateException.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class NewActivityAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private NewActivityAdapter.EmptyViewHolder target;

  public NewActivityAdapter$EmptyViewHolder_ViewBinding(NewActivityAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    NewActivityAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
