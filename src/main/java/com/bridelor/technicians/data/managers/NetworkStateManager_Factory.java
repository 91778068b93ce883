/*
 * Creates NetworkStateManager objects for dependency injection: get resolves an application
 * Context and an EventBus from the held providers and passes both to newInstance, which calls the
 * constructor.
 */
package com.bridelor.technicians.data.managers;

import android.content.Context;

import com.bridelor.technicians.data.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStateManager_Factory implements Factory<NetworkStateManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<EventBus> eventBusProvider;

  public NetworkStateManager_Factory(Provider<Context> appContextProvider,
      Provider<EventBus> eventBusProvider) {
    this.appContextProvider = appContextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NetworkStateManager get() {
    // The factory keeps no cached instance, so each call constructs a new manager.
    return newInstance(appContextProvider.get(), eventBusProvider.get());
  }

  public static NetworkStateManager_Factory create(Provider<Context> appContextProvider,
      Provider<EventBus> eventBusProvider) {
    return new NetworkStateManager_Factory(appContextProvider, eventBusProvider);
  }

  public static NetworkStateManager newInstance(Context appContext, EventBus eventBus) {
    // The context and event bus are passed through unchanged, in the constructor's order.
    return new NetworkStateManager(appContext, eventBus);
  }
}
