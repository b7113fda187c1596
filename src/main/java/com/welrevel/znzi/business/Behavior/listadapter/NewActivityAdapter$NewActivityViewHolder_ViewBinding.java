/*
 * Attaches the cover, name, description, date and applicant-count views of NewActivityAdapter's
 * activity row to the holder's fields when ButterKnife.bind runs. findRequiredViewAsType fails if
 * a view with that id is missing or has the wrong class, and the quoted field name appears in the
 * message. unbind nulls every field and drops the target, so it may be called once; a repeat
 * throws IllegalStateException.
 */
package com.welrevel.znzi.business.Behavior.listadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class NewActivityAdapter$NewActivityViewHolder_ViewBinding implements Unbinder {
  private NewActivityAdapter.NewActivityViewHolder target;

  public NewActivityAdapter$NewActivityViewHolder_ViewBinding(
      NewActivityAdapter.NewActivityViewHolder target, View source) {
    this.target = target;

    target.ivActCover = Utils.findRequiredViewAsType(source, R.id.ivActCover, "field 'ivActCover'", ImageView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tvActName, "field 'tvActName'", TextView.class);
    target.tvActSimpleDes = Utils.findRequiredViewAsType(source, R.id.tvActSimpleDes, "field 'tvActSimpleDes'", TextView.class);
    target.tvActDate = Utils.findRequiredViewAsType(source, R.id.tvActDate, "field 'tvActDate'", TextView.class);
    target.tvApplyPerNum = Utils.findRequiredViewAsType(source, R.id.tvApplyPerNum, "field 'tvApplyPerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NewActivityAdapter.NewActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActCover = null;
    target.tvActName = null;
    target.tvActSimpleDes = null;
    target.tvActDate = null;
    target.tvApplyPerNum = null;
  }
}
