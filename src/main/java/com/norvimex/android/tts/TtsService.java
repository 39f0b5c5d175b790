/*
 * Bound service that hands clients a TtsBinder built around itself and owns the TtsEngine for its
 * lifetime, creating it in onCreate and shutting it down in onDestroy.
 */
package com.norvimex.android.tts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TtsService extends Service {
    TtsEngine engine;
    private final TtsStub binder = new TtsBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Any failure is swallowed and leaves engine null, in which case onDestroy skips
            // shutdown.
            this.engine = TtsEngine.getInstance(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.engine != null) {
            this.engine.shutdown();
        }
    }
}
