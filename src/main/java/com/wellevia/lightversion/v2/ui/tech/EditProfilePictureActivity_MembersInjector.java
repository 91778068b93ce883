/*
 * Fills an EditProfilePictureActivity's dependencies as a Dagger MembersInjector. injectMembers
 * reads each of its two providers once per call. It passes the user use case to
 * BaseActivity_MembersInjector, which sets the field inherited from BaseActivity, and then stores
 * the S3 use case through the static setter below.
 */
package com.wellevia.lightversion.v2.ui.tech;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.usecases.S3UseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePictureActivity_MembersInjector implements MembersInjector<EditProfilePictureActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<S3UseCase> s3UseCaseProvider;

  public EditProfilePictureActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<S3UseCase> s3UseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.s3UseCaseProvider = s3UseCaseProvider;
  }

  public static MembersInjector<EditProfilePictureActivity> create(
      Provider<UserUseCase> userUseCaseProvider, Provider<S3UseCase> s3UseCaseProvider) {
    return new EditProfilePictureActivity_MembersInjector(userUseCaseProvider, s3UseCaseProvider);
  }

  @Override
  public void injectMembers(EditProfilePictureActivity instance) {
    // The inherited field is set first, then the activity's own field.
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectS3UseCase(instance, s3UseCaseProvider.get());
  }

  /**
   * Writes the field directly, with no check on the value passed.
   */
  public static void injectS3UseCase(EditProfilePictureActivity instance, S3UseCase s3UseCase) {
    instance.s3UseCase = s3UseCase;
  }
}
