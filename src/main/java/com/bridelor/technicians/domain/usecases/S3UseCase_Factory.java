/*
 * Creates an S3UseCase from an S3Repository and an AppDatabase. The factory keeps both providers.
 * get fetches the repository, then the database, and passes them to newInstance, which calls the
 * S3UseCase constructor. create builds the factory from the same pair.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.S3Repository;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class S3UseCase_Factory implements Factory<S3UseCase> {
  private final Provider<S3Repository> s3RepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  public S3UseCase_Factory(Provider<S3Repository> s3RepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.s3RepositoryProvider = s3RepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public S3UseCase get() {
    // Each call gives a new S3UseCase, and this factory caches nothing.
    return newInstance(s3RepositoryProvider.get(), databaseProvider.get());
  }

  public static S3UseCase_Factory create(Provider<S3Repository> s3RepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    return new S3UseCase_Factory(s3RepositoryProvider, databaseProvider);
  }

  public static S3UseCase newInstance(S3Repository s3Repository, AppDatabase database) {
    return new S3UseCase(s3Repository, database);
  }
}
