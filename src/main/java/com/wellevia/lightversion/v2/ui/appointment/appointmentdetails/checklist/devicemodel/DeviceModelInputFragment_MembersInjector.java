/*
 * Fills the injectable fields of a DeviceModelInputFragment from five providers. The chat manager
 * goes through BaseFragment_MembersInjector. The appointment, images and S3UseCase values go
 * through BaseImageUploadFragment_MembersInjector. Only the attributes use case is assigned by
 * this class. create and the constructor just store the providers, and nothing is fetched until
 * injectMembers runs.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.AttributesUseCase;
import com.bridelor.technicians.domain.usecases.ImagesUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceModelInputFragment_MembersInjector implements MembersInjector<DeviceModelInputFragment> {
  /**
   * Providers are read only in injectMembers, so each injection gets whatever the provider
   * supplies at that moment rather than a value fixed at construction.
   */
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<ImagesUseCase> imagesUseCaseProvider;

  private final Provider<S3UseCase> s3UseCaseProvider;

  private final Provider<AttributesUseCase> attributesUseCaseProvider;

  public DeviceModelInputFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ImagesUseCase> imagesUseCaseProvider, Provider<S3UseCase> s3UseCaseProvider,
      Provider<AttributesUseCase> attributesUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.imagesUseCaseProvider = imagesUseCaseProvider;
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.attributesUseCaseProvider = attributesUseCaseProvider;
  }

  public static MembersInjector<DeviceModelInputFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<ImagesUseCase> imagesUseCaseProvider, Provider<S3UseCase> s3UseCaseProvider,
      Provider<AttributesUseCase> attributesUseCaseProvider) {
    return new DeviceModelInputFragment_MembersInjector(chatManagerProvider, appointmentUseCaseProvider, imagesUseCaseProvider, s3UseCaseProvider, attributesUseCaseProvider);
  }

  @Override
  public void injectMembers(DeviceModelInputFragment instance) {
    // Fields declared in base classes are set first through their own injectors, then this class's
    // field. Each provider is asked once per call.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    BaseImageUploadFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    BaseImageUploadFragment_MembersInjector.injectImagesUseCase(instance, imagesUseCaseProvider.get());
    BaseImageUploadFragment_MembersInjector.injectS3UseCase(instance, s3UseCaseProvider.get());
    injectAttributesUseCase(instance, attributesUseCaseProvider.get());
  }

  /**
   * Writes the package-visible attributesUseCase field directly, with no null check. Being static,
   * it can be called without an injector instance.
   */
  public static void injectAttributesUseCase(DeviceModelInputFragment instance,
      AttributesUseCase attributesUseCase) {
    instance.attributesUseCase = attributesUseCase;
  }
}
