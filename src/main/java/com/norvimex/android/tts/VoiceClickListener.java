/*
 * Starts the VoiceSetting activity from the owning Settings screen when the voice preference is
 * clicked, and marks the click as handled.
 */
package com.norvimex.android.tts;

import android.content.Intent;
import android.preference.Preference;

class VoiceClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    VoiceClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.settings.startActivity(new Intent(this.settings, VoiceSetting.class));
        return true;
    }
}
