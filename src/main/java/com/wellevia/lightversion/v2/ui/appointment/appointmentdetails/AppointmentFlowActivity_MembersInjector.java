/*
 * Injects an AppointmentFlowActivity's three dependencies, spreading the work across the setters
 * of the classes that declare each field. UserUseCase goes through BaseActivity_MembersInjector,
 * AppointmentUseCase through BaseAppointmentActivity_MembersInjector, and only ChatManager through
 * this class's own injectChatManager. Providers are resolved inside injectMembers, not at
 * construction.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFlowActivity_MembersInjector implements MembersInjector<AppointmentFlowActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<ChatManager> chatManagerProvider;

  public AppointmentFlowActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ChatManager> chatManagerProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<AppointmentFlowActivity> create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ChatManager> chatManagerProvider) {
    return new AppointmentFlowActivity_MembersInjector(userUseCaseProvider, appointmentUseCaseProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(AppointmentFlowActivity instance) {
    // The base-class fields are filled first, user use case then appointment use case, before the
    // activity's own chatManager.
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    BaseAppointmentActivity_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
  }

  /**
   * Unlike the fragment injectors, where the chat manager goes through
   * BaseFragment_MembersInjector, here it is a field written directly on the activity from this
   * package.
   */
  public static void injectChatManager(AppointmentFlowActivity instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
