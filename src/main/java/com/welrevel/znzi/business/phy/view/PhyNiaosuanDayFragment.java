/*
 * Shows one day's records of type "19" for the current user: a header with the first record's
 * value, unit and status, a marker on a three-band scale, and a list that can switch into a
 * multi-select delete mode. A date string in yyyyMMdd form, kept in curDate, drives everything.
 * requestData stores it and posts it to the server, and processResponse feeds the parsed list to
 * the adapter and the header. Date arrows, the date picker and an EventBus refresh from the input
 * screen all go back through requestData. Deleting needs a confirm dialog, then a server call,
 * then a local removal and a broadcast refresh event.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView;
import com.welrevel.znzi.business.phy.adapter.PhyNiaosuanAdapter;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;
import com.welrevel.znzi.business.phy.other.PhyDataParser;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.OnItemClick;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.editadapter.inter.IEditSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PhyNiaosuanDayFragment extends BaseFragment {
	@BindView(R.id.cvDiet)CardView cvDiet;
	@BindView(R.id.cvHeader)CardView cvHeader;
	@BindView(R.id.tvNum)TextView tvNum;
	@BindView(R.id.tvValueDes)TextView tvValueDes;
	@BindView(R.id.tvValueDes2)TextView tvValueDes2;
	@BindView(R.id.tvTime)TextView tvTime;
	@BindView(R.id.cvBody)CardView cvBody;
	@BindView(R.id.ivEnter)ImageView ivEnter;
	@BindView(R.id.rlDelBar)RelativeLayout rlDelBar;
	@BindView(R.id.checkAll)CheckBox checkAll;
	@BindView(R.id.btnDel)Button btnDel;
	@BindView(R.id.ivChangeLeft)ImageView ivChangeLeft;
	@BindView(R.id.ivChangeRight)ImageView ivChangeRight;
	@BindView(R.id.rvList)RecyclerView rvList;

	@BindView(R.id.llInputEditBar)LinearLayout llInputEditBar;
	@BindView(R.id.btnCancel)Button btnCancel;
	@BindView(R.id.ivDel)ImageView ivDel;

	@BindView(R.id.mulView)MulLineChooseView mulView;
	@BindView(R.id.fragmentCard)CardView fragmentCard;
	@BindView(R.id.ivCamera)ImageView ivCamera;

	private PhyNiaosuanAdapter niaosuanDayAdapter;
	/**
	 * List the adapter is constructed with in initRv, so initData must create it before initView
	 * runs or the adapter receives null; jump pages and the delete path read its first entry.
	 */
	private List<BloodDayBean>bloodDayBeans;

	private CommonAlertDialog confirmDeletionDialog;
	private BirthdaySelectDialog birthdaySelectDialog;
	private String userId;
	private Unbinder bind;
	//当前日期
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	/**
	 * Day currently shown; set only in requestData, before the request is sent, so it changes even
	 * if the request then fails.
	 */
	private String curDate;
	private String newsLable="";
	private String newsNum = "";
	private String newsTitle = "";


	public static PhyNiaosuanDayFragment newInstance(Bundle data) {
		PhyNiaosuanDayFragment dayFragment = new PhyNiaosuanDayFragment();
		dayFragment.setArguments(data);
		return dayFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_phy_niaosuan_day, container, false);
		bind = ButterKnife.bind(this, mRootView);
		//注册事件总线，接收化验信息录入界面传回的消息
		EventBus.getDefault().register(this);

		// Arguments are optional; without them the three news fields stay as set at declaration,
		// and initData hides the news card.
		Bundle bundle = getArguments();
		if (bundle != null) {
			newsLable = bundle.getString(Content.type);
			newsNum = bundle.getString("newsNum");
			newsTitle = bundle.getString("newsTitle");
		}
		return mRootView;
	}

	@Override
	protected void setListener() {
		super.setListener();
		// The adapter's onSelectedItemCount callback sets this box from code, so without the
		// isPressed guard each such call would select or clear the whole list again.
		checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
			//因为涉及到代码调用，所以要判断是否是真正的手动选择
			if (!buttonView.isPressed()) return;
			if (isChecked && !niaosuanDayAdapter.isSelectedAllItem()) {
				niaosuanDayAdapter.selectedAllItem();
			} else {
				niaosuanDayAdapter.unSelectedAllItem();
			}
		});

		//当前模式下，每次条目的选择或者取消选择都会回调
		niaosuanDayAdapter.setEditSelectedListener(new IEditSelectedListener() {
			@Override
			public void onSelectedItemCount(int count) {
				// The count > 0 test keeps the box unchecked when the list is empty, where 0 would
				// otherwise equal the size.
				if (count > 0 && count == bloodDayBeans.size()) {
					checkAll.setChecked(true);
				} else {
					checkAll.setChecked(false);
				}
			}

			@Override
			public void onLongClickEnterEditMode() {
				Log.d("editAdapter", "进入编辑模式");
				enterEditMode();
			}
		});
		// Only empty-item positions 0 and 3 lead anywhere; any other position is ignored.
		niaosuanDayAdapter.setOnEmptyItemClick(new OnItemClick() {
			@Override
			public void onItemClick(int position) {
				if (position == 0) {
					//进入输入数据界面
					jumpInputDataPage();
				} else if (position == 3) {
					jumpBluetoothOxiDataPage();
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		userId = GlobalApp.getInstance().getUserid();
		bloodDayBeans = new ArrayList<>();
		initMultiView();
		// The news card and its child fragment are used only when a type argument was passed; the
		// child is looked up by id and is skipped if not found.
		if(StringUtils.isEmpty(newsLable)){
			fragmentCard.setVisibility(View.INVISIBLE);
		}else {
			fragmentCard.setVisibility(View.VISIBLE);
			PhyNewsPartFragment phyNewsPartFragment = (PhyNewsPartFragment) getChildFragmentManager()
					.findFragmentById(R.id.newFragmentPart);
			if(phyNewsPartFragment != null){
				phyNewsPartFragment.requestData(newsNum,newsLable,newsTitle);
			}
		}
	}

	private void initMultiView() {
		ivCamera.setVisibility(View.GONE);
		// Three thresholds with one color and one label each; setHeaderInfo later places the
		// marker with values chosen to fall between these thresholds.
		float[] pointArr = new float[]{428, 535, 1000};
		int[] colorInt = new int[]{Color.parseColor("#9fd044"), Color.parseColor("#ff9441"), Color.parseColor("#F44236")};
		String[] texts = new String[]{getString(R.string.sleep_in_length_status_type_01_title), getString(R.string.pressure_legend_03), getString(R.string.too_high)};

		mulView.clearData();
		// Smaller text is applied only when the language result is exactly "en", before the data
		// arrays are added.
		if(LanguageUtil.getLanguageResult().equals("en")){
			mulView.setTextSize(getResources().getDimension(R.dimen.size8));//英文的时候字体调小
		}
		mulView.addDataArray(pointArr, colorInt, texts);
		mulView.setIsDrawLineValues(false);
		// -1 is the starting marker value; setHeaderInfo sets the same value whenever there is no
		// record to show.
		mulView.setCurrentValue(-1);
	}

	@Override
	protected void initView() {
		super.initView();
		initRv();
		String curTime = simpleDateFormat.format(new Date());
		//头部日期显示
		tvTime.setText(Utils.customFormatDate(curTime, "yyyyMMdd", "yyyy.MM.dd"));
	}

	@Override
	protected void loadData() {
		super.loadData();
		// This local shadows the field; the field itself is assigned inside requestData.
		String curDate = simpleDateFormat.format(new Date());
		requestData(curDate);
	}

	private void requestData(String data) {
		curDate = data;
		// The quick-note entry is shown only when the requested day equals today's yyyyMMdd
		// string.
		niaosuanDayAdapter.setShowFastNote(Utils.getNowDate("yyyyMMdd").equals(curDate));
		Log.e("curDate", curDate);
		mActivity.showLoding();
		HashMap<String, String> params = new HashMap<>();
		params.put(Content.userId, userId);
		params.put(Content.dateType, "day");
		params.put(Content.type, "19");
		params.put("startDate", data);
		params.put("page", "1");
		params.put("genre", "19");
		// Page 1 with a page size of Integer.MAX_VALUE (sent as "2147483647") asks for the whole
		// day in one response.
		params.put("num", String.valueOf(Integer.MAX_VALUE));
		MyOkHttp.get().postJsonD(BaseUrl.getXuezhiAndNiaosuanList, params, new MyGsonResponseHandler<BloodSourceDayBean>() {
			@Override
			public void onFailure(int statusCode, String error_msg) {
				mActivity.dismissLoding();
				// bind is nulled in onDestroyView, so a response arriving after the view is gone
				// returns here instead of touching unbound views.
				if (bind == null) return;
				ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
			}

			@Override
			public void onSuccess(int statusCode, BloodSourceDayBean response) {
				mActivity.dismissLoding();
				if (bind == null) return;
				processResponse(response);
			}
		});
	}

	private void processResponse(BloodSourceDayBean response) {
		if (response != null) {
			// Only code "0" counts as success; other codes show the server message, and a null
			// response is ignored silently.
			if ("0".equals(response.getCode())) {
				List<BloodSourceDayBean.DataBean> data = response.getData();
				if (!ListUtils.isEmpty(data)) {
					// The parsed list is a local; the header is taken from its first entry, which
					// exists because data was non-empty.
					List<BloodDayBean> bloodDayBeans = PhyDataParser.getInstance().processBloodDayBean(data, "19");
					setHeaderInfo(bloodDayBeans.get(0));
					niaosuanDayAdapter.updateList(bloodDayBeans);
					llInputEditBar.setVisibility(View.VISIBLE);
				} else {
					// An empty day hides the edit bar, empties the adapter and resets the header
					// to its no-data state.
					llInputEditBar.setVisibility(View.GONE);
					niaosuanDayAdapter.clearAllValues();
					setHeaderInfo(null);
				}
			} else {
				ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
			}
		}
	}

	private void requestRemoveItem(String recordId) {
		// An empty id ends the call before the loading indicator is shown, so nothing is left to
		// dismiss.
		if (StringUtils.isEmpty(recordId)) return;
		mActivity.showLoding();
		HashMap<String, String> params = new HashMap<>();
		params.put(Content.userId, userId);
		params.put("genre", "19");
		params.put("recordId", recordId);
		MyOkHttp.get().postJsonD(BaseUrl.deleteBloodByUserId, params, new MyJsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				mActivity.dismissLoding();
				if (bind == null) return;
				try {
					// A missing or non-integer "code" throws JSONException, which is handled like
					// a failed delete.
					if (response.getInt("code") == 0) {
						removeItemSuccess();
					} else {
						removeFailure();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					removeFailure();
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				mActivity.dismissLoding();
				if (bind == null) return;
				removeFailure();
			}
		});
	}

	private void removeItemSuccess() {
		ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_success_hint));
		BloodDayBean tempTopBloodDayBeans = null;
		// Local removal happens only after the server confirms. Dropping back to show mode also
		// clears the select-all box and sets the edit bar by the remaining list size.
		niaosuanDayAdapter.removeSelectedItem();
		enterShowMode();
		// Tells other subscribers that data changed, using the "home_live_part_callback" type.
		EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
		// The header falls back to null, and so is hidden, when the field list is empty after the
		// removal.
		if (!ListUtils.isEmpty(bloodDayBeans)) {
			tempTopBloodDayBeans = bloodDayBeans.get(0);
		}
		setHeaderInfo(tempTopBloodDayBeans);
	}

	private void removeFailure() {
		ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint));
	}

	private void setHeaderInfo(BloodDayBean data) {
		if (!StringUtils.isEmpty(curDate)) {
			// The header date is reformatted from curDate with a string-resource pattern, whereas
			// initView used the fixed "yyyy.MM.dd".
			tvTime.setText(Utils.customFormatDate(curDate, "yyyyMMdd", getString(R.string.date_formata1)));
		}
		if (data != null) {
			cvHeader.setVisibility(View.VISIBLE);
			String num = data.getNum();
			// A non-empty number is parsed as a double and truncated, so "12.7" shows as 12; a
			// non-numeric string throws NumberFormatException.
			tvNum.setText(StringUtils.isEmpty(num) ? getText(R.string.null_text) : Double.valueOf(num).intValue() + "");
			String unit = data.getUnit();
			tvValueDes.setText(StringUtils.isEmpty(unit) ? getText(R.string.null_text) : unit);
			String status = data.getStatus();
			tvValueDes2.setText(StringUtils.isEmpty(status) ? getText(R.string.null_text) : Utils.formatBloodDayStatus(status, "19"));

			// Marker values are picked inside the initMultiView bands: 300 lies below 428, 440
			// between 428 and 535, and 540 between 535 and 1000. Any other status leaves the
			// marker where it was.
			if ("1".equals(status)) {
				mulView.setCurrentValue(300f);
			} else if ("2".equals(status)) {
				mulView.setCurrentValue(440f);
			} else if ("3".equals(status)) {
				mulView.setCurrentValue(540f);
			}
		} else {
			cvHeader.setVisibility(View.GONE);
			tvNum.setText(getText(R.string.null_text));
			tvValueDes.setText(getText(R.string.null_text));
			tvValueDes2.setText(getText(R.string.null_text));
			mulView.setCurrentValue(-1f);
		}
	}

	private void initRv() {
		niaosuanDayAdapter = new PhyNiaosuanAdapter(bloodDayBeans, 19);
		rvList.setLayoutManager(new LinearLayoutManager(mActivity));
		// Vertical list with a divider sized from size20; nested scrolling is turned off so the
		// list scrolls together with its parent.
		rvList.addItemDecoration(new LineItemDecoration(mActivity, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.size20)));
		rvList.setNestedScrollingEnabled(false);
		rvList.setAdapter(niaosuanDayAdapter);
	}

	private void editList() {
		// Edit mode is refused, with a hint, while the field list is empty.
		if (ListUtils.isEmpty(bloodDayBeans)) {
			ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_no_data_hint));
			return;
		}
		int curMode = niaosuanDayAdapter.getCurMode();

		Log.d("BloodList", "当前模式: " + curMode);
		// 257: 显示模式, 258: 编辑模式
		switch (curMode) {
			case 257:
				enterEditMode();
				break;
			case 258:
				enterShowMode();
				break;
		}
	}

	/**
	 * 进入显示模式，一般点击了取消或删除之后调用
	 */
	private void enterShowMode() {
		// Unchecking only when checked avoids a needless change callback; the listener ignores it
		// anyway because the box is not pressed.
		if (checkAll.isChecked()) {
			checkAll.setChecked(false);
		}
		niaosuanDayAdapter.changeMode(257);
		if (niaosuanDayAdapter.getListSize() != 0) {
			llInputEditBar.setVisibility(View.VISIBLE);
		} else {
			llInputEditBar.setVisibility(View.GONE);
		}
		rlDelBar.setVisibility(View.GONE);
	}

	/**
	 * 进入编辑模式，一般点击删除按钮调用
	 */
	private void enterEditMode() {
		niaosuanDayAdapter.changeMode(258);
		llInputEditBar.setVisibility(View.GONE);
		rlDelBar.setVisibility(View.VISIBLE);
	}

	private void removeItem() {
		if (niaosuanDayAdapter == null) return;
		// With nothing selected, the delete button does nothing and no dialog is opened.
		if (niaosuanDayAdapter.getSelectedItemCount() == 0) return;
		showConfirmDeletionDialog();
	}

	private void showConfirmDeletionDialog() {
		// The dialog and its listener are built once and reused, but its text is rebuilt on every
		// show so the selected count stays current.
		if (confirmDeletionDialog == null) {
			confirmDeletionDialog = new CommonAlertDialog(mActivity);
			confirmDeletionDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
				@Override
				public void SureClick() {
					// The id is read when the user confirms, so it reflects the selection at that
					// moment.
					requestRemoveItem(niaosuanDayAdapter.getRemoveSelectItem());
				}
				@Override
				public void CancelClick() { }
			});
		}
		confirmDeletionDialog.setContent(String.format(Locale.getDefault(), getString(R.string.delete_data_comfirm), niaosuanDayAdapter.getSelectedItemCount()));
		confirmDeletionDialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefresh(RefreshEventBean bean) {
		if (bean == null) return;
		String type = bean.getType();
		if (StringUtils.isEmpty(type)) return;

		switch (type) {
			// Only this type with the refresh flag set triggers a reload, of the carried date or,
			// when none is carried, the day already shown.
			case "niaosuan_input_callback":
				if (bean.isRefresh()) {
					String carryData = bean.getCarryData();
					if (StringUtils.isEmpty(carryData)) {
						carryData = curDate;
					}
					requestData(carryData);
				}
				break;
		}
	}

	@OnClick(value = {R.id.ivEnter, R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime, R.id.btnDel, R.id.ivCamera, R.id.btnCancel, R.id.ivDel})
	public void onClick(View view) {
		// Rapid repeat clicks on the same view are dropped before any action.
		if (AntiDoubleUtils.isInvalidClick(view)) return;
		switch (view.getId()) {
			case R.id.btnCancel:
			case R.id.ivDel:
				//编辑列表
				editList();
				break;
			case R.id.btnDel:
				//删除条目
				removeItem();
				break;
			case R.id.ivChangeLeft:
				changeDate(0);
				break;
			case R.id.ivChangeRight:
				changeDate(1);
				break;
			case R.id.ivEnter:
				//进入数据录入界面
				jumpInputDataPage();
				break;
			case R.id.tvTime:
				showDateSelectDialog();
				break;
		}
	}

	private void showDateSelectDialog() {
		if (birthdaySelectDialog != null) {
			birthdaySelectDialog = null;
		}
		// A new picker is built each time, seeded with the year, month and day of curDate; the
		// picked parts are joined back into yyyyMMdd and reloaded.
		birthdaySelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
		birthdaySelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
			String yearStr = Utils.processDialogCallbackDate(year);
			String monStr = Utils.processDialogCallbackDate(month);
			String dayStr = Utils.processDialogCallbackDate(day);
			String data = yearStr + monStr + dayStr;
			requestData(data);
		});
		birthdaySelectDialog.show();
	}


	/**
	 * 跳转
	 */
	private void jumpInputDataPage() {
		Bundle bundle = new Bundle();
		// The first record's value is passed along only when the list has entries; the date is
		// always passed.
		if (!ListUtils.isEmpty(bloodDayBeans)) {
			String num = bloodDayBeans.get(0).getNum();
			bundle.putString("num", num);
		}
		bundle.putString(Content.date, curDate);
		IntentUtils.getDefault().startActivity(mActivity, InputNiaosuanActivity.class, bundle);
	}
	private void jumpBluetoothOxiDataPage() {
		// Returns when the fragment is not attached to an activity, since the Intent needs it as
		// its context.
		if (getActivity() == null) return;
		Intent intent = new Intent(getActivity(), BluetoothOximeterActivity.class);
		intent.putExtra("date", curDate);
		if (!ListUtils.isEmpty(bloodDayBeans)) {
			String num = bloodDayBeans.get(0).getNum();
			intent.putExtra("num", num);
		}
		startActivityForResult(intent, CODE_INPUT_OXIMETER);
	}
	private static final int CODE_INPUT_OXIMETER = 0x410;

	private void changeDate(int mode) {
		// Leaving edit mode first stops a selection from carrying over to another day's list.
		enterShowMode();
		if (mode == 0) {
			requestData(Utils.getPreDay(curDate, "yyyyMMdd"));
		} else if (mode == 1) {
			String nextDay = Utils.getNextDay(curDate, "yyyyMMdd");
			// Only a next day that Utils.compareDate accepts against today is requested; otherwise
			// a hint toast is shown and curDate stays the same.
			if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextDay, "yyyyMMdd")) {
				requestData(nextDay);
			} else {
				ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
			}
		}
	}

	@Override
	public void onDestroyView() {
		if (bind != null) {
			// Setting bind to null after unbinding is the signal that the pending network
			// callbacks check before touching views.
			bind.unbind();
			bind = null;
		}
		super.onDestroyView();
		// Matches the registration in onCreateView, so the subscription lasts only as long as the
		// view.
		EventBus.getDefault().unregister(this);
	}
}
