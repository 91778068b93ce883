/*
 * Yields an AttributesRepository by passing the AttributesService from its provider to
 * RepositoriesHiltModule.INSTANCE.provideAttributesRepository, guarded by a non-null check.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.AttributesRepository;
import com.bridelor.technicians.data.services.AttributesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideAttributesRepositoryFactory implements Factory<AttributesRepository> {
  private final Provider<AttributesService> attributesServiceProvider;

  public RepositoriesHiltModule_ProvideAttributesRepositoryFactory(
      Provider<AttributesService> attributesServiceProvider) {
    // Only the provider is kept, so the factory stays cheap to build and holds no repository of
    // its own.
    this.attributesServiceProvider = attributesServiceProvider;
  }

  @Override
  public AttributesRepository get() {
    return provideAttributesRepository(attributesServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideAttributesRepositoryFactory create(
      Provider<AttributesService> attributesServiceProvider) {
    return new RepositoriesHiltModule_ProvideAttributesRepositoryFactory(attributesServiceProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module method into an exception, so get() never
   * returns null.
   */
  public static AttributesRepository provideAttributesRepository(
      AttributesService attributesService) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideAttributesRepository(attributesService));
  }
}
