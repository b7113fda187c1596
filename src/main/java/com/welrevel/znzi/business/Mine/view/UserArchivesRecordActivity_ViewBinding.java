/*
 * Connects a UserArchivesRecordActivity to its layout. The constructor looks up each required view
 * inside a source view, casts it and stores it in the activity's fields. It also attaches
 * debounced click listeners that call back() and jumpRecordPage(). unbind() undoes this by
 * clearing those fields and removing both listeners, and it can succeed only once per binding.
 */
package com.welrevel.znzi.business.Mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrevel.znzi.R;

public class UserArchivesRecordActivity_ViewBinding implements Unbinder {
  private UserArchivesRecordActivity target;

  private View viewBack;

  private View viewBtnAction;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's content; findRequiredView throws when an id is missing.
   */
  public UserArchivesRecordActivity_ViewBinding(UserArchivesRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserArchivesRecordActivity_ViewBinding(final UserArchivesRecordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The clicked view is kept here so unbind() can detach its listener after the target's field
    // has been cleared.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // findRequiredViewAsType finds and casts in one step; these fields get no listener, so
    // unbind() only nulls them.
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'jumpRecordPage'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpRecordPage();
      }
    });
    target.recycleMedicalReport = Utils.findRequiredViewAsType(source, R.id.recycleMedicalReport, "field 'recycleMedicalReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserArchivesRecordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.btnAction = null;
    target.recycleMedicalReport = null;

    // Listeners are removed through the kept view references, because the target's fields were set
    // to null just above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
  }
}
