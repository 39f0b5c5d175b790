// Stand-in for the payment app's pay service, as the app binds it (billing is not rebuilt here).
// It takes the order and always answers unpaid, with a status that is not 9000, so nothing is
// ever bought through it. Android starts the payment app's service on bind; under Robolectric a
// test hands this binder to bindService itself.
package com.alipay.android.app;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class PayService extends Binder {
	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		if (code != FIRST_CALL_TRANSACTION) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface("com.alipay.android.app.IPayService");
		data.readString();
		reply.writeNoException();
		reply.writeString("resultStatus={6001};memo={付款应用为替身，未付款};result={}");
		return true;
	}
}
