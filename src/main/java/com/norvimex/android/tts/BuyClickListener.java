/*
 * Opens the FeaturesBuy screen when a button in the VoiceSetting activity is clicked, starting it
 * with an explicit intent from that activity.
 */
package com.norvimex.android.tts;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feature purchase screen from the setting view.
 */
class BuyClickListener implements View.OnClickListener {

  final VoiceSetting activity;
  
  BuyClickListener(VoiceSetting activity) {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onClick(View button) {
    
      Intent i = new Intent(activity, FeaturesBuy.class);
     activity.startActivity(i);
      
    }    
}
