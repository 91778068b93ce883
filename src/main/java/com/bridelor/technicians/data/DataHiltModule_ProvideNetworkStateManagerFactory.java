/*
 * Builds a NetworkStateManager from the application Context and the EventBus, each pulled from its
 * provider on every get() and forwarded to DataHiltModule.INSTANCE.provideNetworkStateManager. The
 * static method is the single route to the module, so get() and direct callers pass through the
 * same null check.
 */
package com.bridelor.technicians.data;

import android.content.Context;

import com.bridelor.technicians.data.eventbus.EventBus;
import com.bridelor.technicians.data.managers.NetworkStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataHiltModule_ProvideNetworkStateManagerFactory implements Factory<NetworkStateManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<EventBus> eventBusProvider;

  public DataHiltModule_ProvideNetworkStateManagerFactory(Provider<Context> appContextProvider,
      Provider<EventBus> eventBusProvider) {
    this.appContextProvider = appContextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NetworkStateManager get() {
    // The context is fetched before the event bus, matching the parameter order of
    // provideNetworkStateManager.
    return provideNetworkStateManager(appContextProvider.get(), eventBusProvider.get());
  }

  public static DataHiltModule_ProvideNetworkStateManagerFactory create(
      Provider<Context> appContextProvider, Provider<EventBus> eventBusProvider) {
    return new DataHiltModule_ProvideNetworkStateManagerFactory(appContextProvider, eventBusProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw instead of returning null
   * to the caller.
   */
  public static NetworkStateManager provideNetworkStateManager(Context appContext,
      EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(DataHiltModule.INSTANCE.provideNetworkStateManager(appContext, eventBus));
  }
}
