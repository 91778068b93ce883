/*
 * Fills an existing UnassignAppointmentActivity's injected fields from two providers.
 * injectMembers asks each provider for a value only when it runs. It passes the UserUseCase to the
 * base activity's injector and sets chatManager directly. The static create and injectChatManager
 * let callers build the injector, or set one field, without holding an instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnassignAppointmentActivity_MembersInjector implements MembersInjector<UnassignAppointmentActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ChatManager> chatManagerProvider;

  public UnassignAppointmentActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<ChatManager> chatManagerProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<UnassignAppointmentActivity> create(
      Provider<UserUseCase> userUseCaseProvider, Provider<ChatManager> chatManagerProvider) {
    return new UnassignAppointmentActivity_MembersInjector(userUseCaseProvider, chatManagerProvider);
  }

  @Override
  public void injectMembers(UnassignAppointmentActivity instance) {
    // The inherited field is set first, then the subclass's own. Neither provider is read when the
    // injector is built, only here.
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectChatManager(instance, chatManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's chatManager must stay visible within this
   * package.
   */
  public static void injectChatManager(UnassignAppointmentActivity instance,
      ChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
