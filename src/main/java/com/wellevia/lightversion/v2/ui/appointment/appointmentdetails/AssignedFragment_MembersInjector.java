/*
 * Fills an AssignedFragment's two dependencies, a ChatManager and an AppointmentUseCase, from
 * providers stored at construction. injectMembers calls each provider once and assigns the chat
 * manager through BaseFragment_MembersInjector and the appointment use case through the static
 * setter here.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedFragment_MembersInjector implements MembersInjector<AssignedFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  /**
   * Providers are stored, not called; a null one only fails later at get().
   */
  public AssignedFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
  }

  public static MembersInjector<AssignedFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider) {
    return new AssignedFragment_MembersInjector(chatManagerProvider, appointmentUseCaseProvider);
  }

  @Override
  public void injectMembers(AssignedFragment instance) {
    // The base fragment's field is set before the subclass field; a failure in the first get()
    // leaves both unset.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
  }

  public static void injectAppointmentUseCase(AssignedFragment instance,
      AppointmentUseCase appointmentUseCase) {
    instance.appointmentUseCase = appointmentUseCase;
  }
}
