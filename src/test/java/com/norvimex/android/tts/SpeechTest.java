package com.norvimex.android.tts;

import static com.norvimex.android.tts.Playback.assets;
import static com.norvimex.android.tts.Playback.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

/** TtsEngine, reached through the service's binder as the app and other apps reach it. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private List<String> played;
  private TtsService service;
  private TtsInterface tts;

  @Before
  public void bind() throws Exception {
    played = Playback.record();
    service = Host.startTtsService();
    tts = TtsStub.asInterface(service.onBind(null));
    PrefUtil.setRate(app, 5);
  }

  private List<String> speak(String text, int syllables) throws Exception {
    tts.speak(text, 0);
    idleUntil(() -> played.size() >= syllables && !service.engine.isActive());
    return played;
  }

  @Test
  public void convertsTextWithToneRulesLettersSymbolsAndReplaceRules() throws Exception {
    // 很好: third before third; 不要: 不 before a fourth; 一只: 只 after a numeral; 我的: a particle
    // after a third; T spelled; + read as 加; 猫 has no entry and is silent.
    assertEquals(assets("data/male/", "h_en_2 h_ao_3 b_u_2 y_ao_4 y_i_1 zh_i_1 w_o_3 d_e_1 T j_ia_1 0_0_0"),
        speak("很好不要一只我的T+猫", 11));
    played.clear();
    assertEquals(assets("data/male/", "y_in_2 h_ang_2 x_ing_2"), speak("银行行", 3));
  }

  @Test
  public void eachVoiceReadsItsFolderAndOnlyMale1IsNotCut() throws Exception {
    String[][] voices = {{"male1", "data/male/"}, {"female1", "data/"},
        {"male_pro", "data/male_pro/"}, {"female_pro", "data/female_pro/"}};
    for (String[] voice : voices) {
      PrefUtil.setVoice(app, voice[0]);
      played.clear();
      String all = "y_i_1 0_er_4 s_an_1 s_i_4 w_u_3 l_iu_4 q_i_1";
      String expected = voice[0].equals("male1") ? all : "y_i_1 0_er_4 s_an_1 s_i_4 w_u_3";
      assertEquals(voice[0], assets(voice[1], expected), speak("一二三四五六七", 5));
    }
    assertEquals(List.of(), ShadowCloseGuard.getErrors());
  }

  @Test
  public void queueSpeechPlaysPinyinAsGivenAndSilenceForAMissingSyllable() throws Exception {
    tts.queueSpeech("h_en_3 h_ao_3 x_yz_1", 0);
    idleUntil(() -> !service.engine.isActive());
    assertEquals(assets("data/male/", "h_en_3 h_ao_3 0_0_0"), played);
  }

  @Test
  public void speakSilenceQueuesSilence() throws Exception {
    tts.speakSilence(1000, 0);
    idleUntil(() -> !service.engine.isActive());
    assertEquals(assets("data/male/", "0_0_0 0_0_0 0_0_0"), played);
  }

  @Test
  public void rateZeroWritesOneMergedFileAndPlaysItAtTheStoredVolume() throws Exception {
    PrefUtil.setRate(app, 0);
    PrefUtil.setVolume(app, 6);
    assertEquals(List.of("speakthis.mp3"), speak("欢迎你", 1));
    assertEquals(0.4f, shadowOf(service.engine.mediaPlayer).getLeftVolume(), 0.001f);
    try (FileInputStream merged = app.openFileInput("speakthis.mp3")) {
      assertArrayEquals("#!AMR-WB\n".repeat(3).getBytes(), merged.readAllBytes());
    }
  }

  @Test
  public void rateZeroPlaysAnAppendedTextAfterTheFirstEnds() throws Exception {
    PrefUtil.setRate(app, 0);
    tts.queueSpeech("h_uan_1 y_ing_2", 0);
    tts.queueSpeech("n_i_3", 1);
    assertEquals(List.of("speakthis.mp3"), played);
    idleUntil(() -> !service.engine.isActive());
    assertEquals(List.of("speakthis.mp3", "speakthis.mp3"), played);
  }

  @Test
  public void stopStopsAndTellsTheCallback() throws Exception {
    AtomicInteger completions = new AtomicInteger();
    tts.registerCallback(new TtsCallbackStub() {
      @Override
      public void onComplete() {
        completions.incrementAndGet();
      }
    });
    tts.queueSpeech("y_i_1 0_er_4 s_an_1", 0);
    assertTrue(service.engine.mediaPlayer.isPlaying());
    tts.stop();
    assertFalse(service.engine.mediaPlayer.isPlaying());
    assertEquals(1, completions.get());
    assertEquals(1, played.size());
    PrefUtil.setRate(app, 0);
    tts.queueSpeech("n_i_3", 0);
    idleUntil(() -> !service.engine.isActive());
    assertEquals(List.of("data/male/y_i_1", "speakthis.mp3"), played);
  }

  @Test
  public void stopWhileSilentLeavesTheNextTextWhole() throws Exception {
    tts.stop();
    tts.queueSpeech("h_uan_1 y_ing_2", 0);
    idleUntil(() -> !service.engine.isActive());
    assertEquals(assets("data/male/", "h_uan_1 y_ing_2"), played);
  }

  @Test
  public void stopRightAfterSpeakStopsThatTextAndSpeakCallsKeepTheirOrder() throws Exception {
    tts.speak("一二三四五六七", 0);
    tts.stop();
    tts.speak("欢迎", 1);
    idleUntil(() -> played.size() >= 3 && !service.engine.isActive());
    assertEquals(assets("data/male/", "y_i_1 h_uan_1 y_ing_2"), played);
  }

  @Test
  public void ringingCallPausesAndIdleResumes() throws Exception {
    tts.speak("欢迎", 0);
    idleUntil(() -> service.engine.mediaPlayer.isPlaying());
    TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    assertFalse(service.engine.mediaPlayer.isPlaying());
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    assertTrue(service.engine.mediaPlayer.isPlaying());
  }

  @Test
  public void resumeReloadsTheDictionary() throws Exception {
    Field managerField = TtsEngine.class.getDeclaredField("resourceManager");
    managerField.setAccessible(true);
    Field dictionaryField = ResourceManager.class.getDeclaredField("dictionary");
    dictionaryField.setAccessible(true);
    Object manager = managerField.get(service.engine);
    Object before = dictionaryField.get(manager);
    tts.resume();
    assertNotSame(before, dictionaryField.get(manager));
    assertEquals(assets("data/male/", "h_uan_1 y_ing_2"), speak("欢迎", 2));
  }

  @Test
  public void proxyCallReachesTheServiceThroughAParcel() throws Exception {
    TtsInterface proxy = new TtsProxy(service.onBind(null));
    proxy.queueSpeech("h_uan_1", 0);
    assertTrue(proxy.isSpeaking());
    idleUntil(() -> !service.engine.isActive());
    assertEquals(assets("data/male/", "h_uan_1"), played);
  }
}
