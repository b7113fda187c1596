/*
 * Plays one audio item in a dialog fragment, keeps its play, stop and seek controls in step with
 * an AudioPlayHelper, and reports how many seconds were heard to the plan punch-card endpoint.
 * initView sizes the seek bar from mSumLength, and initData builds the helper from mVideoUri, so
 * both must be set before those run. Status 2 from the helper stamps mStartTime, and later
 * statuses fold the elapsed time into mCurrentLength through completeCurrentLength. Ending with
 * under 5 seconds left posts a completed punch, while the stop button or back key posts an
 * incomplete one. A success response then either closes the dialog and shares, or offers a dialog
 * to resume or leave.
 */
package com.welrevel.znzi.business.Behavior.view.healthytuna

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.view.StandingTraining.dialog.BaseDialogFragment
import com.welrevel.znzi.widget.CommonAlertDialog

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 语音播放
 *
 */
class AudioPlayFragment : BaseDialogFragment() {

	@JvmField
	var mMediaPlayerHelper: AudioPlayHelper? = null

	var mVideoBgImg:String?=""
	var mVideoUri: String = ""

	/**
	 * Total length in seconds: initView multiplies it by 1000 for the seek bar max and shows it as
	 * text, and mCurrentLength is capped at it.
	 */
	var mSumLength: Int = 0

	//当前播放时间 只统计上次启动开始时间之后的时间
	var mCurrentLength: Int = 0

	private var mStartTime: Long = 0

	var mIsComplete = false

	override fun setLayoutId(): Int {
		return R.layout.dialog_audio_play
	}

	override fun onStart() {
		super.onStart()
		mWindow.setWindowAnimations(R.style.RightAnimation)
	}

	override fun initImmersionBar() {
		super.initImmersionBar()
		ImmersionBar.with(this).statusBarDarkFont(false).init()
	}

	override fun initView() {
		super.initView()

		// Because of the short-circuit, a null mVideoBgImg loads the bundled background directly;
		// otherwise the URL is loaded with that same drawable as its error image.
		if(mVideoBgImg == null || Glide.with(this)
				.load(mVideoBgImg)
				.apply(RequestOptions().error(R.drawable.bg_audio_play))
				.into(requireView().findViewById<ImageView>(R.id.ivImg)) == null){
			Glide.with(this)
				.load(R.drawable.bg_audio_play)
				.into(requireView().findViewById<ImageView>(R.id.ivImg))
		}



		requireView().findViewById<SeekBar>(R.id.sb).setOnSeekBarChangeListener(mOnSeekBarChangeListener)
		requireView().findViewById<SeekBar>(R.id.sb).progress = 0
		// Seek bar units are milliseconds, so 125 seconds gives max 125000 and a length label of
		// "2:05".
		requireView().findViewById<SeekBar>(R.id.sb).max = mSumLength * 1000
		requireView().findViewById<TextView>(R.id.tvLength).text = convertSecondToStr(mSumLength)
	}

	override fun initData() {
		super.initData()

		mMediaPlayerHelper = AudioPlayHelper(this, mVideoUri).apply {
			setOnControlListener(object : AudioPlayHelper.OnControlListener {
				override fun onStatusChange(status: Int) {
					// Statuses 1 and 4 both reset the controls to the start and close the current
					// timing stretch before the completion check runs.
					if (status == 1 || status == 4) {
						// 重置播放界面并统计时长
						requireView().findViewById<ImageView>(R.id.ivPlayOrPause)
							.setImageResource(R.drawable.play)
						requireView().findViewById<ImageView>(R.id.ivStop).visibility = View.GONE
						requireView().findViewById<SeekBar>(R.id.sb).progress = 0
						completeCurrentLength()

						// Allows up to 5 seconds of shortfall, because the timing truncates each
						// stretch; for example, 296 of 300 seconds leaves 4 and counts as
						// complete. The mIsComplete check keeps the completed punch from being
						// sent twice.
						if (mSumLength - mCurrentLength < 5 && !mIsComplete) {
							punchCard(true)
						}
					} else if (status == 2) {// 开始
						requireView().findViewById<ImageView>(R.id.ivStop).visibility = View.GONE
						requireView().findViewById<ImageView>(R.id.ivPlayOrPause)
							.setImageResource(R.drawable.pause_play)
						mStartTime = System.currentTimeMillis()
					} else if (status == 3) {
						requireView().findViewById<ImageView>(R.id.ivPlayOrPause)
							.setImageResource(R.drawable.play)

						requireView().findViewById<ImageView>(R.id.ivStop).visibility = View.VISIBLE

						completeCurrentLength()

					} else if (status == 5) {

						dismiss()
					}
				}

				override fun onProgressChange(position: Int) {
					// Skipped while the user drags, so that playback updates do not pull the thumb
					// away from their finger.
					if (!mSbIsTouching) {
						requireView().findViewById<SeekBar>(R.id.sb).progress = position
					}

				}

				override fun onError(msg: String) {
					// 异常
					ToastUtils.showLong(context, msg)
				}
			})
		}
	}

	/**
	 * Adds the whole seconds since mStartTime, truncated (2.9 s adds 2), then clears mStartTime
	 * so the same stretch and any paused time are not added. The result is kept within
	 * 0..mSumLength. Nothing is counted until status 2 has set mStartTime.
	 */
	private fun completeCurrentLength() {
		if (mStartTime != 0L) {
			mCurrentLength += (((System.currentTimeMillis() - mStartTime).toFloat()) / 1000).toInt()
			mStartTime = 0L
			if (mCurrentLength < 0) {
				mCurrentLength = 0
			} else if (mCurrentLength > mSumLength) {
				mCurrentLength = mSumLength
			}
		}
	}

	override fun setListener() {
		super.setListener()
		requireView().findViewById<ImageView>(R.id.ivPlayOrPause).setOnClickListener {
			if (!mMediaPlayerHelper!!.startOrPause()) {
				ToastUtils.showLong(
					context,
					getString(R.string.loading_hint)
				)
			}
		}

		// While not complete, both the down and up events of Back are consumed so the dialog stays
		// open, but the pause and punch run only on the up event, so they happen once per press.
		// After completion it returns false and Back works as usual.
		dialog!!.setOnKeyListener { dialog, keyCode, event ->
			if (keyCode == KeyEvent.KEYCODE_BACK && !mIsComplete) {
				if (event.action == KeyEvent.ACTION_UP) {
					if (mMediaPlayerHelper!!.isPlaying()) {
						mMediaPlayerHelper!!.startOrPause()
					}
					completeCurrentLength()
					punchCard(false)
				}
				true
			} else {
				false
			}
		}

		requireView().findViewById<ImageView>(R.id.ivStop).setOnClickListener {
			if (mMediaPlayerHelper!!.isPlaying()) {
				mMediaPlayerHelper!!.startOrPause()
			}
			completeCurrentLength()
			punchCard(false)
		}
	}


	fun punchCard(isComplete: Boolean) {
		// The host must be a HealthyTunaActivity, because its plan data, user id and loading
		// indicator are used here.
		val recipeActivity = (activity as HealthyTunaActivity)
		val recommendPlanBean = recipeActivity.mData

		val itemId = recommendPlanBean?.detailItemPlan?.todayItems?.firstOrNull()?.id
		// The first of today's items supplies the id; if it is missing or empty, only a toast is
		// shown and no request is made.
		if (TextUtils.isEmpty(itemId)) {
			ToastUtils.showLong(
				context, getString(R.string.exception_for_id)
			)
			return
		}
		recipeActivity.showLoding()

		val params = HashMap<String, String>()
		params[Content.userId] = recipeActivity.userId
		params["userItemId"] = itemId!!
		params["doneStatus"] = if (isComplete) "1" else "0"
		params["val3"] = "0"
		// val2 carries the seconds counted so far, so callers run completeCurrentLength first.
		params["val2"] = mCurrentLength.toString()

		MyOkHttp.get().postJsonD(BaseUrl.planPunchCard, params, object : MyJsonResponseHandler() {
			override fun onSuccess(statusCode: Int, response: JSONObject?) {
				recipeActivity.dismissLoding()
				// Only a code of "0" is treated as success; any other code shows the server
				// message, or a generic error if there is none.
				if (response?.optString("code") == "0") {
					EventBus.getDefault().post(RefreshEventBean(EVENT_PLAN_COMPLETE, true))

					if (isComplete) {
						EventBus.getDefault().post(
							RefreshEventBean(
								"planHome",
								true
							)
						)
						mIsComplete = true

						showSuccessHint()
					} else {
						// The isShowing check stops a second stop press or Back press from
						// stacking another show call on an open dialog.
						if (!mCancelDialog.isShowing) {
							mCancelDialog.show()
						}
					}
				} else {
					ToastUtils.showLong(
						recipeActivity,
						response?.optString("msg", null)
							?: recipeActivity.getString(R.string.state_load_error)
					)
				}

			}

			override fun onFailure(statusCode: Int, error_msg: String?) {
				recipeActivity.dismissLoding()
				ToastUtils.showLong(
					recipeActivity,
					error_msg ?: recipeActivity.getString(R.string.state_load_error)
				)
			}
		})
	}

	/**
	 * Built lazily on first use, because it needs the fragment's context.
	 */
	val mCancelDialog: CommonAlertDialog by lazy {
		CommonAlertDialog(context).apply {
			setTitle(getString(R.string.hint1_cancel_tuna))
			setContent(getString(R.string.hint2_cancel_tuna))
			setCancelable(false)
			setOk(getString(R.string.hint3_cancel_tuna))
			setCancel(getString(R.string.hint4_cancel_tuna))

			setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
				override fun SureClick() {
					// Confirming closes only this alert and resumes playback if it is paused.
					dismiss()

					if (!mMediaPlayerHelper!!.isPlaying()) {
						mMediaPlayerHelper!!.startOrPause()
					}
				}

				override fun CancelClick() {
					dismiss()
					// Cancelling also closes the fragment, ending the session after the incomplete
					// punch.
					this@AudioPlayFragment.dismiss()
				}
			})
		}
	}

	fun showSuccessHint() {
		// The dialog closes before the host activity's share is started.
		dismiss()
		(activity as HealthyTunaActivity).share()

	}

	private fun convertSecondToStr(second: Int): String {
		val s = StringBuilder()
		val m = second / 60
		// Minutes are not padded but seconds are: 45 gives "0:45" and 605 gives "10:05".
		s.append(if (m > 0) m else "0").append(":")
		val ss = if (m > 0) second % 60 else second
		s.append(if (ss > 9) ss else "0$ss")
		return s.toString()
	}

	private var mSbIsTouching = false
	private val mOnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
		override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
			requireView().findViewById<TextView>(R.id.tvCurrentProgress)
				.text = convertSecondToStr(progress / 1000)
		}

		override fun onStartTrackingTouch(seekBar: SeekBar?) {
			mSbIsTouching = true
		}

		override fun onStopTrackingTouch(seekBar: SeekBar?) {
			mSbIsTouching = false
			if (seekBar != null) {
				// The thumb position is passed in milliseconds, the same units as the seek bar
				// max.
				mMediaPlayerHelper!!.seekTo(seekBar.progress)
			}
		}
	}

	companion object {
		/**
		 * Posted with true after every successful punch, complete or not.
		 */
		const val EVENT_PLAN_COMPLETE = "event_plan_complete"
	}
}
