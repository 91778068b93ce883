/*
 * Builds an OfflineDataManager for Hilt by taking an AppDatabase and an EventBus from their
 * providers and passing them to DataHiltModule.INSTANCE.offlineDataManager. The instance get() and
 * the static offlineDataManager share that one path, and create() only wraps the two providers
 * without resolving them.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.eventbus.EventBus;
import com.bridelor.technicians.data.managers.OfflineDataManager;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataHiltModule_OfflineDataManagerFactory implements Factory<OfflineDataManager> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<EventBus> eventBusProvider;

  public DataHiltModule_OfflineDataManagerFactory(Provider<AppDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider) {
    this.databaseProvider = databaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OfflineDataManager get() {
    // Both providers are queried on every call; whether the same database and bus come back
    // depends on how those providers are scoped, not on this factory.
    return offlineDataManager(databaseProvider.get(), eventBusProvider.get());
  }

  public static DataHiltModule_OfflineDataManagerFactory create(
      Provider<AppDatabase> databaseProvider, Provider<EventBus> eventBusProvider) {
    return new DataHiltModule_OfflineDataManagerFactory(databaseProvider, eventBusProvider);
  }

  /**
   * checkNotNullFromProvides throws rather than pass on a null from the module method, so get()
   * never returns null.
   */
  public static OfflineDataManager offlineDataManager(AppDatabase database, EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(DataHiltModule.INSTANCE.offlineDataManager(database, eventBus));
  }
}
