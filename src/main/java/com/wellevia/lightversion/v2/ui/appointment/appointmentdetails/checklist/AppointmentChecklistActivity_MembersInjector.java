/*
 * Fills the injectable fields of an AppointmentChecklistActivity from two providers. The user use
 * case goes through BaseActivity_MembersInjector into the field that activity inherits, and the
 * checklist use case is assigned by this class. Each injectMembers call asks each provider for a
 * value once, so whether activities share instances depends on how those providers are scoped.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentChecklistActivity_MembersInjector implements MembersInjector<AppointmentChecklistActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public AppointmentChecklistActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<AppointmentChecklistActivity> create(
      Provider<UserUseCase> userUseCaseProvider, Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new AppointmentChecklistActivity_MembersInjector(userUseCaseProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(AppointmentChecklistActivity instance) {
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance, as this class calls
   * BaseActivity_MembersInjector. It assigns the package-visible field directly, with no null
   * check.
   */
  public static void injectChecklistUseCase(AppointmentChecklistActivity instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
