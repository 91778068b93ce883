/*
 * Fills a QuoteSummaryFragment's injected fields: the chat manager declared by its base fragment,
 * and its own checklist use case. create pairs the two providers. injectMembers pulls a value from
 * each provider and assigns the base-class field first.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteSummaryFragment_MembersInjector implements MembersInjector<QuoteSummaryFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public QuoteSummaryFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<QuoteSummaryFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new QuoteSummaryFragment_MembersInjector(chatManagerProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(QuoteSummaryFragment instance) {
    // The chat manager field belongs to the superclass, so it is set through
    // BaseFragment_MembersInjector rather than here.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * Assigns the field exactly as given, with no null check. Because the method is static, it can
   * also be called without an injector instance.
   */
  public static void injectChecklistUseCase(QuoteSummaryFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
