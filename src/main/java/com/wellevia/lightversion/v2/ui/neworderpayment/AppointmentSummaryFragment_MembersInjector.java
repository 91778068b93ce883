/*
 * Fills an existing AppointmentSummaryFragment's injected fields. injectMembers pulls a
 * ChatManager and a ChecklistUseCase from their providers at call time. The first goes through the
 * base fragment's injector, and the second is assigned straight to the fragment's own field.
 * create and the static setter let other code build the injector or fill one field.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentSummaryFragment_MembersInjector implements MembersInjector<AppointmentSummaryFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public AppointmentSummaryFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<AppointmentSummaryFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new AppointmentSummaryFragment_MembersInjector(chatManagerProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(AppointmentSummaryFragment instance) {
    // The base class field goes first, then the field declared by this fragment.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * This is a direct field write, so checklistUseCase must stay reachable from this package.
   */
  public static void injectChecklistUseCase(AppointmentSummaryFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
