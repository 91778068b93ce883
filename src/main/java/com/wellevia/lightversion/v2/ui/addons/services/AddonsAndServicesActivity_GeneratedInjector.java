/*
 * Declares the component method that injects fields into AddonsAndServicesActivity.
 */
package com.wellevia.lightversion.v2.ui.addons.services;

public interface AddonsAndServicesActivity_GeneratedInjector {
  void injectAddonsAndServicesActivity(AddonsAndServicesActivity addonsAndServicesActivity);
}
