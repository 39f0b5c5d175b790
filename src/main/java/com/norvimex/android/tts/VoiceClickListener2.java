/*
 * Applies the voice picked in the voice setting screen. The id of the clicked button selects a
 * branch, which calls setVoice with that voice's name and records it in currentVoice unless
 * currentVoice already holds it.
 */
package com.norvimex.android.tts;

import android.view.View;

/**
 * Handles the voice selection in the setting view.
 */
class VoiceClickListener2 implements View.OnClickListener {

  final VoiceSetting activity;
  
  VoiceClickListener2(VoiceSetting activity) {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onClick(View button) {
    
    // Each branch stores the same literal it passes to setVoice, so currentVoice matches the last
    // voice chosen here.
    if(button.getId() == R.id.voice_female1 && activity.currentVoice != "female1") {
      //Female voice 1
        activity.setVoice("female1");
        activity.currentVoice = "female1";
      } else if(button.getId() == R.id.voice_male1 && activity.currentVoice != "male1") {
        //Male voice 1
          activity.setVoice("male1");
          activity.currentVoice = "male1";
      } else if(button.getId() == R.id.voice_female_pro && activity.currentVoice != "female_pro") {
          //Female voice Pro
            activity.setVoice("female_pro");
            activity.currentVoice = "female_pro";
      }else if (button.getId() == R.id.voice_male_pro && activity.currentVoice != "male_pro") {
        //Male voice Pro
          activity.setVoice("male_pro");
          activity.currentVoice = "male_pro";
    }
    // The screen closes after every click, including one that matches no branch.
    activity.finish();
    }    
}
