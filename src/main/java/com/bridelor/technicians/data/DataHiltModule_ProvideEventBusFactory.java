/*
 * Supplies the EventBus from DataHiltModule.INSTANCE.provideEventBus; with no dependencies the
 * factory holds no state, so create() hands out one shared instance.
 */
package com.bridelor.technicians.data;

import com.bridelor.technicians.data.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataHiltModule_ProvideEventBusFactory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static DataHiltModule_ProvideEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBus provideEventBus() {
    return Preconditions.checkNotNullFromProvides(DataHiltModule.INSTANCE.provideEventBus());
  }

  /**
   * The holder class delays building that shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DataHiltModule_ProvideEventBusFactory INSTANCE = new DataHiltModule_ProvideEventBusFactory();
  }
}
