package com.norvimex.android.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Displays an EULA ("End User License Agreement") that the user has to accept
 * before using the application. Your application should call
 * {@link EulaHelper#checkEulaAccepted(Activity)} in the onCreate() method of the first
 * activity. If the user accepts the EULA, it will never be shown again. If the
 * user refuses, {@code finish()} is invoked on your activity.
 */
class EulaHelper {
	/**
	 * Displays the EULA if necessary. This method should be called from the
	 * onCreate() method of your main Activity.
	 * 
	 * @param activity
	 *            The Activity to finish if the user declines the EULA.
	 * @return true if the EULA was already accepted.
	 */
	static boolean checkEulaAccepted(Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(
				"eula", Activity.MODE_PRIVATE);
		final boolean eulaAccepted = preferences.getBoolean("eula.accepted",
				false);

		if (eulaAccepted == false) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.eula_title);
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.eula_accept,
					new EulaAcceptListener(preferences, activity));
			builder.setNegativeButton(R.string.eula_refuse,
					new FinishOnClickListener(activity));
			builder.setOnCancelListener(new FinishOnCancelListener(activity));
			builder.setMessage(readEulaText(activity));
			builder.create().show();

			return false;
		}
		return true;
	}

	/** Stores the acceptance of the EULA in shared preferences. */
	static void saveEulaAccepted(SharedPreferences preferences) {
		preferences.edit().putBoolean("eula.accepted", true).commit();
	}

	/** Closes the specified activity. */
	static void finishActivity(Activity activity) {
		activity.finish();
	}

	/** Reads the EULA from a raw resource text file. */
	private static CharSequence readEulaText(Activity act) {
		BufferedReader in = null;
		try {
		in = new BufferedReader(new InputStreamReader(act
				.getResources().openRawResource(R.raw.eula)));
			final StringBuilder eula = new StringBuilder();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				eula.append(line).append('\n');
			}
			return eula;
		} catch (IOException e) {
			return "";
		} finally {
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
