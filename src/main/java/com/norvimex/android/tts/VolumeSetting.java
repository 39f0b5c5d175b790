/*
 * Screen for setting the TTS volume with a seek bar. onCreate shows the saved PrefUtil volume both
 * on the bar and as text, then attaches VolumeSeekListener; setVolume saves a value through
 * PrefUtil.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class VolumeSetting extends Activity {
    private SeekBar volumeBar;
    TextView volumeValueView;
    int volume;
    private SeekBar.OnSeekBarChangeListener volumeChangeListener = new VolumeSeekListener(this);

    final void setVolume(int volume) {
        PrefUtil.setVolume(this, volume);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volumeset);
        this.volume = PrefUtil.getVolume(this);
        this.volumeBar = (SeekBar) findViewById(R.id.volume);
        this.volumeBar.setProgress(volume);
        this.volumeValueView = (TextView) findViewById(R.id.volumeValue);
        // Shown as a fraction of 15, so a saved 7 reads 7/15.
        this.volumeValueView.setText(volume + "/15");
        // Attached after setProgress, so the initial value is not passed to the listener.
        this.volumeBar.setOnSeekBarChangeListener(this.volumeChangeListener);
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
        PrefUtil.updateAdView(this);
    }
}
