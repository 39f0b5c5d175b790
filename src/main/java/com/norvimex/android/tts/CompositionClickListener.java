/*
 * Starts the CompositionRead activity when its preference is clicked, using the owning Settings
 * screen as the launching context, and returns true so the click counts as handled.
 */
package com.norvimex.android.tts;

import android.content.Intent;
import android.preference.Preference;

class CompositionClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    CompositionClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.settings.startActivity(new Intent(this.settings, CompositionRead.class));
        return true;
    }
}
