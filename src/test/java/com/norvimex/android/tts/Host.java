package com.norvimex.android.tts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: Android starts a bound service and hands its binder to bindService;
 * Robolectric does not.
 */
final class Host {
  static TtsService startTtsService() {
    TtsService service = Robolectric.buildService(TtsService.class).create().get();
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, TtsService.class), service.onBind(new Intent()));
    return service;
  }
}
