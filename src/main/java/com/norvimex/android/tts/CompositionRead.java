/*
 * Screen where the user types text to be read aloud: play is enabled only while the input is
 * non-empty, and the activity binds to the TTS service by intent action in onStart and unbinds in
 * onDestroy. serviceBound guards both, so a bind is skipped while it is set and unbind runs at
 * most once. onResume and onPause report to MobclickAgent, and onStart refreshes the ad view.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

public class CompositionRead extends Activity
{
	EditText inputText;

	Button playButton;

	Button stopButton;

	TtsInterface ttsRemote;

	boolean serviceBound;

	final TtsCallback ttsCallback = new ReadCompleteCallback(this);

	Handler uiHandler = new UiHandler(this);

	private ServiceConnection serviceConnection = new TtsServiceConnection2(
			this);

	final void updateReadButton()
	{
		if (inputText.getText().length() > 0)
		{
			// Enabling is skipped if already enabled; disabling is applied unconditionally.
			if (!playButton.isEnabled())
			{
				playButton.setEnabled(true);
			}
		}
		else {
			playButton.setEnabled(false);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.composition);

		inputText = (EditText) findViewById(R.id.text_to_listen);
		inputText.addTextChangedListener(new InputTextWatcher(this));

		playButton = (Button) findViewById(R.id.send_button);
		playButton.setOnClickListener(new SpeakClickListener(this));
		// Both buttons start disabled; updateReadButton enables play once text is present.
		playButton.setEnabled(false);
		stopButton = (Button) findViewById(R.id.stop_button);
		stopButton.setOnClickListener(new StopClickListener(this));
		stopButton.setEnabled(false);
	}

	@Override
	protected void onDestroy()
	{
		if (serviceBound)
		{
			// Clears the flag before unbinding so a later call cannot unbind twice.
			serviceBound = false;
			unbindService(serviceConnection);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// 友盟
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 友盟
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// 广告
		PrefUtil.updateAdView(this);
		
		if (!serviceBound) {
			bindService(new Intent("com.norvimex.android.tts.intent.action.InvokeTts"),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
	}
}
