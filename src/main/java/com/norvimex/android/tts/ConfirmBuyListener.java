/*
 * Holds the details of one purchase and, when the confirm dialog is clicked, starts a background
 * thread that requests the signed order for that purchase.
 */
package com.norvimex.android.tts;

import android.content.DialogInterface;

class ConfirmBuyListener implements android.content.DialogInterface.OnClickListener {

    final FeaturesBuy buy;
    final String title;
    final String message;
    final float price;
    final int productId;

    ConfirmBuyListener(FeaturesBuy act, String title, String message, float price, int productId) {
        this.buy = act;
		this.title = title;
		this.message = message;
		this.price = price;
		this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// Whichever button delivers the click starts the request, because the value of which is
    	// never checked.
    	new Thread(new PayRequestRunnable(this)).start();
    }
}
