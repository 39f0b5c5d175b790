package com.norvimex.android.tts;

import android.media.MediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Listens for audio playback completions and starts the next speech as necessary.
 */
class PlaybackListener implements MediaPlayer.OnCompletionListener {

  final TtsEngine engine;
  
  PlaybackListener(TtsEngine engine) {
    super();
    this.engine = engine;
  }
  
  /**
   * Each finished syllable schedules the next one after pauseDelay. At the end of a text, the next
   * pending text starts; otherwise the engine resets and notifies callbacks.
   */
  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    
    //play remaining segments
    
    String pinyin = engine.segmentQueue.poll();
    
    if(pinyin != null) {
    engine.scheduler.schedule(new DelayedSpeak(this,pinyin), engine.pauseDelay, TimeUnit.MILLISECONDS);
      return;
    }
    
    //play the next queued text
    pinyin = engine.pendingTexts.poll();
    
    if(pinyin != null) {
      engine.startSpeaking(pinyin);
      return;
    }
    
    //set state back to ready
    engine.resetState();
    
  }
  
}
