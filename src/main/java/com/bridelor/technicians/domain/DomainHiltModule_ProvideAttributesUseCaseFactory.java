/*
 * Supplies AttributesUseCase by resolving an AttributesRepository and the AppDatabase from their
 * providers and passing both to DomainHiltModule's provideAttributesUseCase.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.AttributesRepository;
import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.domain.usecases.AttributesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideAttributesUseCaseFactory implements Factory<AttributesUseCase> {
  private final Provider<AttributesRepository> attributesRepositoryProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DomainHiltModule_ProvideAttributesUseCaseFactory(
      Provider<AttributesRepository> attributesRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    this.attributesRepositoryProvider = attributesRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  // Both providers are asked on every call; the factory stores only providers, never a built use
  // case.
  @Override
  public AttributesUseCase get() {
    return provideAttributesUseCase(attributesRepositoryProvider.get(), databaseProvider.get());
  }

  // Static shortcut that takes the same two providers as the constructor and returns a new
  // factory.
  public static DomainHiltModule_ProvideAttributesUseCaseFactory create(
      Provider<AttributesRepository> attributesRepositoryProvider,
      Provider<AppDatabase> databaseProvider) {
    return new DomainHiltModule_ProvideAttributesUseCaseFactory(attributesRepositoryProvider, databaseProvider);
  }

  // Can be called with ready-built instances instead of providers; a null result from the module
  // raises an exception through checkNotNullFromProvides.
  public static AttributesUseCase provideAttributesUseCase(
      AttributesRepository attributesRepository, AppDatabase databaseInstance) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideAttributesUseCase(attributesRepository, databaseInstance));
  }
}
