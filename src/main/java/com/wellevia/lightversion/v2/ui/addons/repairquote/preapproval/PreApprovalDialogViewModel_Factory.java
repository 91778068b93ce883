/*
 * Builds PreApprovalDialogViewModel instances for Dagger by taking one appointment, one quote and
 * one addons use case from their providers each time get is called. create wraps the three
 * providers into a factory. newInstance makes the constructor call itself, so it can be used
 * directly when the three use cases are already in hand.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval;

import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreApprovalDialogViewModel_Factory implements Factory<PreApprovalDialogViewModel> {
  /**
   * Providers are queried again on every get call, so their scoping decides whether successive
   * view models share use case instances.
   */
  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  private final Provider<AddonsAndServicesUseCase> addonsUseCaseProvider;

  public PreApprovalDialogViewModel_Factory(Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider,
      Provider<AddonsAndServicesUseCase> addonsUseCaseProvider) {
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
    this.addonsUseCaseProvider = addonsUseCaseProvider;
  }

  @Override
  public PreApprovalDialogViewModel get() {
    // Arguments are fetched and passed in constructor order: appointment, then quote, then addons.
    return newInstance(appointmentUseCaseProvider.get(), quoteUseCaseProvider.get(), addonsUseCaseProvider.get());
  }

  public static PreApprovalDialogViewModel_Factory create(
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider,
      Provider<AddonsAndServicesUseCase> addonsUseCaseProvider) {
    return new PreApprovalDialogViewModel_Factory(appointmentUseCaseProvider, quoteUseCaseProvider, addonsUseCaseProvider);
  }

  /**
   * Constructs the view model directly without touching any provider.
   */
  public static PreApprovalDialogViewModel newInstance(AppointmentUseCase appointmentUseCase,
      QuoteUseCase quoteUseCase, AddonsAndServicesUseCase addonsUseCase) {
    return new PreApprovalDialogViewModel(appointmentUseCase, quoteUseCase, addonsUseCase);
  }
}
