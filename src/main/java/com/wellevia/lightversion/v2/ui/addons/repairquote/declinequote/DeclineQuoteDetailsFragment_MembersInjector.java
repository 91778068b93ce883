/*
 * Fills a DeclineQuoteDetailsFragment's dependencies from two providers. injectMembers calls get
 * on each provider and applies the results in a set order: the chat manager goes through
 * BaseFragment_MembersInjector's helper for the inherited field, then the quote use case is
 * written directly into the fragment's quoteUseCase field. create is a static factory returning
 * the same injector the constructor builds, and injectQuoteUseCase is static so that one field can
 * be set without any injector instance.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeclineQuoteDetailsFragment_MembersInjector implements MembersInjector<DeclineQuoteDetailsFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  public DeclineQuoteDetailsFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  public static MembersInjector<DeclineQuoteDetailsFragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new DeclineQuoteDetailsFragment_MembersInjector(chatManagerProvider, quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(DeclineQuoteDetailsFragment instance) {
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  public static void injectQuoteUseCase(DeclineQuoteDetailsFragment instance,
      QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
