/*
 * Creates a QuoteUseCase from a CreateQuoteRepository. create and the constructor only store the
 * repository provider. get fetches a repository on each call and passes it to newInstance, which
 * returns a new QuoteUseCase.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.CreateQuoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteUseCase_Factory implements Factory<QuoteUseCase> {
  private final Provider<CreateQuoteRepository> createQuoteRepositoryProvider;

  public QuoteUseCase_Factory(Provider<CreateQuoteRepository> createQuoteRepositoryProvider) {
    this.createQuoteRepositoryProvider = createQuoteRepositoryProvider;
  }

  @Override
  public QuoteUseCase get() {
    // No instance is cached, so two calls give two distinct QuoteUseCase objects.
    return newInstance(createQuoteRepositoryProvider.get());
  }

  public static QuoteUseCase_Factory create(
      Provider<CreateQuoteRepository> createQuoteRepositoryProvider) {
    return new QuoteUseCase_Factory(createQuoteRepositoryProvider);
  }

  public static QuoteUseCase newInstance(CreateQuoteRepository createQuoteRepository) {
    return new QuoteUseCase(createQuoteRepository);
  }
}
