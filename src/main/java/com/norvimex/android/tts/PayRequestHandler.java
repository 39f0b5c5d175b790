/*
 * Receives the signed order fetched on the background thread and, on the handler's own thread,
 * checks its RSA signature. It then builds the payment parameter string and passes it to
 * SecurePayer together with the activity's purchase handler and the product id. A failed fetch, a
 * bad signature or an exception each ends in a dialog or toast, and no payment starts.
 */
package com.norvimex.android.tts;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norvimex.android.pay.RsaVerifier;
import com.norvimex.android.pay.SecurePayer;
import com.norvimex.android.pay.SignedPayload;

import java.net.URLEncoder;

class PayRequestHandler extends Handler {

    final FeaturesBuy buy;

    PayRequestHandler(FeaturesBuy act) {
        buy = act;
    }

    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        
        // These keys must match the ones PayRequestRunnable writes into the bundle.
        SignedPayload payRequestInfo = (SignedPayload) data.get("payRequestInfo");
        int productId = data.getInt("f_produceId");
        
        if (payRequestInfo.isSuccess()) {
			// The order goes on to payment only if its signature verifies against the embedded
			// public key.
			if (RsaVerifier.verifyRsaSignature(
					payRequestInfo.getContent(), payRequestInfo.getSign(),
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHEn3Nbnq2n48lW64MqOstMbnV1uwrsbaQtBErpdpBGZk86Hk762qkj0rdHXxQ4pHDIEQ0crVDr08N4ih9jIasPQSqYaTtzlPZpWyGV2Mj8bmV/W4PZmhH/pyc1ZrKNMrSMMmQ0Y/gaCSAQxDvC9HabY5cqE+EaGZImD2TRx0uEwIDAQAB") ) {
				try {
					String content = payRequestInfo.getContent();
					String signType = RsaVerifier.getSignTypeParam();
		            // The sign is URL-encoded and quoted: content a="1" with sign xy+z gives
		            // a="1"&sign="xy%2Bz"&, and the sign-type parameter follows.
		            String parameterContent = content + "&sign=\"" + URLEncoder.encode(payRequestInfo.getSign()) + "\"&" + signType;
		            
		            SecurePayer alixPay = new SecurePayer();
		            
		            PrefUtil.logInfo("FeaturesBuy", "productId=" + productId);
		            
        			if (alixPay.pay(parameterContent, buy.purchaseHandler, productId,
        					buy)) {
        				// 显示等待的对话框
        				buy.dismissProgress();
        				// Any earlier progress dialog is dismissed before the new one is stored,
        				// so the activity keeps only one.
        				buy.progressDialog = com.norvimex.android.pay.DialogHelper.showProgress(
        						buy, null, buy.getString(
        								R.string.paying_now), false, true);
        			}
				} catch (Exception e) {
					PrefUtil.logError("FeaturesBuy", "buyFeature", e);
					Toast.makeText(buy, R.string.remote_call_failed,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				com.norvimex.android.pay.DialogHelper.showDialog(buy, buy.getString(R.string.tip),
						buy.getString(R.string.check_sign_failed),
						android.R.drawable.ic_dialog_alert);
			}
        } else {
            com.norvimex.android.pay.DialogHelper.showDialog(buy, buy.getString(R.string.order_info_failed), 
                    payRequestInfo.getError(), android.R.drawable.ic_dialog_alert);
        }
    }
}
