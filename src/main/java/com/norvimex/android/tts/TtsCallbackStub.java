/*
 * Service-side base of the TTS callback, where a subclass implements onComplete and onTransact
 * turns incoming transactions into that call. asInterface gives callers either the local object or
 * a TtsCallbackProxy, so both sides use the same interface.
 */
package com.norvimex.android.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that dispatches incoming calls to a TTS callback.
 */  
public abstract class TtsCallbackStub extends Binder 
		implements TtsCallback {
	static final String DESCRIPTOR = "com.norvimex.android.tts.ITtsCallback";
	
	/** 获取本地IBinder对象  */
	public TtsCallbackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}
	/** 将IBinder对象转换为TtsCallback接口对象  */
	public static TtsCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		// For a binder in the same process, the stub itself is returned and calls skip parceling.
		if (((iin != null) && (iin instanceof TtsCallback))) {
			return ((TtsCallback) iin);
		}  
		// A remote binder is wrapped so that each call is sent as a transaction.
		return new TtsCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	/**子接口需要处理调用请求，并包装和返回结果*/  
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			// Answers descriptor queries so a client can confirm which interface this binder
			// implements.
			reply.writeString(DESCRIPTOR);
			break;
		}
		//处理方法对应的标识编码  
		case TRANSACTION_onComplete: {
			// Throws if the caller's interface token does not match DESCRIPTOR.
			data.enforceInterface(DESCRIPTOR);
			this.onComplete();
			reply.writeNoException();
			break;
		}
		default: {
			return super.onTransact(code, data, reply, flags);  
		}
		}
		return true;
	}
	
	/** 标识onComplete方法的编码  */
	static final int TRANSACTION_onComplete = (IBinder.FIRST_CALL_TRANSACTION + 0);
}
