/*
 * Finds the toolbar, back button, title text and banner of the day-report introduction screen and
 * assigns them to the activity's annotated fields. The one-argument constructor searches the
 * window's decor view, so it needs setContentView to have run. Each lookup throws if its id is
 * missing or has the wrong type, and unbind clears the fields, throwing on a second call.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.welrevel.znzi.R;

public class NewDayReportIntroduceActivity_ViewBinding implements Unbinder {
  private NewDayReportIntroduceActivity target;

  public NewDayReportIntroduceActivity_ViewBinding(NewDayReportIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewDayReportIntroduceActivity_ViewBinding(NewDayReportIntroduceActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    NewDayReportIntroduceActivity target = this.target;
    // The stored target is cleared before the fields, so calling unbind twice throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.centerText = null;
    target.banner = null;
  }
}
