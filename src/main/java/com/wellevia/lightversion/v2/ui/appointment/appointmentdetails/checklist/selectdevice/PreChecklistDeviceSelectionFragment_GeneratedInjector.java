/*
 * Lets a Hilt component inject dependencies into a PreChecklistDeviceSelectionFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice;

public interface PreChecklistDeviceSelectionFragment_GeneratedInjector {
  void injectPreChecklistDeviceSelectionFragment(
      PreChecklistDeviceSelectionFragment preChecklistDeviceSelectionFragment);
}
