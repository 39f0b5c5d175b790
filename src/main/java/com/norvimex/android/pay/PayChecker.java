/*
 * Checks that the payment app is installed, asks the order server for a signed order, and turns
 * the payment app's result string into a PayResult. An order request posts a form through
 * PayClient and reads content and sign from the JSON reply. Result parsing calls ResultParser
 * twice: first on semicolons, then on ampersands inside the braced result. Both the request and
 * the parse catch every exception and return their object without setting success.
 */
package com.norvimex.android.pay;

import java.net.URLEncoder;

import org.json.JSONObject;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.norvimex.android.tts.R;

/**
 * 检查付款应用，向订单服务器请求订单，解析付款结果
 *
 */
public class PayChecker {
	/** 付款应用的包名 */
	static final String PAY_PACKAGE = "com.alipay.android.app";

	private final Activity activity;

	public PayChecker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 付款应用已安装时返回true；否则提示用户安装并返回false
	 */
	public boolean check() {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, and this
			// method relies on that exception alone to decide.
			activity.getPackageManager().getPackageInfo(PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			DialogHelper.showDialog(activity, activity.getString(R.string.confirm_install_hint),
					activity.getString(R.string.confirm_install), android.R.drawable.ic_dialog_info);
			return false;
		}
	}

	/**
	 * 解析 resultStatus={…};memo={…};result={…}，result中有 success="true" 才算成功；
	 * 格式不对时结果为不成功
	 */
	public PayResult parsePayResult(String result) {
		PayResult payResult = new PayResult();
		try {
			JSONObject json = ResultParser.toJson(result, ";");
			// resultStatus and result are read with getString, so a missing key throws and stops
			// parsing; memo uses optString and may be empty.
			payResult.setResultStatus(unbrace(json.getString("resultStatus")));
			payResult.setMemo(unbrace(json.optString("memo")));
			JSONObject data = ResultParser.toJson(unbrace(json.getString("result")), "&");
			// ResultParser keeps the quotes, so the check compares against the quoted text. For
			// result={success="true"} the stored value is "true" with its quotes.
			payResult.setSuccess("\"true\"".equals(data.optString("success")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payResult;
	}

	/**
	 * Strips one outer pair of braces: "{9000}" becomes "9000", while "9000" or "{9000" comes back
	 * unchanged.
	 */
	private static String unbrace(String value) {
		if (value.startsWith("{") && value.endsWith("}")) {
			return value.substring(1, value.length() - 1);
		}
		return value;
	}

	/**
	 * 把订单（商品名、描述、价格）发给订单服务器，读回订单内容和签名；
	 * 任何一步失败时success为false，error说明失败原因
	 */
	public SignedPayload requestPayInfo(String title, String message, float price) {
		SignedPayload payload = new SignedPayload();
		try {
			// Title and message are URL-encoded, while the price is appended in Float's string
			// form; for example, 1.5f gives total_fee=1.5.
			String form = "subject=" + URLEncoder.encode(title, "utf-8")
					+ "&body=" + URLEncoder.encode(message, "utf-8")
					+ "&total_fee=" + price;
			JSONObject reply = new JSONObject(new PayClient().post(
					activity.getString(R.string.order_server_url), form));
			payload.setContent(reply.getString("content"));
			payload.setSign(reply.getString("sign"));
			payload.setSuccess(true);
		} catch (Exception e) {
			payload.setError(e.toString());
		}
		return payload;
	}
}
