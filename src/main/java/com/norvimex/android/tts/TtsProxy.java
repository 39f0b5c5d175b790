/*
 * Client side of the TTS binder interface. Each method builds a parcel headed by
 * TtsStub.DESCRIPTOR, writes its arguments in a fixed order and sends the parcel under that
 * method's transaction code. call owns the request parcel and recycles it in finally. The reply
 * goes back to the method, which recycles it after reading any result. An error the service writes
 * into the reply surfaces as an exception from readException.
 */
package com.norvimex.android.tts;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards calls to a TTS service in another process.
 */
class TtsProxy implements TtsInterface {
	private IBinder remote;

	TtsProxy(IBinder obj) {
		this.remote = obj;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/** Sends data under code and returns the reply, whose caller recycles it. */
	private Parcel call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 makes the call synchronous, so the method waits for the service's reply.
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			// The request is recycled here whether transact succeeds or not, so callers must not
			// use data after passing it in.
			data.recycle();
		}
		return reply;
	}

	/** A request that starts with the service's descriptor, as TtsStub.onTransact enforces. */
	private static Parcel request() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(TtsStub.DESCRIPTOR);
		return data;
	}

	@Override
	public void speak(String text, int appendFlag) throws RemoteException {
		Parcel data = request();
		data.writeString(text);
		// The stub must read these fields in the same order: text first, then appendFlag.
		data.writeInt(appendFlag);
		call(TtsStub.TRANSACTION_speak, data).recycle();
	}

	@Override
	public void speakSilence(long duration, int appendFlag) throws RemoteException {
		Parcel data = request();
		// duration goes in as a long, so the stub must read a long at this position.
		data.writeLong(duration);
		data.writeInt(appendFlag);
		call(TtsStub.TRANSACTION_speakSilence, data).recycle();
	}

	@Override
	public void queueSpeech(String pinyin, int appendFlag) throws RemoteException {
		Parcel data = request();
		data.writeString(pinyin);
		data.writeInt(appendFlag);
		call(TtsStub.TRANSACTION_queueSpeech, data).recycle();
	}

	@Override
	public boolean isSpeaking() throws RemoteException {
		Parcel reply = call(TtsStub.TRANSACTION_isSpeaking, request());
		try {
			// The service answers with an int, and any nonzero value means it is speaking.
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
		}
	}

	@Override
	public void stop() throws RemoteException {
		call(TtsStub.TRANSACTION_stop, request()).recycle();
	}

	@Override
	public void pause() throws RemoteException {
		call(TtsStub.TRANSACTION_pause, request()).recycle();
	}

	@Override
	public void resume() throws RemoteException {
		call(TtsStub.TRANSACTION_resume, request()).recycle();
	}

	@Override
	public void registerCallback(TtsCallback cb) throws RemoteException {
		Parcel data = request();
		// A null callback is sent as a null binder rather than failing on the client side.
		data.writeStrongBinder(cb != null ? cb.asBinder() : null);
		call(TtsStub.TRANSACTION_registerCallback, data).recycle();
	}

	@Override
	public void unregisterCallback(TtsCallback cb) throws RemoteException {
		Parcel data = request();
		data.writeStrongBinder(cb != null ? cb.asBinder() : null);
		call(TtsStub.TRANSACTION_unregisterCallback, data).recycle();
	}
}
