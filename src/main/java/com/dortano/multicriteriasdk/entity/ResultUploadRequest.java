/*
 * Builds the body of a detection-record upload and signs it. The constructor fixes the token,
 * device and protocol fields and draws a fresh nonce and timestamp. The setters add the test data,
 * and setSign then hashes all nine fields into sign.
 */
package com.dortano.multicriteriasdk.entity;

import com.dortano.multicriteriasdk.utils.JsonInterface;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.Md5;
import com.dortano.multicriteriasdk.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 检测记录上传请求：设备 MAC（无冒号）、序列号、协议代码、测试时间、原始报文和指标表，
 * setSign 按已设的字段算签名，须在最后一个 setter 之后调用。
 */
public class ResultUploadRequest implements JsonInterface {

    private String sdkAccessToken;
    private String mac;
    private String sn;
    private String dataProtocolCode;
    private String testTime;
    private String originalResult;
    private DetectionResultInfo indexMap;
    private String nonce;
    private String timestamp;
    private String sign;

    public ResultUploadRequest(String sdkAccessToken, String mac, String sn, String dataProtocolCode) {
        this.sdkAccessToken = sdkAccessToken;
        this.mac = mac;
        this.sn = sn;
        this.dataProtocolCode = dataProtocolCode;
        // Gives 32 hex characters: a random UUID with its four hyphens removed, so each request
        // object gets its own nonce.
        this.nonce = UUID.randomUUID().toString().replaceAll("-", "");
        // Epoch milliseconds as decimal text, taken once at construction. A request object that is
        // reused later keeps this original timestamp.
        this.timestamp = System.currentTimeMillis() + "";
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public void setOriginalResult(String originalResult) {
        this.originalResult = originalResult;
    }

    public void setIndexMap(DetectionResultInfo indexMap) {
        this.indexMap = indexMap;
    }

    public void setSign() {
        Map<String, String> maps = new HashMap<>();
        maps.put("sdkAccessToken", sdkAccessToken);
        maps.put("mac", mac);
        maps.put("sn", sn);
        maps.put("dataProtocolCode", dataProtocolCode);
        maps.put("testTime", testTime);
        maps.put("originalResult", originalResult);
        // indexMap enters the signature as its JSON text, and a missing indexMap as null. Any
        // change to the JsonUtils output therefore changes the sign.
        maps.put("indexMap", indexMap == null ? null : JsonUtils.toJsonL(indexMap));
        maps.put("nonce", nonce);
        maps.put("timestamp", timestamp);
        // Joins the map entries with SignUtils.createLinkString and MD5-hashes the result. Null
        // values go into the map as null, and createLinkString decides how they appear.
        sign = Md5.md5_32(SignUtils.createLinkString(maps));
    }
}
