package com.welrevel.znzi.business.Interpret.New.help;

/**
 * Callbacks of DailyReportInterpretCheckHelp. checkPassed is only called when no doctor has to be
 * chosen in advance, so callers that always ask for one need not implement it.
 */
public interface OnDailyReportInterpretCheckListener {
    void showLoading();

    void dismissLoading();

    default void checkPassed() {
    }

    void checkPassedThenAdvanceSelectDoctor(String doctorId, String doctorName);
}
