/*
 * Builds a QuoteService by passing the PulsAPI from its provider to
 * RetrofitServicesHiltModule.INSTANCE.provideQuoteService; QuoteService is what the create-quote
 * repository factory takes.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.QuoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideQuoteServiceFactory implements Factory<QuoteService> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideQuoteServiceFactory(Provider<PulsAPI> pulsApiProvider) {
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public QuoteService get() {
    // The PulsAPI is resolved only when a service is asked for, not when create() builds the
    // factory.
    return provideQuoteService(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideQuoteServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideQuoteServiceFactory(pulsApiProvider);
  }

  /**
   * Rejects a null module result by throwing, so callers always receive a service.
   */
  public static QuoteService provideQuoteService(PulsAPI pulsApi) {
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideQuoteService(pulsApi));
  }
}
