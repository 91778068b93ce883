/*
 * Lets a Hilt component inject dependencies into a ChecklistDeviceSelectionFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice;

public interface ChecklistDeviceSelectionFragment_GeneratedInjector {
  void injectChecklistDeviceSelectionFragment(
      ChecklistDeviceSelectionFragment checklistDeviceSelectionFragment);
}
