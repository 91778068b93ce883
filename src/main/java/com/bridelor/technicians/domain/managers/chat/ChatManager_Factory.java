/*
 * Builds a ChatManager from a WebSocketManagerProvider and an AppDatabase. get pulls both from the
 * stored providers, while the static newInstance takes ready values. create and the constructor
 * only store the two providers, so no dependency is fetched until get runs.
 */
package com.bridelor.technicians.domain.managers.chat;

import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatManager_Factory implements Factory<ChatManager> {
  private final Provider<WebSocketManagerProvider> websocketManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  public ChatManager_Factory(Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<AppDatabase> databaseProvider) {
    this.websocketManagerProvider = websocketManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChatManager get() {
    // A new ChatManager is built on every call, and the websocket provider is asked before the
    // database provider.
    return newInstance(websocketManagerProvider.get(), databaseProvider.get());
  }

  public static ChatManager_Factory create(
      Provider<WebSocketManagerProvider> websocketManagerProvider,
      Provider<AppDatabase> databaseProvider) {
    return new ChatManager_Factory(websocketManagerProvider, databaseProvider);
  }

  public static ChatManager newInstance(WebSocketManagerProvider websocketManagerProvider,
      AppDatabase database) {
    return new ChatManager(websocketManagerProvider, database);
  }
}
