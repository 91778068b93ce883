/*
 * Supplies OfflineDataManager objects for dependency injection. get resolves the database, event
 * bus and coroutine dispatcher from the held providers and hands them to newInstance, which calls
 * the constructor. create builds the factory from providers, and newInstance lets callers that
 * already hold the three dependencies skip the providers.
 */
package com.bridelor.technicians.data.managers;

import com.bridelor.technicians.data.eventbus.EventBus;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineDataManager_Factory implements Factory<OfflineDataManager> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The resolved CoroutineDispatcher goes to the manager unchanged, so which dispatcher it
   * receives is decided entirely by this provider's binding.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OfflineDataManager_Factory(Provider<AppDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OfflineDataManager get() {
    return newInstance(databaseProvider.get(), eventBusProvider.get(), dispatcherProvider.get());
  }

  public static OfflineDataManager_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OfflineDataManager_Factory(databaseProvider, eventBusProvider, dispatcherProvider);
  }

  public static OfflineDataManager newInstance(AppDatabase database, EventBus eventBus,
      CoroutineDispatcher dispatcher) {
    return new OfflineDataManager(database, eventBus, dispatcher);
  }
}
