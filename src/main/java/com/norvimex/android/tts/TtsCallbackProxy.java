/*
 * Client side of the TTS callback, which turns each onComplete call into a binder transaction on
 * the remote object.
 */
package com.norvimex.android.tts;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that forwards callback calls to a remote TTS callback.
 */
class TtsCallbackProxy implements TtsCallback	{
	private IBinder remote;
	/**其中的obj参数为了将来实现IBinder代理对象，实例化一个Proxy对象*/ 
	TtsCallbackProxy(IBinder obj) {
		this.remote = obj;
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}

	/** 该方法由proxy实现，以便为子类实现者公开远程方法  */  
	@Override
	public void onComplete()
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// TtsCallbackStub checks this token with enforceInterface before it dispatches the
			// call.
			_data.writeInterfaceToken(TtsCallbackStub.DESCRIPTOR);
			// Flags 0 makes this a two-way call that waits until the remote side returns.
			// readException then rethrows any exception the remote side reported.
			remote.transact(TtsCallbackStub.TRANSACTION_onComplete, _data, _reply, 0);
			_reply.readException();
		} finally {
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// throws.
			_reply.recycle();
			_data.recycle();
		}
	}
}
