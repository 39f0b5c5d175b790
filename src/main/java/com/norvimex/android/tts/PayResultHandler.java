/*
 * Handles the raw payment result by parsing it and checking its signature. On success it marks the
 * bought feature in the activity and in preferences, and logs an analytics event. The product id
 * comes in msg.what and the result string in msg.obj. Failures show a dialog, and afterwards the
 * progress dialog is closed and the purchased titles are refreshed.
 */
package com.norvimex.android.tts;

import android.os.Handler;
import android.os.Message;

import com.norvimex.android.pay.PayResultVerifier;
import com.umeng.analytics.MobclickAgent;

class PayResultHandler extends Handler {

    final FeaturesBuy buy;

    PayResultHandler(FeaturesBuy act) {
        buy = act;
    }

    @Override
    public void handleMessage(Message msg) {
        String resultInfo = (String) msg.obj;
		com.norvimex.android.pay.PayResult payResultInfo = buy.payChecker.parsePayResult(resultInfo);
        PrefUtil.logInfo("FeaturesBuy", "payResultInfo=" + payResultInfo.toString());
        
        PrefUtil.logInfo("FeaturesBuy", "" + resultInfo);
        
        try {
            // A verifySign result of 1 is treated as a signature failure, and nothing is unlocked.
            if (new PayResultVerifier(resultInfo).verifySign() == 1) {
                com.norvimex.android.pay.DialogHelper.showDialog(buy, buy.getString(R.string.tip), 
                		buy.getResources()
                        .getString(
                                R.string.check_sign_failed),
                        android.R.drawable.ic_dialog_alert);
            } else if (payResultInfo.isSuccess()) {
                int productId = msg.what;
                PrefUtil.logInfo("FeaturesBuy", "productId=" + productId);
                
                // Ids 1 to 4 each set one feature flag, save it and send one event. Id 0 unlocks
                // nothing but still reaches the cleanup below.
                if (productId == 1) {
                    buy.female1Bought = true;
                    PrefUtil.setFemale1Feature(buy, buy.female1Bought);
                    MobclickAgent.onEvent (buy, "feature_purchased", "female1");
                } else if (productId == 2) {
                    buy.femaleProBought = true;
                    PrefUtil.setFemaleProFeature(buy, buy.femaleProBought);
                    MobclickAgent.onEvent (buy, "feature_purchased", "female_pro");
                } else if (productId == 3) {
                	buy.maleProBought = true;
                    PrefUtil.setMaleProFeature(buy, buy.maleProBought);
                    MobclickAgent.onEvent (buy, "feature_purchased", "male_pro");
                } else if (productId == 4) {
                    buy.rmvAdsBought = true;
                    PrefUtil.setRemoveAdsFeature(buy, buy.rmvAdsBought);
                    MobclickAgent.onEvent (buy, "feature_purchased", "rmvads");
                } else if (productId != 0) {
                	return;
                }
            } else {
                com.norvimex.android.pay.DialogHelper.showDialog(buy, buy.getString(R.string.tip), 
                        payResultInfo.getMemo(), android.R.drawable.ic_dialog_alert);
            }
        } catch (Exception e) {
            PrefUtil.logError("FeaturesBuy", "handleMessage", e);
            // When an exception is thrown, the raw result string itself is shown as the message.
            com.norvimex.android.pay.DialogHelper.showDialog(buy, buy.getString(R.string.tip),
                    resultInfo, android.R.drawable.ic_dialog_alert);
        }
        
        // This cleanup runs for failures and for ids 0 to 4 alike.
        buy.dismissProgress();
        buy.refreshPurchasedTitles();
        super.handleMessage(msg);
    }
}
