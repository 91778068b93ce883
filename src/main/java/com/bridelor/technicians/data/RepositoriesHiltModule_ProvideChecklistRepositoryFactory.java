/*
 * Supplies a ChecklistRepository built by
 * RepositoriesHiltModule.INSTANCE.provideChecklistRepository from a ChecklistService. That service
 * type is the output of RetrofitServicesHiltModule_ProvideChecklistServiceFactory, which is itself
 * fed a PulsAPI.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.repositories.ChecklistRepository;
import com.bridelor.technicians.data.services.ChecklistService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesHiltModule_ProvideChecklistRepositoryFactory implements Factory<ChecklistRepository> {
  private final Provider<ChecklistService> checklistServiceProvider;

  public RepositoriesHiltModule_ProvideChecklistRepositoryFactory(
      Provider<ChecklistService> checklistServiceProvider) {
    this.checklistServiceProvider = checklistServiceProvider;
  }

  @Override
  public ChecklistRepository get() {
    // One service lookup and one module call happen per get(); no result is stored on the factory.
    return provideChecklistRepository(checklistServiceProvider.get());
  }

  public static RepositoriesHiltModule_ProvideChecklistRepositoryFactory create(
      Provider<ChecklistService> checklistServiceProvider) {
    return new RepositoriesHiltModule_ProvideChecklistRepositoryFactory(checklistServiceProvider);
  }

  /**
   * A null from the module method is rejected by throwing rather than returned.
   */
  public static ChecklistRepository provideChecklistRepository(ChecklistService checklistService) {
    return Preconditions.checkNotNullFromProvides(RepositoriesHiltModule.INSTANCE.provideChecklistRepository(checklistService));
  }
}
