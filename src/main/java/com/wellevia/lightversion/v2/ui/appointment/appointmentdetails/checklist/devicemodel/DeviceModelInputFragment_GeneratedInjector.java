/*
 * Lets a Hilt component inject dependencies into a DeviceModelInputFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel;

public interface DeviceModelInputFragment_GeneratedInjector {
  void injectDeviceModelInputFragment(DeviceModelInputFragment deviceModelInputFragment);
}
