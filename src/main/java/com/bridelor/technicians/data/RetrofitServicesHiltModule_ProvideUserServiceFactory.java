/*
 * Supplies a UserService for dependency injection: get pulls a PulsAPI from the held provider and
 * hands it to the module's provideUserService, whose result is checked for null.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideUserServiceFactory(Provider<PulsAPI> pulsApiProvider) {
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public UserService get() {
    return provideUserService(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideUserServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideUserServiceFactory(pulsApiProvider);
  }

  public static UserService provideUserService(PulsAPI pulsApi) {
    // checkNotNullFromProvides throws if the module method returns null, so a null UserService is
    // never handed out.
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideUserService(pulsApi));
  }
}
