package com.welrevel.znzi.business.Interpret.New.help;

/**
 * Callbacks of CheckDoctorPermissionHelp.
 */
public interface OnCheckDoctorPermissionListener {
    void showLoading();

    void dismissLoading();

    /**
     * The doctor may take the order now.
     */
    void validPassed();

    /**
     * The user chose to pick another doctor instead.
     */
    void selectOther();
}
