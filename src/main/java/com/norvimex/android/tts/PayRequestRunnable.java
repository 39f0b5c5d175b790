/*
 * Runs off the UI thread. It asks the payment checker for a signed order, then posts that order
 * and the product id to the activity's query handler.
 */
package com.norvimex.android.tts;

import android.os.Bundle;
import android.os.Message;

import com.norvimex.android.pay.SignedPayload;

class PayRequestRunnable implements Runnable {
	final ConfirmBuyListener confirm;

	PayRequestRunnable(ConfirmBuyListener listener) {
		confirm = listener;
	}

	public void run() {
		SignedPayload payRequestInfo = confirm.buy.payChecker
				.requestPayInfo(confirm.title,
						confirm.message,
						confirm.price);
		
		Message message = new Message();
		Bundle data = message.getData();
        // PayRequestHandler reads these keys back, so a key renamed here must also be renamed
        // there.
        data.putSerializable("payRequestInfo", payRequestInfo);
        data.putInt("f_produceId", confirm.productId);
		message.setData(data);
		
		confirm.buy.queryHandler.sendMessage(message);
	}
}
