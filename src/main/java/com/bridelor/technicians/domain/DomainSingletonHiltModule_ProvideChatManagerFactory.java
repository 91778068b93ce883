/*
 * Supplies ChatManager through DomainSingletonHiltModule, passing it a WebSocketManagerProvider
 * and the AppDatabase taken from their providers. The factory itself keeps no instance, so each
 * get() calls the module method again.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainSingletonHiltModule_ProvideChatManagerFactory implements Factory<ChatManager> {
  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DomainSingletonHiltModule_ProvideChatManagerFactory(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<AppDatabase> databaseProvider) {
    this.websocketManagerProvider = websocketManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  // The websocket manager provider is resolved before the database, matching the module method's
  // parameter order.
  @Override
  public ChatManager get() {
    return provideChatManager(websocketManagerProvider.get(), databaseProvider.get());
  }

  public static DomainSingletonHiltModule_ProvideChatManagerFactory create(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<AppDatabase> databaseProvider) {
    return new DomainSingletonHiltModule_ProvideChatManagerFactory(websocketManagerProvider, databaseProvider);
  }

  // Calls the module's single INSTANCE directly; checkNotNullFromProvides throws instead of
  // returning a null ChatManager.
  public static ChatManager provideChatManager(
      WebSocketManagerProvider webSocketProvider, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DomainSingletonHiltModule.INSTANCE.provideChatManager(webSocketProvider, database));
  }
}
