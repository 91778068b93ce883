/*
 * Fills the two injectable fields of a ChecklistDeviceSelectionFragment. The chat manager is set
 * on the inherited field through BaseFragment_MembersInjector, then the checklist use case is
 * assigned here. Each injectMembers call takes one value from each stored provider.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChecklistDeviceSelectionFragment_MembersInjector implements MembersInjector<ChecklistDeviceSelectionFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public ChecklistDeviceSelectionFragment_MembersInjector(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers depend on that interface alone.
   */
  public static MembersInjector<ChecklistDeviceSelectionFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new ChecklistDeviceSelectionFragment_MembersInjector(chatManagerProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(ChecklistDeviceSelectionFragment instance) {
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * Public and static, so it can be reused without an injector instance. It assigns the
   * package-visible field with no null check.
   */
  public static void injectChecklistUseCase(ChecklistDeviceSelectionFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
