/*
 * Runs a timed jogging session: the user sets a target length in 5-minute steps, taps start, and
 * after a countdown animation a Handler ticks once a second, lowering the remaining time while a
 * looping audio track plays. Pause, resume, stop, back and onStop share the timer methods, the
 * playback methods and updateButton, which picks the visible controls. Stop or back opens a
 * confirm dialog that works out elapsed minutes as the target minus the remaining time. When the
 * countdown reaches zero, or the user confirms, only the finish button stays, the player is
 * released and an input dialog opens whose result is posted as a record; success notifies other
 * views and closes the page. The shared state is mStartTime (remaining ms), sportTime (target
 * minutes, later elapsed minutes), isStart and isFinish.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.CountTimerUtil;
import com.welrevel.znzi.business.Home.RunningMan.Widget.SlideToUnlockScreenLinearLayout;
import com.welrevel.znzi.business.Home.dialog.ConfrimTipDialog;
import com.welrevel.znzi.business.phy.Widget.ConvertStepTag;
import com.welrevel.znzi.business.phy.Widget.InputSportBPDialog;
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean;
import com.welrevel.znzi.business.phy.view.sport.SportCommon;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.DateHandleHelp;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 慢跑运动 页面
 */
public class CadenceSportActivity extends BaseActivity {

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.tvTiming)
    TextView tvTiming;
    @BindView(R.id.btnStart)
    LinearLayout btnStart;
    @BindView(R.id.btnResume)
    LinearLayout btnResume;
    @BindView(R.id.btnPause)
    LinearLayout btnPause;
    @BindView(R.id.btnStop)
    LinearLayout btnStop;
    @BindView(R.id.btnFinish)
    LinearLayout btnFinish;
    @BindView(R.id.btnLock)
    LinearLayout btnLock;
    @BindView(R.id.RllockScreen)
    RelativeLayout RllockScreen;
    @BindView(R.id.tvLockTiming)
    TextView tvLockTiming;
    @BindView(R.id.tvLockHeat)
    TextView tvLockHeat;
    @BindView(R.id.tvLockSteps)
    TextView tvLockSteps;
    @BindView(R.id.tvLockDistance)
    TextView tvLockDistance;
    @BindView(R.id.lockScreen)
    SlideToUnlockScreenLinearLayout lockScreen;
    @BindView(R.id.flCountTimer)
    FrameLayout flCountTimer;
    @BindView(R.id.tv_number_anim)
    TextView tvNumberAnim;
    @BindView(R.id.ivMute)
    ImageView ivMute;
    @BindView(R.id.ivVolume)
    ImageView ivVolume;
    @BindView(R.id.ivReduce)
    ImageView ivReduce;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    private Handler mHandler;
    /**
     * Remaining countdown in milliseconds. Until the first tick it equals sportTime * 60000. Every
     * change is a multiple of 1000, so the tick loop lands exactly on 0.
     */
    private long mStartTime = 30 * 60 * 1000; // 30分钟倒计时
    /**
     * Target length in minutes, kept in step with mStartTime. handleConfirm overwrites it with the
     * elapsed minutes before the record dialog reads it.
     */
    private long sportTime = 30;
    private MediaPlayer mediaPlayer;
    /**
     * Read by the tick runnable to decide whether to schedule the next tick.
     */
    private boolean mIsRunning = false;
    /**
     * Volume restored on unmute. No shown code changes it.
     */
    private float currentVolume = 0.5f; // 默认音量为50%

    private static final String TAG = "CadenceSportActivity";

    /**
     * Set by showFinish. Once true, back closes the page at once and onStop leaves the buttons
     * alone.
     */
    private boolean isFinish = false;
    /**
     * Becomes true only when the start countdown animation ends. Until then, showConfirmDialog
     * closes the page without asking.
     */
    private boolean isStart = false;
    private boolean isCommit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadence_sport);
        ButterKnife.bind(this);

        // The no-argument Handler uses the current thread's looper, here the main thread, so the
        // tick runnable can update views directly.
        mHandler = new Handler();
        // The player is set up and prepared here. If that fails it is released and left null, and
        // every later playback call then does nothing.
        initializeMediaPlayer();
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText("开始跑步");
        tvTiming.setText(formatTime(mStartTime));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Releasing the slider hides the lock overlay and switches the status bar back to dark
        // text, undoing what btnLock set.
        lockScreen.setOnReleasedListener(new SlideToUnlockScreenLinearLayout.OnReleasedListener() {
            @Override
            public void onReleased() {
                RllockScreen.setVisibility(View.GONE);
                mImmersionBar.statusBarDarkFont(true, 0.2f);
                mImmersionBar.init();
            }
        });

        ivVolume.setOnClickListener((v) -> {
            ivMute.setVisibility(View.VISIBLE);
            ivVolume.setVisibility(View.GONE);
            CloseVolume();
        });
        ivMute.setOnClickListener((v) -> {
            ivMute.setVisibility(View.GONE);
            ivVolume.setVisibility(View.VISIBLE);
            OpenVolume();
        });
        ivReduce.setOnClickListener((v) -> {
            // Floor of 300000 ms, which is 5 minutes. At 05:00 further taps are ignored.
            if (mStartTime <= 300000) {
                return;
            }
            // 步长为5分钟
            mStartTime -= 300000;
            // sportTime moves by the same 5 minutes, so the back button's equality check between
            // the two values still holds after adjusting.
            sportTime -= 5;
            tvTiming.setText(formatTime(mStartTime));
            Log.i(TAG, "reduce 5:" + mStartTime + "===" + sportTime);
        });
        ivAdd.setOnClickListener((v) -> {
            // Ceiling of 10800000 ms, which is 180 minutes. From 175:00 one tap reaches 180:00 and
            // later taps are ignored.
            if (mStartTime >= 10800000) {
                return;
            }
            // 步长为5分钟
            mStartTime += 300000;
            sportTime += 5;
            tvTiming.setText(formatTime(mStartTime));
            Log.i(TAG, "add 5:" + mStartTime + "===" + sportTime);
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // Back closes at once after finishing, or when nothing has started and no tick has run.
        // Otherwise it pauses the timer and audio, shows resume/stop, and asks for confirmation;
        // if the countdown animation has not ended, showConfirmDialog still just closes.
        back.setOnClickListener((v) -> {
            // 不是运动状态 & 时间没改动，点击返回 则退出页面
            if ((mStartTime == sportTime * 60 * 1000 && !isStart) || isFinish) {
                finish();
                return;
            }
            //开启定时器的状态
            stopTimer();
            // 设置按钮显示
            updateButton(btnPause);
            // 背景音乐暂停
            pauseMediaplay();
            //是否退出计步运动
            showConfirmDialog();
        });

        // Start only shows the countdown overlay. The session itself begins in the animation's
        // end() callback.
        btnStart.setOnClickListener(v -> {
            flCountTimer.setVisibility(View.VISIBLE);
            CountTimerUtil.start(tvNumberAnim, new CountTimerUtil.AnimationState() {
                @Override
                public void start() {
                    rootView.setKeepScreenOn(true); //保持屏幕常亮
                }

                @Override
                public void end() {
                    // At the end of the countdown the overlay goes away, the lock button appears,
                    // and the ±5 minute controls are hidden so the target cannot change mid-run.
                    flCountTimer.setVisibility(View.GONE);
                    btnLock.setVisibility(View.VISIBLE);
                    // 运动中 调整运动-5分钟、运动+5分钟的按键不显示
                    ivAdd.setVisibility(View.INVISIBLE);
                    ivReduce.setVisibility(View.INVISIBLE);
                    //运动计时状态为运动状态
                    isStart = true;
                    // 计时开始
                    startTimer();
                    // 开始播放背景音乐
                    togglePlayPause();
                    // 设置按钮显示 暂停、停止
                    updateButton(btnStart);
                }

                @Override
                public void repeat() {
                }
            });

        });


        // togglePlayPause restarts the track because pausing left it paused. If the player was
        // released after an error, the timer resumes silently.
        btnResume.setOnClickListener(v -> {
            // 重新 计时
            startTimer();
            // 重新 播放背景音乐
            togglePlayPause();
            // 设置按钮为 暂停、停止
            updateButton(btnResume);
        });

        // togglePlayPause pauses here because the track is playing while the session runs.
        btnPause.setOnClickListener(v -> {
            // 暂停计时
            stopTimer();
            // 暂停 播放背景音乐
            togglePlayPause();
            // 设置按钮显示 启动、停止
            updateButton(btnPause);
        });

        // Cancelling the dialog leaves the session paused with resume/stop visible, so it can
        // continue. pauseMediaplay is used so a paused track is not started again.
        btnStop.setOnClickListener(v -> {
            //停止计时
            stopTimer();
            // 设置按钮显示 启动、停止
            updateButton(btnPause);
            // 背景音乐暂停
            pauseMediaplay();
            //是否停止运动
            showConfirmDialog();
        });

        // The overlay covers the controls, and the status bar switches to light text over it.
        btnLock.setOnClickListener(v -> {
            RllockScreen.setVisibility(View.VISIBLE);
            mImmersionBar.statusBarDarkFont(false).init();
        });

        btnFinish.setOnClickListener((v) -> {
            finish();
        });
    }

    //提示是否关闭运动
    private void showConfirmDialog() {
        // If the countdown animation has not ended, nothing was timed, so the page closes without
        // a dialog or record.
        if (!isStart) {//未运动就退出了判断 直接关闭页面
            finish();
            return;
        }
        //转成分钟
        int sportMinutes = convertMillisecondsToMinutes(sportTime * 60 * 1000 - mStartTime);
        Log.i(TAG, "点击后计算运动时间：" + sportMinutes);
        // sportMinutes is elapsed time rounded to the nearest minute. Example: a 30-minute target
        // with 1,771,000 ms left gives 29,000 ms, or 0.48, so 0 and the "too short" text. With
        // 1,770,000 ms left it is 30,000 ms, or 0.5, which rounds to 1.
        new ConfrimTipDialog(this)
                .withTitle("提示")
                .withMessage(sportMinutes == 0 ? "您当前运动时间过短，是否确认要停止慢跑？" : "是否确认要停止慢跑？")
                .withOnConfirmClickListener("确认", () -> {
                    // A session rounding to zero minutes is discarded: the player is released and
                    // the page closes with no record.
                    if (sportMinutes == 0) {
                        releaseMediaPlayer();
                        finish();
                        return;
                    }
                    // Passes the current finish flag, which decides whether sportTime is replaced
                    // by elapsed minutes.
                    handleConfirm(isFinish);
                })
                .withOnCancelClickListener("取消", () -> {
                    // 继续运动
                })
                .withShown();
    }

    //确认结束运动
    private void handleConfirm(boolean isFinish) {
        // Stopped early, so sportTime becomes the elapsed minutes with the same rounding as the
        // dialog; for example, 12.4 minutes is recorded as 12. When the countdown finished,
        // sportTime stays at the full target.
        if (!isFinish) { //计时时间未到将 计步时间转为分钟
            sportTime = convertMillisecondsToMinutes(sportTime * 60 * 1000 - mStartTime) ;
            releaseMediaPlayer(); // 销毁音乐
        }
        // showFinish must run first so isFinish is set and back simply closes while the record
        // dialog is open.
        showFinish();
        showUpdateSportSteps();
    }
    /**
     * 显示运动步数更新对话框
     */
    private void showUpdateSportSteps() {
        // All values are fixed except the last argument, the session minutes as a string.
        GeneralSportDataBean generalSportDataBean = new GeneralSportDataBean("/imgFile/sport/180.png",
                "60", "跑步（180BP）", "450", "", "902ce69b18b94928918a211249deb27e", "paobu（180）", "", "" + sportTime);
        generalSportDataBean.setShowConvertStep("0");
        generalSportDataBean.setBtnPhoneStatus("1");
        InputSportBPDialog inputSportBPDialog = new InputSportBPDialog();
        inputSportBPDialog.setSportDataBean(generalSportDataBean);
        inputSportBPDialog.setOpenType(1);
        // The dialog result goes to saveSportRecord. Returning null from Java is accepted for a
        // Kotlin Unit return.
        inputSportBPDialog.setOnResult(new Function3<String, GeneralSportDataBean, ConvertStepTag, Unit>() {
            @Override
            public Unit invoke(String data, GeneralSportDataBean inputBean, ConvertStepTag convertStepTag) {
                saveSportRecord(data, inputBean, convertStepTag);
                return null;
            }
        });
        inputSportBPDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 保存运动记录
     *
     * @param data          运动时长
     * @param inputBean     运动记录的数据类型
     * @param convertStepTag 是否转换步数或BP状态
     */
    private void saveSportRecord(String data, GeneralSportDataBean inputBean, ConvertStepTag convertStepTag) {
        // One date string is used for both measuringTime and the refresh notifications, so they
        // refer to the same day.
        String nowDate = Utils.getNowDate("yyyyMMdd");
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.type, "7");
        params.put("val1", data);
        params.put("foodId", inputBean.getId());
        params.put("measuringTime", DateHandleHelp.applyFullTime(nowDate));
        params.put("isPlan", "0");
        // With HIDE the btnPhoneStatus key is left out of the request entirely.
        if (convertStepTag != ConvertStepTag.HIDE) {
            params.put("btnPhoneStatus", convertStepTag.getTag());
        }
        Log.i(TAG, "saveSportRecord:" + params);
        MyOkHttp.get().postJsonD(BaseUrl.insertUserRecord, params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Only HTTP 200 with code "0" counts as success, which notifies other
                        // views and closes the page. Any other code shows the server's msg, an
                        // empty code or JSON error shows the network-error string, and a non-200
                        // status shows the number. In those cases the page stays open with only
                        // the finish button.
                        if (statusCode == 200) {
                            try {
                                String resCode = response.getString("code");
                                if (!TextUtils.isEmpty(resCode)) {
                                    if (resCode.equals("0")) {
                                        // 通知页面刷新
                                        SportCommon.notifyLivePartRefresh();
                                        SportCommon.notifySportRecordRefresh(nowDate);
                                        SportCommon.notifySportRecordRefreshType02(nowDate);
                                        ToastUtils.showShort(mContext, "添加成功");
                                        finish();
                                    } else {
                                        ToastUtils.showShort(mContext, response.getString("msg"));
                                    }
                                } else {
                                    ToastUtils.showShort(mContext, getString(R.string.state_network_error));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(mContext, getString(R.string.state_network_error));
                            }
                        } else {
                            ToastUtils.showShort(mContext, "" + statusCode);
                        }
                    }

                    @Override
                    public void onGoLogin(int code, String errorMsg) {
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The failure message is shown as is and the page stays open.
                        ToastUtils.showShort(mContext, error_msg);
                    }

                    @Override
                    public void netError() {
                    }
                });
    }

    // 开始计时
    public void startTimer() {
        // The first tick comes one second later, so resuming does not drop a second at once.
        mIsRunning = true;
        mHandler.postDelayed(mRunnable, 1000);
    }

    // 暂停计时
    public void stopTimer() {
        mIsRunning = false;
        // Removing pending callbacks keeps a pause followed by resume from running two tick chains
        // at the same time.
        mHandler.removeCallbacks(mRunnable);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The zero check comes before the decrement. With 1000 ms left, a tick shows 00:00,
            // and the next tick one second later stops the timer, marks the finish, releases the
            // player and opens the record dialog with sportTime still the full target.
            if (mStartTime == 0) {
                Log.i(TAG, "mRunnable finish:" + mStartTime + "===" + sportTime);
                stopTimer();
                showFinish();
                releaseMediaPlayer(); // 销毁音乐
                showUpdateSportSteps();
                return;
            }
            mStartTime -= 1000;
            updateTimerDisplay(mStartTime);
            // No new tick is scheduled once stopTimer has cleared the flag.
            if (mIsRunning) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void updateTimerDisplay(long timeInMilliseconds) {
        // The main display and the lock-screen display are both updated. The lock screen's heat,
        // steps and distance fields are not set here.
        tvTiming.setText(formatTime(timeInMilliseconds));
        tvLockTiming.setText(formatTime(timeInMilliseconds));
        Log.i(TAG, "ui更新tvTiming：" + formatTime(timeInMilliseconds));
    }

    private String formatTime(long timeInMilliseconds) {
        // Integer division drops partial seconds, and minutes never roll into hours: 90500 ms
        // gives 01:30, and 10800000 ms gives 180:00.
        long seconds = timeInMilliseconds / 1000;
        int minutes = (int) (seconds / 60);
        int remainingSeconds = (int) (seconds % 60);
        return String.format("%02d:%02d", minutes, remainingSeconds);
    }

    private void initializeMediaPlayer() {
        // Listeners are attached only when a new player is created.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                Log.e(TAG, "MediaPlayer Prepared ");
            });

            // The error listener releases and nulls the player. Returning true marks the error as
            // handled, so no completion callback follows.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "MediaPlayer error: what=" + what + ", extra=" + extra);
                releaseMediaPlayer();
                return true;
            });
        }

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            // reset puts the player back in the idle state, which setDataSource requires.
            mediaPlayer.reset();
            // The raw audio sits inside the package, so its descriptor has to be used with its
            // start offset and length.
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.bpm);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true); // 设置循环播放
            }
            mediaPlayer.setLooping(true); // 设置循环播放
            // prepareAsync returns immediately and the prepared listener only logs. Playback
            // starts later from togglePlayPause.
            mediaPlayer.prepareAsync(); // 异步准备
        } catch (Exception e) {
            Log.e(TAG, "Error setting data source", e);
            releaseMediaPlayer();
        }
    }

    /**
     * Which way it toggles depends on the current state, so callers call it only while the track
     * is known to be playing (pause) or paused (start, resume).
     */
    private void togglePlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Muting zeroes both channels but keeps playing, so unmuting picks up at the current point.
     */
    public void CloseVolume() {
        // 播放器可能已被释放
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void OpenVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(currentVolume, currentVolume);
        }
    }

    /**
     * Maps the control just used to the next set of visible buttons: start and resume lead to
     * pause + stop, and pause leads to resume + stop. Any other id changes nothing.
     */
    private void updateButton(LinearLayout button) {
        int id = button.getId();
        switch (id) {
            case R.id.btnStart:
                showPauseAndStop();
                break;
            case R.id.btnResume:
                showPauseAndStop();
                break;
            case R.id.btnPause:
                showResumeAndStop();
                break;
            case R.id.btnStop:
                showStop();
                break;
        }
    }

    private void showStartAndStop() {
        btnStart.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnResume.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
    }

    private void showPauseAndStop() {
        btnStop.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.VISIBLE);
        btnResume.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
    }

    private void showResumeAndStop() {
        btnStop.setVisibility(View.VISIBLE);
        btnResume.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
    }

    private void showStop() {
        btnStop.setVisibility(View.VISIBLE);
        btnResume.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
    }

    /**
     * After the finish, only the finish button remains; the lock button is hidden too.
     */
    private void showFinish() {
        // 计时结束
        isFinish = true;
        btnStop.setVisibility(View.GONE);
        btnResume.setVisibility(View.GONE);
        btnPause.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        btnLock.setVisibility(View.GONE);
        btnFinish.setVisibility(View.VISIBLE);
    }

    private void resetDataAndUI() {
        sportTime = 30;
        mStartTime = 30 * 60 * 1000;
        isStart = false;
        isFinish = false;
        isCommit = true;
    }

    /**
     * The player is stopped only if it is playing, then released and set to null so every later
     * null check skips it.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop(); // 停止播放
                Log.i(TAG,"停止播放 音频");
            }
            mediaPlayer.release(); // 释放资源
            mediaPlayer = null;
            Log.i(TAG,"销毁播放器 ");
        }
    }

    //暂停背景音乐
    private void pauseMediaplay() {
        // Pauses only a playing track, whereas togglePlayPause would start a paused one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause(); // 暂停播放
            Log.i(TAG, "mediaPlayer 暂停播放");
        }
    }

    /**
     * 毫秒 转 分钟
     * @param milliseconds
     * @return
     */
    public static int convertMillisecondsToMinutes(long milliseconds) {
        // Rounds half up. For example, 90000 ms is 1.5, giving 2, and 89999 ms gives 1.
        return (int) Math.round(milliseconds / 60000.0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen mid-run pauses the timer and audio and shows resume/stop, so the user
        // must tap resume when returning. Before the start or after the finish, the buttons stay
        // as they are.
        if (isStart && !isFinish) {
            updateButton(btnPause);
        }
        stopTimer();
        pauseMediaplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed, whatever state the session is in.
        releaseMediaPlayer();
    }
}
