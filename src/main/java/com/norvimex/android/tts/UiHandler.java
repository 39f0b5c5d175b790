package com.norvimex.android.tts;

import android.os.Handler;
import android.os.Message;

/**
 * Applies changes to the UI from background processes
 * in the text-reading view.
 */
class UiHandler extends Handler {
  
  final CompositionRead activity;
  
  UiHandler(CompositionRead activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // Any message means speech finished; message contents are ignored.
    activity.stopButton.setEnabled(false);
    activity.updateReadButton();
  }

}
