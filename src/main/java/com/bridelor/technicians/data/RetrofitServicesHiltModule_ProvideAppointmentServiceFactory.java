/*
 * Produces an AppointmentService by passing the PulsAPI from its provider to
 * RetrofitServicesHiltModule.INSTANCE.provideAppointmentService; the result type is what the
 * appointment repository factory consumes.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.AppointmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideAppointmentServiceFactory implements Factory<AppointmentService> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideAppointmentServiceFactory(
      Provider<PulsAPI> pulsApiProvider) {
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public AppointmentService get() {
    // No service is cached here, so each call reruns the module method.
    return provideAppointmentService(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideAppointmentServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideAppointmentServiceFactory(pulsApiProvider);
  }

  /**
   * The static path used by get(), also callable with a PulsAPI already at hand; a null from the
   * module method throws.
   */
  public static AppointmentService provideAppointmentService(PulsAPI pulsApi) {
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideAppointmentService(pulsApi));
  }
}
