/*
 * Holds SDK-wide settings: fixed keys, signing fingerprints and endpoint URLs. It also has a few
 * mutable static fields that other classes read and overwrite at run time. Examples are the auth
 * public key, which BroadCastmanager.setKey replaces, and the agency info set through
 * MulticriteriaSDKManager.setAgencyInfo.
 */
package com.dortano.multicriteriasdk;

import com.dortano.multicriteriasdk.entity.PharmacyInfo;

public class Constants {
    /**
     * access key 的 meta-data 名称
     */
    public static final String ACCESSS_KEY_META_KEY = "sino_minute_access_key";
    /**
     * 获取标准体重值
     */
    public final static String GET_STANDERD_BODYDTATA = "https://tp.lefuenergy.com/quick-app/api/getStandardBodyData?";
    public static final String  bleName = "BDE_WEIXIN_TTM";
    //鉴权结果RSA公钥
    public static String AUTH_RESULT_RSA_PUBLIC_KEY = "KFCaGT0XSHzGEQi1HOVTETVBR1IKDWPXqIFTpYSqGP2GdQbUzovjFVP9jvgncH9t/oaztUbDDy8t4QklWr//gh3kmQXdKP4FBzz3P7QvitTGeRimLtW4xDfQUBBJWdEt3bIRKCj/EnG4i58ygiaRm2odzh74Ux1WzHs1YaS5zGfBXNwQDTfMfPxTHDJwaxQlLfX0lH7XL7TTSPxTaMHJXASU";

    /**
     * Shared prefix for AuthUrl and RESULT_UPLOAD_URL, so changing it moves both endpoints.
     */
    private final static String BASE_URL = "https://iot.sdkvendor.example";
    public  static boolean isAuth = false;
    /**
     *  是否为debug版本
     */
    public static final boolean DEBUG = false;
    /**
     *  调试签名
     */
    public static final String DEBUG_SIGN = "A374C703D4D86CEDD6A78EEA466A1E1D3D837E55";
    /**
     *  正式签名
     */
    public static final String RELEASE_SIGN = "A5EBAB0AFEE126ADA670435250BA58D60D038036";
    /**
     * app key
     */
    public static final String DORTANO_LOCAL_APPKEY = "DORTANO_APPKEY";
    /**
     * 鉴权 地址
     */
    public static final String AuthUrl = BASE_URL + "/api/sino-deviceaccess/sdk/authentication";
    /**
     * 上传health Data 推送的记录
     */
    public static final String RESULT_UPLOAD_URL = BASE_URL+"/api/sino-deviceaccess/sdk/upload-detect-record";

    /**
     * Global and mutable: it is null until setAgencyInfo is called, and each call replaces the
     * previous value.
     */
    public static PharmacyInfo mAgencyInfo;

}
