/*
 * Handles the EULA accept button by storing the acceptance, then telling the activity if it
 * implements EulaAcceptCallback.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class EulaAcceptListener implements DialogInterface.OnClickListener {
	final SharedPreferences preferences;
	final Activity activity;

	EulaAcceptListener(SharedPreferences preferences, Activity act) {
		this.activity = act;
		this.preferences = preferences;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The acceptance is saved first, so a callback that checks it already finds it stored.
		EulaHelper.saveEulaAccepted(preferences);
		if(activity instanceof EulaAcceptCallback) {
			((EulaAcceptCallback)activity).onAccepted();
		}
	}
}
