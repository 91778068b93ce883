/*
 * Supplies a WebSocketManagerProvider to Dagger by taking an AppDatabase, a NetworkStateManager
 * and an EventBus from their providers and passing them to provideWebsocketManager on
 * DomainSingletonHiltModule.INSTANCE. Callers can build the factory through create and call get,
 * or call the static provideWebsocketManager directly with ready instances. Both routes end in the
 * same null-checked module call.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.eventbus.EventBus;
import com.bridelor.technicians.data.managers.NetworkStateManager;
import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainSingletonHiltModule_ProvideWebsocketManagerFactory implements Factory<WebSocketManagerProvider> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public DomainSingletonHiltModule_ProvideWebsocketManagerFactory(
      Provider<AppDatabase> databaseProvider, Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.databaseProvider = databaseProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public WebSocketManagerProvider get() {
    // This factory keeps no copy of the result, so each call asks all three providers again, in
    // argument order.
    return provideWebsocketManager(databaseProvider.get(), networkStateManagerProvider.get(), eventBusProvider.get());
  }

  public static DomainSingletonHiltModule_ProvideWebsocketManagerFactory create(
      Provider<AppDatabase> databaseProvider, Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new DomainSingletonHiltModule_ProvideWebsocketManagerFactory(databaseProvider, networkStateManagerProvider, eventBusProvider);
  }

  public static WebSocketManagerProvider provideWebsocketManager(AppDatabase database,
      NetworkStateManager networkStateManager, EventBus eventBus) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so null never reaches the caller.
    return Preconditions.checkNotNullFromProvides(DomainSingletonHiltModule.INSTANCE.provideWebsocketManager(database, networkStateManager, eventBus));
  }
}
