/*
 * Lists four paid features as preferences, each shown at a price of 1.5. onCreate reads which ones
 * were bought from PrefUtil and disables those entries; clicking an enabled one, when
 * PayChecker.check() returns true, opens a dialog with the feature's name, description and price
 * whose confirm button hands title, description, price and product id 1 to 4 to
 * ConfirmBuyListener. A shared progress dialog is closed on destroy, and pause and resume report
 * to MobclickAgent.
 */
package com.norvimex.android.tts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvimex.android.pay.PayChecker;
import com.umeng.analytics.MobclickAgent;

/**
 * 付费功能列表
 *
 */
public class FeaturesBuy extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {

	// 付费选项
	private Preference female1Pref; // 女声1
	private Preference femaleProPref; // 专业女声1
	private Preference maleProPref; // 专业男声1
	private Preference rmvAdsPref; // 去除广告

	// 应用名
	private String appName;

	// 是否已经购买
	boolean female1Bought;
	boolean femaleProBought;
	boolean maleProBought;
	boolean rmvAdsBought;

	/**
	 * Created in onCreate; its check() gates every purchase dialog.
	 */
	PayChecker payChecker;

	final Handler mainHandler = new Handler();

	// 进度对话框
	ProgressDialog progressDialog = null;

	// 关闭进度对话框
	final void dismissProgress() {
		// The null check and reset make repeated calls, e.g. from onDestroy after an earlier
		// dismissal, do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// 购买结果的消息处理程序
	Handler purchaseHandler = new PayResultHandler(this);

	// 请求的消息处理程序
	Handler queryHandler = new PayRequestHandler(this);

	// 刷新付费选项
	final void refreshPurchasedTitles() {
		// Bought features get ' -' plus the app name appended, e.g. 'X' becomes 'X -App', and are
		// disabled so they can't be clicked again; unbought ones keep the price title set in
		// onCreate.
		if (this.female1Bought) {
			CharSequence title = getString(R.string.feature_female1);

			female1Pref.setTitle(title + " -" + this.appName);

			female1Pref.setEnabled(false);
		}

		if (this.femaleProBought) {
			CharSequence title = getString(R.string.feature_femalePro);

			femaleProPref.setTitle(title + " -" + this.appName);

			femaleProPref.setEnabled(false);
		}

		if (this.maleProBought) {
			CharSequence title = getString(R.string.feature_malePro);

			maleProPref.setTitle(title + " -" + this.appName);

			maleProPref.setEnabled(false);
		}

		if (this.rmvAdsBought) {
			CharSequence title = getString(R.string.feature_rmvAds);

			rmvAdsPref.setTitle(title + " -" + this.appName);

			rmvAdsPref.setEnabled(false);
		}
	}

	// 显示付费对话框
	private void showPurchaseDialog(String key) {
		// These defaults stay in place for an unrecognised key: id 0, price 0 and null name and
		// description, which then show up in productTitle.
		int productId = 0;
		float itemPrice = 0;
		String itemName = null;
		String itemDesc = null;

		final View v = LayoutInflater.from(this).inflate(R.layout.consumepoints,
				null);

		TextView prpItemName = (TextView) v
				.findViewById(R.id.feature_name);
		TextView prpItemDesc = (TextView) v
				.findViewById(R.id.feature_desc);
		TextView prpItemPrice = (TextView) v
				.findViewById(R.id.feature_points);

		if ("feature_buy_female1".equals(key)) {
			itemName = getString(R.string.feature_female1);

			itemDesc = getString(R.string.feature_female1Summary);

			prpItemName.append(itemName);
			prpItemDesc.append(itemDesc);
			// Float.toString(1.5F) gives '1.5', which fills the fee format string.
			itemPrice = 1.5F;
			prpItemPrice.setText(getString(R.string.feature_fee,
					Float.toString(itemPrice)));

			// Product ids 1 to 4 follow the order female1, femalePro, malePro, rmvAds.
			productId = 1;
		} else if ("feature_buy_femalePro".equals(key)) {
			itemName = getString(R.string.feature_femalePro);

			itemDesc = getString(R.string.feature_femaleProSummary);

			prpItemName.append(itemName);
			prpItemDesc.append(itemDesc);
			itemPrice = 1.5F;
			prpItemPrice.setText(getString(R.string.feature_fee,
					Float.toString(itemPrice)));

			productId = 2;
		} else if ("feature_buy_malePro".equals(key)) {
			itemName = getString(R.string.feature_malePro);

			itemDesc = getString(R.string.feature_maleProSummary);

			prpItemName.append(itemName);
			prpItemDesc.append(itemDesc);
			itemPrice = 1.5F;
			prpItemPrice.setText(getString(R.string.feature_fee,
					Float.toString(itemPrice)));

			productId = 3;
		} else if ("feature_buy_rmvAds".equals(key)) {
			itemName = getString(R.string.feature_rmvAds);

			itemDesc = getString(R.string.feature_rmvAdsSummary);

			prpItemName.append(itemName);
			prpItemDesc.append(itemDesc);
			itemPrice = 1.5F;
			prpItemPrice.setText(getString(R.string.feature_fee,
					Float.toString(itemPrice)));

			productId = 4;
		}

		// Prefixes the product-name label, so the title reads label plus a full-width colon plus
		// the item name.
		final String productTitle = getString(R.string.prop_name) + "："
				+ itemName;

		new AlertDialog.Builder(FeaturesBuy.this)
				.setTitle(R.string.purchase_title)
				.setView(v)
				.setPositiveButton(R.string.menu_pay,
						new ConfirmBuyListener(this, productTitle, itemDesc,
								itemPrice, productId))
				.show();
	}

	// ///////////
	// OnPreferenceClickListener
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();

		// The dialog opens only when check() returns true; the click counts as handled either way.
		if (payChecker.check()) {
			showPurchaseDialog(key);
		}

		return true;
	}

	// ///Activity
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Preferences must be loaded from XML before findPreference can return the four entries
		// below.
		addPreferencesFromResource(R.xml.features_buy);

		setContentView(R.layout.features_buy);

		this.appName = getString(R.string.app_name);

		// check() runs once at startup as well; its result is not kept.
		payChecker = new PayChecker(this);

		payChecker.check();

		// Bought flags are read before titles are set so refreshPurchasedTitles can use them.
		this.female1Bought = PrefUtil
				.isFemale1Enabled(this);

		this.femaleProBought = PrefUtil
				.isFemaleProEnabled(this);
		this.maleProBought = PrefUtil.isMaleProEnabled(this);

		this.rmvAdsBought = PrefUtil.isAdsRemoved(this);

		female1Pref = findPreference("feature_buy_female1");
		// The format argument 1.5F puts the price into each title.
		female1Pref.setTitle(getString(R.string.feature_buy_female1Title,
				1.5F));

		female1Pref.setOnPreferenceClickListener(this);

		femaleProPref = findPreference("feature_buy_femalePro");
		femaleProPref.setTitle(getString(R.string.feature_buy_femaleProTitle,
				1.5F));
		femaleProPref.setOnPreferenceClickListener(this);

		maleProPref = findPreference("feature_buy_malePro");
		maleProPref.setTitle(getString(R.string.feature_buy_maleProTitle,
				1.5F));
		maleProPref.setOnPreferenceClickListener(this);

		rmvAdsPref = findPreference("feature_buy_rmvAds");
		rmvAdsPref.setTitle(getString(R.string.feature_buy_rmvAdsTitle,
				1.5F));
		rmvAdsPref.setOnPreferenceClickListener(this);

		// Runs last so bought entries replace the price titles just set.
		refreshPurchasedTitles();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes any open progress dialog so it is not left attached to the finished activity.
		dismissProgress();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		// 广告
		PrefUtil.updateAdView(this);
	}
}
