/*
 * Fills LoginActivity's use-case fields from two providers. injectMembers first sets the base
 * activity's userUseCase through BaseActivity_MembersInjector, then sets loginUseCase directly.
 * Both providers supply UserUseCase, and each injectMembers call fetches a value from each
 * provider.
 */
package com.wellevia.lightversion.ui.login;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserUseCase> loginUseCaseProvider;

  public LoginActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<UserUseCase> loginUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<UserUseCase> userUseCaseProvider,
      Provider<UserUseCase> loginUseCaseProvider) {
    return new LoginActivity_MembersInjector(userUseCaseProvider, loginUseCaseProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so loginUseCase must be reachable from code in this package.
   */
  public static void injectLoginUseCase(LoginActivity instance, UserUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }
}
