/*
 * Verifies SHA1withRSA signatures: a Base64 X.509 public key and a Base64 signature are decoded
 * with Base64Util and checked against the UTF-8 bytes of the signed text, and any exception yields
 * false. getSignTypeParam supplies the quoted sign_type pair.
 */
package com.norvimex.android.pay;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 使用RSA算法验签
 *
 */
public class RsaVerifier {
	public static boolean verifyRsaSignature(String signedData,
			String strSignature, String publicKey) {
		boolean isVerifySign = false;
		
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			
			byte[] encodedKey = Base64Util.decode(publicKey);
			
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(
					encodedKey));
			
			java.security.Signature sig = java.security.Signature
					.getInstance("SHA1WithRSA");
			
			sig.initVerify(pubKey);
			
			// Signer and verifier must hash the same bytes, so the text is always encoded as UTF-8
			// here.
			sig.update(signedData.getBytes("utf-8"));
			
			isVerifySign = sig.verify(Base64Util.decode(strSignature));
			
			return isVerifySign;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static String getSignTypeParam() {
		return "sign_type=\"RSA\"";
	}
}
