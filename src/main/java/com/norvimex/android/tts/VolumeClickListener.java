/*
 * Starts the VolumeSetting activity from the owning Settings screen when the volume preference is
 * clicked, and marks the click as handled.
 */
package com.norvimex.android.tts;

import android.content.Intent;
import android.preference.Preference;

class VolumeClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    VolumeClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.settings.startActivity(new Intent(this.settings, VolumeSetting.class));
        return true;
    }
}
