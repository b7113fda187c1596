/*
 * Connects the rest-date screen's layout views to fields of SetRestDateActivity and sends clicks
 * on ten of them to its single onClick method. The constructor looks up each view by id in the
 * source view and casts it to the field's type. For each clickable view it also keeps the view in
 * a numbered field and attaches a debouncing listener. unbind undoes all of this: it nulls the
 * target's fields, detaches each kept listener and drops the kept views. It may run only once per
 * binding; a second call throws.
 */
package com.welrevel.znzi.business.bussafe.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class SetRestDateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private SetRestDateActivity target;

  /**
   * Each numbered view field keeps one clickable view so unbind can remove its listener later; all
   * of them are null again after unbind.
   */
  private View view2131362008;

  private View view2131486539;

  private View view2131486541;

  private View view2131486543;

  private View view2131486545;

  private View view2131486547;

  private View view2131486549;

  private View view2131486529;

  private View view2131486531;

  private View view2131493672;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  public SetRestDateActivity_ViewBinding(SetRestDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong type stops binding with
   * an exception, and fields assigned before that point stay set.
   */
  public SetRestDateActivity_ViewBinding(SetRestDateActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362008 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClick once. Each of the ten listeners calls the same
    // target.onClick, which has to tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a click handler are stored only on the target, so unbind has no listener
    // to detach for them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.type1ll = Utils.findRequiredViewAsType(source, R.id.type1Ll, "field 'type1ll'", LinearLayout.class);
    target.type2Ll = Utils.findRequiredViewAsType(source, R.id.type2Ll, "field 'type2Ll'", LinearLayout.class);
    // type1 through type6 each follow the same steps: assign the field, keep the view, then attach
    // the shared listener.
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'onClick'");
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", TextView.class);
    view2131486539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'onClick'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", TextView.class);
    view2131486541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type3, "field 'type3' and method 'onClick'");
    target.type3 = Utils.castView(view, R.id.type3, "field 'type3'", TextView.class);
    view2131486543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type4, "field 'type4' and method 'onClick'");
    target.type4 = Utils.castView(view, R.id.type4, "field 'type4'", TextView.class);
    view2131486545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type5, "field 'type5' and method 'onClick'");
    target.type5 = Utils.castView(view, R.id.type5, "field 'type5'", TextView.class);
    view2131486547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type6, "field 'type6' and method 'onClick'");
    target.type6 = Utils.castView(view, R.id.type6, "field 'type6'", TextView.class);
    view2131486549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two date rows are clickable containers, while the text views inside them (startDateTv,
    // endDateTv) are bound separately without listeners.
    view = Utils.findRequiredView(source, R.id.selectStartDateRl, "field 'selectStartDateRl' and method 'onClick'");
    target.selectStartDateRl = Utils.castView(view, R.id.selectStartDateRl, "field 'selectStartDateRl'", RelativeLayout.class);
    view2131486529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.startDateTv, "field 'startDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectEndDateRl, "field 'selectEndDateRl' and method 'onClick'");
    target.selectEndDateRl = Utils.castView(view, R.id.selectEndDateRl, "field 'selectEndDateRl'", RelativeLayout.class);
    view2131486531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.endDateTv, "field 'endDateTv'", TextView.class);
    target.dayCountTv = Utils.findRequiredViewAsType(source, R.id.dayCountTv, "field 'dayCountTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    // The commit button is bound last; its listener also goes to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view2131493672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the steps below can still reach
    // the activity.
    SetRestDateActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of hitting
    // null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity no longer holds these views, and any of its code that reads
    // them gets null.
    target.back = null;
    target.toolbar = null;
    target.centerText = null;
    target.type1ll = null;
    target.type2Ll = null;
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.type4 = null;
    target.type5 = null;
    target.type6 = null;
    target.selectStartDateRl = null;
    target.startDateTv = null;
    target.selectEndDateRl = null;
    target.endDateTv = null;
    target.dayCountTv = null;
    target.contentEt = null;
    target.tvCommit = null;

    // Each anonymous listener captured the target, so detaching it from its kept view drops that
    // last hold on the activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131486539.setOnClickListener(null);
    view2131486539 = null;
    view2131486541.setOnClickListener(null);
    view2131486541 = null;
    view2131486543.setOnClickListener(null);
    view2131486543 = null;
    view2131486545.setOnClickListener(null);
    view2131486545 = null;
    view2131486547.setOnClickListener(null);
    view2131486547 = null;
    view2131486549.setOnClickListener(null);
    view2131486549 = null;
    view2131486529.setOnClickListener(null);
    view2131486529 = null;
    view2131486531.setOnClickListener(null);
    view2131486531 = null;
    view2131493672.setOnClickListener(null);
    view2131493672 = null;
  }
}
