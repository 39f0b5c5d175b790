package com.norvimex.android.tts;

import android.os.RemoteException;
import android.view.View;

/**
 * Stops reading when the stop button is clicked
 * in the text-reading view.
 */
class StopClickListener implements View.OnClickListener {

  final CompositionRead activity;
  
  StopClickListener(CompositionRead activity) {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    try {
        // Buttons update only if the stop call succeeds.
        activity.ttsRemote.stop();
        activity.updateReadButton();
        activity.stopButton.setEnabled(false);
      } catch (RemoteException e) {
      }    
  }

}
