package com.norvimex.android.tts;

import android.os.RemoteException;

/**
 * Android Interface Definition Language (AIDL) binder stub implementation.
 */
class TtsBinder extends TtsStub {

  final TtsService service;
  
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
	  // Text conversion runs on a new thread, so this binder call returns before pinyin lookup
	  // finishes. Other methods run on the binder thread.
	  new Thread(new SpeakTask(this,text,appendFlag)).start();
  }

  @Override
  public boolean isSpeaking() throws RemoteException {
    return service.engine.isActive();
  }

  @Override
  public void stop() throws RemoteException {
    service.engine.stop();
    
  }

  @Override
  public void unregisterCallback(TtsCallback callback) throws RemoteException {
    service.engine.unregisterCallback(callback);
    
  }

  @Override
  public void queueSpeech(String rawtext, int appendFlag) throws RemoteException {
    // Expects pinyin syllables, not plain text.
    service.engine.speakPinyin(rawtext, appendFlag);    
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
