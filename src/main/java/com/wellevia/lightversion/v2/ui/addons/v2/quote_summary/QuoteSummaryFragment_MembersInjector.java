/*
 * Injects a QuoteSummaryFragment's dependencies through Dagger's MembersInjector, using the same
 * four provider types as AppointmentServicesFragment_MembersInjector: ChatManager,
 * AppointmentUseCase, AddonsAndServicesUseCase and QuoteUseCase. Values are taken from the
 * providers only when injectMembers runs, one get() per provider per call, and written straight
 * into the fragment's fields. The field declared on the base fragment goes through
 * BaseFragment_MembersInjector, the rest through the static setters here.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary;

import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteSummaryFragment_MembersInjector implements MembersInjector<QuoteSummaryFragment> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  private final Provider<AddonsAndServicesUseCase> servicesUseCaseProvider;

  private final Provider<QuoteUseCase> quoteUseCaseProvider;

  /**
   * Keeps the providers in the order chat manager, appointment, services, quote; create passes
   * them through unchanged.
   */
  public QuoteSummaryFragment_MembersInjector(Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AddonsAndServicesUseCase> servicesUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
    this.servicesUseCaseProvider = servicesUseCaseProvider;
    this.quoteUseCaseProvider = quoteUseCaseProvider;
  }

  public static MembersInjector<QuoteSummaryFragment> create(
      Provider<ChatManager> chatManagerProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider,
      Provider<AddonsAndServicesUseCase> servicesUseCaseProvider,
      Provider<QuoteUseCase> quoteUseCaseProvider) {
    return new QuoteSummaryFragment_MembersInjector(chatManagerProvider, appointmentUseCaseProvider, servicesUseCaseProvider, quoteUseCaseProvider);
  }

  @Override
  public void injectMembers(QuoteSummaryFragment instance) {
    // The base fragment's chat manager is assigned first, then the three QuoteSummaryFragment
    // fields in the order appointment, services, quote.
    BaseFragment_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
    injectServicesUseCase(instance, servicesUseCaseProvider.get());
    injectQuoteUseCase(instance, quoteUseCaseProvider.get());
  }

  /**
   * Direct field write: appointmentUseCase, servicesUseCase and quoteUseCase must be reachable
   * from this package, so none of them can be private.
   */
  public static void injectAppointmentUseCase(QuoteSummaryFragment instance,
      AppointmentUseCase appointmentUseCase) {
    instance.appointmentUseCase = appointmentUseCase;
  }

  public static void injectServicesUseCase(QuoteSummaryFragment instance,
      AddonsAndServicesUseCase servicesUseCase) {
    instance.servicesUseCase = servicesUseCase;
  }

  public static void injectQuoteUseCase(QuoteSummaryFragment instance,
      QuoteUseCase quoteUseCase) {
    instance.quoteUseCase = quoteUseCase;
  }
}
