/*
 * Tests the Settings screen under Robolectric, with a TtsService started before each test and
 * every played asset recorded. It covers the license dialog on first start and its refusal, and
 * the speech rate list. It also covers the about dialog, the screens the preferences open, the ad
 * view, and speaking the sample through the service.
 */
package com.norvimex.android.tts;

import static com.norvimex.android.tts.Playback.assets;
import static com.norvimex.android.tts.Playback.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /**
   * Filled by Playback.record with each asset name MediaPlayer receives, in order.
   */
  private List<String> played;
  /**
   * The service the host hands to bindService; tests read its engine state.
   */
  private TtsService service;

  /** Settings binds the service on start: the host starts it, as Android does. */
  @Before
  public void startService() throws Exception {
    played = Playback.record();
    service = Host.startTtsService();
  }

  private static Settings startAndAcceptEula() {
    Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    // On first start the license dialog is the latest dialog, and accepting it keeps Settings
    // open.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs the callbacks queued by the click and by the service binding.
    shadowOf(Looper.getMainLooper()).idle();
    return settings;
  }

  private static void click(Settings settings, String key) {
    Preference pref = settings.findPreference(key);
    // Calls the preference's listener directly, as a tap would.
    pref.getOnPreferenceClickListener().onPreferenceClick(pref);
  }

  @Test
  public void eulaShownOnFirstStartIsStoredOnAcceptAndNotShownAgain() {
    Settings settings = startAndAcceptEula();
    AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("最终用户许可协议", shadowOf(eula).getTitle());
    assertTrue(shadowOf(eula).getMessage().toString().contains("点击“同意”"));
    assertFalse(eula.isShowing());
    assertFalse(settings.isFinishing());
    int shown = ShadowDialog.getShownDialogs().size();
    // A second Settings start opens no new dialog, because the acceptance was stored.
    Robolectric.buildActivity(Settings.class).setup();
    assertEquals(shown, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void refusingOrCancellingTheEulaClosesTheScreen() {
    // Runs once with refusal and once with cancel; both must finish the activity.
    for (boolean refuse : new boolean[] {true, false}) {
      ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
      AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
      if (refuse) {
        eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      } else {
        eula.cancel();
      }
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(controller.get().isFinishing());
    }
  }

  @Test
  public void speechRateDialogStoresANewChoiceAndIgnoresTheCheckedOne() {
    Settings settings = startAndAcceptEula();
    click(settings, "speechRate");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(6, dialog.getListView().getCount());
    // Clicking item 0, the checked rate, keeps the dialog open; item 3 is a new choice, so it is
    // stored and the dialog closes.
    shadowOf(dialog).clickOnItem(0);
    assertTrue(dialog.isShowing());
    shadowOf(dialog).clickOnItem(3);
    assertFalse(dialog.isShowing());
    assertEquals(3, PrefUtil.getRate(settings));
  }

  @Test
  public void aboutDialogLinksTheSupportAddress() {
    click(startAndAcceptEula(), "aboutSsTts");
    AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("关于声悦TTS", shadowOf(about).getTitle());
    TextView support = shadowOf(about).getView().findViewById(R.id.about_support);
    // The support line is linkified, so its first URL span carries a mailto link.
    assertEquals("mailto:support@example.com", support.getUrls()[0].getURL());
  }

  @Test
  public void readVolumeAndVoiceOpenTheirScreens() {
    Settings settings = startAndAcceptEula();
    String[][] screens = {{"speakInput", CompositionRead.class.getName()},
        {"volume", VolumeSetting.class.getName()}, {"voice", VoiceSetting.class.getName()}};
    for (String[] screen : screens) {
      click(settings, screen[0]);
      assertEquals(screen[1], shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void adViewGoesIntoRootLayoutUnlessAdsAreRemoved() {
    Settings settings = startAndAcceptEula();
    View root = settings.findViewById(R.id.rootLayout);
    // The ad view is found by its tag; with remove-ads stored, a freshly built screen adds no ad
    // view.
    assertNotNull(root.findViewWithTag("AD_VIEW_TAG"));
    PrefUtil.setRemoveAdsFeature(settings, true);
    root = Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.rootLayout);
    assertNull(root.findViewWithTag("AD_VIEW_TAG"));
  }

  @Test
  public void speakSampleIsSpokenSyllableBySyllableThroughTheService() throws Exception {
    Settings settings = startAndAcceptEula();
    // serviceBound shows the connection completed before speaking starts.
    assertTrue(settings.serviceBound);
    PrefUtil.setRate(settings, 2);
    click(settings, "speakSample");
    // Waits until all 15 assets have played and the engine has gone idle.
    idleUntil(() -> played.size() == 15 && !service.engine.isActive());
    // The sample yields 15 male assets in text order, with T, T and S played as separate letter
    // syllables.
    assertEquals(assets("data/male/", "h_uan_1 y_ing_2 sh_i_3 y_ong_4 sh_eng_1 y_ue_4 T T S "
        + "zh_ong_1 w_en_2 y_u_3 y_in_1 y_in_3 q_ing_2"), played);
    // At rate 2 the engine's pause between syllables is 180.
    assertEquals(180, service.engine.pauseDelay);
  }
}
