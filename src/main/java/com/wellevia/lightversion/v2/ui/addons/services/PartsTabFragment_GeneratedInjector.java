/*
 * Declares the component method that injects fields into PartsTabFragment.
 */
package com.wellevia.lightversion.v2.ui.addons.services;

public interface PartsTabFragment_GeneratedInjector {
  void injectPartsTabFragment(PartsTabFragment partsTabFragment);
}
