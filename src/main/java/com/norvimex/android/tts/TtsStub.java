/*
 * Service-side base for the TTS interface. A subclass implements the speech methods, and
 * onTransact reads each call's arguments from the incoming parcel, calls the matching method and
 * writes the reply. asInterface returns the local object in the same process and a TtsProxy
 * otherwise.
 */
package com.norvimex.android.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that dispatches incoming calls to the TTS service.
 */
public abstract class TtsStub extends Binder implements TtsInterface {
	static final String DESCRIPTOR = "com.norvimex.android.tts.ITts";
	
	/** 获取本地IBinder对象  */
	public TtsStub() {
		// Registers this object under DESCRIPTOR so that queryLocalInterface finds it within the
		// same process.
		this.attachInterface(this, DESCRIPTOR);
	}

	public static TtsInterface asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof TtsInterface))) {
			return ((TtsInterface) iin);
		}
		return new TtsProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
		{
			reply.writeString(DESCRIPTOR);
			break;
		}
		case TRANSACTION_speak:
		{
			// Arguments are read in the order the sender wrote them: the text first, then the
			// append flag.
			data.enforceInterface(DESCRIPTOR);
			java.lang.String text;
			text = data.readString();
			int appendFlag;
			appendFlag = data.readInt();
			this.speak(text, appendFlag);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_queueSpeech:
		{
			data.enforceInterface(DESCRIPTOR);
			java.lang.String pinyin;
			pinyin = data.readString();
			int appendFlag;
			appendFlag = data.readInt();
			this.queueSpeech(pinyin, appendFlag);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_isSpeaking:
		{
			data.enforceInterface(DESCRIPTOR);
			// The reply order is fixed: the no-exception marker first, then 1 for true or 0 for
			// false. The reader must take them in the same order.
			boolean result = this.isSpeaking();
			reply.writeNoException();
			reply.writeInt(((result) ? (1) : (0)));
			break;
		}
		case TRANSACTION_stop:
		{
			data.enforceInterface(DESCRIPTOR);
			this.stop();
			reply.writeNoException();
			break;
		}
		case TRANSACTION_speakSilence:
		{
			data.enforceInterface(DESCRIPTOR);
			// The duration is a long and is read before the append flag; reading in another order
			// would misread both values.
			long duration = data.readLong();
			int appendFlag = data.readInt();
			this.speakSilence(duration, appendFlag);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_pause:
		{
			data.enforceInterface(DESCRIPTOR);
			this.pause();
			reply.writeNoException();
			break;
		}
		case TRANSACTION_registerCallback:
		{
			data.enforceInterface(DESCRIPTOR);
			TtsCallback callback;
			// The callback stub wraps the binder and gives the local callback or a proxy. A null
			// binder gives a null callback.
			callback = TtsCallbackStub.asInterface(data
					.readStrongBinder());
			this.registerCallback(callback);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_unregisterCallback:
		{
			data.enforceInterface(DESCRIPTOR);
			TtsCallback callback;
			callback = TtsCallbackStub.asInterface(data
					.readStrongBinder());
			this.unregisterCallback(callback);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_resume:
		{
			data.enforceInterface(DESCRIPTOR);
			this.resume();
			reply.writeNoException();
			break;
		}
		default: {
			// Codes not handled above go to Binder.onTransact.
			return super.onTransact(code, data, reply, flags);
		}
		}
		return true;
	}

	/**
	 * These codes are the contract with the sending side, and each method must keep its number;
	 * for example, resume is FIRST_CALL_TRANSACTION + 8.
	 */
	static final int TRANSACTION_isSpeaking = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_speak = (IBinder.FIRST_CALL_TRANSACTION + 0);

	static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 3);

	/** 传输接口的标识编码 */
	static final int TRANSACTION_queueSpeech = (IBinder.FIRST_CALL_TRANSACTION + 1);

	static final int TRANSACTION_speakSilence = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 5);
	static final int TRANSACTION_resume = (IBinder.FIRST_CALL_TRANSACTION + 8);
	static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 6);
	static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 7);
}
