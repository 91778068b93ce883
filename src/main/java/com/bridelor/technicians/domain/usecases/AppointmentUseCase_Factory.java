/*
 * Creates an AppointmentUseCase from an S3UseCase, an AppointmentRepository and an AppDatabase.
 * The factory stores one provider for each. get pulls a value from each in that order and passes
 * them to newInstance, which calls the AppointmentUseCase constructor. The S3UseCase also comes
 * through a provider, so one get here also runs whatever supplies that S3UseCase.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.AppointmentRepository;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentUseCase_Factory implements Factory<AppointmentUseCase> {
  private final Provider<S3UseCase> s3UseCaseProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  public AppointmentUseCase_Factory(Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppointmentUseCase get() {
    // Each call makes three provider lookups, and their order must match the parameter order of
    // the AppointmentUseCase constructor.
    return newInstance(s3UseCaseProvider.get(), appointmentRepositoryProvider.get(), databaseProvider.get());
  }

  public static AppointmentUseCase_Factory create(Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    return new AppointmentUseCase_Factory(s3UseCaseProvider, appointmentRepositoryProvider, databaseProvider);
  }

  public static AppointmentUseCase newInstance(S3UseCase s3UseCase,
      AppointmentRepository appointmentRepository, AppDatabase database) {
    return new AppointmentUseCase(s3UseCase, appointmentRepository, database);
  }
}
