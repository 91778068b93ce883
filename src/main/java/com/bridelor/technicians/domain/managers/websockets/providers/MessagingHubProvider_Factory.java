/*
 * Creates MessagingHubProvider instances for Dagger from four dependencies: an AppDatabase, a
 * NetworkStateManager, an EventBus and a CoroutineDispatcher. The constructor and create only keep
 * the providers. get takes one value from each and hands them to newInstance, which calls the
 * MessagingHubProvider constructor. newInstance can also be called directly when the values are
 * already at hand.
 */
package com.bridelor.technicians.domain.managers.websockets.providers;

import com.bridelor.technicians.data.eventbus.EventBus;
import com.bridelor.technicians.data.managers.NetworkStateManager;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MessagingHubProvider_Factory implements Factory<MessagingHubProvider> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the coroutine dispatcher passed to MessagingHubProvider. Which dispatcher arrives
   * depends on the binding that feeds this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MessagingHubProvider_Factory(Provider<AppDatabase> databaseProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MessagingHubProvider get() {
    // Nothing is cached here: every call builds a new MessagingHubProvider and queries the four
    // providers in constructor-argument order.
    return newInstance(databaseProvider.get(), networkStateManagerProvider.get(), eventBusProvider.get(), dispatcherProvider.get());
  }

  public static MessagingHubProvider_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MessagingHubProvider_Factory(databaseProvider, networkStateManagerProvider, eventBusProvider, dispatcherProvider);
  }

  public static MessagingHubProvider newInstance(AppDatabase database,
      NetworkStateManager networkStateManager, EventBus eventBus,
      CoroutineDispatcher dispatcher) {
    return new MessagingHubProvider(database, networkStateManager, eventBus, dispatcher);
  }
}
