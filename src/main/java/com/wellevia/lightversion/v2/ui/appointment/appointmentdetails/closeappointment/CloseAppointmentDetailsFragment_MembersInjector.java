/*
 * Fills the dependencies of a CloseAppointmentDetailsFragment. The class keeps one provider per
 * dependency, and injectMembers asks each provider for an instance and writes it into the
 * fragment. The chat manager is handed to BaseFragment_MembersInjector, while the checklist use
 * case is set directly here. The static create and injectChecklistUseCase methods let a caller
 * build the injector, or set that single field, without first holding an injector instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloseAppointmentDetailsFragment_MembersInjector implements MembersInjector<CloseAppointmentDetailsFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public CloseAppointmentDetailsFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<CloseAppointmentDetailsFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new CloseAppointmentDetailsFragment_MembersInjector(chatManagerProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(CloseAppointmentDetailsFragment instance) {
    // Each provider's get() runs once per injectMembers call. Whether the fragment receives a new
    // or a shared object therefore depends on how that provider is bound.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  public static void injectChecklistUseCase(CloseAppointmentDetailsFragment instance,
      ChecklistUseCase checklistUseCase) {
    // This is a plain field write, so checklistUseCase must stay non-private and reachable from
    // this package for the setter to compile.
    instance.checklistUseCase = checklistUseCase;
  }
}
