/*
 * Declares the call a Hilt component uses to fill a ProfileFragment's injected fields.
 */
package com.wellevia.lightversion.v2.ui.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
