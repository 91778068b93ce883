/*
 * Fills the three injectable fields of a CustomerSignatureFragment. The chat manager goes through
 * BaseFragment_MembersInjector into the inherited field, then the S3UseCase and checklist use case
 * go through this class's own setters. Unlike AddonsCustomerSignatureFragment_MembersInjector, it
 * injects no UserUseCase.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerSignatureFragment_MembersInjector implements MembersInjector<CustomerSignatureFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<S3UseCase> s3UseCaseProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  /**
   * Stores the providers, and values are fetched only when injectMembers runs, once per provider
   * per call.
   */
  public CustomerSignatureFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<S3UseCase> s3UseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  public static MembersInjector<CustomerSignatureFragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<S3UseCase> s3UseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new CustomerSignatureFragment_MembersInjector(chatManagerProvider, s3UseCaseProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(CustomerSignatureFragment instance) {
    // The inherited field goes first, then this class's fields in the order the providers are
    // declared.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectS3UseCase(instance, s3UseCaseProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * Both static setters assign the package-visible field directly, with no null check, and need no
   * injector instance.
   */
  public static void injectS3UseCase(CustomerSignatureFragment instance, S3UseCase s3UseCase) {
    instance.s3UseCase = s3UseCase;
  }

  public static void injectChecklistUseCase(CustomerSignatureFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
