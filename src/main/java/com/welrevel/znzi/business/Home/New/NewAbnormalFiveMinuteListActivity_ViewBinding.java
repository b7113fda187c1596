/*
 * Binds views from a layout to the fields of a NewAbnormalFiveMinuteListActivity and sends clicks
 * from seven views to the activity's single onClick method. The constructor looks up each id under
 * a root view, stores typed references in the activity, and attaches click listeners. It also
 * keeps the clickable views in its own fields. unbind reverses this: it clears the activity's
 * fields, detaches the listeners, and can succeed only once per instance. Each lookup runs during
 * construction, so the layout must already be inflated before this class is created.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class NewAbnormalFiveMinuteListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private NewAbnormalFiveMinuteListActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the other bound views
   * need no such handle.
   */
  private View rightImgView;

  private View rlNormalHintView;

  private View relayHeartView;

  private View relayHeart02View;

  private View relayBreathView;

  private View relayBreath02View;

  private View relayNormalView;

  /**
   * Uses the window's decor view as the search root, so every id in the whole window is reachable;
   * the activity's content view has to be set first or the required lookups fail.
   */
  public NewAbnormalFiveMinuteListActivity_ViewBinding(NewAbnormalFiveMinuteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAbnormalFiveMinuteListActivity_ViewBinding(final NewAbnormalFiveMinuteListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup finds the id under source and casts it to the given class; a missing id
    // or wrong type throws, and the quoted field name identifies the culprit in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // right_img is both a field and a click target, so the view is found once, cast for the field,
    // and the uncast view kept for unbinding.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    // Every listener forwards to the same target.onClick, so that method must branch on the
    // clicked view's id; the debouncing base class drops a repeat click that arrives before the
    // previous one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewHeart01 = Utils.findRequiredViewAsType(source, R.id.recyclerViewHeart01, "field 'recyclerViewHeart01'", RecyclerView.class);
    target.recyclerViewHeart02 = Utils.findRequiredViewAsType(source, R.id.recyclerViewHeart02, "field 'recyclerViewHeart02'", RecyclerView.class);
    target.recyclerViewBreath = Utils.findRequiredViewAsType(source, R.id.recyclerViewBreath, "field 'recyclerViewBreath'", RecyclerView.class);
    target.recyclerViewBreath02 = Utils.findRequiredViewAsType(source, R.id.recyclerViewBreath02, "field 'recyclerViewBreath02'", RecyclerView.class);
    target.recyclerViewNormal = Utils.findRequiredViewAsType(source, R.id.recyclerViewNormal, "field 'recyclerViewNormal'", RecyclerView.class);
    target.normalHeartPic = Utils.findRequiredViewAsType(source, R.id.normalHeartPic, "field 'normalHeartPic'", ImageView.class);
    target.normalBreathPic = Utils.findRequiredViewAsType(source, R.id.normalBreathPic, "field 'normalBreathPic'", ImageView.class);
    target.llNormalChart = Utils.findRequiredViewAsType(source, R.id.llNormalChart, "field 'llNormalChart'", LinearLayout.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrowImg, "field 'arrowImg'", TypefaceTextView.class);
    target.arrowImgHeart01 = Utils.findRequiredViewAsType(source, R.id.arrowImgHeart01, "field 'arrowImgHeart01'", TypefaceTextView.class);
    target.arrowImgHeart02 = Utils.findRequiredViewAsType(source, R.id.arrowImgHeart02, "field 'arrowImgHeart02'", TypefaceTextView.class);
    target.arrowImgBreath01 = Utils.findRequiredViewAsType(source, R.id.arrowImgBreath01, "field 'arrowImgBreath01'", TypefaceTextView.class);
    target.arrowImgBreath02 = Utils.findRequiredViewAsType(source, R.id.arrowImgBreath02, "field 'arrowImgBreath02'", TypefaceTextView.class);
    target.arrowImgNormal = Utils.findRequiredViewAsType(source, R.id.arrowImgNormal, "field 'arrowImgNormal'", TypefaceTextView.class);
    target.switchLine = Utils.findRequiredViewAsType(source, R.id.switch_line, "field 'switchLine'", Switch.class);
    target.flLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    target.tvHeart01 = Utils.findRequiredViewAsType(source, R.id.tvHeart01, "field 'tvHeart01'", TextView.class);
    target.tvHeart02 = Utils.findRequiredViewAsType(source, R.id.tvHeart02, "field 'tvHeart02'", TextView.class);
    target.tvBreath01 = Utils.findRequiredViewAsType(source, R.id.tvBreath01, "field 'tvBreath01'", TextView.class);
    target.tvBreath02 = Utils.findRequiredViewAsType(source, R.id.tvBreath02, "field 'tvBreath02'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    // The remaining six click targets are never assigned to activity fields; the only reference to
    // them is the one kept here.
    view = Utils.findRequiredView(source, R.id.rlNormalHint, "method 'onClick'");
    rlNormalHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayHeart, "method 'onClick'");
    relayHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayHeart02, "method 'onClick'");
    relayHeart02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayBreath, "method 'onClick'");
    relayBreathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayBreath02, "method 'onClick'");
    relayBreath02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayNormal, "method 'onClick'");
    relayNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this the activity holds no view references from this binding and the views no longer
   * call back into it.
   */
  @Override
  public void unbind() {
    NewAbnormalFiveMinuteListActivity target = this.target;
    // A second call throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work so the state reads as unbound even if a later step throws.
    this.target = null;

    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.recyclerViewHeart01 = null;
    target.recyclerViewHeart02 = null;
    target.recyclerViewBreath = null;
    target.recyclerViewBreath02 = null;
    target.recyclerViewNormal = null;
    target.normalHeartPic = null;
    target.normalBreathPic = null;
    target.llNormalChart = null;
    target.arrowImg = null;
    target.arrowImgHeart01 = null;
    target.arrowImgHeart02 = null;
    target.arrowImgBreath01 = null;
    target.arrowImgBreath02 = null;
    target.arrowImgNormal = null;
    target.switchLine = null;
    target.flLocation = null;
    target.tvHeart01 = null;
    target.tvHeart02 = null;
    target.tvBreath01 = null;
    target.tvBreath02 = null;
    target.tvNormal = null;

    // Removing each listener breaks the chain from the view back through the anonymous listener to
    // the captured activity.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    rlNormalHintView.setOnClickListener(null);
    rlNormalHintView = null;
    relayHeartView.setOnClickListener(null);
    relayHeartView = null;
    relayHeart02View.setOnClickListener(null);
    relayHeart02View = null;
    relayBreathView.setOnClickListener(null);
    relayBreathView = null;
    relayBreath02View.setOnClickListener(null);
    relayBreath02View = null;
    relayNormalView.setOnClickListener(null);
    relayNormalView = null;
  }
}
