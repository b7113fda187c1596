/*
 * Plays one audio source, given as a string, for the lifetime of a fragment's view. The player and
 * a background HandlerThread are built when the view is created, or at once if the view is already
 * live, and are torn down when the view is destroyed. Loading, start, pause and seek run on the
 * background thread. Listener callbacks are posted back to the main thread. While playing, a
 * message that reschedules itself reads the position about once a second. A startOrPause call made
 * before loading finishes is remembered, and the prepared listener starts playback then.
 */
package com.welrevel.znzi.business.Behavior.view.healthytuna

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R

/**
 * The fragment must already have a view, because init reads viewLifecycleOwner and Fragment throws
 * when there is none.
 */
class AudioPlayHelper(fragment: Fragment, private val videoUri: String) {


    /**
     * Set by startOrPause while still loading, read by the prepared listener to start playback,
     * and cleared on destroy.
     */
    private var mInitStart = false // 是否自动启动
    /**
     * Becomes true only in the prepared listener; until then seekTo does nothing and startOrPause
     * only records a request.
     */
    private var mIsPrepare = false
    private lateinit var mMediaPlayer: MediaPlayer
    private var mListener: OnControlListener? = null
    private lateinit var mPlayThread: HandlerThread
    private lateinit var mPlayThreadHandler: Handler
    private lateinit var mMainHandler: Handler

    init {
        // A newly added observer is brought up to the current state, so ON_CREATE can fire right
        // here; the isInitialized check below stops a second player from being built.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateView() {
                createMediaPlayer()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyView() {
                destroyMediaPlayer()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
            }
        })
        // 视图生命周期已处于活动状态时直接创建播放器
        if (!::mMediaPlayer.isInitialized && !setOf(Lifecycle.State.INITIALIZED, Lifecycle.State.DESTROYED)
                .contains(fragment.viewLifecycleOwner.lifecycle.currentState)
        ) createMediaPlayer()
    }

    private fun createMediaPlayer() {
        mMediaPlayer = MediaPlayer()
        mPlayThread = HandlerThread("AudioPlayHelper")
        mPlayThread.start()
        // Each MESSAGE_DURATION tick reads the position on this thread, posts it to the main
        // thread and schedules the next tick. With no listener set, the chain stops after one
        // tick.
        mPlayThreadHandler = object : Handler(mPlayThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MESSAGE_DURATION) {
                    mListener?.let {
                        val position = mMediaPlayer.currentPosition
                        mMainHandler.post {
                            it.onProgressChange(position)
                        }
                        sendDurationMessage()
                    }
                }
            }
        }
        mMainHandler = Handler(Looper.getMainLooper())
        // If startOrPause was called before loading finished, playback starts here, unless the
        // player is already playing.
        mMediaPlayer.setOnPreparedListener {
            logd("加载完成")
            mIsPrepare = true
            if (mInitStart) {
                if (!mMediaPlayer.isPlaying) {
                    logd("当前没有播放，设置播放")
                    startOrPause()
                }
            }
        }
        // Stopping the ticks here keeps progress updates from continuing after the end is reached.
        mMediaPlayer.setOnCompletionListener {
            mMainHandler.post {
                mListener?.onStatusChange(OnControlListener.STATUS_COMPLETE)
                stopSendDurationMessage()
            }
        }
        // Loading runs off the main thread. If setDataSource fails, prepare is skipped and the
        // hint1_play text is reported. If prepare fails, state_load_error is reported. Either
        // error reaches the listener only if one is set.
        mPlayThreadHandler.post {
            try {
                mMediaPlayer.setDataSource(videoUri)
            } catch (e: Throwable) {
                mMainHandler.post {
                    mListener?.let {
                        val errorMsg =
                            GlobalApp.getContext().resources.getString(R.string.hint1_play)
                        it.onError(errorMsg)
                        it.onStatusChange(OnControlListener.STATUS_ERROR)
                    }
                }
                return@post
            }
            try {
                mMediaPlayer.prepare()
            } catch (e: Throwable) {
                mMainHandler.post {
                    mListener?.let {
                        val errorMsg =
                            GlobalApp.getContext().resources.getString(R.string.state_load_error)
                        it.onError(errorMsg)
                        it.onStatusChange(OnControlListener.STATUS_ERROR)
                    }
                }
            }
        }
    }

    /**
     * The queued callbacks on both handlers are dropped, so nothing runs against the released
     * player. The flags are reset, so a later create starts with no pending auto-start.
     */
    private fun destroyMediaPlayer() {
        mMediaPlayer.reset()
        mMediaPlayer.release()
        mPlayThread.quit()
        mPlayThreadHandler.removeCallbacksAndMessages(null)
        mMainHandler.removeCallbacksAndMessages(null)
        mIsPrepare = false
        mInitStart = false
    }

    /**
     * The seek is ignored until the player is prepared, and also when the target is past the
     * length. For example, with a 30000 ms track, seekTo(45000) does nothing.
     */
    fun seekTo(duration: Int) {
        mPlayThreadHandler.post {
            if (mIsPrepare) {
                if (duration <= mMediaPlayer.duration) {
                    mMediaPlayer.seekTo(duration)
                }
            }
        }
    }

    /**
     * Returns true when a start or pause has been queued. Returns false when the request is only
     * stored for the prepared listener. The choice uses isPlaying as it reads now, before the
     * queued call runs.
     */
    fun startOrPause(): Boolean {
        logd("设置开启或者暂停")
        logd("当前是否已加载完成:$mIsPrepare")
        logd("当前是否正在播放:${mMediaPlayer.isPlaying}")
        return if (mIsPrepare) {
            if (mMediaPlayer.isPlaying) {
                pause()
            } else {
                start()
            }
            true
        } else {
            mInitStart = true
            false
        }
    }

    private fun start() {
        mPlayThreadHandler.post {
            mMediaPlayer.start()
            sendDurationMessage()
            mMainHandler.post {
                mListener?.onStatusChange(OnControlListener.STATUS_PLAYING)
            }
        }
    }

    private fun pause() {
        mPlayThreadHandler.post {
            mMediaPlayer.pause()
            stopSendDurationMessage()
            mMainHandler.post {
                mListener?.onStatusChange(OnControlListener.STATUS_PAUSE)
            }
        }
    }

    /**
     * Removing any pending tick first keeps a single tick in the queue, so the updates stay about
     * 1000 ms apart.
     */
    private fun sendDurationMessage() {
        if (mPlayThreadHandler.hasMessages(MESSAGE_DURATION)) {
            mPlayThreadHandler.removeMessages(MESSAGE_DURATION)
        }
        mPlayThreadHandler.sendEmptyMessageDelayed(MESSAGE_DURATION, 1000)
    }

    private fun stopSendDurationMessage() {
        mPlayThreadHandler.removeMessages(MESSAGE_DURATION)
    }

    fun setOnControlListener(listener: OnControlListener) {
        mListener = listener
    }

    /**
     * Returns false before the player is first created.
     */
    fun isPlaying(): Boolean {
        if (!::mMediaPlayer.isInitialized) return false
        return mMediaPlayer.isPlaying
    }

    /**
     * Every callback in this class is posted through the main-thread handler.
     */
    interface OnControlListener {
        fun onProgressChange(position: Int)
        fun onStatusChange(status: Int)
        fun onError(msg: String)

        companion object {
            const val STATUS_IDLE = 1
            const val STATUS_PLAYING = 2
            const val STATUS_PAUSE = 3
            const val STATUS_COMPLETE = 4
            const val STATUS_ERROR = 5
        }
    }

    companion object {
        const val MESSAGE_DURATION = 101

        fun logd(msg: String) {
            Log.d("======", msg)
        }
    }
}
