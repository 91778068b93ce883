/*
 * Fills an UploadGuidelineFragment's dependencies as a Dagger MembersInjector. injectMembers gets
 * the chat manager and the S3 use case from their providers. It sets the chat manager through
 * BaseFragment_MembersInjector, because that field belongs to the base fragment, and assigns the
 * S3 use case through the static setter here.
 */
package com.wellevia.lightversion.v2.ui.tech;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadGuidelineFragment_MembersInjector implements MembersInjector<UploadGuidelineFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<S3UseCase> s3UseCaseProvider;

  public UploadGuidelineFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<S3UseCase> s3UseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.s3UseCaseProvider = s3UseCaseProvider;
  }

  public static MembersInjector<UploadGuidelineFragment> create(
      Provider<ChatManager> chatManagerProvider, Provider<S3UseCase> s3UseCaseProvider) {
    return new UploadGuidelineFragment_MembersInjector(chatManagerProvider, s3UseCaseProvider);
  }

  @Override
  public void injectMembers(UploadGuidelineFragment instance) {
    // The base fragment's field is filled before the subclass's own.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectS3UseCase(instance, s3UseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible within this package.
   */
  public static void injectS3UseCase(UploadGuidelineFragment instance, S3UseCase s3UseCase) {
    instance.s3UseCase = s3UseCase;
  }
}
