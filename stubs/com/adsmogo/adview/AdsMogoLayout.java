// Stand-in for the AdsMogo ad banner SDK: a plain grey strip with the word 广告 that shows where
// the banner goes. It loads and shows no ads.
package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdsMogoLayout extends TextView {
	public AdsMogoLayout(Activity activity, String appId, boolean debug) {
		super(activity);
		setText("广告");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
	}

	/** Nothing was loaded, so there is nothing to clear. */
	public static void clear() {
	}

	public void clearThread() {
	}
}
