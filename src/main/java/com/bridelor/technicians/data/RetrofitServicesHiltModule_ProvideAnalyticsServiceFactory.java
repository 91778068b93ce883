/*
 * Creates an AnalyticsService by passing the PulsAPI from its provider to
 * RetrofitServicesHiltModule.INSTANCE.provideAnalyticsService. AnalyticsService is the input type
 * of RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory(
      Provider<PulsAPI> pulsApiProvider) {
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public AnalyticsService get() {
    // The PulsAPI is fetched on each call; whether it is one shared instance depends on the
    // provider, not on this factory.
    return provideAnalyticsService(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory(pulsApiProvider);
  }

  /**
   * Throws instead of returning a null service from the module method.
   */
  public static AnalyticsService provideAnalyticsService(PulsAPI pulsApi) {
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideAnalyticsService(pulsApi));
  }
}
