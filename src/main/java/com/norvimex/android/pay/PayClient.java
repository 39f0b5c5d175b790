/*
 * Posts a URL-encoded form to an HTTP or HTTPS address and returns the whole response body as
 * UTF-8 text. The connect and read steps each time out after 15 seconds. Any status other than 200
 * becomes an IOException carrying the code and message.
 */
package com.norvimex.android.pay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 向订单服务器发送请求
 *
 */
public class PayClient {
	/**
	 * 以POST方式发送表单数据，返回应答内容；应答码不是200时抛出IOException
	 */
	public String post(String address, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		try {
			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setHostnameVerifier(new TrustAllHostnameVerifier(this));
			}
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("utf-8"));
			// Closing the output stream finishes the request body before getResponseCode waits for
			// the server's reply.
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1, collecting a body of any length.
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("utf-8");
		} finally {
			// disconnect runs in finally, so the connection is released on both the error path and
			// the success path.
			conn.disconnect();
		}
	}
}
