/*
 * Produces the PulsAPI by handing an OfflineNetworkInterceptor, fetched from its provider, to
 * DataHiltModule.INSTANCE.providePulsApi. Every service factory shown in this package takes a
 * Provider<PulsAPI>, the type this factory yields.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.interceptors.OfflineNetworkInterceptor;
import com.bridelor.technicians.data.networking.PulsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataHiltModule_ProvidePulsApiFactory implements Factory<PulsAPI> {
  private final Provider<OfflineNetworkInterceptor> offlineNetworkInterceptorProvider;

  public DataHiltModule_ProvidePulsApiFactory(
      Provider<OfflineNetworkInterceptor> offlineNetworkInterceptorProvider) {
    this.offlineNetworkInterceptorProvider = offlineNetworkInterceptorProvider;
  }

  @Override
  public PulsAPI get() {
    // The interceptor is resolved only here, when a PulsAPI is requested, not when create() builds
    // the factory.
    return providePulsApi(offlineNetworkInterceptorProvider.get());
  }

  public static DataHiltModule_ProvidePulsApiFactory create(
      Provider<OfflineNetworkInterceptor> offlineNetworkInterceptorProvider) {
    return new DataHiltModule_ProvidePulsApiFactory(offlineNetworkInterceptorProvider);
  }

  /**
   * Rejects a null module result by throwing, so callers never receive a null PulsAPI.
   */
  public static PulsAPI providePulsApi(OfflineNetworkInterceptor offlineNetworkInterceptor) {
    return Preconditions.checkNotNullFromProvides(DataHiltModule.INSTANCE.providePulsApi(offlineNetworkInterceptor));
  }
}
