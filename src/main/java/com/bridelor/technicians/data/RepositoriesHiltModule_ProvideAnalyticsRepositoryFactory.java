/*
 * Builds an AnalyticsRepository from an AnalyticsService via
 * RepositoriesHiltModule.INSTANCE.provideAnalyticsRepository. AnalyticsService is the type that
 * RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory makes from a PulsAPI, giving the type
 * chain PulsAPI to AnalyticsService to AnalyticsRepository.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.AnalyticsRepository;
import com.bridelor.technicians.data.services.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // The module method runs on every get(); nothing in this class caches the repository.
    return provideAnalyticsRepository(analyticsServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory(analyticsServiceProvider);
  }

  /**
   * Throws instead of returning null if the module method yields null.
   */
  public static AnalyticsRepository provideAnalyticsRepository(AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideAnalyticsRepository(analyticsService));
  }
}
