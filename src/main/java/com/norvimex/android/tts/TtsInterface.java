/*
 * Declares the calls the TTS service offers across processes. Every method throws RemoteException
 * because a call may go through a binder to another process.
 */
package com.norvimex.android.tts;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the TTS service.
 */
public interface TtsInterface extends IInterface {

	public void speak(String text, int appendFlag) throws RemoteException;

	public void speakSilence(long duration, int appendFlag) throws RemoteException;

	public void queueSpeech(String pinyin, int appendFlag) throws RemoteException;

	public boolean isSpeaking() throws RemoteException;
	
	public void stop() throws RemoteException;
	
	public void pause() throws RemoteException;
	
	public void resume() throws RemoteException;

	/**
	 * A callback is passed as a binder, and the service turns it back into an object with
	 * TtsCallbackStub.asInterface.
	 */
	public void registerCallback(TtsCallback cb)
			throws RemoteException;

	public void unregisterCallback(TtsCallback cb)
			throws RemoteException;
}
