/*
 * Screen for choosing the TTS voice from four radio buttons. onCreate wires the buttons to one
 * shared listener, wires the activate button to BuyClickListener and checks the button that
 * matches the voice saved in PrefUtil. onStart then relabels the three paid voices and shows or
 * hides the activation area according to their current activation state. setVoice is the
 * package-visible hook for saving a new choice through PrefUtil.
 */
package com.norvimex.android.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.umeng.analytics.MobclickAgent;

public class VoiceSetting extends Activity {
    /**
     * Voice key read from preferences in onCreate and compared against female1, male1, female_pro
     * and male_pro.
     */
    String currentVoice;
    private View featuresHint;
    private RadioButton female1Button;
    private RadioButton maleProButton;
    private RadioButton male1Button;
    private RadioButton femaleProButton;
    private Button activateButton;
    private String notActivatedText;
    /**
     * One listener instance serves all four voice buttons.
     */
    private View.OnClickListener voiceClickListener = new VoiceClickListener2(this);

    final void setVoice(String voice) {
        PrefUtil.setVoice(this, voice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voiceset);
        // Read once here so onStart can append it to each inactive voice label.
        this.notActivatedText = getString(R.string.notActivated);
        this.featuresHint = findViewById(R.id.activate_area);
        this.activateButton = (Button) findViewById(R.id.activate_button);
        this.activateButton.setOnClickListener(new BuyClickListener(this));
        this.currentVoice = PrefUtil.getVoice(this);
        this.female1Button = (RadioButton) findViewById(R.id.voice_female1);
        this.female1Button.setOnClickListener(this.voiceClickListener);
        this.male1Button = (RadioButton) findViewById(R.id.voice_male1);
        this.male1Button.setOnClickListener(this.voiceClickListener);
        this.femaleProButton = (RadioButton) findViewById(R.id.voice_female_pro);
        this.femaleProButton.setOnClickListener(this.voiceClickListener);
        this.maleProButton = (RadioButton) findViewById(R.id.voice_male_pro);
        this.maleProButton.setOnClickListener(this.voiceClickListener);
        // A saved key that matches none of the four strings leaves every button unchecked.
        if (this.currentVoice.equals("female1")) {
            this.female1Button.setChecked(true);
        } else if (this.currentVoice.equals("male1")) {
            this.male1Button.setChecked(true);
        } else if (this.currentVoice.equals("female_pro")) {
            this.femaleProButton.setChecked(true);
        } else if (this.currentVoice.equals("male_pro")) {
            this.maleProButton.setChecked(true);
        }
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
        // The returned ad layout is discarded here, whereas Settings keeps it.
        PrefUtil.updateAdView(this);
        // Activation is read again on every start, so a voice activated while this screen was
        // stopped shows its plain label on return.
        boolean isFemale1Activated = PrefUtil.isFemale1Enabled(this);
        boolean isFemaleProActivated = PrefUtil.isFemaleProEnabled(this);
        boolean isMaleProActivated = PrefUtil.isMaleProEnabled(this);
        if (isFemale1Activated) {
            this.female1Button.setText(R.string.femaleVoice1);
        } else {
            // An inactive label joins the voice name, a hyphen and the notActivated text, so name
            // X and text Y give X-Y.
            this.female1Button.setText(getString(R.string.femaleVoice1) + "-" + this.notActivatedText);
        }
        if (isFemaleProActivated) {
            this.femaleProButton.setText(R.string.femaleVoicePro);
        } else {
            this.femaleProButton.setText(getString(R.string.femaleVoicePro) + "-" + this.notActivatedText);
        }
        if (isMaleProActivated) {
            this.maleProButton.setText(R.string.maleVoicePro);
        } else {
            this.maleProButton.setText(getString(R.string.maleVoicePro) + "-" + this.notActivatedText);
        }
        // male1 is never checked for activation. The area is shown while any of the other three is
        // inactive, and gone once all three are active.
        if (!isFemale1Activated || !isFemaleProActivated || !isMaleProActivated) {
            this.featuresHint.setVisibility(View.VISIBLE);
        } else {
            this.featuresHint.setVisibility(View.GONE);
        }
    }
}
