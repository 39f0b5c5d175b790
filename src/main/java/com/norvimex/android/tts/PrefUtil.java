/*
 * Stores the app's settings and purchased features in the default shared preferences and decides
 * which features are available. Authorization in a companion app unlocks every feature, and a
 * remove-ads purchase in another companion app also removes ads. updateAdView applies the ad
 * decision to the activity's layout by adding or removing one tagged ad view.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.adsmogo.adview.AdsMogoLayout;

public class PrefUtil {
	public static int getRate(Context ctx) {
		int rt = 0;
		// Build.VERSION.SDK is a string and is parsed here. A stored rate is always used when
		// present; only the default depends on the SDK level.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			rt = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("KEY_RATE", 0);
		}
		else {
			// For example, SDK "10" is below 14, so the rate is 3 when nothing is stored; on 14 or
			// later it is 0.
			rt = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("KEY_RATE", 3);
		}
		return rt;
	}

	public static void setRate(Context ctx, int rate) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("KEY_RATE", rate).commit();
	}

	public static void setVoice(Context ctx, String voice) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("KEY_VOICE", voice).commit();
	}
	
	public static void setFemale1Feature(Context ctx, boolean bought) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("KEY_FEATURE_FEMALE1", bought).commit();
	}
	
	public static void setFemaleProFeature(Context ctx, boolean bought) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("KEY_FEATURE_FEMALE_PRO", bought).commit();
	}
	
	public static void setMaleProFeature(Context ctx, boolean bought) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("KEY_FEATURE_MALE_PRO", bought).commit();
	}
	
	public static void setRemoveAdsFeature(Context ctx, boolean bought) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("KEY_FEATURE_RMVADS", bought).commit();
	}

	public static String getVoice(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString("KEY_VOICE", "male1");
	}

	public static void setVolume(Context ctx, int volume) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("KEY_VOLUME", volume).commit();
	}

	public static int getVolume(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getInt("KEY_VOLUME", 15);
	}

	public static boolean isFemale1Enabled(Context ctx) {
		// Authorization in the companion app overrides the purchase flag stored here.
		if (isAuthorized(ctx)) return true;
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("KEY_FEATURE_FEMALE1", false);
	}
	
	public static boolean isFemaleProEnabled(Context ctx) {
		if (isAuthorized(ctx)) return true;
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("KEY_FEATURE_FEMALE_PRO", false);
	}
	
	public static boolean isMaleProEnabled(Context ctx) {
		if (isAuthorized(ctx)) return true;
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("KEY_FEATURE_MALE_PRO", false);
	}
	
	/**
	 * The checks run in order: companion authorization, the other app's remove-ads flag, then this
	 * app's own flag. The first one that is true decides.
	 */
	public static boolean isAdsRemoved(Context ctx) {
		if (isAuthorized(ctx)) return true;
		if (isRemoveAdsInOtherApp(ctx)) return true;
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("KEY_FEATURE_RMVADS", false);
	}

	/** Reads the authorization status stored by the companion handtalk app. */
	public static boolean isAuthorized(Context ctx) {
		SharedPreferences prefs = null;
		try {
			// Throws NameNotFoundException if the companion package is not installed, and that
			// case ends in false.
			Context actx = ctx.createPackageContext("com.norvimex.android.handtalk", Context.CONTEXT_IGNORE_SECURITY);
			prefs = actx.getSharedPreferences("share", Context.MODE_WORLD_READABLE);
			String rt = prefs.getString("KEY_AUTH_STATUS", "TL");
			// Only the exact status PD authorizes. A missing key reads as TL and gives false.
			if ("PD".equals(rt)) return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return false;
	}

	/** Reads the remove-ads purchase stored by the companion sms speaker app. */
	public static boolean isRemoveAdsInOtherApp(Context ctx) {
		boolean rt = false;
		SharedPreferences prefs = null;
		try {
			Context actx = ctx.createPackageContext("com.norvimex.android.smsspeaker", Context.CONTEXT_IGNORE_SECURITY);
			prefs = actx.getSharedPreferences("share", Context.MODE_WORLD_READABLE);
			// A missing key and a missing package both give false.
			rt = prefs.getBoolean("KEY_FEATURE_RMVADS", false);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return rt;
	}

	public static void logInfo(String tag, String message) {
	}

	public static void logError(String tag, String message, Exception e) {
	}
	
	public static AdsMogoLayout updateAdView(Activity act) {
		// Requires the activity's layout to contain a LinearLayout with the id rootLayout.
		LinearLayout adLayout = (LinearLayout) act.findViewById(R.id.rootLayout);
		// The ad view is found by its tag, so repeated calls reuse it instead of adding a second
		// one.
		AdsMogoLayout adViewLayout = (AdsMogoLayout) adLayout
				.findViewWithTag("AD_VIEW_TAG");
		// When ads are removed, any existing ad view is detached and the method returns null.
		if (PrefUtil.isAdsRemoved(act)) {
			if (adViewLayout != null)
				adLayout.removeView(adViewLayout);
			adViewLayout = null;
		} else {
			if (adViewLayout == null) {
				adViewLayout = new AdsMogoLayout(act,
						"YOUR_ADSMOGO_APP_ID", false);
				adViewLayout.setTag("AD_VIEW_TAG");
				// The ad view is added at the end of the root layout, at full width and only as
				// tall as its content.
				adLayout.addView(adViewLayout,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		return adViewLayout;
	}
}
