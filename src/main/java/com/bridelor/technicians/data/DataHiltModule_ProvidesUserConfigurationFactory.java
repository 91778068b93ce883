/*
 * Returns the UserConfigurations from DataHiltModule.INSTANCE.providesUserConfiguration, needing
 * no inputs, through one shared factory kept in InstanceHolder.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.model.entities.UserConfigurations;

import dagger.internal.Factory;

public final class DataHiltModule_ProvidesUserConfigurationFactory implements Factory<UserConfigurations> {
  @Override
  public UserConfigurations get() {
    return providesUserConfiguration();
  }

  public static DataHiltModule_ProvidesUserConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserConfigurations providesUserConfiguration() {
    // No null check wraps this call, so a null from the module method reaches the caller
    // unchanged.
    return DataHiltModule.INSTANCE.providesUserConfiguration();
  }

  /**
   * Loaded the first time create() runs, giving every caller the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final DataHiltModule_ProvidesUserConfigurationFactory INSTANCE = new DataHiltModule_ProvidesUserConfigurationFactory();
  }
}
