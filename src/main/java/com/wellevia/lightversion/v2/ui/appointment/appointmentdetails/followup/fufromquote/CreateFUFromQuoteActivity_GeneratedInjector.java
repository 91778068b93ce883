/*
 * Contract whose one method Hilt_CreateFUFromQuoteActivity.inject calls to fill a
 * CreateFUFromQuoteActivity's injected fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote;

public interface CreateFUFromQuoteActivity_GeneratedInjector {
  void injectCreateFUFromQuoteActivity(CreateFUFromQuoteActivity createFUFromQuoteActivity);
}
