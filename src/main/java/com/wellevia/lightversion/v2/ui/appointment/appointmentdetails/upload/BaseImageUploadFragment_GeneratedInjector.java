/*
 * Contract whose one method fills the injected fields of a BaseImageUploadFragment.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload;

public interface BaseImageUploadFragment_GeneratedInjector {
  void injectBaseImageUploadFragment(BaseImageUploadFragment baseImageUploadFragment);
}
