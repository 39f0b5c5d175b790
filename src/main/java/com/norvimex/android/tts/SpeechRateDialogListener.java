/*
 * Saves a newly picked speech rate from the Settings rate dialog.
 */
package com.norvimex.android.tts;

import android.content.DialogInterface;

class SpeechRateDialogListener implements DialogInterface.OnClickListener {
    final Settings settings;

    SpeechRateDialogListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tapping the checked item changes nothing and keeps the dialog open; with index 2,
        // tapping 3 saves 3, caches it and dismisses the dialog.
        if (which != this.settings.speechRateIndex) {
            PrefUtil.setRate(this.settings, which);
            this.settings.speechRateIndex = which;
            dialog.dismiss();
        }
    }
}
