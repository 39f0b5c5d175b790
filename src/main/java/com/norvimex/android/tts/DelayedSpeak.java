/*
 * Runnable that PlaybackListener hands to the engine's scheduler so that one queued pinyin
 * syllable plays after pauseDelay.
 */
package com.norvimex.android.tts;

class DelayedSpeak implements Runnable {

	final PlaybackListener owner;
	final String text;
	
	DelayedSpeak(PlaybackListener owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	public void run(){
		TtsEngine.speakSegment(owner.engine, text);
	}
}
