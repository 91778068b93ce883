/*
 * Fills BaseFragment's chatManager field from a provider. injectMembers asks the provider for one
 * instance per call and writes it through the static injectChatManager, which
 * ChatFragment_MembersInjector also reuses for the base field.
 */
package com.wellevia.lightversion.ui;

import com.bridelor.technicians.domain.managers.chat.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  public BaseFragment_MembersInjector(Provider<ChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<ChatManager> chatManagerProvider) {
    return new BaseFragment_MembersInjector(chatManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectChatManager(instance, chatManagerProvider.get());
  }

  public static void injectChatManager(BaseFragment instance, ChatManager chatManager) {
    // A direct field write, which works because the field is package-private in this package.
    instance.chatManager = chatManager;
  }
}
