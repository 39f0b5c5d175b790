/*
 * Binds to the payment app's pay service, sends the order in one binder call on a new thread, and
 * posts the service's reply string to a handler. pay stores the order, the handler and the message
 * code, then binds. onServiceConnected keeps the binder and starts run, so run always follows a
 * pay call. run unbinds when it finishes and always sends the message; obj is null when the call
 * fails.
 */
package com.norvimex.android.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

/**
 * 把订单交给付款应用的付款服务，付款结果在后台线程中发给handler
 *
 */
public class SecurePayer implements ServiceConnection, Runnable {
	/** 付款服务的action和接口标识 */
	static final String PAY_ACTION = "com.alipay.android.app.intent.action.PAY";
	static final String DESCRIPTOR = "com.alipay.android.app.IPayService";

	private String order;
	private Handler handler;
	private int what;
	private Context context;
	private IBinder service;

	/**
	 * 订单已交给付款应用时返回true；结果字符串以 Message(what, obj) 发给handler
	 */
	public boolean pay(String order, Handler handler, int what, Activity activity) {
		this.order = order;
		this.handler = handler;
		this.what = what;
		// The same application context binds here and unbinds in run, since binding and unbinding
		// must use one context.
		this.context = activity.getApplicationContext();
		Intent intent = new Intent(PAY_ACTION).setPackage(PayChecker.PAY_PACKAGE);
		return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		this.service = binder;
		new Thread(this).start();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	/** 调用付款服务，等待付款应用返回结果 */
	public void run() {
		String result = null;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(order);
			// The binder call blocks until the payment app replies, which is why it runs on its
			// own thread rather than the main one.
			service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// readException rethrows any error the service wrote into the reply, before the reply
			// string is read.
			reply.readException();
			result = reply.readString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			reply.recycle();
			data.recycle();
			context.unbindService(this);
		}
		handler.sendMessage(handler.obtainMessage(what, result));
	}
}
