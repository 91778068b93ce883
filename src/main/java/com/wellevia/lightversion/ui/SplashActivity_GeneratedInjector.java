/*
 * Declares the single call that injects a SplashActivity's dependencies.
 */
package com.wellevia.lightversion.ui;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
