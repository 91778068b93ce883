/*
 * Supplies ImagesUseCase from an S3UseCase, an AppointmentUseCase and the AppDatabase. get()
 * resolves the three providers in that order and passes the values to DomainHiltModule's
 * provideImagesUseCase. The result is checked for null before it is returned.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.ImagesUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideImagesUseCaseFactory implements Factory<ImagesUseCase> {
  private final Provider<S3UseCase> s3UseCaseProvider;

  // The appointment use case comes through a provider, so its own dependencies are built only when
  // get() asks for it.
  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DomainHiltModule_ProvideImagesUseCaseFactory(Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AppDatabase> databaseProvider) {
    this.s3UseCaseProvider = s3UseCaseProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.databaseProvider = databaseProvider;
  }

  // Each call resolves all three providers again; the factory holds no built instance.
  @Override
  public ImagesUseCase get() {
    return provideImagesUseCase(s3UseCaseProvider.get(), appointmentUseCaseProvider.get(), databaseProvider.get());
  }

  public static DomainHiltModule_ProvideImagesUseCaseFactory create(
      Provider<S3UseCase> s3UseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AppDatabase> databaseProvider) {
    return new DomainHiltModule_ProvideImagesUseCaseFactory(s3UseCaseProvider, appointmentUseCaseProvider, databaseProvider);
  }

  // Static path for callers with dependencies already in hand; a null module result throws through
  // checkNotNullFromProvides instead of being returned.
  public static ImagesUseCase provideImagesUseCase(S3UseCase suc, AppointmentUseCase auc,
      AppDatabase databaseInstance) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideImagesUseCase(suc, auc, databaseInstance));
  }
}
