/*
 * Creates an AttributesUseCase from an AttributesRepository and an AppDatabase, taken from stored
 * providers each time get runs. The static newInstance takes ready values and calls the
 * constructor, and create wraps the two providers in a new factory. Nothing is fetched at
 * construction time.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.AttributesRepository;
import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttributesUseCase_Factory implements Factory<AttributesUseCase> {
  private final Provider<AttributesRepository> attributesRepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  public AttributesUseCase_Factory(Provider<AttributesRepository> attributesRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.attributesRepositoryProvider = attributesRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AttributesUseCase get() {
    // The repository is fetched before the database, and a new use case is built on every call.
    return newInstance(attributesRepositoryProvider.get(), databaseProvider.get());
  }

  public static AttributesUseCase_Factory create(
      Provider<AttributesRepository> attributesRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    return new AttributesUseCase_Factory(attributesRepositoryProvider, databaseProvider);
  }

  public static AttributesUseCase newInstance(AttributesRepository attributesRepository,
      AppDatabase database) {
    return new AttributesUseCase(attributesRepository, database);
  }
}
