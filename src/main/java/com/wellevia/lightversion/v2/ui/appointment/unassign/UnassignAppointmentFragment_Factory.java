package com.wellevia.lightversion.v2.ui.appointment.unassign;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the fragment with a ChatManager passed to its constructor, then sets the base fragment's
 * ChatManager field from a second provider.
 */
public final class UnassignAppointmentFragment_Factory implements Factory<UnassignAppointmentFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChatManager> fragmentChatManagerProvider;

  public UnassignAppointmentFragment_Factory(Provider<ChatManager> chatManagerProvider,
      Provider<ChatManager> fragmentChatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.fragmentChatManagerProvider = fragmentChatManagerProvider;
  }

  @Override
  public UnassignAppointmentFragment get() {
    UnassignAppointmentFragment instance = newInstance(chatManagerProvider.get());
    // Field injection must follow construction. The constructor and the field can receive
    // different ChatManager objects unless both providers share one scoped binding.
    BaseFragment_MembersInjector.injectChatManager(instance, fragmentChatManagerProvider.get());
    return instance;
  }

  public static UnassignAppointmentFragment_Factory create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChatManager> fragmentChatManagerProvider) {
    return new UnassignAppointmentFragment_Factory(chatManagerProvider, fragmentChatManagerProvider);
  }

  public static UnassignAppointmentFragment newInstance(ChatManager chatManager) {
    return new UnassignAppointmentFragment(chatManager);
  }
}
