/*
 * Fills an existing UnassignAppointmentFragment's injected state. injectMembers takes a
 * ChatManager from the provider at the moment it runs. It hands that value to the base fragment's
 * injector, which sets the inherited field. create only wraps the constructor.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnassignAppointmentFragment_MembersInjector implements MembersInjector<UnassignAppointmentFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  public UnassignAppointmentFragment_MembersInjector(Provider<ChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<UnassignAppointmentFragment> create(
      Provider<ChatManager> chatManagerProvider) {
    return new UnassignAppointmentFragment_MembersInjector(chatManagerProvider);
  }

  @Override
  public void injectMembers(UnassignAppointmentFragment instance) {
    // This injector sets the inherited field and nothing else.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
  }
}
