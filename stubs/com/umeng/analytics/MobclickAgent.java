// Stand-in for the Umeng analytics SDK: it takes the calls the app makes and sends nothing
// anywhere. The analytics SDK served by Maven Central (6.x) no longer has onError(Context).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
