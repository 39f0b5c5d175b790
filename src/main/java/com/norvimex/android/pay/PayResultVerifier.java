/*
 * Rates a payment result string 0, 1 or 2 by parsing its result field and checking, through
 * RsaVerifier with a built-in public key, the RSA signature over the part before sign_type.
 */
package com.norvimex.android.pay;

import org.json.JSONObject;

/**
 * 验证支付返回结果数据的合法性
 *
 */
public class PayResultVerifier {
	
	String resultString;
	
	public PayResultVerifier(String result) {
		this.resultString = result;
	}
	
	/**
	 * @return
	 * 0 不合法数据
	 * 1 合法数据且RSA签名未通过（或非RSA签名）
	 * 2 合法数据且RSA签名通过
	 **/
	public int verifySign() {
		int state = 1;
		String content;
		
		try {
			JSONObject obj = ResultParser.toJson(resultString, ";");
			String res = obj.getString("result");
			
			// Strips the first and last character of the result value before splitting.
			content = res.substring(1, res.length() - 1);
			// The signed part is all text before '&sign_type=', e.g. 'a=1' from
			// 'a=1&sign_type="RSA"&sign="xyz"'; without that marker substring throws and the catch
			// returns 0.
			String dataUnsign = content.substring(0, content.indexOf("&sign_type="));
			
			JSONObject data = ResultParser.toJson(content, "&");
			
			String sign_type = data.getString("sign_type").replace("\"", "");
			String sign = data.getString("sign").replace("\"", "");
			
			if(!sign_type.equalsIgnoreCase("RSA")) {
				return state;
			} else {
				if(!RsaVerifier.verifyRsaSignature(dataUnsign, sign,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCeGX+awN1YT8tyixLNU2p7P6R+BKu4jGX3WkoaG01uUi5FWULh3iN0Q8bB9Xfpauu2Y9ExkXPlb0v4UWiKnJ06/5f/784VMt3H3a6WMd7s+G3QY2zciJxqlBnGwvsdKPqnILm9IHQI63K5/Eo97oBrCEgIDJLOVSQT/1sqtlN27QIDAQAB")) {
					return state;
				}
			}
			
			state = 2;
			
		} catch (Exception e) {
			e.printStackTrace();
			
			// 不合法数据
			return 0;
		}
		
		return state;
	}
}
