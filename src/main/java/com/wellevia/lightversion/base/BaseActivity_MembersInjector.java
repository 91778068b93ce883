/*
 * Dagger members injector that fills the userUseCase field of a BaseActivity. It keeps the
 * provider it was built with, and each injectMembers call asks that provider for a UserUseCase.
 * The value is then assigned through the static helper, which callers can also use directly with
 * an instance they already have.
 */
package com.wellevia.lightversion.base;

import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  public BaseActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<UserUseCase> userUseCaseProvider) {
    return new BaseActivity_MembersInjector(userUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectUserUseCase(BaseActivity instance, UserUseCase userUseCase) {
    // Assigns the field directly, so BaseActivity must keep userUseCase visible from this package.
    instance.userUseCase = userUseCase;
  }
}
