/*
 * Closes the activity when the EULA refuse button is clicked, so the app cannot be used without
 * accepting.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	FinishOnClickListener(Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		EulaHelper.finishActivity(activity);
	}
}
