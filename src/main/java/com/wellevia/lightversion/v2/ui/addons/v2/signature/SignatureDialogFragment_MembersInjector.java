/*
 * Injects three use cases into a SignatureDialogFragment: AppointmentUseCase, ChecklistUseCase and
 * AddonsAndServicesUseCase. Unlike the other fragment injectors shown alongside it, it makes no
 * BaseFragment_MembersInjector call and sets no chat manager, so every field it fills is set
 * through this class's own static setters. Providers are resolved only inside injectMembers, once
 * each per call.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.signature;

import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureDialogFragment_MembersInjector implements MembersInjector<SignatureDialogFragment> {
  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  private final Provider<AddonsAndServicesUseCase> addonsUseCaseProvider;

  /**
   * Stores the providers unresolved; create forwards to this constructor with the same argument
   * order.
   */
  public SignatureDialogFragment_MembersInjector(
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider,
      Provider<AddonsAndServicesUseCase> addonsUseCaseProvider) {
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
    this.addonsUseCaseProvider = addonsUseCaseProvider;
  }

  public static MembersInjector<SignatureDialogFragment> create(
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider,
      Provider<AddonsAndServicesUseCase> addonsUseCaseProvider) {
    return new SignatureDialogFragment_MembersInjector(appointmentUseCaseProvider, checklistUseCaseProvider, addonsUseCaseProvider);
  }

  @Override
  public void injectMembers(SignatureDialogFragment instance) {
    // Each provider is queried once per injectMembers call and its result assigned immediately; if
    // a get() throws, fields earlier in this sequence stay set and later ones are left untouched.
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
    injectAddonsUseCase(instance, addonsUseCaseProvider.get());
  }

  public static void injectAppointmentUseCase(SignatureDialogFragment instance,
      AppointmentUseCase appointmentUseCase) {
    instance.appointmentUseCase = appointmentUseCase;
  }

  public static void injectChecklistUseCase(SignatureDialogFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }

  public static void injectAddonsUseCase(SignatureDialogFragment instance,
      AddonsAndServicesUseCase addonsUseCase) {
    instance.addonsUseCase = addonsUseCase;
  }
}
