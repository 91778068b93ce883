/*
 * Fills CompleteStepFragment's dependencies from two providers. injectMembers first sets the base
 * fragment's chatManager through BaseFragment_MembersInjector, then sets appointmentRepository
 * directly, fetching a value from each provider on every call.
 */
package com.wellevia.lightversion.ui.walkthrough.steps;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.data.repositories.AppointmentRepository;
import com.bridelor.technicians.domain.managers.chat.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteStepFragment_MembersInjector implements MembersInjector<CompleteStepFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  public CompleteStepFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
  }

  public static MembersInjector<CompleteStepFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider) {
    return new CompleteStepFragment_MembersInjector(chatManagerProvider, appointmentRepositoryProvider);
  }

  @Override
  public void injectMembers(CompleteStepFragment instance) {
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so appointmentRepository must be reachable from code in this
   * package. The static form also lets the field be set without building an injector.
   */
  public static void injectAppointmentRepository(CompleteStepFragment instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }
}
