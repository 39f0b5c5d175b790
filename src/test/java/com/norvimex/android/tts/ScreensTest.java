/*
 * Tests the volume, voice and text-reading screens under Robolectric. The reading test records
 * every asset handed to the media player and binds a real TtsService through Host. It then drives
 * the screen's buttons, idling the looper until playback state changes.
 */
package com.norvimex.android.tts;

import static com.norvimex.android.tts.Playback.assets;
import static com.norvimex.android.tts.Playback.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that Settings opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  @Test
  public void volumeLabelFollowsTheSliderAndTheValueIsStoredOnRelease() {
    VolumeSetting screen = Robolectric.buildActivity(VolumeSetting.class).setup().get();
    SeekBar slider = screen.findViewById(R.id.volume);
    TextView label = screen.findViewById(R.id.volumeValue);
    // The label shows progress over the maximum of 15. The stored volume changes only when
    // tracking stops, so it stays 15 until the release below.
    assertEquals("15/15", label.getText().toString());
    slider.setProgress(7);
    assertEquals("7/15", label.getText().toString());
    assertEquals(15, PrefUtil.getVolume(screen));
    // The listener is called directly because setProgress does not emulate a touch release.
    shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    assertEquals(7, PrefUtil.getVolume(screen));
  }

  @Test
  public void voiceSettingMarksVoicesNotActivatedAndStoresTheClickedVoice() {
    VoiceSetting screen = Robolectric.buildActivity(VoiceSetting.class).setup().get();
    RadioButton female1 = screen.findViewById(R.id.voice_female1);
    RadioButton male1 = screen.findViewById(R.id.voice_male1);
    assertTrue(male1.isChecked());
    assertEquals("男声1", male1.getText().toString());
    // Only male1 is usable without a purchase; each other voice carries the not-activated suffix,
    // and the activate area is visible.
    assertEquals("女声1-未激活", female1.getText().toString());
    assertEquals("专业女声-未激活", ((TextView) screen.findViewById(R.id.voice_female_pro)).getText().toString());
    assertEquals("专业男声-未激活", ((TextView) screen.findViewById(R.id.voice_male_pro)).getText().toString());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.activate_area).getVisibility());
    female1.performClick();
    // Clicking a voice stores its key and closes the screen.
    assertEquals("female1", PrefUtil.getVoice(screen));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void activateButtonOpensFeaturesBuy() {
    VoiceSetting screen = Robolectric.buildActivity(VoiceSetting.class).setup().get();
    screen.findViewById(R.id.activate_button).performClick();
    assertEquals(FeaturesBuy.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void readIsEnabledOnlyWithTextAndReadAndStopReachTheService() throws Exception {
    // record must run before the service starts, because it resets the engine singleton and
    // installs the media info provider.
    List<String> played = Playback.record();
    TtsService service = Host.startTtsService();
    PrefUtil.setRate(service, 5);
    CompositionRead screen = Robolectric.buildActivity(CompositionRead.class).setup().get();
    EditText text = screen.findViewById(R.id.text_to_listen);
    Button read = screen.findViewById(R.id.send_button);
    Button stop = screen.findViewById(R.id.stop_button);
    // With empty text the read button starts disabled, and it then follows each text change.
    assertFalse(read.isEnabled());
    text.setText("欢迎");
    assertTrue(read.isEnabled());
    text.setText("");
    assertFalse(read.isEnabled());

    text.setText("一二三四五六七");
    read.performClick();
    // While reading, read is disabled and stop is enabled.
    assertFalse(read.isEnabled());
    assertTrue(stop.isEnabled());
    // Waits until the engine's player is actually playing, so that stop has something to
    // interrupt.
    idleUntil(() -> service.engine.mediaPlayer.isPlaying());
    stop.performClick();
    assertFalse(service.engine.mediaPlayer.isPlaying());
    assertTrue(read.isEnabled());
    assertFalse(stop.isEnabled());

    // Completion reaches the screen through its callback, and its buttons come back.
    played.clear();
    text.setText("欢迎");
    read.performClick();
    // played is cleared first, so only this reading's two assets are counted.
    idleUntil(() -> played.size() == 2 && !service.engine.isActive() && read.isEnabled());
    // "欢迎" maps to two male syllables, played in text order.
    assertEquals(assets("data/male/", "h_uan_1 y_ing_2"), played);
    assertFalse(stop.isEnabled());
  }
}
