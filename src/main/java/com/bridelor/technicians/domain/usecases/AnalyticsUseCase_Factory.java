/*
 * Creates an AnalyticsUseCase from an AnalyticsRepository. get fetches the repository from the
 * stored provider on each call and passes it to newInstance, which constructs a new use case.
 * create is a static way to build the factory.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsUseCase_Factory implements Factory<AnalyticsUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * The provider is only stored here, and nothing is fetched until get runs.
   */
  public AnalyticsUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public AnalyticsUseCase get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static AnalyticsUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new AnalyticsUseCase_Factory(analyticsRepositoryProvider);
  }

  public static AnalyticsUseCase newInstance(AnalyticsRepository analyticsRepository) {
    return new AnalyticsUseCase(analyticsRepository);
  }
}
