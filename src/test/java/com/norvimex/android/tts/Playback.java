package com.norvimex.android.tts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test side: a new engine for each test, and the name of each asset that MediaPlayer is given,
 * in order ("data/male/h_uan_1"; "speakthis.mp3" for the merged file).
 */
final class Playback {
  static List<String> record() throws Exception {
    Field instance = TtsEngine.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);

    DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
    Map<DataSource, String> names = new HashMap<>();
    names.put(DataSource.toDataSource("0"), "speakthis.mp3");
    AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
    for (String dir : new String[] {"data", "data/male", "data/male_pro", "data/female_pro"}) {
      for (String file : assets.list(dir)) {
        if (file.endsWith(".awb")) {
          try (AssetFileDescriptor afd = assets.openFd(dir + "/" + file)) {
            names.put(DataSource.toDataSource(String.valueOf(afd.getStartOffset())),
                dir + "/" + file.substring(0, file.length() - 4));
          }
        }
      }
    }
    List<String> played = Collections.synchronizedList(new ArrayList<>());
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(names.get(source));
      return new ShadowMediaPlayer.MediaInfo(100, 0);
    });
    return played;
  }

  /** "data/male/", "h_uan_1 y_ing_2" gives [data/male/h_uan_1, data/male/y_ing_2]. */
  static List<String> assets(String dir, String syllables) {
    List<String> names = new ArrayList<>();
    for (String syllable : syllables.split(" ")) {
      names.add(dir + syllable);
    }
    return names;
  }

  /** Runs the main looper and lets the app's threads work until done holds, 10 s at most. */
  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }
}
