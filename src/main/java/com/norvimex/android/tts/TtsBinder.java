package com.norvimex.android.tts;

import android.os.RemoteException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Android Interface Definition Language (AIDL) binder stub implementation.
 */
class TtsBinder extends TtsStub {

  final TtsService service;
  // Runs speak calls one at a time, in the order they arrive.
  private static final ExecutorService speakWorker = Executors.newSingleThreadExecutor();
  
  TtsBinder(TtsService service) {
    super();
    this.service = service;
  }

  @Override
  public void speakSilence(long duration, int appendFlag) throws RemoteException {
    service.engine.addPause(duration, appendFlag);    
  }

  @Override
  public void registerCallback(TtsCallback callback) throws RemoteException {
    service.engine.registerCallback(callback);   
  }

  @Override
  public void speak(String text, int appendFlag) throws RemoteException {
	  // Text conversion runs on speakWorker, so this binder call returns before pinyin lookup
	  // finishes. Other methods run on the binder thread.
	  speakWorker.execute(new SpeakTask(this,text,appendFlag));
  }

  @Override
  public boolean isSpeaking() throws RemoteException {
    return service.engine.isActive();
  }

  @Override
  public void stop() throws RemoteException {
    // Waits until the speak calls made before it are queued, so that their text is stopped too.
    try {
      speakWorker.submit(() -> {}).get();
    } catch (Exception e) {
    }
    service.engine.stop();
    
  }

  @Override
  public void unregisterCallback(TtsCallback callback) throws RemoteException {
    service.engine.unregisterCallback(callback);
    
  }

  @Override
  public void queueSpeech(String pinyin, int appendFlag) throws RemoteException {
    // Expects pinyin syllables, not plain text.
    service.engine.speakPinyin(pinyin, appendFlag);    
  }

  @Override
  public void pause() throws RemoteException {
    this.service.engine.suspend();    
  }

  @Override
  public void resume() throws RemoteException {
    // Reloads resources only; it does not restart paused playback.
    this.service.engine.reloadResources();    
  }

}
