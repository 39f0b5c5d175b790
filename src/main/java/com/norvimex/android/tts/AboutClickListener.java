/*
 * Opens the owning Settings screen's about dialog when its preference is clicked, and returns true
 * so the click counts as handled.
 */
package com.norvimex.android.tts;

import android.preference.Preference;

class AboutClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    AboutClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.settings.showAboutDialog();
        return true;
    }
}
