/*
 * Closes the activity when the EULA dialog is cancelled, for example with the back key, so leaving
 * the dialog without accepting still exits.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final Activity activity;

	FinishOnCancelListener(Activity act) {
		this.activity = act;
	}

	public void onCancel(DialogInterface dialog) {
		EulaHelper.finishActivity(activity);
	}
}
