package com.welrevel.znzi.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One media manager per player key, so several MultipleVideoPlayers can each hold their own video.
 */
public class MultipleVideoManager extends GSYVideoBaseManager {

    /** Tag of a player view put full screen into the activity's content for a key. */
    public static final String FULLSCREEN_TAG_PREFIX = "multiple_video_fullscreen_";

    private static final Map<String, MultipleVideoManager> sMap = new HashMap<>();

    public static synchronized Map<String, MultipleVideoManager> instance() {
        return sMap;
    }

    /** The manager for key, made on first use. */
    public static synchronized MultipleVideoManager getCustomManager(String key) {
        MultipleVideoManager manager = sMap.get(key);
        if (manager == null) {
            manager = new MultipleVideoManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    /**
     * Leaves full screen for key: removes that player from the activity's content. False when
     * the key's player isn't full screen.
     */
    public static boolean backFromWindowFull(Context context, String key) {
        Activity activity = scanForActivity(context);
        if (activity == null) return false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return false;
        View full = content.findViewWithTag(FULLSCREEN_TAG_PREFIX + key);
        if (full == null) return false;
        content.removeView(full);
        return true;
    }

    /** Stops and releases key's video. */
    public static synchronized void releaseAllVideos(String key) {
        MultipleVideoManager manager = sMap.get(key);
        if (manager != null) manager.releaseMediaPlayer();
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
