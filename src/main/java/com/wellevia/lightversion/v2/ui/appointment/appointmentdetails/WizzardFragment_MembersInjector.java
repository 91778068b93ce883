/*
 * Fills a WizzardFragment's ChatManager and ChecklistUseCase from two providers held since
 * construction. injectMembers resolves each provider once per call, routing the chat manager
 * through BaseFragment_MembersInjector and the checklist use case through injectChecklistUseCase,
 * which writes the field directly and so needs it visible from this package.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WizzardFragment_MembersInjector implements MembersInjector<WizzardFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public WizzardFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<WizzardFragment> create(Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new WizzardFragment_MembersInjector(chatManagerProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(WizzardFragment instance) {
    // Chat manager comes first because it is the base fragment's field; the checklist use case is
    // only assigned if that first get() returns without throwing.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  public static void injectChecklistUseCase(WizzardFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
