/*
 * Supplies a ChecklistService made by RetrofitServicesHiltModule.INSTANCE.provideChecklistService
 * from the PulsAPI given by its provider; ChecklistService is the input type of the checklist
 * repository factory.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.ChecklistService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideChecklistServiceFactory implements Factory<ChecklistService> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideChecklistServiceFactory(
      Provider<PulsAPI> pulsApiProvider) {
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public ChecklistService get() {
    // The provider is consulted on every call, and the module method runs each time.
    return provideChecklistService(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideChecklistServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideChecklistServiceFactory(pulsApiProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw instead of returning it.
   */
  public static ChecklistService provideChecklistService(PulsAPI pulsApi) {
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideChecklistService(pulsApi));
  }
}
