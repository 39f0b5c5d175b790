package com.norvimex.android.tts;

import android.os.RemoteException;
import android.view.View;

/**
 * Starts reading the entered text when the read button
 * is clicked in the text-reading view.
 */
class SpeakClickListener implements View.OnClickListener {

  final CompositionRead activity;
  
  SpeakClickListener(CompositionRead activity) {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    if(activity.inputText.getText().length() > 0) {
      try {
        // Buttons switch before the call. appendFlag 0 replaces queued speech, and empty input
        // does nothing.
        activity.playButton.setEnabled(false);
        activity.stopButton.setEnabled(true);
        activity.ttsRemote.speak(activity.inputText.getText().toString(), 0);
      } catch (RemoteException e) {
      }        
    }
  }

}
