/*
 * Looks up the views of the abnormal heart-rate list screen and stores them in the activity's
 * fields, then routes clicks from six of those views to the activity's single onClick method.
 * Construction does all the lookups and listener wiring, and unbind undoes them: it clears every
 * field and listener so the activity no longer points at its views. Every lookup is required, so a
 * layout missing any of these ids, or holding an element of a different type, fails during
 * construction with an exception that names the field. The six clickable views are also kept in
 * private fields here, because unbind needs them to detach their listeners after the activity's
 * own fields are cleared. Unbind works once; a second call throws IllegalStateException.
 */
package com.welrevel.znzi.business.Home.New;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.TypefaceTextView;

public class NewAbnormalHeartListActivity_ViewBinding implements Unbinder {
  private NewAbnormalHeartListActivity target;

  /**
   * Holds the same view as target.rightImg, so unbind can still reach it to remove its click
   * listener after the activity's field has been nulled.
   */
  private View rightImgView;

  private View rlNormalHintView;

  private View rlBigDataView;

  private View rlHeartRatePptView;

  private View rlHeartRateSdaView;

  private View rlHeartRatePsdView;

  /**
   * Searches from the window's decor view, so it must run after the activity has called
   * setContentView; before that none of the ids are present and the first required lookup throws.
   */
  public NewAbnormalHeartListActivity_ViewBinding(NewAbnormalHeartListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both the activity and its root view come from the caller. Lookups run in a fixed order, and
   * the first missing id stops construction, leaving earlier fields set and later ones null.
   */
  public NewAbnormalHeartListActivity_ViewBinding(final NewAbnormalHeartListActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // The untyped view is fetched first and cast afterwards because the same object is needed
    // three times: as the typed field, as the stored reference for unbind, and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    rightImgView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. Every wired view forwards to the same target.onClick, which must tell the
    // sources apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.normalPic = Utils.findRequiredViewAsType(source, R.id.normalPic, "field 'normalPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlNormalHint, "field 'rlNormalHint' and method 'onClick'");
    target.rlNormalHint = Utils.castView(view, R.id.rlNormalHint, "field 'rlNormalHint'", RelativeLayout.class);
    rlNormalHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNormalChart = Utils.findRequiredViewAsType(source, R.id.llNormalChart, "field 'llNormalChart'", LinearLayout.class);
    // Despite its name, arrowImg is bound as a TypefaceTextView, so the layout element with this
    // id must be that class or the cast fails here.
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrowImg, "field 'arrowImg'", TypefaceTextView.class);
    target.switchLine = Utils.findRequiredViewAsType(source, R.id.switch_line, "field 'switchLine'", Switch.class);
    target.flLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
    target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
    target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
    target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
    target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
    target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
    target.ivIconBigData = Utils.findRequiredViewAsType(source, R.id.iv_icon_big_data, "field 'ivIconBigData'", ImageView.class);
    // The big-data row, together with the three heart-rate rows below it, shares the one onClick
    // handler used for right_img and rlNormalHint.
    view = Utils.findRequiredView(source, R.id.rl_big_data, "field 'rlBigData' and method 'onClick'");
    target.rlBigData = Utils.castView(view, R.id.rl_big_data, "field 'rlBigData'", RelativeLayout.class);
    rlBigDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePpt' and method 'onClick'");
    target.rlHeartRatePpt = Utils.castView(view, R.id.rl_heart_rate_ppt, "field 'rlHeartRatePpt'", RelativeLayout.class);
    rlHeartRatePptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_sda, "field 'rlHeartRateSda' and method 'onClick'");
    target.rlHeartRateSda = Utils.castView(view, R.id.rl_heart_rate_sda, "field 'rlHeartRateSda'", RelativeLayout.class);
    rlHeartRateSdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_rate_psd, "field 'rlHeartRatePsd' and method 'onClick'");
    target.rlHeartRatePsd = Utils.castView(view, R.id.rl_heart_rate_psd, "field 'rlHeartRatePsd'", RelativeLayout.class);
    rlHeartRatePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.moreImgLay = Utils.findRequiredViewAsType(source, R.id.moreImgLay, "field 'moreImgLay'", LinearLayout.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.ivIconWaveform = Utils.findRequiredViewAsType(source, R.id.iv_icon_waveform, "field 'ivIconWaveform'", ImageView.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    // Img01 is also a TypefaceTextView rather than an ImageView. This is the last lookup, so a
    // failure here happens after every click listener has already been attached.
    target.Img01 = Utils.findRequiredViewAsType(source, R.id.Img01, "field 'Img01'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work. A repeated call
    // then sees null and throws instead of nulling an activity's fields twice.
    NewAbnormalHeartListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding on to its view hierarchy after
    // unbinding; code that touches these fields afterwards gets null.
    target.back = null;
    target.centerText = null;
    target.rightText = null;
    target.rightImg = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.normalPic = null;
    target.rlNormalHint = null;
    target.llNormalChart = null;
    target.arrowImg = null;
    target.switchLine = null;
    target.flLocation = null;
    target.centerImg = null;
    target.switchLandLine = null;
    target.ivCommentSend = null;
    target.ivCommentEdit = null;
    target.ivAddFollow = null;
    target.ivPointMenu = null;
    target.ivDailyDate = null;
    target.ivIconBigData = null;
    target.rlBigData = null;
    target.rlHeartRatePpt = null;
    target.rlHeartRateSda = null;
    target.rlHeartRatePsd = null;
    target.moreImgLay = null;
    target.ll01 = null;
    target.ivIconWaveform = null;
    target.ll02 = null;
    target.Img01 = null;

    // The listeners are removed as well, because each anonymous listener captures the activity. A
    // view that outlives the binding would otherwise keep the activity reachable.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    rlNormalHintView.setOnClickListener(null);
    rlNormalHintView = null;
    rlBigDataView.setOnClickListener(null);
    rlBigDataView = null;
    rlHeartRatePptView.setOnClickListener(null);
    rlHeartRatePptView = null;
    rlHeartRateSdaView.setOnClickListener(null);
    rlHeartRateSdaView = null;
    rlHeartRatePsdView.setOnClickListener(null);
    rlHeartRatePsdView = null;
  }
}
