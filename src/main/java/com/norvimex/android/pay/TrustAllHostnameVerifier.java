/*
 * Hostname check that rejects a null hostname or session and otherwise returns the platform
 * default verifier's result; the constructor ignores its PayClient argument.
 */
package com.norvimex.android.pay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
	TrustAllHostnameVerifier(PayClient caller) {
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		// 按系统默认规则校验主机名
		if (hostname == null || session == null) {
			return false;
		}
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
