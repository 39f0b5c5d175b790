/*
 * Preference screen of the TTS app. onCreate loads the preference tree and gives each preference a
 * small listener class that holds this activity; those listeners call back into its
 * package-visible methods and fields. onStart binds the TTS service, and TtsServiceConnection then
 * stores the remote proxy in ttsRemote and sets serviceBound, which onDestroy checks before
 * unbinding. The speech rate dialog reads speechRateIndex and SpeechRateDialogListener updates it,
 * keeping it as a cached copy of the rate saved through PrefUtil.
 */
package com.norvimex.android.tts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.adsmogo.adview.AdsMogoLayout;
import com.umeng.analytics.MobclickAgent;

public class Settings extends PreferenceActivity {
    ProgressDialog progressDialog = null;
    /**
     * Set true by TtsServiceConnection once connected and cleared on disconnect or in onDestroy;
     * onStart binds only while it is false.
     */
    boolean serviceBound;
    private ServiceConnection serviceConnection = new TtsServiceConnection(this);
    /**
     * Position of the checked item in the speech rate list, loaded in onCreate and kept in step
     * with the saved preference by SpeechRateDialogListener.
     */
    int speechRateIndex;
    AdsMogoLayout adsLayout;
    /**
     * Remote TTS proxy; null until the service connects and again after it disconnects.
     */
    TtsInterface ttsRemote;

    final void showSpeechRateDialog() {
        // The item at speechRateIndex in R.array.speech_rate_options is shown as checked, and taps
        // go to SpeechRateDialogListener.
        new AlertDialog.Builder(this).setTitle(R.string.speechRatePrefTitle).setSingleChoiceItems(R.array.speech_rate_options, this.speechRateIndex, new SpeechRateDialogListener(this)).show();
    }

    final void showAboutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.about, null);
        // Web, email, phone and map links in the support text all become clickable.
        Linkify.addLinks((TextView) view.findViewById(R.id.about_support), Linkify.ALL);
        new AlertDialog.Builder(this).setTitle(R.string.about_title).setView(view).setPositiveButton(R.string.close, new NoOpDialogListener(this)).show();
    }

    private void bindTtsService() {
        // BIND_AUTO_CREATE starts the service if it isn't running. serviceBound is set later by
        // the connection callback, not here.
        bindService(new Intent("com.norvimex.android.tts.intent.action.InvokeTts"), this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EulaHelper.checkEulaAccepted(this);
        MobclickAgent.onError(this);
        addPreferencesFromResource(R.xml.settings);
        setContentView(R.layout.settings);
        this.speechRateIndex = PrefUtil.getRate(this);
        // Each key must exist in R.xml.settings, or findPreference returns null and setting its
        // listener throws.
        findPreference("speakSample").setOnPreferenceClickListener(new SpeakSampleClickListener(this));
        findPreference("speakInput").setOnPreferenceClickListener(new CompositionClickListener(this));
        findPreference("speechRate").setOnPreferenceClickListener(new SpeechRateClickListener(this));
        findPreference("volume").setOnPreferenceClickListener(new VolumeClickListener(this));
        findPreference("voice").setOnPreferenceClickListener(new VoiceClickListener(this));
        findPreference("aboutSsTts").setOnPreferenceClickListener(new AboutClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (this.serviceBound) {
            this.serviceBound = false;
            unbindService(this.serviceConnection);
        }
        AdsMogoLayout.clear();
        if (this.adsLayout != null) {
            this.adsLayout.clearThread();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The returned ad layout is kept so onDestroy can stop its thread.
        this.adsLayout = PrefUtil.updateAdView(this);
        if (!this.serviceBound) {
            bindTtsService();
        }
    }
}
