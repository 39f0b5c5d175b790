package com.norvimex.android.tts;

/**
 * Carries a speak call off the binder thread; flush is the appendFlag.
 */
class SpeakTask implements Runnable {

	final TtsBinder owner;
	final String text;
	final int flush;
	
	SpeakTask(TtsBinder owner,String text, int flush) {
		this.owner = owner;
		this.text = text;
		this.flush = flush;
	}
	
	public void run(){
		owner.service.engine.speakText(text,flush);
	}
}
