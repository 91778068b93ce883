/*
 * Fills a RepairQuoteFragment's dependencies from two providers. injectMembers calls get on each
 * provider and applies the results in a set order: the chat manager goes through
 * BaseFragment_MembersInjector's helper for the inherited field, then the quote use case is
 * written straight into the fragment's quoteUseCase field. create is a static factory building the
 * same injector as the constructor, and injectQuoteUseCase is static so the field can be set
 * without an injector instance.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepairQuoteFragment_MembersInjector implements MembersInjector<RepairQuoteFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  public RepairQuoteFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  public static MembersInjector<RepairQuoteFragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new RepairQuoteFragment_MembersInjector(chatManagerProvider, quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(RepairQuoteFragment instance) {
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  public static void injectQuoteUseCase(RepairQuoteFragment instance, QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
