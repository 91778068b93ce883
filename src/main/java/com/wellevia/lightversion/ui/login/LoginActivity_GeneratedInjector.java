/*
 * Declares the single call that injects a LoginActivity instance.
 */
package com.wellevia.lightversion.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
