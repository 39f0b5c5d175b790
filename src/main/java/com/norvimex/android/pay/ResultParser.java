/*
 * Turns separator-joined key=value text into a JSONObject of string values.
 */
package com.norvimex.android.pay;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把 key=value 形式的文本转换为JSON对象
 *
 */
public class ResultParser {
	/**
	 * 按分隔符拆分，每段在第一个“=”处分为键和值，值保持原样（引号和括号不去掉）
	 */
	public static JSONObject toJson(String text, String separator) throws JSONException {
		JSONObject json = new JSONObject();
		// Pattern.quote makes a separator such as "&" match literally. A segment with no "=" or an
		// empty key is dropped, and a repeated key keeps its last value.
		for (String pair : text.split(Pattern.quote(separator))) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				json.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return json;
	}
}
