/*
 * Wraps two Android dialog calls so the payment code can show a one-button alert or a progress
 * dialog in a single line.
 */
package com.norvimex.android.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.norvimex.android.tts.R;

/**
 * 提示对话框和进度对话框
 *
 */
public class DialogHelper {
	/** 只有一个确定按钮的提示对话框 */
	public static void showDialog(Activity activity, String title, String message, int icon) {
		// The confirm button has no listener, so clicking it only dismisses the dialog.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.confirm, null).show();
	}

	/** 显示并返回进度对话框 */
	public static ProgressDialog showProgress(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
