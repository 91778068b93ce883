/*
 * Fills an existing CloseWarrantyAppointmentDetailsFragment's injected fields from two providers.
 * injectMembers reads both only when it runs. It sends the ChatManager to the base fragment's
 * injector for the inherited field and assigns the ChecklistUseCase to the fragment's own field.
 * The static injectChecklistUseCase can set that one field alone.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseWarrantyAppointmentDetailsFragment_MembersInjector implements MembersInjector<CloseWarrantyAppointmentDetailsFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public CloseWarrantyAppointmentDetailsFragment_MembersInjector(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<CloseWarrantyAppointmentDetailsFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new CloseWarrantyAppointmentDetailsFragment_MembersInjector(chatManagerProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(CloseWarrantyAppointmentDetailsFragment instance) {
    // The inherited field is set before the subclass field, matching the order of the class
    // hierarchy.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so checklistUseCase on the fragment must not be private.
   */
  public static void injectChecklistUseCase(CloseWarrantyAppointmentDetailsFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
