/*
 * Builds the fields of an authentication request in the constructor. The fields are a random
 * nonce, the caller's app key, identifier and signature, and a millisecond timestamp. They also
 * hold a fresh AES key encrypted with an RSA public key, a salt encrypted with that AES key, and
 * an MD5 signature over all of them.
 */
package com.dortano.multicriteriasdk.auth;

import com.dortano.multicriteriasdk.Constants;
import com.dortano.multicriteriasdk.utils.AesUtils;
import com.dortano.multicriteriasdk.utils.JsonInterface;
import com.dortano.multicriteriasdk.utils.Md5;
import com.dortano.multicriteriasdk.utils.RSAUtils;
import com.dortano.multicriteriasdk.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AuthRequest implements JsonInterface {
	private static final String TAG = "AuthRequest";

	private final String terminalType = "1";
	private String nonce;
	private String appKey;
	private String appIdentifier;
	private String appSignature;
	private String timestamp;   //time
	private String aesKey;
	private String salt;
	private String sign;

	public AuthRequest(String appKey, String appIdentifier, String appSignature) {
		// If any step throws, the exception is dropped and every field assigned after that step
		// stays null.
		try {
			// A random UUID with its dashes removed, which gives 32 hex characters.
			nonce = UUID.randomUUID().toString().replaceAll("-", "");

			this.appKey = appKey;
			this.appIdentifier = appIdentifier;
			this.appSignature = appSignature;

			timestamp = System.currentTimeMillis() + "";

			String aseKey = AesUtils.getAESKey();
			// Only the RSA-encrypted form of the AES key is kept; the plain key is used just to
			// encrypt the salt.
			aesKey = RSAUtils.encryptByPublicKey(aseKey, Constants.AUTH_RESULT_RSA_PUBLIC_KEY);

			String unEncryptSalt =getSalt();
			salt = AesUtils.encrypt(unEncryptSalt, aseKey);

			// Must run after salt is assigned, because getSign puts the encrypted this.salt into
			// the map and then appends the plain salt after the joined string.
			sign = getSign(unEncryptSalt);
		} catch (Exception e) {
		}

	}

	private String getSalt() {
		return getRandomNonce() + System.currentTimeMillis();
	}

	private String getSign(String salt) throws Exception{
		Map<String, String> maps = new HashMap<>();

		maps.put("terminalType", terminalType);
		maps.put("appKey", appKey);
		maps.put("appIdentifier", appIdentifier);
		maps.put("appSignature", appSignature);
		maps.put("nonce", nonce);
		maps.put("timestamp", timestamp);
		maps.put("aesKey", aesKey);
		maps.put("salt", this.salt);

		return Md5.md5_32(SignUtils.createLinkString(maps) + "&salt=" + salt);
	}

	private String getRandomNonce() {
		Random random = new Random();
		// Values 65 to 90 are the characters 'A' to 'Z', so the salt is one uppercase letter
		// followed by the current milliseconds, such as "K" and then the digits.
		return ((char) (random.nextInt(26) + 65)) + "";
	}
}
