/*
 * Supplies S3UseCase from an S3Repository and the AppDatabase, both resolved from their providers
 * on each get() and handed to DomainHiltModule's provideS3UseCase.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.S3Repository;
import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.usecases.S3UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideS3UseCaseFactory implements Factory<S3UseCase> {
  private final Provider<S3Repository> s3RepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DomainHiltModule_ProvideS3UseCaseFactory(Provider<S3Repository> s3RepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.s3RepositoryProvider = s3RepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  // The repository is resolved before the database, in the order the module method takes them; no
  // built use case is kept between calls.
  @Override
  public S3UseCase get() {
    return provideS3UseCase(s3RepositoryProvider.get(), databaseProvider.get());
  }

  public static DomainHiltModule_ProvideS3UseCaseFactory create(
      Provider<S3Repository> s3RepositoryProvider, Provider<AppDatabase> databaseProvider) {
    return new DomainHiltModule_ProvideS3UseCaseFactory(s3RepositoryProvider, databaseProvider);
  }

  // Calls the module directly with given instances and throws through checkNotNullFromProvides if
  // the module returns null.
  public static S3UseCase provideS3UseCase(S3Repository s3Repository, AppDatabase databaseInstance) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideS3UseCase(s3Repository, databaseInstance));
  }
}
