/*
 * Fills a PartsTabFragment's injected fields: the chat manager from its base fragment, and its own
 * attributes use case. create pairs the two providers. injectMembers takes one value from each
 * provider and assigns the base-class field first.
 */
package com.wellevia.lightversion.v2.ui.addons.services;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AttributesUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartsTabFragment_MembersInjector implements MembersInjector<PartsTabFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AttributesUseCase> attributesUseCaseProvider;

  public PartsTabFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AttributesUseCase> attributesUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.attributesUseCaseProvider = attributesUseCaseProvider;
  }

  public static MembersInjector<PartsTabFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AttributesUseCase> attributesUseCaseProvider) {
    return new PartsTabFragment_MembersInjector(chatManagerProvider, attributesUseCaseProvider);
  }

  @Override
  public void injectMembers(PartsTabFragment instance) {
    // The chat manager lives on the base fragment, so its setter comes from
    // BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAttributesUseCase(instance, attributesUseCaseProvider.get());
  }

  /**
   * Writes the field as given, without null checks. It is static, so it can be called when a value
   * is already available and no injector exists.
   */
  public static void injectAttributesUseCase(PartsTabFragment instance,
      AttributesUseCase attributesUseCase) {
    instance.attributesUseCase = attributesUseCase;
  }
}
