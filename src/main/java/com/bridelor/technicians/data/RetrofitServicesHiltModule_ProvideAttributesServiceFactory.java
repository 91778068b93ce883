/*
 * Builds an AttributesService from a PulsAPI through
 * RetrofitServicesHiltModule.INSTANCE.provideAttributesService, sitting between the PulsAPI
 * factory and the attributes repository factory in the type chain.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.AttributesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideAttributesServiceFactory implements Factory<AttributesService> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideAttributesServiceFactory(
      Provider<PulsAPI> pulsApiProvider) {
    // Storing the provider, not a PulsAPI, keeps the API from being resolved before get() is
    // called.
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public AttributesService get() {
    return provideAttributesService(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideAttributesServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideAttributesServiceFactory(pulsApiProvider);
  }

  public static AttributesService provideAttributesService(PulsAPI pulsApi) {
    // Throws when the module method returns null, so get() never hands out a null service.
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideAttributesService(pulsApi));
  }
}
