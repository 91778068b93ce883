/*
 * Supplies QuoteUseCase by taking a CreateQuoteRepository from its provider and passing it to
 * DomainHiltModule's provideQuoteUseCase.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.CreateQuoteRepository;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideQuoteUseCaseFactory implements Factory<QuoteUseCase> {
  private final Provider<CreateQuoteRepository> createQuoteRepositoryProvider;

  public DomainHiltModule_ProvideQuoteUseCaseFactory(
      Provider<CreateQuoteRepository> createQuoteRepositoryProvider) {
    this.createQuoteRepositoryProvider = createQuoteRepositoryProvider;
  }

  // The repository provider is resolved on each call, so every get() runs the module method again.
  @Override
  public QuoteUseCase get() {
    return provideQuoteUseCase(createQuoteRepositoryProvider.get());
  }

  public static DomainHiltModule_ProvideQuoteUseCaseFactory create(
      Provider<CreateQuoteRepository> createQuoteRepositoryProvider) {
    return new DomainHiltModule_ProvideQuoteUseCaseFactory(createQuoteRepositoryProvider);
  }

  // checkNotNullFromProvides turns a null result from the module into an exception rather than a
  // null use case.
  public static QuoteUseCase provideQuoteUseCase(CreateQuoteRepository createQuoteRepository) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideQuoteUseCase(createQuoteRepository));
  }
}
