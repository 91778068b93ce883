/*
 * Supplies UserUseCase from a WebSocketManagerProvider and a UserRepository, resolved from their
 * providers and passed to DomainHiltModule's provideUserUseCase.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.UserRepository;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideUserUseCaseFactory implements Factory<UserUseCase> {
  // Holds a Provider whose get() yields a WebSocketManagerProvider object, and that object is what
  // the module method receives.
  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DomainHiltModule_ProvideUserUseCaseFactory(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.websocketManagerProvider = websocketManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Both providers are resolved on each call, the websocket manager provider first; the factory
  // keeps no UserUseCase of its own.
  @Override
  public UserUseCase get() {
    return provideUserUseCase(websocketManagerProvider.get(), userRepositoryProvider.get());
  }

  public static DomainHiltModule_ProvideUserUseCaseFactory create(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DomainHiltModule_ProvideUserUseCaseFactory(websocketManagerProvider, userRepositoryProvider);
  }

  // checkNotNullFromProvides rejects a null result from the module with an exception, so get()
  // never returns null.
  public static UserUseCase provideUserUseCase(WebSocketManagerProvider websocketManagerProvider,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideUserUseCase(websocketManagerProvider, userRepository));
  }
}
