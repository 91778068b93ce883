/*
 * Builds an S3Repository by handing the S3Service from its provider to
 * RepositoriesHiltModule.INSTANCE.provideS3Repository, with a null result turned into an
 * exception.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.S3Repository;
import com.bridelor.technicians.data.services.S3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideS3RepositoryFactory implements Factory<S3Repository> {
  private final Provider<S3Service> s3ServiceProvider;

  public RepositoriesHiltModule_ProvideS3RepositoryFactory(Provider<S3Service> s3ServiceProvider) {
    this.s3ServiceProvider = s3ServiceProvider;
  }

  @Override
  public S3Repository get() {
    // Each get() asks the provider again and reruns the module method; any reuse of one repository
    // comes from the provider's or the module's scope, not from this class.
    return provideS3Repository(s3ServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideS3RepositoryFactory create(
      Provider<S3Service> s3ServiceProvider) {
    return new RepositoriesHiltModule_ProvideS3RepositoryFactory(s3ServiceProvider);
  }

  /**
   * Also callable directly with an S3Service in hand, skipping the provider.
   */
  public static S3Repository provideS3Repository(S3Service s3Service) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideS3Repository(s3Service));
  }
}
