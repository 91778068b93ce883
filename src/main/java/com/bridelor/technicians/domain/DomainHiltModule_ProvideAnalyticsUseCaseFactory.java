/*
 * Supplies AnalyticsUseCase to the dependency graph by taking an AnalyticsRepository from its
 * provider and passing it to DomainHiltModule's provideAnalyticsUseCase.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.AnalyticsRepository;
import com.bridelor.technicians.domain.usecases.AnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideAnalyticsUseCaseFactory implements Factory<AnalyticsUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public DomainHiltModule_ProvideAnalyticsUseCaseFactory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  // No instance is kept here; every get() resolves the repository provider again and calls the
  // module again.
  @Override
  public AnalyticsUseCase get() {
    return provideAnalyticsUseCase(analyticsRepositoryProvider.get());
  }

  public static DomainHiltModule_ProvideAnalyticsUseCaseFactory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new DomainHiltModule_ProvideAnalyticsUseCaseFactory(analyticsRepositoryProvider);
  }

  // Static entry point that needs no provider: it calls the module directly and throws through
  // checkNotNullFromProvides if the result is null.
  public static AnalyticsUseCase provideAnalyticsUseCase(
      AnalyticsRepository analyticsRepository) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideAnalyticsUseCase(analyticsRepository));
  }
}
