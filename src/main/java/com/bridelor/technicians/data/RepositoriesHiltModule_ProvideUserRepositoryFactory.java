/*
 * Supplies a UserRepository made by RepositoriesHiltModule.INSTANCE.provideUserRepository from a
 * UserService taken from its provider.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.UserRepository;
import com.bridelor.technicians.data.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserService> userServiceProvider;

  public RepositoriesHiltModule_ProvideUserRepositoryFactory(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserRepository get() {
    // The service lookup is deferred to this point, so building the factory does not build a
    // UserService.
    return provideUserRepository(userServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideUserRepositoryFactory create(
      Provider<UserService> userServiceProvider) {
    return new RepositoriesHiltModule_ProvideUserRepositoryFactory(userServiceProvider);
  }

  /**
   * A null from the module method makes this throw, so callers can rely on a non-null repository.
   */
  public static UserRepository provideUserRepository(UserService userService) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideUserRepository(userService));
  }
}
