/*
 * Builds OfflineNetworkInterceptor instances for dependency injection. The factory keeps one
 * provider for each of the interceptor's four dependencies. get asks each provider for a value and
 * passes them, in the constructor's order, to newInstance, which calls the constructor directly.
 * create wraps providers into a factory, while newInstance serves callers that already hold the
 * dependencies.
 */
package com.bridelor.technicians.data.interceptors;

import com.bridelor.technicians.data.managers.NetworkStateManager;
import com.bridelor.technicians.data.managers.OfflineDataManager;
import com.bridelor.technicians.data.model.entities.UserConfigurations;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineNetworkInterceptor_Factory implements Factory<OfflineNetworkInterceptor> {
  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<OfflineDataManager> offlineDataManagerProvider;

  private final Provider<UserConfigurations> userConfigurationsProvider;

  public OfflineNetworkInterceptor_Factory(Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<OfflineDataManager> offlineDataManagerProvider,
      Provider<UserConfigurations> userConfigurationsProvider) {
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.databaseProvider = databaseProvider;
    this.offlineDataManagerProvider = offlineDataManagerProvider;
    this.userConfigurationsProvider = userConfigurationsProvider;
  }

  @Override
  public OfflineNetworkInterceptor get() {
    // Providers are queried on every call, so each get yields a new interceptor; whether the
    // dependencies themselves are shared depends on how their providers are scoped.
    return newInstance(networkStateManagerProvider.get(), databaseProvider.get(), offlineDataManagerProvider.get(), userConfigurationsProvider.get());
  }

  public static OfflineNetworkInterceptor_Factory create(
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<OfflineDataManager> offlineDataManagerProvider,
      Provider<UserConfigurations> userConfigurationsProvider) {
    return new OfflineNetworkInterceptor_Factory(networkStateManagerProvider, databaseProvider, offlineDataManagerProvider, userConfigurationsProvider);
  }

  public static OfflineNetworkInterceptor newInstance(NetworkStateManager networkStateManager,
      AppDatabase database, OfflineDataManager offlineDataManager,
      UserConfigurations userConfigurations) {
    // Argument order must match the interceptor constructor: network state, database, offline data
    // manager, user configurations.
    return new OfflineNetworkInterceptor(networkStateManager, database, offlineDataManager, userConfigurations);
  }
}
