/*
 * Builds ChecklistViewModel instances for Dagger. On every call, get() takes a ChecklistUseCase
 * from the stored provider and passes it to newInstance, which runs the constructor. create wraps
 * a provider in a new factory. newInstance can also be called directly with a use case that is
 * already built.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist;

import com.bridelor.technicians.domain.usecases.ChecklistUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistViewModel_Factory implements Factory<ChecklistViewModel> {
  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  public ChecklistViewModel_Factory(Provider<ChecklistUseCase> checklistUseCaseProvider) {
    this.checklistUseCaseProvider = checklistUseCaseProvider;
  }

  @Override
  public ChecklistViewModel get() {
    return newInstance(checklistUseCaseProvider.get());
  }

  public static ChecklistViewModel_Factory create(
      Provider<ChecklistUseCase> checklistUseCaseProvider) {
    return new ChecklistViewModel_Factory(checklistUseCaseProvider);
  }

  public static ChecklistViewModel newInstance(ChecklistUseCase checklistUseCase) {
    return new ChecklistViewModel(checklistUseCase);
  }
}
