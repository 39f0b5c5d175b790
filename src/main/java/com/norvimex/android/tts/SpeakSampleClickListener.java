/*
 * Speaks a fixed Chinese sample sentence through the Settings screen's bound TTS proxy when its
 * preference is clicked.
 */
package com.norvimex.android.tts;

import android.os.RemoteException;
import android.preference.Preference;

class SpeakSampleClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    SpeakSampleClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            this.settings.ttsRemote.speak("欢迎使用声悦TTS中文语音引擎", 0);
            return true;
        } catch (RemoteException e) {
            return true;
        }
    }
}
