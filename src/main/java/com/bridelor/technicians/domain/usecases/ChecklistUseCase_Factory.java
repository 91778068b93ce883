/*
 * Creates a ChecklistUseCase from an AttributesUseCase and a ChecklistRepository. get asks both
 * stored providers for a value and passes them to newInstance, which calls the ChecklistUseCase
 * constructor. create builds the factory from the same two providers.
 */
package com.bridelor.technicians.domain.usecases;

import com.bridelor.technicians.data.repositories.ChecklistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistUseCase_Factory implements Factory<ChecklistUseCase> {
  /**
   * The AttributesUseCase comes through a provider, so each get here may also cause an
   * AttributesUseCase to be built with its own repository and database.
   */
  private final Provider<AttributesUseCase> attributesUseCaseProvider;

  private final Provider<ChecklistRepository> checklistRepositoryProvider;

  public ChecklistUseCase_Factory(Provider<AttributesUseCase> attributesUseCaseProvider,
      Provider<ChecklistRepository> checklistRepositoryProvider) {
    this.attributesUseCaseProvider = attributesUseCaseProvider;
    this.checklistRepositoryProvider = checklistRepositoryProvider;
  }

  @Override
  public ChecklistUseCase get() {
    return newInstance(attributesUseCaseProvider.get(), checklistRepositoryProvider.get());
  }

  public static ChecklistUseCase_Factory create(
      Provider<AttributesUseCase> attributesUseCaseProvider,
      Provider<ChecklistRepository> checklistRepositoryProvider) {
    return new ChecklistUseCase_Factory(attributesUseCaseProvider, checklistRepositoryProvider);
  }

  public static ChecklistUseCase newInstance(AttributesUseCase attributesUseCase,
      ChecklistRepository checklistRepository) {
    return new ChecklistUseCase(attributesUseCase, checklistRepository);
  }
}
