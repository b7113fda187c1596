/*
 * Decides whether the SDK may run. A stored access token, read from SinoSharedPreferences and
 * RSA-decrypted into AuthInfo, is enough. Without one, the app's signature value from AppUtils
 * must equal one of two fixed strings or match the signature inside RSA-encrypted meta-data under
 * "DORTANO_APPKEY". Decryption failures are printed and turned into null, which callers treat as
 * not authorised.
 */
package com.dortano.multicriteriasdk.auth;

import android.text.TextUtils;

import com.dortano.multicriteriasdk.Constants;
import com.dortano.multicriteriasdk.utils.AppUtils;
import com.dortano.multicriteriasdk.utils.JsonInterface;
import com.dortano.multicriteriasdk.utils.JsonUtils;
import com.dortano.multicriteriasdk.utils.LogUtils;
import com.dortano.multicriteriasdk.utils.RSAUtils;
import com.dortano.multicriteriasdk.utils.SinoSharedPreferences;
import com.dortano.multicriteriasdk.utils.StringUtil;

/**
 * 关于授权信息的工具类
 */
public class AuthUtils {

	/**
	 * 返回SDK认证是否有效。
	 * @return true：已经认证。否则认证无效
	 */
	public static boolean isAuthValid() {
		AuthInfo authInfo = getAuthInfo();
		// Fails only when there is no usable token and isSinoApp is also false; because &&
		// short-circuits, the signature checks run only when the token is missing.
		if ((authInfo == null || StringUtil.isNull(authInfo.sdkAccessToken)) && !isSinoApp())
			return false;
		return true;
	}

	/**
	 * 判断是否是自己的APP，自己的APP不需要走后台判断
	 * @return true：是，否则不是
	 */
	public static boolean isSinoApp() {
		String signInfo = AppUtils.getSignatureSha1();
		// An exact, case-sensitive comparison against the value from AppUtils.getSignatureSha1,
		// unlike the local check below.
		if("A5EBAB0AFEE126ADA670435250BA58D60D038036".equals(signInfo)) {
			return true;
		}
		else if("A374C703D4D86CEDD6A78EEA466A1E1D3D837E55".equals(signInfo)) {
			return true;
		}else {
			return isIsLocalAuthorizationPass();
		}
	}

	/**
	 * 本地授权校验（不联网的方式校验）
	 * @return true 本地授权校验通过，否则不是
	 */
	private static boolean isIsLocalAuthorizationPass(){
		String localAccessKey = AppUtils.getApplicationMetaData("DORTANO_APPKEY");
		String appSign = AppUtils.getSignatureSha1();

		// The meta-data value is RSA-decrypted with the public key and parsed as JSON into
		// AppSignWrap; any failure yields null.
		AppSignWrap appSignWrap = decryptLocalAuthInfo(localAccessKey, AppSignWrap.class);

		if (appSignWrap == null) {
			LogUtils.i("decode localAccessKey fail");
			return false;
		} else {
			// Case-insensitive, so upper- and lower-case hex forms of the same signature match.
			if (appSign.equalsIgnoreCase(appSignWrap.getSign())) {
				return true;
			} else {
				LogUtils.d("app sign is not match");
				return false;
			}
		}
	}

	/**
	 * Returns "" when nothing is stored or decryption fails; a decrypted AuthInfo without a token
	 * still returns its null field.
	 */
	public static String getAccessToken() {
		AuthInfo authInfo = getAuthInfo();
		if (authInfo != null) {
			return authInfo.sdkAccessToken;
        } else {
			return "";
		}
	}

	private static AuthInfo getAuthInfo() {
		String authInfoStr = SinoSharedPreferences.instance().getAuthInfo();

		return decryptAuthInfo(authInfoStr);
	}

	/**
	 * Returns null when the string fails to decrypt, decrypts to empty text, or fails to parse.
	 */
	private static AuthInfo decryptAuthInfo(String encryptedAccessToken) {
		AuthInfo authInfo = null;
		try {
			String authInfoStr = RSAUtils.decryptByPublicKey(encryptedAccessToken, Constants.AUTH_RESULT_RSA_PUBLIC_KEY);
			if (!TextUtils.isEmpty(authInfoStr)) {
				authInfo = JsonUtils.fromJson(authInfoStr, AuthInfo.class);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return authInfo;
	}

	/**
	 * Generic form of decryptAuthInfo, used for the meta-data key, with the same null results.
	 */
	private static <M> M decryptLocalAuthInfo(String encryptedAccessToken, Class<M> clazz) {
		M object = null;
		try {
			String authInfoStr = RSAUtils.decryptByPublicKey(encryptedAccessToken, Constants.AUTH_RESULT_RSA_PUBLIC_KEY);
			if (!TextUtils.isEmpty(authInfoStr)) {
				object = JsonUtils.fromJson(authInfoStr, clazz);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}


	/**
	 * Holds the decrypted token; JsonUtils.fromJson fills it from the decrypted JSON.
	 */
	public static class AuthInfo implements JsonInterface {
		private String sdkAccessToken;

		public String getSdkAccessToken() {
			return sdkAccessToken;
		}

		public void setSdkAccessToken(String sdkAccessToken) {
			this.sdkAccessToken = sdkAccessToken;
		}

		@Override
		public String toString() {
			return "AuthInfo{" +
					"sdkAccessToken='" + sdkAccessToken + '\'' +
					'}';
		}
	}

	/**
	 * Holds the signature expected for this app, parsed from the decrypted meta-data.
	 */
	public static class AppSignWrap implements JsonInterface {
		private String sign;

		public AppSignWrap(String sign) {
			this.sign = sign;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}
	}
}
