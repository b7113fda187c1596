/*
 * Binds RecordRelationFragment's title and list fields, routes clicks on the next and preview
 * views to its onClick, and releases all of these on unbind. Unlike the activity binding, there is
 * no decor-view constructor; the caller passes the fragment's inflated root. A required view
 * missing from that root makes construction throw.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;

public class RecordRelationFragment_ViewBinding implements Unbinder {
  private RecordRelationFragment target;

  private View nextView;

  private View previewView;

  public RecordRelationFragment_ViewBinding(final RecordRelationFragment target, View source) {
    this.target = target;

    View view;
    target.qTitle = Utils.findRequiredViewAsType(source, R.id.q_title, "field 'qTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // next and preview have no fields in the fragment. Only their views are kept here, so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "method 'onClick'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordRelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment stop holding its view tree after onDestroyView.
    target.qTitle = null;
    target.list = null;

    nextView.setOnClickListener(null);
    nextView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
