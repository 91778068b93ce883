/*
 * Supplies ChecklistUseCase, which depends on another use case: get() first obtains an
 * AttributesUseCase and a ChecklistRepository from their providers, then calls DomainHiltModule's
 * provideChecklistUseCase with both.
 */
package com.bridelor.technicians.domain;

import com.bridelor.technicians.data.repositories.ChecklistRepository;
import com.bridelor.technicians.domain.usecases.AttributesUseCase;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainHiltModule_ProvideChecklistUseCaseFactory implements Factory<ChecklistUseCase> {
  // The attributes use case arrives through its own provider, so building a ChecklistUseCase also
  // runs whatever that provider does to produce an AttributesUseCase.
  private final Provider<AttributesUseCase> attributesUseCaseProvider;

  private final Provider<ChecklistRepository> checklistRepositoryProvider;

  public DomainHiltModule_ProvideChecklistUseCaseFactory(
      Provider<AttributesUseCase> attributesUseCaseProvider,
      Provider<ChecklistRepository> checklistRepositoryProvider) {
    this.attributesUseCaseProvider = attributesUseCaseProvider;
    this.checklistRepositoryProvider = checklistRepositoryProvider;
  }

  // The attributes use case is resolved before the repository, matching the order of the module
  // method's parameters.
  @Override
  public ChecklistUseCase get() {
    return provideChecklistUseCase(attributesUseCaseProvider.get(), checklistRepositoryProvider.get());
  }

  public static DomainHiltModule_ProvideChecklistUseCaseFactory create(
      Provider<AttributesUseCase> attributesUseCaseProvider,
      Provider<ChecklistRepository> checklistRepositoryProvider) {
    return new DomainHiltModule_ProvideChecklistUseCaseFactory(attributesUseCaseProvider, checklistRepositoryProvider);
  }

  // checkNotNullFromProvides guards the module result, so a null ChecklistUseCase is rejected with
  // an exception.
  public static ChecklistUseCase provideChecklistUseCase(AttributesUseCase auc,
      ChecklistRepository checklistRepository) {
    return Preconditions.checkNotNullFromProvides(DomainHiltModule.INSTANCE.provideChecklistUseCase(auc, checklistRepository));
  }
}
