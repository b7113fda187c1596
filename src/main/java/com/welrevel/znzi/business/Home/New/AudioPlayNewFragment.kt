/*
 * A full-screen dialog that streams one audio address with MediaPlayer over a picture, with a time
 * label, a play or pause button and a close button built in code. The caller must set the four
 * public fields before the view is created, because onCreateView and onViewCreated read them only
 * once. onViewCreated prepares the player asynchronously; when it is ready, playback starts and a
 * one-second ticker on the main looper refreshes the label through updateTime. onDestroyView
 * removes the ticker, releases the player and resets prepared.
 */
package com.welrevel.znzi.business.Home.New

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * Plays a breathing or meditation audio over its background picture. mCurrentLength is the
 * audio's length and mSumLength the seconds after which the exercise counts as done, both in
 * seconds; mVideoUri and mVideoBgImg are full addresses.
 */
class AudioPlayNewFragment : DialogFragment() {
    var mCurrentLength: Int = 0
    var mSumLength: Int = 0
    var mVideoUri: String = ""
    var mVideoBgImg: String = ""

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by the prepared listener and cleared in onDestroyView. togglePlay and updateTime
     * touch the player's position, duration and state only while it is true.
     */
    private var prepared = false
    private var tvTime: TextView? = null
    private var tvPlay: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The ticker re-posts itself every 1000 ms, so it keeps running while paused and after
     * completion until onDestroyView removes it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            updateTime()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val bg = ImageView(context)
        bg.scaleType = ImageView.ScaleType.CENTER_CROP
        root.addView(bg, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (mVideoBgImg.isNotEmpty()) {
            Glide.with(this).load(mVideoBgImg).into(bg)
        }
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.gravity = Gravity.CENTER
        tvTime = TextView(context).apply { textSize = 20f }
        tvPlay = TextView(context).apply {
            textSize = 18f
            // The button starts with the pause label because playback begins by itself once the
            // player is prepared.
            text = "暂停"
            setPadding(40, 30, 40, 30)
            setOnClickListener { togglePlay() }
        }
        val tvClose = TextView(context).apply {
            textSize = 16f
            text = "关闭"
            setPadding(40, 30, 40, 30)
            setOnClickListener { dismiss() }
        }
        panel.addView(tvTime)
        panel.addView(tvPlay)
        panel.addView(tvClose)
        root.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog's window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows 00:00 against mCurrentLength before anything plays. With an empty mVideoUri, this
        // label is all that appears and the play button does nothing.
        updateTime()
        if (mVideoUri.isEmpty()) return
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            setOnPreparedListener {
                prepared = true
                it.start()
                handler.post(ticker)
            }
            setOnCompletionListener {
                tvPlay?.text = "播放"
                updateTime()
            }
            // setDataSource can throw for a bad address; the button then shows the failure text
            // and the prepared listener never runs, so togglePlay stays inert.
            try {
                setDataSource(mVideoUri)
                prepareAsync()
            } catch (e: Exception) {
                tvPlay?.text = "播放失败"
            }
        }
    }

    private fun togglePlay() {
        val player = mediaPlayer ?: return
        // Taps before preparation finishes are ignored, because start and pause are not allowed on
        // an unprepared player.
        if (!prepared) return
        if (player.isPlaying) {
            player.pause()
            tvPlay?.text = "播放"
        } else {
            player.start()
            tvPlay?.text = "暂停"
        }
    }

    private fun updateTime() {
        // Position and duration are in milliseconds and are cut to whole seconds. For example, a
        // position of 95500 and a duration of 300000 give "01:35 / 05:00".
        val played = if (prepared) (mediaPlayer?.currentPosition ?: 0) / 1000 else 0
        // Falls back to mCurrentLength until the player reports a positive duration.
        val total = if (prepared && (mediaPlayer?.duration ?: 0) > 0) mediaPlayer!!.duration / 1000 else mCurrentLength
        // A zero or negative mSumLength never counts as done; otherwise the exercise is done once
        // played reaches it, e.g. 90 is in 1..95.
        val done = mSumLength in 1..played
        tvTime?.text = String.format(Locale.CHINA, "%02d:%02d / %02d:%02d%s", played / 60, played % 60,
            total / 60, total % 60, if (done) "  已完成" else "")
    }

    override fun onDestroyView() {
        // The ticker is removed before release, so no later run asks a released player for its
        // position.
        handler.removeCallbacks(ticker)
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        super.onDestroyView()
    }
}
