/*
 * Creates an ImagesUseCase from an S3UseCase, an AppointmentUseCase and an AppDatabase. The
 * factory keeps one provider for each. On get it fetches them in that order and hands them to
 * newInstance, which calls the ImagesUseCase constructor.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesUseCase_Factory implements Factory<ImagesUseCase> {
  private final Provider<S3UseCase> s3UseCaseProvider;

  /**
   * An AppointmentUseCase takes an S3UseCase of its own, so one ImagesUseCase may end up with two
   * S3UseCase references. Whether they are the same object depends on how S3UseCase is bound.
   */
  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<AppDatabase> databaseProvider;

  public ImagesUseCase_Factory(Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AppDatabase> databaseProvider) {
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ImagesUseCase get() {
    return newInstance(s3UseCaseProvider.get(), appointmentUseCaseProvider.get(), databaseProvider.get());
  }

  public static ImagesUseCase_Factory create(Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AppDatabase> databaseProvider) {
    return new ImagesUseCase_Factory(s3UseCaseProvider, appointmentUseCaseProvider, databaseProvider);
  }

  public static ImagesUseCase newInstance(S3UseCase s3UseCase,
      AppointmentUseCase appointmentUseCase, AppDatabase database) {
    return new ImagesUseCase(s3UseCase, appointmentUseCase, database);
  }
}
