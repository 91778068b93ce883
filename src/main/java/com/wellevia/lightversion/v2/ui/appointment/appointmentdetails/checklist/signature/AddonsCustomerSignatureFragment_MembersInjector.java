/*
 * Fills the four injectable fields of an AddonsCustomerSignatureFragment. The chat manager goes
 * through BaseFragment_MembersInjector into the inherited field. The S3UseCase, user use case and
 * checklist use case are assigned by this class's own static setters. injectMembers asks each
 * provider once per call, in the order the fields are declared.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddonsCustomerSignatureFragment_MembersInjector implements MembersInjector<AddonsCustomerSignatureFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<S3UseCase> s3UseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  /**
   * Stores the providers unchanged, and none is called until injectMembers runs.
   */
  public AddonsCustomerSignatureFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<S3UseCase> s3UseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector.
   */
  public static MembersInjector<AddonsCustomerSignatureFragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<S3UseCase> s3UseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new AddonsCustomerSignatureFragment_MembersInjector(chatManagerProvider, s3UseCaseProvider, userUseCaseProvider, checklistUseCaseProvider);
  }

  @Override
  public void injectMembers(AddonsCustomerSignatureFragment instance) {
    // The inherited field is set before the three fields this fragment declares.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectS3UseCase(instance, s3UseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
  }

  /**
   * Each of the three static setters writes one package-visible field directly, with no null
   * check. None of them needs an injector instance.
   */
  public static void injectS3UseCase(AddonsCustomerSignatureFragment instance,
      S3UseCase s3UseCase) {
    instance.s3UseCase = s3UseCase;
  }

  public static void injectUserUseCase(AddonsCustomerSignatureFragment instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectChecklistUseCase(AddonsCustomerSignatureFragment instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }
}
