/*
 * Contract with one method, called from Hilt_BaseAppointmentActivity.inject, that fills a
 * BaseAppointmentActivity's injected fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.base;

public interface BaseAppointmentActivity_GeneratedInjector {
  void injectBaseAppointmentActivity(BaseAppointmentActivity baseAppointmentActivity);
}
