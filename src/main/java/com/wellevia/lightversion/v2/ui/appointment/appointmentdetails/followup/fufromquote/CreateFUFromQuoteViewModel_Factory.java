/*
 * Builds CreateFUFromQuoteViewModel instances. get pulls a QuoteUseCase from the stored provider
 * and passes it to newInstance, which calls the constructor. The static create wraps a provider in
 * a new factory. newInstance can also be called directly when a QuoteUseCase is already at hand.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote;

import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreateFUFromQuoteViewModel_Factory implements Factory<CreateFUFromQuoteViewModel> {
  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  public CreateFUFromQuoteViewModel_Factory(Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  @Override
  public CreateFUFromQuoteViewModel get() {
    // A fresh view model is constructed on every get call, because nothing is cached in this
    // factory.
    return newInstance(quoteUseCaseProvider.get());
  }

  public static CreateFUFromQuoteViewModel_Factory create(
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new CreateFUFromQuoteViewModel_Factory(quoteUseCaseProvider);
  }

  public static CreateFUFromQuoteViewModel newInstance(QuoteUseCase quoteUseCase) {
    return new CreateFUFromQuoteViewModel(quoteUseCase);
  }
}
