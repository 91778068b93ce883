/*
 * Fills AddonsAndServicesActivity's injected fields from three providers: the user use case
 * declared on its base activity, plus its own checklist and quote use cases. injectMembers gets
 * one value from each provider and assigns them in that order, base-class field first. Each static
 * inject method assigns a single field.
 */
package com.wellevia.lightversion.v2.ui.addons.services;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddonsAndServicesActivity_MembersInjector implements MembersInjector<AddonsAndServicesActivity> {
  /**
   * The class holds providers rather than values, so each injectMembers call obtains its
   * dependencies at the moment of injection.
   */
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ChecklistUseCase> checklistUseCaseProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  public AddonsAndServicesActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<ChecklistUseCase> checklistUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.checklistUseCaseProvider = checklistUseCaseProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  public static MembersInjector<AddonsAndServicesActivity> create(
      Provider<UserUseCase> userUseCaseProvider, Provider<ChecklistUseCase> checklistUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new AddonsAndServicesActivity_MembersInjector(userUseCaseProvider, checklistUseCaseProvider, quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(AddonsAndServicesActivity instance) {
    // Delegates to BaseActivity_MembersInjector because the user use case field belongs to the
    // superclass.
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectChecklistUseCase(instance, checklistUseCaseProvider.get());
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  /**
   * Assigns the field as given, with no null check. Being static, it runs without an injector
   * instance.
   */
  public static void injectChecklistUseCase(AddonsAndServicesActivity instance,
      ChecklistUseCase checklistUseCase) {
    instance.checklistUseCase = checklistUseCase;
  }

  public static void injectQuoteUseCase(AddonsAndServicesActivity instance,
      QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
