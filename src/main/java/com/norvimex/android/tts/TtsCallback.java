package com.norvimex.android.tts;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback invoked by the TTS service.
 */
public interface TtsCallback extends IInterface {

	public void onComplete() throws RemoteException;
}
