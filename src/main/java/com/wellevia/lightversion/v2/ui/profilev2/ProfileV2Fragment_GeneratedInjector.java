/*
 * Declares the call a Hilt component uses to fill a ProfileV2Fragment's injected fields.
 */
package com.wellevia.lightversion.v2.ui.profilev2;

public interface ProfileV2Fragment_GeneratedInjector {
  void injectProfileV2Fragment(ProfileV2Fragment profileV2Fragment);
}
