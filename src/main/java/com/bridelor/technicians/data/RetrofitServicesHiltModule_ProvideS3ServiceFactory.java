/*
 * Produces an S3Service from the PulsAPI supplied by its provider via
 * RetrofitServicesHiltModule.INSTANCE.provideS3Service; S3Service is the input type of the S3
 * repository factory.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.services.S3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitServicesHiltModule_ProvideS3ServiceFactory implements Factory<S3Service> {
  private final Provider<PulsAPI> pulsApiProvider;

  public RetrofitServicesHiltModule_ProvideS3ServiceFactory(Provider<PulsAPI> pulsApiProvider) {
    this.pulsApiProvider = pulsApiProvider;
  }

  @Override
  public S3Service get() {
    // Each call fetches the PulsAPI again and reruns the module method; no result is kept on the
    // factory.
    return provideS3Service(pulsApiProvider.get());
  }

  public static RetrofitServicesHiltModule_ProvideS3ServiceFactory create(
      Provider<PulsAPI> pulsApiProvider) {
    return new RetrofitServicesHiltModule_ProvideS3ServiceFactory(pulsApiProvider);
  }

  /**
   * Throws on a null module result rather than passing it to the caller.
   */
  public static S3Service provideS3Service(PulsAPI pulsApi) {
    return Preconditions.checkNotNullFromProvides(RetrofitServicesHiltModule.INSTANCE.provideS3Service(pulsApi));
  }
}
