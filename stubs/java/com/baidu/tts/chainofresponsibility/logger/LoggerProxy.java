// Stand-in for Baidu TTS (not served): switches the SDK's logcat output.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean sPrintable;

    public static void printable(boolean printable) {
        sPrintable = printable;
    }

    public static boolean isPrintable() {
        return sPrintable;
    }
}
