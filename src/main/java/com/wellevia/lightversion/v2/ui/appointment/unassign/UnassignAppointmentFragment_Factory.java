/*
 * Supplies UnassignAppointmentFragment instances. get() builds a new fragment with its no-argument
 * constructor. It then passes the value from fragmentChatManagerProvider to the base fragment's
 * injector, which sets the inherited ChatManager field. The static create and newInstance let
 * callers make the factory or a bare fragment without an instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the fragment, then sets the base fragment's ChatManager field; the fragment itself reads
 * its activity's.
 */
public final class UnassignAppointmentFragment_Factory implements Factory<UnassignAppointmentFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChatManager> fragmentChatManagerProvider;

  /**
   * Both arguments have the same type, so swapping them still compiles but changes which provider
   * feeds get().
   */
  public UnassignAppointmentFragment_Factory(Provider<ChatManager> chatManagerProvider,
      Provider<ChatManager> fragmentChatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.fragmentChatManagerProvider = fragmentChatManagerProvider;
  }

  @Override
  public UnassignAppointmentFragment get() {
    // Each call returns a separate fragment, and its ChatManager is whatever the provider yields
    // at this moment.
    UnassignAppointmentFragment instance = newInstance();
    BaseFragment_MembersInjector.injectChatManager(instance, fragmentChatManagerProvider.get());
    return instance;
  }

  public static UnassignAppointmentFragment_Factory create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChatManager> fragmentChatManagerProvider) {
    return new UnassignAppointmentFragment_Factory(chatManagerProvider, fragmentChatManagerProvider);
  }

  /**
   * Returns a fragment with nothing injected; a caller using this directly must set its fields
   * afterwards.
   */
  public static UnassignAppointmentFragment newInstance() {
    return new UnassignAppointmentFragment();
  }
}
