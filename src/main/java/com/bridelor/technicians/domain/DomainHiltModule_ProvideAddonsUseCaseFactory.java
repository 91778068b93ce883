/*
 * Supplies AddonsAndServicesUseCase to the dependency graph: get() pulls an AppointmentUseCase
 * from the stored provider and hands it to DomainHiltModule's provideAddonsUseCase, which builds
 * the use case.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideAddonsUseCaseFactory implements Factory<AddonsAndServicesUseCase> {
  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  public DomainHiltModule_ProvideAddonsUseCaseFactory(
      Provider<AppointmentUseCase> appointmentUseCaseProvider) {
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
  }

  // The provider is resolved on every call, so each get() goes back to the module rather than
  // returning a cached use case.
  @Override
  public AddonsAndServicesUseCase get() {
    return provideAddonsUseCase(appointmentUseCaseProvider.get());
  }

  public static DomainHiltModule_ProvideAddonsUseCaseFactory create(
      Provider<AppointmentUseCase> appointmentUseCaseProvider) {
    return new DomainHiltModule_ProvideAddonsUseCaseFactory(appointmentUseCaseProvider);
  }

  // checkNotNullFromProvides throws if the module method returns null, so callers never receive a
  // null use case.
  public static AddonsAndServicesUseCase provideAddonsUseCase(AppointmentUseCase auc) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideAddonsUseCase(auc));
  }
}
