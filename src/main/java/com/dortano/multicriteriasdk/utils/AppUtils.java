/*
 * Reads facts about the host app through the application Context held by MulticriteriaSDKManager:
 * a string entry from the manifest meta-data, the package name, and a SHA-1 digest of the first
 * signing certificate. A package-lookup failure is printed, and the caller then gets null for
 * meta-data or an empty string for the signature.
 */
package com.dortano.multicriteriasdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dortano.multicriteriasdk.MulticriteriaSDKManager;

/**
 * description: APP应用相关工具
 */
public class AppUtils {

    private static final String TAG = "AuthUtils";

    /**
     * 获取应用信息
     */
    public static String getApplicationMetaData(String name) {
        String metaData = null;
        try {
            ApplicationInfo applicationInfo = MulticriteriaSDKManager.getApplication().getPackageManager().getApplicationInfo(MulticriteriaSDKManager.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the app declares no meta-data at all. When the bundle lacks the
            // key, the "" default is returned instead.
            if (applicationInfo.metaData != null) {
                metaData = applicationInfo.metaData.getString(name,"");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaData;
    }

    /**
     * 获取Package Name
     */
    public static String getPackageName() {
        Context context = MulticriteriaSDKManager.getApplication();
        return context.getPackageName();
    }


    /**
     * 获取签名的 SHA1 值
     */
    public static String getSignatureSha1() {
        String signatureSha1 = "";
        try {
            Context context = MulticriteriaSDKManager.getApplication();
            String packageName = getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature in the array is hashed. The hex form of the digest comes
            // from EncryptUtil.
            signatureSha1 = EncryptUtil.encryptSHA1ToString(packageInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogUtils.d(TAG, "signatureSha1 --------->>>>> " + signatureSha1);
        return  signatureSha1;
    }
}
