package com.norvimex.android.tts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the read button of the text-reading view enabled only while there is text to read.
 */
class InputTextWatcher implements TextWatcher {

  final CompositionRead activity;

  InputTextWatcher(CompositionRead activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.updateReadButton();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
