package com.norvimex.android.tts;

import android.os.RemoteException;

/**
 * A callback implementation for listening to text-to-speech
 * completion events.
 */
class ReadCompleteCallback extends TtsCallbackStub {
  
  final CompositionRead activity;
  
  ReadCompleteCallback(CompositionRead activity) {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onComplete() throws RemoteException {
    // Runs on a binder thread, so UI updates are posted to uiHandler.
    activity.uiHandler.sendEmptyMessage(0);
  }

}
