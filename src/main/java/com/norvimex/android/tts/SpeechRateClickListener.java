/*
 * Opens the Settings screen's single-choice speech rate dialog when its preference is clicked, and
 * marks the click as handled.
 */
package com.norvimex.android.tts;

import android.preference.Preference;

class SpeechRateClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    SpeechRateClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.settings.showSpeechRateDialog();
        return true;
    }
}
