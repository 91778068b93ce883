/*
 * Fills a CreateQuoteFragment's dependencies as a Dagger MembersInjector. It keeps one Provider
 * per dependency. injectMembers pulls a value from each and writes it into the fragment: first the
 * chat manager through BaseFragment_MembersInjector, then the appointment, services and quote use
 * cases through the static setters below. Those setters assign the fragment's fields directly, so
 * the fields must stay visible within this package.
 */
package com.wellevia.lightversion.v2.ui.quote;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateQuoteFragment_MembersInjector implements MembersInjector<CreateQuoteFragment> {
  /**
   * Feeds the ChatManager field inherited from the base fragment, which the base class's own
   * injector sets.
   */
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<AddonsAndServicesUseCase> servicesUseCaseProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  public CreateQuoteFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AddonsAndServicesUseCase> servicesUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.servicesUseCaseProvider = servicesUseCaseProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  /**
   * Forwards the same four providers, in the same order, to the constructor.
   */
  public static MembersInjector<CreateQuoteFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AddonsAndServicesUseCase> servicesUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new CreateQuoteFragment_MembersInjector(chatManagerProvider, appointmentUseCaseProvider, servicesUseCaseProvider, quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(CreateQuoteFragment instance) {
    // The inherited field is filled before the fragment's own ones. Whether each get() returns a
    // shared or a new instance depends on the binding's scope, not on this class.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    injectServicesUseCase(instance, servicesUseCaseProvider.get());
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  /**
   * Assigns the field with no check, so whatever value is passed is stored as is.
   */
  public static void injectAppointmentUseCase(CreateQuoteFragment instance,
      AppointmentUseCase appointmentUseCase) {
    instance.appointmentUseCase = appointmentUseCase;
  }

  public static void injectServicesUseCase(CreateQuoteFragment instance,
      AddonsAndServicesUseCase servicesUseCase) {
    instance.servicesUseCase = servicesUseCase;
  }

  public static void injectQuoteUseCase(CreateQuoteFragment instance, QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
