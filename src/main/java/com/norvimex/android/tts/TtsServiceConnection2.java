package com.norvimex.android.tts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Handles the connection to the tts service and registers
 * the UI callback upon a successful connection.
 */
class TtsServiceConnection2 implements ServiceConnection {

  final CompositionRead activity;
  
  TtsServiceConnection2(CompositionRead activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder binder) {
    
    //connect to the tts engine
    activity.ttsRemote = TtsStub.asInterface(binder);
    
    try {
      // If registration fails the error is ignored, so the activity is still marked bound but gets
      // no completion updates.
      activity.ttsRemote.registerCallback(activity.ttsCallback);
    } catch (RemoteException e) {
    }
    
    activity.serviceBound = true;    
  }

  @Override
  public void onServiceDisconnected(ComponentName className) {
    
    //unregister the callback and disconnect from the tts engine
    try {
      // The service process is gone here, so unregistering may fail. The reference is cleared
      // regardless.
      activity.ttsRemote.unregisterCallback(activity.ttsCallback);
    } catch (RemoteException e) {
    }
    
    activity.ttsRemote = null;
    
    activity.serviceBound = false;
    
  }
  
}
