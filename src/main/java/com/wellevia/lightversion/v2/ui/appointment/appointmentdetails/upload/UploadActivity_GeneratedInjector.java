/*
 * Contract with one method, called from Hilt_UploadActivity.inject, that fills an UploadActivity's
 * injected fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload;

public interface UploadActivity_GeneratedInjector {
  void injectUploadActivity(UploadActivity uploadActivity);
}
