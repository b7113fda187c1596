/*
 * Wraps the Baidu TTS SpeechSynthesizer in one lazily created, process-wide instance. Callers get
 * it with getInstance and must then call setParams, which stores the context and listener and
 * builds the engine in online mode with fixed speaker, volume, speed and pitch. The speak, stop
 * and release methods then act on that engine. Nonzero engine return codes are only logged by
 * checkResult, never thrown.
 */
package com.welrevel.znzi.business.baiduSpeech;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.welrevel.znzi.business.baiduSpeech.control.InitConfig;
import com.welrevel.znzi.business.baiduSpeech.util.AutoCheck;

import java.util.HashMap;

public class SpeechBaiduSynthesizer {
    private final String TAG = SpeechBaiduSynthesizer.class.getName();

    // 语音合成控制台申请的ID,KEY,密钥
    protected String appId = "YOUR_APP_ID";

    protected String appKey = "YOUR_APP_KEY";

    protected String secretKey = "YOUR_SECRET_KEY";

    // TtsMode.ONLINE 纯在线
    protected TtsMode ttsMode = TtsMode.ONLINE;

    /**
     * Null before setParams and after release; speak and stop check it and return -1 while it is
     * null.
     */
    protected SpeechSynthesizer mSpeechSynthesizer;

    private Context mContext;
    private SpeechSynthesizerListener mListener;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private SpeechBaiduSynthesizer() {
    }

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private volatile static SpeechBaiduSynthesizer singleTon;
    private volatile static boolean isInit;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static SpeechBaiduSynthesizer getInstance() {
        if (singleTon == null) {
            synchronized (SpeechBaiduSynthesizer.class) {
                if (singleTon == null) {
                    singleTon = new SpeechBaiduSynthesizer();
                }
            }
        }
        return singleTon;
    }

    /**
     * Each call reconfigures the shared engine with the new context and listener, and returns the
     * same singleton so calls can be chained.
     */
    public SpeechBaiduSynthesizer setParams(Context context, SpeechSynthesizerListener listener) {
        this.mContext = context;
        this.mListener = listener;
        initTTs();
        return singleTon;
    }

    /**
     * Credentials and parameters are applied to the engine before initTts runs as the last step.
     */
    private void initTTs() {
        LoggerProxy.printable(true); // 日志打印在logcat中
        // 获取语音合成对象实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        // 设置context
        mSpeechSynthesizer.setContext(mContext);
        // 设置语音合成状态监听器
        mSpeechSynthesizer.setSpeechSynthesizerListener(mListener);
        // 设置appId，appKey.secretKey
        int result = mSpeechSynthesizer.setAppId(appId);
        // Failures are only logged, so initialisation carries on even if the appId is rejected.
        checkResult(result, "setAppId");
        result = mSpeechSynthesizer.setApiKey(appKey, secretKey);
        checkResult(result, "setApiKey");
        // 发音人（在线引擎）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "8");
        // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");

        // This empty map goes only into the InitConfig for AutoCheck; the engine's own parameters
        // were set directly above.
        HashMap<String, String> params = new HashMap<>();
        final InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, mListener);

        // 检查配置并在logcat中输出检查结果
        AutoCheck.getInstance(mContext).check(initConfig, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message code 100 carries the AutoCheck instance, which is locked while its debug
                // text is read.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainDebugMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }
        });

        // 初始化tts
        result = mSpeechSynthesizer.initTts(ttsMode);
        checkResult(result, "initTts");
    }

    /**
     * 合成并播放文本
     */
    public int speak(String synthesizeText) {
        // Null or empty text returns -1 without reaching the engine.
        if (TextUtils.isEmpty(synthesizeText)) {
            Log.e(TAG, "没有合成内容");
            return -1;
        }
        if (mSpeechSynthesizer == null){
            Log.e(TAG,"初始化失败");
            return -1;
        }
        // The engine's code is passed through to the caller, and nonzero values are also logged.
        int speak = mSpeechSynthesizer.speak(synthesizeText);
        checkResult(speak, "speak");
        return speak;
    }

    /**
     * 以指定语速合成并播放文本
     */
    public int speak(String synthesizeText, String speed) {
        if (TextUtils.isEmpty(synthesizeText)) {
            Log.e(TAG, "没有合成内容");
            return -1;
        }
        if (mSpeechSynthesizer == null){
            Log.e(TAG,"初始化失败");
            return -1;
        }
        // The speed stays set on the engine, so later calls to speak(String) keep it instead of
        // the 5 set in initTTs.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed);
        int speak = mSpeechSynthesizer.speak(synthesizeText);
        checkResult(speak, "speak");
        return speak;
    }

    public int stop() {
        if (mSpeechSynthesizer == null){
            Log.e(TAG,"初始化失败");
            return -1;
        }
        int result = mSpeechSynthesizer.stop();
        checkResult(result, "stop");
        return result;
    }

    /**
     * Stops playback, frees the engine, and clears the reference, so later speak or stop calls
     * return -1 until setParams runs again.
     */
    public void release() {
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
        mSpeechSynthesizer = null;
    }


    /**
     * Only nonzero codes are logged; a result of 0 prints nothing.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            Log.v("SpeechBaiduSynthesizer", "error code :" + result + " method:" + method);
        }
    }
}
