/*
 * Fills the dependencies of a BaseAppointmentActivity from two stored providers. injectMembers
 * first passes the user use case to BaseActivity_MembersInjector.injectUserUseCase, which writes
 * it on the base activity's side. It then sets appointmentUseCase itself. create builds an
 * injector from the two providers, and injectAppointmentUseCase sets just that one field on an
 * existing instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.base;

import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseAppointmentActivity_MembersInjector implements MembersInjector<BaseAppointmentActivity> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppointmentUseCase> appointmentUseCaseProvider;

  public BaseAppointmentActivity_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.appointmentUseCaseProvider = appointmentUseCaseProvider;
  }

  public static MembersInjector<BaseAppointmentActivity> create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppointmentUseCase> appointmentUseCaseProvider) {
    return new BaseAppointmentActivity_MembersInjector(userUseCaseProvider, appointmentUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseAppointmentActivity instance) {
    // Each provider is queried once per injectMembers call, and the base-side field is written
    // before the subclass field.
    BaseActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppointmentUseCase(instance, appointmentUseCaseProvider.get());
  }

  public static void injectAppointmentUseCase(BaseAppointmentActivity instance,
      AppointmentUseCase appointmentUseCase) {
    // This is a direct field write, so appointmentUseCase must remain accessible from this
    // package.
    instance.appointmentUseCase = appointmentUseCase;
  }
}
