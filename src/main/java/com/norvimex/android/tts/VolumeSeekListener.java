/*
 * Tracks the volume seek bar in VolumeSetting.
 */
package com.norvimex.android.tts;

import android.widget.SeekBar;

/**
 * Handles the volume seek bar in the volume setting view.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

  final VolumeSetting activity;
  
  VolumeSeekListener(VolumeSetting activity) {
    super();
    this.activity = activity;
  }

@Override
public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
  if(seekbar.getId() == R.id.volume)
  {
      // While the bar moves, only the activity's volume field and its "n/15" label are updated.
      activity.volume = seekbar.getProgress();
	activity.volumeValueView.setText(activity.volume + "/15");

  }
}

@Override
public void onStartTrackingTouch(SeekBar seekbar) {
}

@Override
public void onStopTrackingTouch(SeekBar seekbar) {
  if(seekbar.getId() == R.id.volume)
  {
      // setVolume runs once, when the touch ends, with the final position rather than every step
      // of the drag.
      activity.volume = seekbar.getProgress();
	activity.setVolume(activity.volume);
  }
}
}
