/*
 * Connects NewHomeMainFragment to the views inside a given source view. It also sends clicks on
 * seven of those views to the fragment's onViewClicked, and a long press on the weather row to
 * showWeatherToast. The constructor looks up every view by id and assigns the typed fields on the
 * fragment. It keeps each view that gets a listener in a field of its own, so that unbind can
 * detach the listener later. unbind clears the fragment's fields and those listeners, and can run
 * only once per binding.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.CircleImageView;

public class NewHomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value means the bindings were already cleared.
   */
  private NewHomeMainFragment target;

  /**
   * This field and the six view fields after it hold the views that carry listeners, so unbind can
   * remove the listeners after the fragment's view is gone.
   */
  private View view7f0a00cc;

  private View view7f0a08e2;

  private View view7f0a0b2a;

  private View view7f0a0547;

  private View view7f0a09a2;

  private View view7f0a09ab;

  private View view7f0a07b4;

  public NewHomeMainFragment_ViewBinding(final NewHomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.mineHeadPicture = Utils.findRequiredViewAsType(source, R.id.mine_head_picture, "field 'mineHeadPicture'", CircleImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'headerName'", TextView.class);
    target.ivSelFollows = Utils.findRequiredViewAsType(source, R.id.ivSelFollows, "field 'ivSelFollows'", ImageView.class);
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and the method, so the failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.person_llay, "field 'personLlay' and method 'onViewClicked'");
    // castView checks that the view found is a LinearLayout before it is assigned to the typed
    // field.
    target.personLlay = Utils.castView(view, R.id.person_llay, "field 'personLlay'", LinearLayout.class);
    view7f0a08e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    view7f0a0b2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
    view7f0a09ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    // The field attentionLay is bound to the id msgLay, so the field name and the layout id differ
    // here.
    target.attentionLay = Utils.findRequiredViewAsType(source, R.id.msgLay, "field 'attentionLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.attentionImg, "field 'attentionImg' and method 'onViewClicked'");
    target.attentionImg = Utils.castView(view, R.id.attentionImg, "field 'attentionImg'", ImageView.class);
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.llWeatherRely, "field 'llWeatherRely', method 'onViewClicked', and method 'showWeatherToast'");
    target.llWeatherRely = Utils.castView(view, R.id.llWeatherRely, "field 'llWeatherRely'", LinearLayout.class);
    view7f0a07b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Whatever showWeatherToast returns is passed back to the framework, so a true result consumes
    // the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.showWeatherToast();
      }
    });
    target.ivWeatherStatus = Utils.findRequiredViewAsType(source, R.id.ivWeatherStatus, "field 'ivWeatherStatus'", ImageView.class);
    target.tvTem = Utils.findRequiredViewAsType(source, R.id.tvTem, "field 'tvTem'", TextView.class);
    target.dailyLay = Utils.findRequiredViewAsType(source, R.id.dailyLay, "field 'dailyLay'", RelativeLayout.class);
    target.ivDaily = Utils.findRequiredViewAsType(source, R.id.ivDaily, "field 'ivDaily'", ImageView.class);
    // This view and reviewModelImg only get a click handler; the fragment has no field for either,
    // so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.ivDataLy1ailySelect, "method 'onViewClicked'");
    view7f0a0547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reviewModelImg, "method 'onViewClicked'");
    view7f0a09a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeMainFragment target = this.target;
    // A second call to unbind finds target null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree after unbind.
    target.mineHeadPicture = null;
    target.headerName = null;
    target.ivSelFollows = null;
    target.personLlay = null;
    target.shareImg = null;
    target.rightImg = null;
    target.ivNotice = null;
    target.attentionLay = null;
    target.attentionImg = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.llWeatherRely = null;
    target.ivWeatherStatus = null;
    target.tvTem = null;
    target.dailyLay = null;
    target.ivDaily = null;

    // The anonymous listeners capture the fragment, so each one is detached before its view
    // reference is dropped.
    view7f0a08e2.setOnClickListener(null);
    view7f0a08e2 = null;
    view7f0a0b2a.setOnClickListener(null);
    view7f0a0b2a = null;
    view7f0a09ab.setOnClickListener(null);
    view7f0a09ab = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a07b4.setOnClickListener(null);
    // The weather row is the only view that has both a click and a long-click listener, so both
    // are cleared.
    view7f0a07b4.setOnLongClickListener(null);
    view7f0a07b4 = null;
    view7f0a0547.setOnClickListener(null);
    view7f0a0547 = null;
    view7f0a09a2.setOnClickListener(null);
    view7f0a09a2 = null;
  }
}
