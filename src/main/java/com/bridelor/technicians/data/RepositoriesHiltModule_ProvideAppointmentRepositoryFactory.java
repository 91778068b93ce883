/*
 * Turns an AppointmentService into an AppointmentRepository by delegating to
 * RepositoriesHiltModule.INSTANCE.provideAppointmentRepository. create() only stores the provider,
 * so the service is fetched when get() runs, not when the factory is built.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.AppointmentRepository;
import com.bridelor.technicians.data.services.AppointmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideAppointmentRepositoryFactory implements Factory<AppointmentRepository> {
  private final Provider<AppointmentService> appointmentServiceProvider;

  public RepositoriesHiltModule_ProvideAppointmentRepositoryFactory(
      Provider<AppointmentService> appointmentServiceProvider) {
    this.appointmentServiceProvider = appointmentServiceProvider;
  }

  @Override
  public AppointmentRepository get() {
    // Calling the provider here rather than in the constructor keeps service construction deferred
    // until a repository is actually requested.
    return provideAppointmentRepository(appointmentServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideAppointmentRepositoryFactory create(
      Provider<AppointmentService> appointmentServiceProvider) {
    return new RepositoriesHiltModule_ProvideAppointmentRepositoryFactory(appointmentServiceProvider);
  }

  /**
   * Shared by get() and any caller already holding a service; a null module result triggers an
   * exception.
   */
  public static AppointmentRepository provideAppointmentRepository(
      AppointmentService appointmentService) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideAppointmentRepository(appointmentService));
  }
}
