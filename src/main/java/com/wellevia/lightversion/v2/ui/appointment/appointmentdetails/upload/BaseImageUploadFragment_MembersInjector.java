/*
 * Fills the four dependencies of a BaseImageUploadFragment. The class stores one provider per
 * dependency. injectMembers takes an instance from each provider and writes it into the fragment.
 * The chat manager goes first, through BaseFragment_MembersInjector, followed by the appointment,
 * images and S3 use cases through the static setters here. create and the setters can also be used
 * alone, to build the injector or to set a single field on an existing fragment.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.ImagesUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseImageUploadFragment_MembersInjector implements MembersInjector<BaseImageUploadFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<ImagesUseCase> imagesUseCaseProvider;

  private final Provider<S3UseCase> s3UseCaseProvider;

  // Only the providers are stored here, so no dependency is obtained until injectMembers runs.
  public BaseImageUploadFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ImagesUseCase> imagesUseCaseProvider, Provider<S3UseCase> s3UseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.imagesUseCaseProvider = imagesUseCaseProvider;
    this.s3UseCaseProvider = s3UseCaseProvider;
  }

  public static MembersInjector<BaseImageUploadFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ImagesUseCase> imagesUseCaseProvider, Provider<S3UseCase> s3UseCaseProvider) {
    return new BaseImageUploadFragment_MembersInjector(chatManagerProvider, appointmentUseCaseProvider, imagesUseCaseProvider, s3UseCaseProvider);
  }

  @Override
  public void injectMembers(BaseImageUploadFragment instance) {
    // The base-side chat manager is written first, then this fragment's three fields in
    // declaration order. Each provider's get() is called exactly once per injected fragment.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    injectImagesUseCase(instance, imagesUseCaseProvider.get());
    injectS3UseCase(instance, s3UseCaseProvider.get());
  }

  public static void injectAppointmentUseCase(BaseImageUploadFragment instance,
      AppointmentUseCase appointmentUseCase) {
    // These setters write the fields directly. appointmentUseCase, imagesUseCase and s3UseCase
    // must stay non-private and visible from this package for them to compile.
    instance.appointmentUseCase = appointmentUseCase;
  }

  public static void injectImagesUseCase(BaseImageUploadFragment instance,
      ImagesUseCase imagesUseCase) {
    instance.imagesUseCase = imagesUseCase;
  }

  public static void injectS3UseCase(BaseImageUploadFragment instance, S3UseCase s3UseCase) {
    instance.s3UseCase = s3UseCase;
  }
}
