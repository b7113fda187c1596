// Stand-in for iFlytek MSC (not served): only the type is named (an unused field); speech goes
// through Baidu TTS in this app.
package com.iflytek.cloud;

public class SpeechSynthesizer {
    private SpeechSynthesizer() {
    }
}
