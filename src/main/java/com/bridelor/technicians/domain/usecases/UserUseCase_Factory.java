/*
 * Builds a UserUseCase in two steps. First the constructor receives a WebSocketManagerProvider and
 * a UserRepository. Then UserUseCase_MembersInjector writes the websocketManager and
 * userRepository fields again from a second pair of providers. The factory therefore holds four
 * providers, two of each type, and get makes four provider lookups per instance. newInstance
 * covers only the constructor step.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.UserRepository;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUseCase_Factory implements Factory<UserUseCase> {
  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This provider feeds the field write after construction, so the websocketManager value when get
   * returns comes from here and not from the first provider. The same holds for
   * userRepositoryProvider2.
   */
  private final Provider<WebSocketManagerProvider> websocketManagerProvider2;

  private final Provider<UserRepository> userRepositoryProvider2;

  public UserUseCase_Factory(Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider2,
      Provider<UserRepository> userRepositoryProvider2) {
    this.websocketManagerProvider = websocketManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.websocketManagerProvider2 = websocketManagerProvider2;
    this.userRepositoryProvider2 = userRepositoryProvider2;
  }

  @Override
  public UserUseCase get() {
    // Construction must come first because the injector writes into an existing instance. The two
    // field writes then follow in a fixed order: websocket manager, then repository.
    UserUseCase instance = newInstance(websocketManagerProvider.get(), userRepositoryProvider.get());
    UserUseCase_MembersInjector.injectWebsocketManager(instance, websocketManagerProvider2.get());
    UserUseCase_MembersInjector.injectUserRepository(instance, userRepositoryProvider2.get());
    return instance;
  }

  public static UserUseCase_Factory create(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider2,
      Provider<UserRepository> userRepositoryProvider2) {
    return new UserUseCase_Factory(websocketManagerProvider, userRepositoryProvider, websocketManagerProvider2, userRepositoryProvider2);
  }

  public static UserUseCase newInstance(WebSocketManagerProvider websocketManagerProvider,
      UserRepository userRepositoryProvider) {
    return new UserUseCase(websocketManagerProvider, userRepositoryProvider);
  }
}
