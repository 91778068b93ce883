/*
 * Fills a TabHomeActivity's dependencies as a Dagger MembersInjector holding two providers.
 * injectMembers first sets the user use case that BaseActivity declares, through
 * BaseActivity_MembersInjector. It then sets the activity's own websocketManager field through the
 * static setter here, which assigns the field directly.
 */
package com.wellevia.lightversion.v2.ui.tabhomepage;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeActivity_MembersInjector implements MembersInjector<TabHomeActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * Supplies the WebSocketManagerProvider object itself; this Provider wraps that type and does
   * not create websocket managers.
   */
  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  public TabHomeActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.websocketManagerProvider = websocketManagerProvider;
  }

  public static MembersInjector<TabHomeActivity> create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<WebSocketManagerProvider> websocketManagerProvider) {
    return new TabHomeActivity_MembersInjector(userUseCaseProvider, websocketManagerProvider);
  }

  @Override
  public void injectMembers(TabHomeActivity instance) {
    // Base-class fields go in first, so they are set before the subclass field.
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectWebsocketManager(instance, websocketManagerProvider.get());
  }

  public static void injectWebsocketManager(TabHomeActivity instance,
      WebSocketManagerProvider websocketManager) {
    instance.websocketManager = websocketManager;
  }
}
