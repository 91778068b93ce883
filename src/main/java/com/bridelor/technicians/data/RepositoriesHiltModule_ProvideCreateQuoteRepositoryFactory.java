/*
 * Builds a CreateQuoteRepository from a QuoteService through
 * RepositoriesHiltModule.INSTANCE.provideCreateQuoteRepository; the service type is the one
 * RetrofitServicesHiltModule_ProvideQuoteServiceFactory makes from a PulsAPI.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.CreateQuoteRepository;
import com.bridelor.technicians.data.services.QuoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideCreateQuoteRepositoryFactory implements Factory<CreateQuoteRepository> {
  private final Provider<QuoteService> quoteServiceProvider;

  public RepositoriesHiltModule_ProvideCreateQuoteRepositoryFactory(
      Provider<QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public CreateQuoteRepository get() {
    // The QuoteService is fetched only when a repository is asked for, not when create() builds
    // the factory.
    return provideCreateQuoteRepository(quoteServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideCreateQuoteRepositoryFactory create(
      Provider<QuoteService> quoteServiceProvider) {
    return new RepositoriesHiltModule_ProvideCreateQuoteRepositoryFactory(quoteServiceProvider);
  }

  /**
   * Usable without a provider when the service is already at hand; throws on a null module result.
   */
  public static CreateQuoteRepository provideCreateQuoteRepository(QuoteService quoteService) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideCreateQuoteRepository(quoteService));
  }
}
