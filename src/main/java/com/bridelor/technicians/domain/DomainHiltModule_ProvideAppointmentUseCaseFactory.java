/*
 * Supplies AppointmentUseCase, which is built from three dependencies: an S3UseCase, an
 * AppointmentRepository and the AppDatabase. get() resolves each of the three providers and passes
 * the values, in that order, to DomainHiltModule's provideAppointmentUseCase. No instance is
 * cached, so repeated get() calls run the module method again.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.AppointmentRepository;
import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideAppointmentUseCaseFactory implements Factory<AppointmentUseCase> {
  // The providers are stored unresolved; nothing is fetched until get() runs.
  private final Provider<S3UseCase> s3UseCaseProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DomainHiltModule_ProvideAppointmentUseCaseFactory(
      Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  // Providers are resolved left to right, so the S3 use case is obtained before the repository and
  // the database.
  @Override
  public AppointmentUseCase get() {
    return provideAppointmentUseCase(s3UseCaseProvider.get(), appointmentRepositoryProvider.get(), databaseProvider.get());
  }

  public static DomainHiltModule_ProvideAppointmentUseCaseFactory create(
      Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    return new DomainHiltModule_ProvideAppointmentUseCaseFactory(s3UseCaseProvider, appointmentRepositoryProvider, databaseProvider);
  }

  // Wraps the module call in checkNotNullFromProvides, which throws rather than let a null use
  // case reach the caller.
  public static AppointmentUseCase provideAppointmentUseCase(S3UseCase suc,
      AppointmentRepository appointmentRepository, AppDatabase databaseInstance) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideAppointmentUseCase(suc, appointmentRepository, databaseInstance));
  }
}
