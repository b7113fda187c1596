/*
 * Shows a screen that either creates a health archive record or, when the intent bundle carries a
 * "descId", displays that record read-only with a delete option; recordId is the shared flag
 * nearly every method branches on. The archive-type dictionary is fetched first, and only after it
 * loads are types shown and, for an existing record, the record fetched so its labels can be
 * marked on those same type objects. In create mode the user picks types, a date and up to
 * MAX_IMAGE_NUM pictures (permission check, then the Matisse selector), and save compresses the
 * images on a worker thread before posting the multipart upload back to the main thread.
 * Successful save or delete posts a refresh event, then finishes.
 */
package com.welrevel.znzi.business.Mine.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Interpret.New.custom.Glide4Engine;
import com.welrevel.znzi.business.Mine.bean.ReportRecordBean;
import com.welrevel.znzi.business.Mine.bean.TypesBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollEditTextView;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.BirthdaySelectDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;
import com.welrevel.znzi.widget.adapter.multypeadapter.MulTypeAdapter;
import com.welrevel.znzi.widget.adapter.multypeadapter.TypeProcessor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * 单独 添加健康档案
 */

public class AddHealthRecordActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.centerText)
	ScrollTextView centerText;
	@BindView(R.id.ivShare)
	ImageView ivShare;
	@BindView(R.id.ivRotaScreen)
	ImageView ivRotaScreen;
	@BindView(R.id.llOrderToolRely)
	LinearLayout llOrderToolRely;
	@BindView(R.id.ivCommentEdit)
	ImageView ivCommentEdit;
	@BindView(R.id.ivCommentSend)
	ImageView ivCommentSend;
	@BindView(R.id.rightImg)
	ImageView rightImg;
	@BindView(R.id.ivComplaint)
	ImageView ivComplaint;
	@BindView(R.id.ivSearch)
	ImageView ivSearch;
	@BindView(R.id.rightText)
	TextView rightText;
	@BindView(R.id.ivMoreMenu)
	ImageView ivMoreMenu;
	@BindView(R.id.centerImg)
	ImageView centerImg;
	@BindView(R.id.iv_add_follow)
	ImageView ivAddFollow;
	@BindView(R.id.iv_point_menu)
	ImageView ivPointMenu;


	@BindView(R.id.recyclerViewTypes)
	RecyclerView recyclerViewTypes;
	@BindView(R.id.etRemark)
	ScrollEditTextView etRemark;
	@BindView(R.id.tvRemark)
	TextView tvRemark;

	@BindView(R.id.btnSave)
	TextView btnSave;

	@BindView(R.id.tvRecordDate)
	TextView tvRecordDate;

	@BindView(R.id.tvBack)
	TextView tvBack;
	@BindView(R.id.switch_land_line)
	Switch switchLandLine;
	@BindView(R.id.btn_reminder)
	Button btnReminder;
	@BindView(R.id.iv_daily_date)
	ImageView ivDailyDate;

	@BindView(R.id.tvDelete)
	TextView tvDelete;
	@BindView(R.id.llDeleteRecord)
	LinearLayout llDeleteRecord;
	private TextView tvRemarkRaw;
	/**
	 * Display format of tvRecordDate; save() and showDateSelectDialog() parse that text back with
	 * the same "yyyy.MM.dd" pattern, so all three must change together.
	 */
	private SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

	private static final int REQUEST_CODE_CHOOSE = 11;

	/**
	 * Picture URIs in display order, kept in step with the picture items in mAdapter; in create
	 * mode the add tile sits at index mPictureData.size().
	 */
	private List<Uri> mPictureData = new ArrayList<>();
	private MulTypeAdapter mAdapter = new MulTypeAdapter();

	private String[] needShootPermissionPerms = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

	/**
	 * Request code for the camera/storage permission request; onPermissionsGranted only opens the
	 * selector for this code.
	 */
	private static final int REQUEST_PHOTO = 0x21;
	/**
	 * Cap on pictures; the selector allows MAX_IMAGE_NUM minus the current count, and
	 * onPictureSizeChange hides the add tile at the cap.
	 */
	private static final int MAX_IMAGE_NUM = 9;

	/**
	 * Main-thread handler used to return from the compression thread in save().
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Same list object the TypesAdapter holds, so parseData marking beans here changes what the
	 * adapter draws.
	 */
	private List<TypesBean.DataBean> mTypesData;


	/**
	 * Appended to the yyyyMMdd date in save() to form a 14-digit date-plus-current-time stamp.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
	private String mUserId;
	/**
	 * Empty or null means create mode; otherwise the id of the record being viewed and deleted.
	 */
	private String recordId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_record);
		ButterKnife.bind(this);
		mUserId = GlobalApp.getInstance().getUserid();
		Bundle intentBundle = IntentUtils.getDefault().getIntentBundle(this);
		if (intentBundle != null) {
			// Read before setInit() so later setup can branch on view vs create mode.
			recordId = intentBundle.getString("descId");
		}
		setInit();
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(toolbar)
				.keyboardEnable(true)
				.init();
	}

	@Override
	protected void setListener() {
		super.setListener();
		tvBack.setOnClickListener(v -> finish());
		tvDelete.setOnClickListener(v -> showDelete());
		back.setOnClickListener(v -> finish());
		// isOnlyShow is fixed here from recordId, so view mode hides delete icons; onDelete
		// removes from both list and adapter, then lets onPictureSizeChange restore the add tile
		// if the count dropped below the cap.
		mAdapter.registerTypeProcessor(new PictureTypeProcessor(new PictureTypeProcessor.OnControlListener() {
			@Override
			public void onDelete(Uri data) {
				mPictureData.remove(data);
				mAdapter.remove(data, true);
				onPictureSizeChange();
			}

			@Override
			public void onClickImage(Uri uri) {
				Intent intent = new Intent(AddHealthRecordActivity.this, PhotoViewActivity.class);
				intent.putExtra("uri", uri.toString());
				startActivity(intent);
			}
		}, !TextUtils.isEmpty(recordId)));
		// Without the permissions the request goes out and the selector opens later from
		// onPermissionsGranted.
		mAdapter.registerTypeProcessor(new AddPictureTypeProcessor(() -> {
			if (EasyPermissions.hasPermissions(AddHealthRecordActivity.this, needShootPermissionPerms)) {
				openImageSelector();
			} else {
				EasyPermissions.requestPermissions(AddHealthRecordActivity.this, getResources().getString(R.string.CameraTip), REQUEST_PHOTO, needShootPermissionPerms);
			}
		}));

		tvRecordDate.setOnClickListener(v -> showDateSelectDialog());
		btnSave.setOnClickListener(v -> save());
	}

	private void showDelete() {
		CommonAlertDialog dialog = new CommonAlertDialog(AddHealthRecordActivity.this);
		// The confirmation text is formatted with a count of 1, since one record is deleted.
		dialog.setContent(String.format(getString(R.string.delete_data_comfirm), 1));
		dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {

			@Override
			public void SureClick() {
				delete();
			}

			@Override
			public void CancelClick() {

			}
		});
		dialog.show();
	}

	private void delete() {
		showLoding();
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", mUserId);
		map.put("descId", recordId);
		// Deletes by userId and descId; only a response code of "0" shows success and closes the
		// screen.
		MyOkHttp.get().postJsonD(BaseUrl.delArchivesImgAndDesc, map, new MyJsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				dismissLoding();
				try {
					if (response.getString("code").equals("0")) {
						ToastUtils.showShort(mContext, getString(R.string.delete_success_hint));
						// Posts the refresh event before finish() so history lists reload.
						onRecordItemChange();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				dismissLoding();
				ToastUtils.showShort(mContext, error_msg);
			}
		});
	}

	@Override
	protected void initView() {
		super.initView();
		centerText.setText(getString(R.string.add_health_record_title));
		// Create mode defaults to today; parseData overwrites it for an existing record.
		tvRecordDate.setText(mDataFormat.format(new Date()));

		GridLayoutManager manager = new GridLayoutManager(this, 3);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);

		recyclerView.setAdapter(mAdapter);
		// With an empty list in create mode this inserts the add tile at index 0.
		onPictureSizeChange();

		// Everything type-related, including loading an existing record, waits on this response.
		getDictList();

		// View mode swaps Save for the delete row; only one of the two is ever visible.
		if (TextUtils.isEmpty(recordId)) {
			btnSave.setVisibility(View.VISIBLE);
			llDeleteRecord.setVisibility(View.GONE);
		} else {
			btnSave.setVisibility(View.GONE);
			llDeleteRecord.setVisibility(View.VISIBLE);
		}
		// tvRemarkRaw points at whichever remark view is shown, the editable one in create mode or
		// the scrollable read-only text in view mode, so save() and parseData need not branch.
		if (!TextUtils.isEmpty(recordId)) {
			etRemark.setVisibility(View.GONE);
			tvRemarkRaw = tvRemark;
			tvRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
		} else {
			tvRemark.setVisibility(View.GONE);
			tvRemarkRaw = etRemark;
		}
	}

	void getDictList() {
		showLoding();
		HashMap<String, String> map = new HashMap<>();
		map.put("type", "archives_type");
		MyOkHttp.get().postJsonD(BaseUrl.getDictList, map, new MyGsonResponseHandler<TypesBean>() {
			@Override
			public void onSuccess(int statusCode, TypesBean response) {
				dismissLoding();
				initTypesRecycleview(response);
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				dismissLoding();
				ToastUtils.showShort(AddHealthRecordActivity.this, error_msg);
				// Types are required for both modes, so a failed dictionary load closes the
				// screen.
				finish();
			}
		});
	}

	private void initTypesRecycleview(TypesBean bean) {
		// A null bean, a code other than "0", or a null or empty type list all close the screen.
		if (bean == null || (!bean.getCode().equals("0")) || bean.getData() == null || bean.getData().isEmpty()) {
			ToastUtils.showShort(AddHealthRecordActivity.this, getString(R.string.data_load_error_hint));
			finish();
			return;
		}
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerViewTypes.setLayoutManager(manager);
		recyclerViewTypes.addItemDecoration(new TypesItemDecoration());

		recyclerViewTypes.setAdapter(new TypesAdapter(bean.getData(), !TextUtils.isEmpty(recordId)));
		// getData() runs only after mTypesData is set, because parseData matches record labels
		// against it.
		mTypesData = bean.getData();
		if (!TextUtils.isEmpty(recordId)) {
			getData();
		}
	}


	private void getData() {
		showLoding();
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", mUserId);
		map.put("descId", recordId);
		MyOkHttp.get().postJsonD(BaseUrl.getArchivesByDescId, map, new MyGsonResponseHandler<ReportRecordBean>() {
			@Override
			public void onSuccess(int statusCode, ReportRecordBean response) {
				dismissLoding();
				// Only code "0" fills the screen; other codes show the server message and leave it
				// open.
				if (response.getCode().equals("0")) {
					parseData(response.getData());
				} else {
					ToastUtils.showShort(mContext, response.getMsg());
				}

			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				dismissLoding();
				ToastUtils.showShort(mContext, error_msg);
				finish();

			}
		});
	}

	private void parseData(ReportRecordBean.DataBean data) {
		// Keeps the first ten characters of the server date, the yyyy.MM.dd-length date part; a
		// shorter value would throw.
		tvRecordDate.setText(data.getInspectionDate().substring(0, 10));
		// Each record label marks the first type with an equal label; labels matching no type are
		// skipped.
		for (String s : data.getTypeList()) {
			for (TypesBean.DataBean datum : mTypesData) {
				if (s.equals(datum.getLabel())) {
					datum.setChoose(true);
					break;
				}
			}
		}
		((TypesAdapter) recyclerViewTypes.getAdapter()).notifyDataSetChanged();

		mPictureData.clear();
		for (ReportRecordBean.DataBean.ImgListBean imgListBean : data.getImgList()) {
			// Server image paths are relative and are prefixed with BaseUrl.imgBaseUrl to form
			// loadable URIs.
			mPictureData.add(Uri.parse(BaseUrl.imgBaseUrl + imgListBean.getImgPath()));
		}
		// Inserted at position 0; in view mode onPictureSizeChange never adds the add tile, so the
		// grid holds only these pictures.
		mAdapter.addListData(PictureTypeProcessor.LAYOUT_ID, mPictureData, 0, true);
		tvRemarkRaw.setText(data.getDescription());
	}


	/**
	 * Validates in order, types then pictures, showing one hint and returning on the first missing
	 * piece.
	 */
	private void save() {
		HashMap<String, String> map = new HashMap<>();

		StringBuilder allType = new StringBuilder();
		List<String> chooseTypes = ((TypesAdapter) recyclerViewTypes.getAdapter()).getChoose();
		if (chooseTypes != null && !chooseTypes.isEmpty()) {
			for (String type : chooseTypes) {
				allType.append(type).append(",");
			}
		}
		if (allType.length() == 0) {
			ToastUtils.showShort(AddHealthRecordActivity.this, getString(R.string.no_choose_report_type_hint));
			return;
		}
		// Drops the trailing comma: chosen "A" and "B" build "A,B," and send "A,B".
		map.put("type", allType.substring(0, allType.length() - 1));
		map.put("userId", mUserId);
		map.put("description", tvRemarkRaw.getText().toString().trim());
		if (mPictureData.isEmpty()) {
			ToastUtils.showShort(AddHealthRecordActivity.this, getString(R.string.no_add_pic_hint));
			return;
		}
		// Converts the shown date from "yyyy.MM.dd" to "yyyyMMdd" and appends the current HHmmss
		// time.
		map.put("inspectionDate", Utils.customFormatDate(tvRecordDate.getText().toString().trim(), "yyyy.MM.dd", "yyyyMMdd") + dateFormat.format(new Date()));
		showLoding();
		// Each URI is turned into a File by its prefix: media-store URIs via getExternalUriToFile,
		// file-provider URIs via a resolved path; a URI matching neither leaves that slot null.
		File[] fileArr = new File[mPictureData.size()];
		for (int i = 0; i < mPictureData.size(); i++) {
			if (mPictureData.get(i).toString().contains(URI_TYPE_EXTERNAL)) {
				fileArr[i] = Utils.getExternalUriToFile(mPictureData.get(i), mContext);
			}
			if (mPictureData.get(i).toString().contains(URI_TYPE_FILE_PROVIDER)) {
				fileArr[i] = new File(Utils.getFileProviderUriToPath(mPictureData.get(i), mContext));
			}
		}
		// compress off the main thread, then upload on the main thread
		Runnable runnable = () -> {
			try {
				// Luban.get() compresses synchronously and throws IOException; ignoreBy(300)
				// leaves files under 300 KB uncompressed, and results go to the cache directory.
				List<File> compressedFile = Luban.with(this)
						.load(Arrays.asList(fileArr))
						.ignoreBy(300)
						.setTargetDir(this.getCacheDir().getAbsolutePath())
						.get();

				HashMap<String, Object> fileMap = new HashMap<>();
				// All compressed files go up as one array under the "imgArray" form key.
				fileMap.put("imgArray", compressedFile.toArray(new File[]{}));
				mHandler.post(() ->
						MyOkHttp.get().uploadZNZi(AddHealthRecordActivity.this, BaseUrl.insertArchives, "", "", "", "", "", map, fileMap, new MyJsonResponseHandler() {
							@Override
							public void onSuccess(int statusCode, JSONObject response) {
								dismissLoding();
								try {
									if (response.getString("code").equals("0")) {
										ToastUtils.showShort(AddHealthRecordActivity.this, getString(R.string.save_data_success_title));
										onRecordItemChange();
										finish();
									} else {
										ToastUtils.showShort(AddHealthRecordActivity.this, response.getString("msg"));
									}
								} catch (Throwable e) {
									ToastUtils.showShort(AddHealthRecordActivity.this, getString(R.string.state_load_error));
								}
							}

							@Override
							public void onFailure(int statusCode, String error_msg) {
								dismissLoding();
								ToastUtils.showShort(mContext, error_msg);
							}
						}));
			} catch (IOException e) {
				e.printStackTrace();
				// Compression failure is reported on the main thread, since Toast and loading
				// views need it.
				mHandler.post(() -> {
					stopLoading();
					ToastUtils.showShort(this, getString(R.string.compress_bitmap_error_hint));
				});
			}

		};
		new Thread(runnable).start();


	}


	private BirthdaySelectDialog birthdaySelectDialog;

	/**
	 * In view mode the date is fixed, so the picker never opens.
	 */
	private void showDateSelectDialog() {
		if (!TextUtils.isEmpty(recordId)) {
			return;
		}
		if (birthdaySelectDialog != null) {
			birthdaySelectDialog = null;
		}
		String date = tvRecordDate.getText().toString().trim();
		// Splits the current text into year, month and day so the dialog opens on the shown date.
		int year = Utils.toInt(Utils.getYearForDate(date, "yyyy.MM.dd"));
		int month = Utils.toInt(Utils.getMonthForDate(date, "yyyy.MM.dd"));
		int day = Utils.toInt(Utils.getDayForDate(date, "yyyy.MM.dd"));
		birthdaySelectDialog = new BirthdaySelectDialog(this, year, month, day);
		birthdaySelectDialog.setOnBirthdayConfirmListener((yearNumber, month1, day1) -> {
			// The callback rebuilds a yyyyMMdd string from the three parts, then shows it again as
			// yyyy.MM.dd.
			String date1 = Utils.processDialogCallbackDate(yearNumber)
					+ Utils.processDialogCallbackDate(month1) +
					Utils.processDialogCallbackDate(day1);
			tvRecordDate.setText(Utils.customFormatDate(date1, "yyyyMMdd", "yyyy.MM.dd"));
		});
		birthdaySelectDialog.show();
	}


	/**
	 * Renders picture Uri items with Glide; in read-only mode the delete icon is INVISIBLE, so it
	 * keeps its space and tile sizes match.
	 */
	static class PictureTypeProcessor
			extends TypeProcessor<Uri, PictureTypeProcessor.PictureViewHolder> {

		static int LAYOUT_ID = R.layout.select_image_item;
		private OnControlListener mListener;
		boolean isOnlyShow;

		PictureTypeProcessor(OnControlListener listener, boolean isOnlyShow) {
			mListener = listener;
			this.isOnlyShow = isOnlyShow;
		}

		@Override
		public int getLayoutId() {
			return LAYOUT_ID;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(View view) {
			return new PictureViewHolder(view);
		}

		@Override
		public void onBindViewHolder(Uri data, PictureViewHolder holder) {
			Glide.with(holder.ivImage)
					.load(data)
					.into(holder.ivImage);
			holder.ivDelete.setVisibility(isOnlyShow ? View.INVISIBLE : View.VISIBLE);

		}

		@Override
		public void setCanEditable(boolean can) {

		}

		interface OnControlListener {

			void onDelete(Uri data);

			void onClickImage(Uri uri);
		}

		class PictureViewHolder extends RecyclerView.ViewHolder {
			private ImageView ivImage;

			private ImageView ivDelete;

			PictureViewHolder(View itemView) {
				super(itemView);
				ivImage = itemView.findViewById(R.id.iv_image);

				ivDelete = itemView.findViewById(R.id.iv_delete);
				// The item is resolved from the adapter position at click time, so clicks stay
				// correct after inserts and removals.
				ivDelete.setOnClickListener(v -> mListener.onDelete(getDataByAdapterPosition(getAdapterPosition())));
				ivImage.setOnClickListener(v -> mListener.onClickImage(getDataByAdapterPosition(getAdapterPosition())));
			}
		}
	}

	/**
	 * Renders the single add tile; its item is Unit.INSTANCE as a placeholder, and a tap anywhere
	 * on the tile calls onAdd.
	 */
	static class AddPictureTypeProcessor
			extends TypeProcessor<Unit, AddPictureTypeProcessor.AddPictureViewHolder> {

		static int LAYOUT_ID = R.layout.recycleview_item_add_health_picture;
		private OnAddImageListener mListener;

		AddPictureTypeProcessor(OnAddImageListener listener) {
			mListener = listener;
		}

		@Override
		public int getLayoutId() {
			return LAYOUT_ID;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(View view) {
			return new AddPictureViewHolder(view);
		}

		@Override
		public void onBindViewHolder(Unit data, AddPictureViewHolder holder) {

		}

		@Override
		public void setCanEditable(boolean can) {

		}

		interface OnAddImageListener {

			void onAdd();
		}

		class AddPictureViewHolder extends RecyclerView.ViewHolder {

			AddPictureViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mListener.onAdd();
					}
				});
			}
		}
	}


	/**
	 * Keeps the add tile in step with the picture count in create mode; view mode returns at once.
	 */
	void onPictureSizeChange() {
		if (!TextUtils.isEmpty(recordId)) {
			return;
		}
		// At the cap the tile sits right after nine pictures, so removeAt(MAX_IMAGE_NUM) drops it:
		// seven pictures plus two picked gives nine and removes index 9; deleting one leaves eight
		// and re-adds the tile at 8.
		if (mPictureData.size() >= MAX_IMAGE_NUM) {
			mAdapter.removeAt(MAX_IMAGE_NUM, true);
		} else {
			if (!mAdapter.hasTypeData(AddPictureTypeProcessor.LAYOUT_ID)) {
				mAdapter.addData(AddPictureTypeProcessor.LAYOUT_ID, Unit.INSTANCE, mPictureData.size(), true);
			}
		}
	}


	/**
	 * Prefixes that save() matches with contains() to choose how each picked URI becomes a File.
	 */
	private final static String URI_TYPE_EXTERNAL = "content://media/external/images/media";
	private final static String URI_TYPE_FILE_PROVIDER = "content://com.welrevel.znzi.fileprovider/my_images";


	/**
	 * Limits the selection to the free slots, e.g. six pictures already leave three; camera
	 * capture uses the file-provider authority whose URIs match URI_TYPE_FILE_PROVIDER.
	 */
	private void openImageSelector() {
		Matisse.from(this)
				.choose(MimeType.ofImage())
				.countable(true)
				.capture(true)
				.captureStrategy(new CaptureStrategy(true, "com.welrevel.znzi.fileprovider"))
				.maxSelectable(MAX_IMAGE_NUM - mPictureData.size())
				.gridExpectedSize(
						getResources().getDimensionPixelSize(R.dimen.size200))
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
				.thumbnailScale(0.85f)
				.imageEngine(new Glide4Engine())
				.forResult(REQUEST_CODE_CHOOSE);
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		if (requestCode == REQUEST_PHOTO) {
			openImageSelector();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding to EasyPermissions is what triggers onPermissionsGranted or
		// onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		ToastUtils.showShort(this, R.string.permissions_error_hint);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			List<Uri> uri = Matisse.obtainResult(data);
			// New pictures are inserted at the old count, just before the add tile, then appended
			// to the list; the insert must use the size from before addAll.
			mAdapter.addListData(PictureTypeProcessor.LAYOUT_ID, uri, mPictureData.size(), true);
			mPictureData.addAll(uri);
			onPictureSizeChange();
		}
	}


	/**
	 * Subscribers listening for the "event_archives_history" key reload archive history.
	 */
	void onRecordItemChange() {
		// 通知刷新档案历史记录
		EventBus.getDefault().post(new RefreshEventBean("event_archives_history", true));

	}


	// --------------------适配器-------------------
	static class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.TypesViewHolder> {

		/**
		 * Shares bean objects with mTypesData; selection is stored on the beans themselves via
		 * setChoose.
		 */
		List<TypesBean.DataBean> mData;
		boolean isReadOnly;

		TypesAdapter(List<TypesBean.DataBean> data, boolean isReadOnly) {
			mData = data;
			this.isReadOnly = isReadOnly;
		}

		@NonNull
		@Override
		public TypesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return new TypesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_record_type, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull TypesViewHolder holder, int position) {
			TypesBean.DataBean bean = mData.get(position);
			holder.tv.setText(bean.getLabel());
			holder.tv.setSelected(bean.isChoose());
		}

		@Override
		public int getItemCount() {
			return mData.size();
		}

		/**
		 * Returns null for a null or empty list, otherwise the chosen labels in list order,
		 * possibly empty; save() treats both as no selection.
		 */
		List<String> getChoose() {
			if (mData == null || mData.isEmpty()) {
				return null;
			}
			List<String> chooseData = new ArrayList<>();
			for (TypesBean.DataBean datum : mData) {
				if (datum.isChoose()) {
					chooseData.add(datum.getLabel());
				}
			}
			return chooseData;
		}

		class TypesViewHolder extends RecyclerView.ViewHolder {
			TextView tv;

			TypesViewHolder(View itemView) {
				super(itemView);
				tv = itemView.findViewById(R.id.tvRecordType);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// View mode ignores taps so the loaded selection cannot change.
						if (isReadOnly) return;
						TypesBean.DataBean bean = mData.get(getAdapterPosition());
						// Toggles the bean and redraws every row so the selected state updates.
						bean.setChoose(!bean.isChoose());
						notifyDataSetChanged();
					}
				});
			}
		}
	}


	static class TypesItemDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Gap size read once from the application context when the decoration is created.
		 */
		int dimen = GlobalApp.getContext().getResources().getDimensionPixelOffset(R.dimen.size20);

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
		                           @NonNull RecyclerView.State state) {
			// The position can be negative (no position, e.g. during removal), which is treated as
			// the first item; the first item has no left gap and every other gets the size20 gap.
			int viewAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
			viewAdapterPosition = viewAdapterPosition < 0 ? 0 : viewAdapterPosition;
			if (viewAdapterPosition == 0) {
				outRect.left = 0;
			} else {
				outRect.left = dimen;
			}
		}
	}
}
