package com.norvimex.android.tts;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Listens for phone state change events and pauses or resumes audio 
 * playback as necessary.
 */
class CallStateListener extends PhoneStateListener {

  final TtsEngine engine;
  
  CallStateListener(TtsEngine engine) {
    this.engine = engine;
  }

	/**
	 * Ringing or off-hook pauses playing speech and marks it for resuming. If nothing is playing,
	 * interrupted makes playSegment hold the next prepared syllable. Idle clears the flag and
	 * starts held playback. All exceptions are ignored.
	 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		try {
		
		super.onCallStateChanged(state, incomingNumber);
		
		switch(state) {
		
			case TelephonyManager.CALL_STATE_IDLE:
				//clear the interrupted flag
				if(engine.interrupted) {				
				  engine.interrupted = false;
				}
				//resume playback paused by the call
	            if(engine.resumeAfterCall)
	            {
	              engine.resumeAfterCall = false;
	              engine.mediaPlayer.start();
	            }
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				//pause if we are playing speech...
				if(engine.mediaPlayer.isPlaying()) {
					engine.mediaPlayer.pause();
					engine.resumeAfterCall = true;
				}
				else {
					engine.interrupted = true;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				//pause if we are playing speech...
				if(engine.mediaPlayer.isPlaying()) {
					engine.mediaPlayer.pause();
					engine.resumeAfterCall = true;
				}
				else {
					engine.interrupted = true;
				}
				break;
		
		}
		} catch(Exception ex) {}
	}
		
}
