/*
 * Fills an AppointmentServicesFragment's dependency fields, implementing Dagger's MembersInjector
 * over four javax.inject providers. The providers are kept from construction, through the
 * constructor or create, and get() is only called inside injectMembers, so each injection asks the
 * providers again rather than reusing values obtained earlier. injectMembers sets the chat manager
 * through BaseFragment_MembersInjector and then the appointment, services and quote use cases
 * through this class's static setters, which can also be called alone to set one field on an
 * existing fragment.
 */
package com.wellevia.lightversion.v2.ui.addons.v2;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentServicesFragment_MembersInjector implements MembersInjector<AppointmentServicesFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<AddonsAndServicesUseCase> servicesUseCaseProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  /**
   * Only stores the providers; none is called or null-checked here, so a null provider surfaces as
   * a NullPointerException when injectMembers calls get().
   */
  public AppointmentServicesFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AddonsAndServicesUseCase> servicesUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.servicesUseCaseProvider = servicesUseCaseProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  public static MembersInjector<AppointmentServicesFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AddonsAndServicesUseCase> servicesUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new AppointmentServicesFragment_MembersInjector(chatManagerProvider, appointmentUseCaseProvider, servicesUseCaseProvider, quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(AppointmentServicesFragment instance) {
    // The chat manager field belongs to the base fragment, so it goes through that class's setter;
    // it is set before the three fragment-specific use cases.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    injectServicesUseCase(instance, servicesUseCaseProvider.get());
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  public static void injectAppointmentUseCase(AppointmentServicesFragment instance,
      AppointmentUseCase appointmentUseCase) {
    instance.appointmentUseCase = appointmentUseCase;
  }

  public static void injectServicesUseCase(AppointmentServicesFragment instance,
      AddonsAndServicesUseCase servicesUseCase) {
    instance.servicesUseCase = servicesUseCase;
  }

  public static void injectQuoteUseCase(AppointmentServicesFragment instance,
      QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
