package com.norvimex.android.tts;

import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host side: a device at target 8 binds the app's implicit service intent with a warning, where
 * Robolectric refuses it. Named in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl")
public class ImplicitBindShadow extends ShadowContextImpl {
  @Override
  protected void validateServiceIntent(Intent service) {
  }
}
