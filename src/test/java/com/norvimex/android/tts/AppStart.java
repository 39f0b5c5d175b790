/*
 * Starts the Settings screen under Robolectric with the TTS service registered for binding. It
 * then prints the screen title, each preference's title and summary, and the license dialog if one
 * is showing. It asserts nothing; the output is meant for reading.
 */
package com.norvimex.android.tts;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app on its host, Robolectric, and prints what the first screen shows:
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() {
    // Settings binds the service when it starts, so the service must be registered with the host
    // before the activity is built.
    Host.startTtsService();
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    // Idling the main looper runs posted work, such as connection callbacks, before the screen is
    // read.
    shadowOf(Looper.getMainLooper()).idle();

    System.out.println("== " + settings.getTitle() + " ==");
    PreferenceScreen screen = settings.getPreferenceScreen();
    for (int i = 0; i < screen.getPreferenceCount(); i++) {
      Preference pref = screen.getPreference(i);
      System.out.println(pref.getTitle() + "：" + pref.getSummary());
    }
    AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog is printed only while it is showing, followed by the labels of its positive and
    // negative buttons.
    if (eula != null && eula.isShowing()) {
      System.out.println("\n[" + shadowOf(eula).getTitle() + "]\n" + shadowOf(eula).getMessage());
      System.out.println("[" + eula.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
          + eula.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
    }
  }
}
