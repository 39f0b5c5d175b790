package com.norvimex.android.tts;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the pinyin dictionary and the replace rules that TtsEngine converts text with. Both are
 * assets with one entry a line: the key, a space, then its pinyin, e.g. "欢 h_uan_1".
 */
class ResourceManager {

  private static final String TAG = ResourceManager.class.getSimpleName();

  /**
   * True while load runs; TtsEngine.reloadResources skips while it is set.
   */
  static volatile boolean loading = false;
  private final Context context;
  private volatile Map<String, String> dictionary;

  ResourceManager(Context context) {
    this.context = context;
  }

  /**
   * Reads the one-character dictionary. If it can't be read, the manager stays not ready and
   * every character is silent.
   */
  void load() {
    loading = true;
    try {
      Map<String, String> entries = new HashMap<String, String>();
      for (String[] entry : read("data/pinyin.txt")) {
        entries.put(entry[0], entry[1]);
      }
      dictionary = entries;
    } catch (IOException e) {
      PrefUtil.logError(TAG, "load", e);
    } finally {
      loading = false;
    }
  }

  void release() {
    dictionary = null;
  }

  boolean isReady() {
    return dictionary != null;
  }

  /**
   * Returns the syllable of one character, or null when it has none.
   */
  String lookupPinyin(String character) {
    Map<String, String> entries = dictionary;
    return entries == null ? null : entries.get(character);
  }

  /**
   * Word rules in file order. Each value is set apart by spaces, so that the raw pinyin it puts
   * into the text stays separate from the syllables around it.
   */
  List<StringPair> loadReplaceRules() {
    List<StringPair> rules = new ArrayList<StringPair>();
    try {
      for (String[] entry : read("data/rules.txt")) {
        StringPair rule = new StringPair();
        rule.setKey(entry[0]);
        rule.setValue(" " + entry[1] + " ");
        rules.add(rule);
      }
    } catch (IOException e) {
      PrefUtil.logError(TAG, "loadReplaceRules", e);
    }
    return rules;
  }

  private List<String[]> read(String asset) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(
        context.getAssets().open(asset), "UTF-8"));
    try {
      List<String[]> entries = new ArrayList<String[]>();
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        int space = line.indexOf(' ');
        if (space > 0) {
          entries.add(new String[] {line.substring(0, space), line.substring(space + 1).trim()});
        }
      }
      return entries;
    } finally {
      in.close();
    }
  }
}
