/*
 * Connects a RecordTemperatureDetailsActivity to its views. The constructor finds each required
 * view by id under a root view, assigns it to the matching activity field, and routes taps on the
 * back and right icons to the activity's onClick. A missing id or a view of the wrong type makes
 * construction fail at once with a message that names the field. unbind nulls those fields and
 * detaches both listeners, and it is allowed only once per instance because the first call clears
 * target.
 */
package com.welrevel.znzi.business.phy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.view.ScrollTextView;

public class RecordTemperatureDetailsActivity_ViewBinding implements Unbinder
{
	/**
	 * Set by the constructor and nulled by unbind; its null state is how a repeated unbind is
	 * detected.
	 */
	private RecordTemperatureDetailsActivity target;

	/**
	 * These two views are remembered separately because unbind clears the activity's fields before
	 * it removes the listeners.
	 */
	private View backView;
	private View rightImgView;

	/**
	 * Uses the window's decor view as the search root, so it works only once setContentView has
	 * attached the layout; otherwise the lookups below throw.
	 */
	public RecordTemperatureDetailsActivity_ViewBinding(RecordTemperatureDetailsActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	public RecordTemperatureDetailsActivity_ViewBinding(final RecordTemperatureDetailsActivity target, View source)
	{
		this.target = target;

		View view;
		// The description becomes the text of the exception thrown when the id is missing, so it
		// names both the field and the click method that depend on this view.
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		backView = view;
		// The debouncing listener ignores a tap that follows another before the main thread's next
		// pass, so a quick double tap on back calls onClick, and so finish, once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// findRequiredViewAsType combines lookup and cast. Each of these assignments depends only
		// on source, so their order does not matter.
		target.centerText = Utils.findRequiredViewAsType(source, R.id.centerText, "field 'centerText'", ScrollTextView.class);
		target.centerImg = Utils.findRequiredViewAsType(source, R.id.centerImg, "field 'centerImg'", ImageView.class);
		target.ivRotaScreen = Utils.findRequiredViewAsType(source, R.id.ivRotaScreen, "field 'ivRotaScreen'", ImageView.class);
		target.switchLandLine = Utils.findRequiredViewAsType(source, R.id.switch_land_line, "field 'switchLandLine'", Switch.class);
		target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
		// Same pattern as back: the view is cast into the field, kept for unbind and given a
		// debounced listener that forwards to onClick.
		view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightImg' and method 'onClick'");
		target.rightImg = Utils.castView(view, R.id.rightImg, "field 'rightImg'", ImageView.class);
		rightImgView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		target.ivCommentSend = Utils.findRequiredViewAsType(source, R.id.ivCommentSend, "field 'ivCommentSend'", ImageView.class);
		target.ivCommentEdit = Utils.findRequiredViewAsType(source, R.id.ivCommentEdit, "field 'ivCommentEdit'", ImageView.class);
		target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", ImageView.class);
		target.ivPointMenu = Utils.findRequiredViewAsType(source, R.id.iv_point_menu, "field 'ivPointMenu'", ImageView.class);
		target.ivDailyDate = Utils.findRequiredViewAsType(source, R.id.iv_daily_date, "field 'ivDailyDate'", ImageView.class);
		target.ivComplaint = Utils.findRequiredViewAsType(source, R.id.ivComplaint, "field 'ivComplaint'", ImageView.class);
		target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
		target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMoreMenu'", ImageView.class);
		target.llOrderToolRely = Utils.findRequiredViewAsType(source, R.id.llOrderToolRely, "field 'llOrderToolRely'", LinearLayout.class);
		target.btnReminder = Utils.findRequiredViewAsType(source, R.id.btn_reminder, "field 'btnReminder'", Button.class);
		target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvBodyTemperature = Utils.findRequiredViewAsType(source, R.id.tvBodyTemperature, "field 'tvBodyTemperature'", TextView.class);
		target.tvBmiDec = Utils.findRequiredViewAsType(source, R.id.tvBmiDec, "field 'tvBmiDec'", TextView.class);
		target.llTemp1 = Utils.findRequiredViewAsType(source, R.id.llTemp1, "field 'llTemp1'", LinearLayout.class);
		target.mulView = Utils.findRequiredViewAsType(source, R.id.mulView, "field 'mulView'", MulLineChooseView.class);
		target.cvHeader = Utils.findRequiredViewAsType(source, R.id.cvHeader, "field 'cvHeader'", CardView.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
		target.cvBody = Utils.findRequiredViewAsType(source, R.id.cvBody, "field 'cvBody'", CardView.class);
		target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
		target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
		target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
		target.llInputEditBar = Utils.findRequiredViewAsType(source, R.id.llInputEditBar, "field 'llInputEditBar'", LinearLayout.class);
	}

	@Override
	public void unbind()
	{
		RecordTemperatureDetailsActivity target = this.target;
		// A second unbind fails loudly here rather than silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means any further call hits the check above, even if this call
		// stops partway.
		this.target = null;

		// Every field set in the constructor is nulled, so the activity keeps no references to its
		// old views.
		target.back = null;
		target.centerText = null;
		target.centerImg = null;
		target.ivRotaScreen = null;
		target.switchLandLine = null;
		target.rightText = null;
		target.rightImg = null;
		target.ivCommentSend = null;
		target.ivCommentEdit = null;
		target.ivAddFollow = null;
		target.ivPointMenu = null;
		target.ivDailyDate = null;
		target.ivComplaint = null;
		target.ivShare = null;
		target.ivMoreMenu = null;
		target.llOrderToolRely = null;
		target.btnReminder = null;
		target.ivSearch = null;
		target.toolbar = null;
		target.tvBodyTemperature = null;
		target.tvBmiDec = null;
		target.llTemp1 = null;
		target.mulView = null;
		target.cvHeader = null;
		target.rvList = null;
		target.cvBody = null;
		target.ivEnter = null;
		target.ivCamera = null;
		target.ivDel = null;
		target.llInputEditBar = null;

		// Removing the listeners drops the anonymous classes that capture the activity; then the
		// saved views themselves are released.
		backView.setOnClickListener(null);
		backView = null;
		rightImgView.setOnClickListener(null);
		rightImgView = null;
	}
}
