/*
 * Fills the websocketManager and userRepository fields of an existing UserUseCase. injectMembers
 * takes one value from each stored provider and passes it to the static inject methods, which
 * assign the field directly. UserUseCase_Factory also calls those static methods after it
 * constructs an instance.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.UserRepository;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserUseCase_MembersInjector implements MembersInjector<UserUseCase> {
  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCase_MembersInjector(Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.websocketManagerProvider = websocketManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UserUseCase> create(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCase_MembersInjector(websocketManagerProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(UserUseCase instance) {
    // Values are fetched and assigned in this order, websocket manager first. Each call to
    // injectMembers asks both providers again and overwrites whatever the fields held.
    injectWebsocketManager(instance, websocketManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectWebsocketManager(UserUseCase instance,
      WebSocketManagerProvider websocketManager) {
    instance.websocketManager = websocketManager;
  }

  public static void injectUserRepository(UserUseCase instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
