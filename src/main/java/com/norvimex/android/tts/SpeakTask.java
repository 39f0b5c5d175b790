package com.norvimex.android.tts;

/**
 * Carries a speak call off the binder thread.
 */
class SpeakTask implements Runnable {

	final TtsBinder owner;
	final String text;
	final int appendFlag;
	
	SpeakTask(TtsBinder owner,String text, int appendFlag) {
		this.owner = owner;
		this.text = text;
		this.appendFlag = appendFlag;
	}
	
	public void run(){
		owner.service.engine.speakText(text,appendFlag);
	}
}
