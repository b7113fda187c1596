// Stand-in for Baidu TTS (not served): online/offline engine choice.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
