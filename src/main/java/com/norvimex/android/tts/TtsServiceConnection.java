/*
 * Receives the Settings screen's binding to the TTS service. On connect it stores a TtsStub proxy
 * in Settings.ttsRemote, asks the service to resume and marks it bound; on disconnect it clears
 * both.
 */
package com.norvimex.android.tts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class TtsServiceConnection implements ServiceConnection {
    final Settings settings;

    TtsServiceConnection(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.settings.ttsRemote = TtsStub.asInterface(service);
        try {
            // A failed resume call is ignored, so the connection still counts as bound.
            this.settings.ttsRemote.resume();
        } catch (RemoteException e) {
        }
        this.settings.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.settings.ttsRemote = null;
        this.settings.serviceBound = false;
    }
}
