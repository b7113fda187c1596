/*
 * Sends this SDK's network requests: an authorization call whose outcome is kept in shared
 * preferences and in the static Constants.isAuth flag, a GET that forwards a body-data query to a
 * caller's callback, and uploads of device measurement results. uploadResult turns a parsed
 * measurement into a ResultUploadRequest and picks which indicators to copy by the device's
 * data-protocol code. It then signs the request and hands its JSON to sendHttp. Each indicator
 * value is wrapped by setResut, and setBloodLipids copies the lipid fields for the protocols that
 * share them. Network outcomes arrive through callbacks on anonymous HttpClient subclasses that
 * override onSuccess and onError.
 */
package com.dortano.multicriteriasdk.network;

import android.text.TextUtils;

import com.dortano.R;
import com.dortano.multicriteriasdk.Constants;
import com.dortano.multicriteriasdk.MulticriteriaSDKManager;
import com.dortano.multicriteriasdk.auth.AuthRequest;
import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.auth.AuthUtils;
import com.dortano.multicriteriasdk.auth.BaseHttpResult;
import com.dortano.multicriteriasdk.auth.BaseThirdHttpResult;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.bean.StandardBodyData;
import com.dortano.multicriteriasdk.entity.DetectionResultInfo;
import com.dortano.multicriteriasdk.entity.IndicatorResultsInfo;
import com.dortano.multicriteriasdk.entity.ResultUploadRequest;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.utils.AppUtils;
import com.dortano.multicriteriasdk.utils.AuthStatus;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.SecretUtils;
import com.dortano.multicriteriasdk.utils.SinoSharedPreferences;
import com.dortano.multicriteriasdk.utils.StringUtil;
import com.dortano.multicriteriasdk.utils.TimerHelper;

import java.text.DecimalFormat;

/**
 * Holds only static methods and no instance state; the shared state it reads or writes is
 * Constants.isAuth, Constants.AUTH_RESULT_RSA_PUBLIC_KEY and the auth info kept by
 * SinoSharedPreferences.
 */
public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * SDK鉴权接口
     */
    public static void sdkAuthorization(final AuthStatusListener authStatusListener) {
        // The result reaches the caller only through authStatusListener, never as a return value.
        // Success is remembered in Constants.isAuth and in SinoSharedPreferences, so later calls
        // can answer without a request.
        LogUtils.i(TAG, "---start auth---" + authStatusListener);
        // The shortcut needs both an earlier success and a listener. With a null listener the
        // request is sent again even when Constants.isAuth is already true. Code 10000 is the
        // value this file uses to report a successful authorization.
        if (Constants.isAuth && authStatusListener != null) {
            authStatusListener.onAuthStatus(new AuthStatus(10000, MulticriteriaSDKManager.getString(R.string.SDK_AUTHENTICATION_SUCCESS)));
        } else {
            // The transformed key replaces the shared static value, so later calls test the
            // transformed string and only repeat the step if it still begins with "K".
            if (Constants.AUTH_RESULT_RSA_PUBLIC_KEY.startsWith("K")) {
                Constants.AUTH_RESULT_RSA_PUBLIC_KEY = SecretUtils.encryptAndDecrypt(Constants.AUTH_RESULT_RSA_PUBLIC_KEY, 2);
            }
            // The body carries the access key read from the application's manifest metadata under
            // sino_minute_access_key, the app's package name and the value from
            // AppUtils.getSignatureSha1, serialized by JsonUtils.toJsonL.
            String json = JsonUtils.toJsonL(new AuthRequest(AppUtils.getApplicationMetaData("sino_minute_access_key"), MulticriteriaSDKManager.getApplication().getPackageName(), AppUtils.getSignatureSha1()));
            LogUtils.i(TAG, "---auth---");
            new HttpClient() {
                @Override
                public void onSuccess(BaseHttpResult result) {
                    // The data field is decoded as a JSON string and stored as the auth info
                    // before the flag is raised, so code that sees isAuth true finds the stored
                    // value already written.
                    String authInfo = JsonUtils.fromJson(result.getData(), String.class);
                    SinoSharedPreferences.instance().setAuthInfo(authInfo);
                    Constants.isAuth = true;
                    if (authStatusListener != null) {
                        LogUtils.d(TAG,MulticriteriaSDKManager.getString(R.string.SDK_AUTHENTICATION_SUCCESS));
                        authStatusListener.onAuthStatus(new AuthStatus(10000, MulticriteriaSDKManager.getString(R.string.SDK_AUTHENTICATION_SUCCESS)));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Only these three codes clear the stored auth info; any other error code
                    // leaves it in place and is only logged.
                    switch (errorCode){
                        case 1080031007:
                        case 1080031008:
                        case 1080031009:
                            SinoSharedPreferences.instance().removeAuthInfo();
                            LogUtils.d(TAG, "SDK鉴权失败： errorCode: " + errorCode + " errorMsg: " + errorMsg);
                            break;
                        default:
                            LogUtils.d(TAG, "SDK鉴权异常，errorCode: " + errorCode + " errorMsg: " + errorMsg);
                    }
                    // isAuth is reset only when a listener was passed; a failed call with a null
                    // listener leaves the flag at its earlier value.
                    if (authStatusListener != null) {
                        Constants.isAuth = false;
                        authStatusListener.onAuthStatus(new AuthStatus(errorCode, errorMsg));
                    }
                }
            }.requestDataByPost("https://iot.device-cloud.example/api/deviceaccess/sdk/authentication", json);
        }
    }


    /**
     * 标准化身体数据
     *
     * @param data         身体数据参数
     * @param baseCallBack 回调
     */
    public static void getStandardBodyData(StandardBodyData data, final BaseCallBack baseCallBack) {
        // The query string is data.toString() appended after "?", so StandardBodyData's toString
        // has to produce URL query parameters. A null data throws NullPointerException before any
        // request is made.
        String  params = data.toString();
        new HttpClient() {
            @Override
            public void onSuccess(BaseThirdHttpResult result) {
                // Both outcomes are forwarded unchanged to baseCallBack; with a null callback the
                // response is dropped.
                if (baseCallBack != null) {
                    baseCallBack.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (baseCallBack != null) {
                    baseCallBack.onError(errorCode, errorMsg);
                }
            }
        }.requestDataByGet("https://body-data.example/quick-app/api/getStandardBodyData?" + params);
    }

    /**
     * 标准化血指标结果上传
     *
     * @param deviceContext 设备实例
     * @param data          测量结果实体
     */
    public static void uploadResult(SNDevice deviceContext, BaseDetectionData data, String originalCode) throws Exception {
        // Returns without sending when the device or data is null, when AuthUtils.isSinoApp() is
        // true, when originalCode is empty, when the payload cannot be parsed or has no result,
        // when the code is not 04 or 0E, or when the protocol code matches no case. Exceptions
        // from parsing or conversion, such as in the pch_50_ble branch, leave through the throws
        // clause.
        if (deviceContext == null || data == null){
            return;
        }
        if (AuthUtils.isSinoApp()){
            return;
        }
        if (TextUtils.isEmpty(originalCode)){
            return;
        }
        // The MAC is sent without separators, e.g. AA:BB:CC:11:22:33 becomes AABBCC112233. The
        // access token, serial number and data-protocol code go in unchanged.
        ResultUploadRequest uRequest = new ResultUploadRequest(AuthUtils.getAccessToken(), deviceContext.getMac().replaceAll(":", ""), deviceContext.getSn(), deviceContext.getDataProtocolCode());
        if (!TextUtils.isEmpty(originalCode)) {
            // Empty codes have already returned above, so the raw code is attached on every upload
            // that gets this far.
            uRequest.setOriginalResult(originalCode);
        }
        // data.getData() is decoded as a DeviceDetectionData JSON payload; a null result means no
        // upload.
        DeviceDetectionData detectionData = JsonUtils.fromJson(data.getData(), DeviceDetectionData.class);
        if (detectionData == null) {
            return;
        }
        // A measurement without its own test time is stamped with the current time from
        // TimerHelper at the moment the upload is built.
        if (TextUtils.isEmpty(detectionData.getTestTime())) {
            uRequest.setTestTime(TimerHelper.getNowSystemTimeToSecond());
        } else {
            uRequest.setTestTime(detectionData.getTestTime());
        }
        IndicatorResultsInfo indicatorResultsInfo = detectionData.getResult();
        if (indicatorResultsInfo == null) {
            return;
        }
        // Only records with code 04 or 0E are uploaded. Each protocol branch below fills one fresh
        // DetectionResultInfo, attaches it with setIndexMap, calls setSign, then serializes and
        // posts, so the JSON is produced only after signing.
        if (data.getCode().equals("04") || data.getCode().equals("0E")) {
            DetectionResultInfo resultInfo = new DetectionResultInfo();
            // Protocol codes that match no case fall out of the switch, and nothing is sent.
            switch (deviceContext.getDataProtocolCode()) {
                case "sino_standard_ble_01":
                    // setBloodLipids already copies GLU when present, so the GLU branch below
                    // writes the same value again; UA or KET is only reached when GLU is absent.
                    setBloodLipids(resultInfo, indicatorResultsInfo);
                    if (indicatorResultsInfo.getHbA1c() != null) {
                        resultInfo.setHbA1c(setResut(indicatorResultsInfo.getHbA1c().getValue(), indicatorResultsInfo.getHbA1c().getUnit()));
                    }
                    if (indicatorResultsInfo.getCrea() != null) {
                        resultInfo.setCrea(setResut(indicatorResultsInfo.getCrea().getValue(), indicatorResultsInfo.getCrea().getUnit()));
                    }
                    // Only the first present indicator among GLU, UA and KET is added, in that
                    // order. The index map is attached after this chain in every case, so the lipid,
                    // HbA1c and Crea values put into resultInfo above are sent as well.
                    if (indicatorResultsInfo.getGLU() != null) {
                        resultInfo.setGLU(setResut(indicatorResultsInfo.getGLU().getValue(), indicatorResultsInfo.getGLU().getUnit()));
                        uRequest.setIndexMap(resultInfo);
                    } else if (indicatorResultsInfo.getUA() != null) {
                        resultInfo.setUA(setResut(indicatorResultsInfo.getUA().getValue(), indicatorResultsInfo.getUA().getUnit()));
                        uRequest.setIndexMap(resultInfo);
                    } else if (indicatorResultsInfo.getKET() != null) {
                        resultInfo.setKET(setResut(indicatorResultsInfo.getKET().getValue(), indicatorResultsInfo.getKET().getUnit()));
                        uRequest.setIndexMap(resultInfo);
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "Cardio_Chek_ble":
                    // This protocol copies six indicators directly instead of through
                    // setBloodLipids, so LDLCHDLC and NONHDLC are never sent for it.
                    if (indicatorResultsInfo.getCHOL() != null) {
                        String cholStr = indicatorResultsInfo.getCHOL().getValue();
                        // Values containing "<" are kept as they are. Otherwise ">" is stripped
                        // and the number is capped: ">12.0" becomes 12.0, which exceeds 10.36, so
                        // ">10.36" is sent; ">9.5" becomes plain "9.5", and "9.5" stays unchanged.
                        if (!cholStr.contains("<")) {
                            cholStr = cholStr.replace(">", "");
                            float v = StringUtil.stringToFloat(cholStr);
                            if (v > 10.36) {
                                cholStr = ">10.36";
                            }
                        }
                        resultInfo.setCHOL(setResut(cholStr, indicatorResultsInfo.getCHOL().getUnit()));
                    }
                    if (indicatorResultsInfo.getTG() != null) {
                        resultInfo.setTG(setResut(indicatorResultsInfo.getTG().getValue(), indicatorResultsInfo.getTG().getUnit()));
                    }
                    if (indicatorResultsInfo.getHDLC() != null) {
                        resultInfo.setHDLC(setResut(indicatorResultsInfo.getHDLC().getValue(), indicatorResultsInfo.getHDLC().getUnit()));
                    }
                    if (indicatorResultsInfo.getLDLC() != null) {
                        resultInfo.setLDLC(setResut(indicatorResultsInfo.getLDLC().getValue(), indicatorResultsInfo.getLDLC().getUnit()));
                    }
                    if (indicatorResultsInfo.getTCHDLC() != null) {
                        resultInfo.setTCHDLC(setResut(indicatorResultsInfo.getTCHDLC().getValue(), indicatorResultsInfo.getTCHDLC().getUnit()));
                    }
                    if (indicatorResultsInfo.getGLU() != null) {
                        resultInfo.setGLU(setResut(indicatorResultsInfo.getGLU().getValue(), indicatorResultsInfo.getGLU().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "maibobo_BPG_ble":
                case "urion_BPG_ble":
                case "one_test_BPG_ble":
                    // Blood pressure is sent as one string, systolic then diastolic, e.g. 120 and
                    // 80 give "120/80", with the diastolic reading's unit. It is skipped unless
                    // both readings exist, while pulse is copied on its own.
                    if (indicatorResultsInfo.getBloodMeasureHigh() != null && indicatorResultsInfo.getBloodMeasureLow() != null) {
                        String bp = indicatorResultsInfo.getBloodMeasureHigh().getValue() +
                                "/" +
                                indicatorResultsInfo.getBloodMeasureLow().getValue();
                        resultInfo.setBP(setResut(bp, indicatorResultsInfo.getBloodMeasureLow().getUnit()));
                    }
                    if (indicatorResultsInfo.getP() != null) {
                        resultInfo.setP(setResut(indicatorResultsInfo.getP().getValue(), indicatorResultsInfo.getP().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "shanghe_height_weight_ble":
                case "runcobo_height_weight_ble":
                case "adv_weight_scale":
                case "sino_body_scale_ble":
                    // The four scale protocols share this branch. Weight and height are each
                    // optional, and the request is posted even when both are absent.
                    if (indicatorResultsInfo.getWeight() != null) {
                        resultInfo.setWEIGHT(setResut(indicatorResultsInfo.getWeight().getValue(), indicatorResultsInfo.getWeight().getUnit()));
                    }
                    if (indicatorResultsInfo.getHeight() != null) {
                        resultInfo.setHEIGHT(setResut(indicatorResultsInfo.getHeight().getValue(), indicatorResultsInfo.getHeight().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "yobekan_oximeter_ble":
                case "medxing_oximeter_ble":
                case "CMS50D_oximeter_ble":
                    // SpO2 and pulse are each optional; the request is still posted with an empty
                    // indicator map when neither exists.
                    if (indicatorResultsInfo.getSPO2() != null) {
                        resultInfo.setSPO2(setResut(indicatorResultsInfo.getSPO2().getValue(), indicatorResultsInfo.getSPO2().getUnit()));
                    }
                    if (indicatorResultsInfo.getP() != null) {
                        resultInfo.setP(setResut(indicatorResultsInfo.getP().getValue(), indicatorResultsInfo.getP().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "pch_100_ble":
                    // Unlike most branches, nothing is signed or posted when HbA1c is missing.
                    if (indicatorResultsInfo.getHbA1c() != null) {
                        resultInfo.setHbA1c(setResut(indicatorResultsInfo.getHbA1c().getValue(), indicatorResultsInfo.getHbA1c().getUnit()));
                        uRequest.setIndexMap(resultInfo);
                        uRequest.setSign();
                        sendHttp(JsonUtils.toJsonL(uRequest));
                    }
                    break;
                case "urit_u31_bt":
                case "emp_ui_ble":
                    // 设备默认的空结果码不上传
                    if (!TextUtils.isEmpty(originalCode)) {
                        // The comparison ignores letter case; the break leaves the switch before
                        // any indicator is copied or the request is signed.
                        if(originalCode.equalsIgnoreCase("938e0500080b0018")){
                            break;
                        }
                    }
                    // Each of the fourteen urine indicators is copied only when present, and the
                    // request is posted with whatever subset exists.
                    if (indicatorResultsInfo.getWBC() != null) {
                        resultInfo.setWBC(setResut(indicatorResultsInfo.getWBC().getValue(), indicatorResultsInfo.getWBC().getUnit()));
                    }
                    if (indicatorResultsInfo.getUKET() != null) {
                        resultInfo.setUKET(setResut(indicatorResultsInfo.getUKET().getValue(), indicatorResultsInfo.getUKET().getUnit()));
                    }
                    if (indicatorResultsInfo.getNIT() != null) {
                        resultInfo.setNIT(setResut(indicatorResultsInfo.getNIT().getValue(), indicatorResultsInfo.getNIT().getUnit()));
                    }
                    if (indicatorResultsInfo.getURO() != null) {
                        resultInfo.setURO(setResut(indicatorResultsInfo.getURO().getValue(), indicatorResultsInfo.getURO().getUnit()));
                    }
                    if (indicatorResultsInfo.getBIL() != null) {
                        resultInfo.setBIL(setResut(indicatorResultsInfo.getBIL().getValue(), indicatorResultsInfo.getBIL().getUnit()));
                    }
                    if (indicatorResultsInfo.getPRO() != null) {
                        resultInfo.setPRO(setResut(indicatorResultsInfo.getPRO().getValue(), indicatorResultsInfo.getPRO().getUnit()));
                    }
                    if (indicatorResultsInfo.getUGLU() != null) {
                        resultInfo.setUGLU(setResut(indicatorResultsInfo.getUGLU().getValue(), indicatorResultsInfo.getUGLU().getUnit()));
                    }
                    if (indicatorResultsInfo.getSG() != null) {
                        resultInfo.setSG(setResut(indicatorResultsInfo.getSG().getValue(), indicatorResultsInfo.getSG().getUnit()));
                    }
                    if (indicatorResultsInfo.getBLD() != null) {
                        resultInfo.setBLD(setResut(indicatorResultsInfo.getBLD().getValue(), indicatorResultsInfo.getBLD().getUnit()));
                    }
                    if (indicatorResultsInfo.getpH() != null) {
                        resultInfo.setpH(setResut(indicatorResultsInfo.getpH().getValue(), indicatorResultsInfo.getpH().getUnit()));
                    }
                    if (indicatorResultsInfo.getVC() != null) {
                        resultInfo.setVC(setResut(indicatorResultsInfo.getVC().getValue(), indicatorResultsInfo.getVC().getUnit()));
                    }
                    if (indicatorResultsInfo.getCR() != null) {
                        resultInfo.setCR(setResut(indicatorResultsInfo.getCR().getValue(), indicatorResultsInfo.getCR().getUnit()));
                    }
                    if (indicatorResultsInfo.getCa() != null) {
                        resultInfo.setCa(setResut(indicatorResultsInfo.getCa().getValue(), indicatorResultsInfo.getCa().getUnit()));
                    }
                    if (indicatorResultsInfo.getMA() != null) {
                        resultInfo.setMA(setResut(indicatorResultsInfo.getMA().getValue(), indicatorResultsInfo.getMA().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "GT2016_bt":
                    // A missing FER ends the case without signing or posting.
                    if (indicatorResultsInfo.getFER() != null) {
                        resultInfo.setFER(setResut(indicatorResultsInfo.getFER().getValue(), indicatorResultsInfo.getFER().getUnit()));
                    } else {
                        break;
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "hxj_spirometer_ble":
                    // PEF, FEV1 and FVC are each optional; the request is posted with whatever
                    // subset is present.
                    if (indicatorResultsInfo.getPEF() != null) {
                        resultInfo.setPEF(setResut(indicatorResultsInfo.getPEF().getValue(), indicatorResultsInfo.getPEF().getUnit()));
                    }
                    if (indicatorResultsInfo.getFEV1() != null) {
                        resultInfo.setFEV1(setResut(indicatorResultsInfo.getFEV1().getValue(), indicatorResultsInfo.getFEV1().getUnit()));
                    }
                    if (indicatorResultsInfo.getFVC() != null) {
                        resultInfo.setFVC(setResut(indicatorResultsInfo.getFVC().getValue(), indicatorResultsInfo.getFVC().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "pch_50_ble":
                    if (indicatorResultsInfo.getHbA1c() != null) {
                        // A value already in mmol/mol is passed through. Any other unit is
                        // converted as value × 0.09148 + 2.152 and formatted with two decimals: 48
                        // gives 4.39104 + 2.152 = 6.54304, sent as "6.54". The original unit
                        // string is kept with the converted number.
                        if ("mmol/mol".equals(indicatorResultsInfo.getHbA1c().getUnit())) {
                            resultInfo.setHbA1c(setResut(indicatorResultsInfo.getHbA1c().getValue(), indicatorResultsInfo.getHbA1c().getUnit()));
                        } else {
                            // A non-numeric value makes Float.valueOf throw NumberFormatException,
                            // and a null one NullPointerException; either leaves uploadResult, and
                            // nothing is posted.
                            double v = (Float.valueOf(indicatorResultsInfo.getHbA1c().getValue()) * 0.09148) + 2.152;
                            // The pattern #.00 always prints two fraction digits and drops a
                            // leading zero, so 0.5 would print as ".50"; DecimalFormat rounds
                            // half-even by default.
                            DecimalFormat df = new DecimalFormat("#.00");
                            String format = df.format(v);
                            resultInfo.setHbA1c(setResut(format, indicatorResultsInfo.getHbA1c().getUnit()));
                        }
                        uRequest.setIndexMap(resultInfo);
                        uRequest.setSign();
                        sendHttp(JsonUtils.toJsonL(uRequest));
                    }
                    break;
                case "medxing_IRT_ble":
                case "AET_exergen_ble":

                    // Both thermometer protocols need a temperature reading; without one the case
                    // ends, and nothing is posted.
                    if (indicatorResultsInfo.getT() != null) {
                        resultInfo.setT(setResut(indicatorResultsInfo.getT().getValue(), indicatorResultsInfo.getT().getUnit()));
                    } else {
                        break;
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "slx_120_ble":
                    // Only the set copied by setBloodLipids is sent, which includes GLU when
                    // present.
                    setBloodLipids(resultInfo, indicatorResultsInfo);
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "wl_one_general_ble":
                case "ea_ka_ble":
                case "gold_aq_air_ble":
                case "gold_aq_ble":
                case "true_metrix_air_ble":
                case "safe_aq_air_ble":
                case "jin_wen_air_ble":
                case "ug_11_ble":
                    // The first present indicator of GLU, UA and KET is the only one sent. If none
                    // is present, setIndexMap is never called, yet the request is still signed and
                    // posted.
                    if (indicatorResultsInfo.getGLU() != null) {
                        resultInfo.setGLU(setResut(indicatorResultsInfo.getGLU().getValue(), indicatorResultsInfo.getGLU().getUnit()));
                        uRequest.setIndexMap(resultInfo);
                    } else if (indicatorResultsInfo.getUA() != null) {
                        resultInfo.setUA(setResut(indicatorResultsInfo.getUA().getValue(), indicatorResultsInfo.getUA().getUnit()));
                        uRequest.setIndexMap(resultInfo);

                    } else if (indicatorResultsInfo.getKET() != null) {
                        resultInfo.setKET(setResut(indicatorResultsInfo.getKET().getValue(), indicatorResultsInfo.getKET().getUnit()));
                        uRequest.setIndexMap(resultInfo);
                    }
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
                case "biochemical_analyzer_bt":
                    // ACR, MALB and UCr are each optional; the request is posted even when none is
                    // present.
                    if (indicatorResultsInfo.getACR() != null) {
                        resultInfo.setACR(setResut(indicatorResultsInfo.getACR().getValue(), indicatorResultsInfo.getACR().getUnit()));
                    }
                    if (indicatorResultsInfo.getMALB() != null) {
                        resultInfo.setMALB(setResut(indicatorResultsInfo.getMALB().getValue(), indicatorResultsInfo.getMALB().getUnit()));
                    }
                    if (indicatorResultsInfo.getUCr() != null) {
                        resultInfo.setUCr(setResut(indicatorResultsInfo.getUCr().getValue(), indicatorResultsInfo.getUCr().getUnit()));
                    }
                    uRequest.setIndexMap(resultInfo);
                    uRequest.setSign();
                    sendHttp(JsonUtils.toJsonL(uRequest));
                    break;
            }
        }
    }

    /**
     * Copies up to eight indicators into resultInfo, each only when present, without clearing
     * anything set before. A field already filled is overwritten only when the same indicator is
     * present here. sino_standard_ble_01 and slx_120_ble use it.
     */
    private static void setBloodLipids(DetectionResultInfo resultInfo, IndicatorResultsInfo indicatorResultsInfo) {
        if (indicatorResultsInfo.getCHOL() != null) {
            resultInfo.setCHOL(setResut(indicatorResultsInfo.getCHOL().getValue(), indicatorResultsInfo.getCHOL().getUnit()));
        }
        if (indicatorResultsInfo.getTG() != null) {
            resultInfo.setTG(setResut(indicatorResultsInfo.getTG().getValue(), indicatorResultsInfo.getTG().getUnit()));
        }
        if (indicatorResultsInfo.getHDLC() != null) {
            resultInfo.setHDLC(setResut(indicatorResultsInfo.getHDLC().getValue(), indicatorResultsInfo.getHDLC().getUnit()));
        }
        if (indicatorResultsInfo.getGLU() != null) {
            resultInfo.setGLU(setResut(indicatorResultsInfo.getGLU().getValue(), indicatorResultsInfo.getGLU().getUnit()));
        }
        if (indicatorResultsInfo.getLDLC() != null) {
            resultInfo.setLDLC(setResut(indicatorResultsInfo.getLDLC().getValue(), indicatorResultsInfo.getLDLC().getUnit()));
        }
        if (indicatorResultsInfo.getTCHDLC() != null) {
            resultInfo.setTCHDLC(setResut(indicatorResultsInfo.getTCHDLC().getValue(), indicatorResultsInfo.getTCHDLC().getUnit()));
        }
        if (indicatorResultsInfo.getLDLCHDLC() != null) {
            resultInfo.setLDLCHDLC(setResut(indicatorResultsInfo.getLDLCHDLC().getValue(), indicatorResultsInfo.getLDLCHDLC().getUnit()));
        }
        if (indicatorResultsInfo.getNONHDLC() != null) {
            resultInfo.setNONHDLC(setResut(indicatorResultsInfo.getNONHDLC().getValue(), indicatorResultsInfo.getNONHDLC().getUnit()));
        }
    }

    /**
     * Posts the signed upload JSON and reports nothing back to uploadResult. The outcome is only
     * written to the log, so a failed upload is not retried here.
     */
    private static void sendHttp(String json) {
        new HttpClient() {
            @Override
            public void onSuccess(BaseHttpResult result) {
                LogUtils.d(TAG, result.toString());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Concatenating with "" logs a null message as the text null instead of passing
                // null to the logger.
                LogUtils.d(TAG, errorMsg + "");
            }
        }.requestDataByPost("https://iot.device-cloud.example/api/deviceaccess/sdk/upload-detect-record", json);
    }

    /**
     * Works like the two-argument form, and also stores indicatorCode as the indicator's original
     * result, even when that code is null.
     */
    private static ResutInfo setResut(String result, String unit, String indicatorCode) {
        // Null is returned only when the result is null or empty and the unit is null. An empty
        // result with a unit, such as ("", "mmol/L"), still yields an object.
        if (TextUtils.isEmpty(result) && unit == null) {
            return null;
        }
        ResutInfo resutInfo = new ResutInfo();
        resutInfo.setResult(result);
        if (unit != null) {
            resutInfo.setUnit(unit);
        }
        resutInfo.setIndicatorOriginalResult(indicatorCode);
        return resutInfo;
    }

    /**
     * Wraps one value and its unit for DetectionResultInfo. A null return handed to a setter
     * leaves that indicator null in the map, while an empty result with a non-null unit still
     * produces an object whose result is empty.
     */
    private static ResutInfo setResut(String result, String unit) {
        if (TextUtils.isEmpty(result) && unit == null) {
            return null;
        }
        ResutInfo resutInfo = new ResutInfo();
        resutInfo.setResult(result);
        // The unit setter is called only for a non-null unit; otherwise the unit keeps whatever
        // ResutInfo starts with.
        if (unit != null) {
            resutInfo.setUnit(unit);
        }
        return resutInfo;
    }
}
