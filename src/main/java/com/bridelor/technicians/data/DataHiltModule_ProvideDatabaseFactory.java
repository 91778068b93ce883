/*
 * Lets Dagger obtain an AppDatabase. get() resolves the Context from the provider at call time and
 * passes it to DataHiltModule.provideDatabase, which builds a new database object on every call.
 */
package com.bridelor.technicians.data;

import android.content.Context;

import com.bridelor.technicians.data.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppDatabase opened with the application Context.
 */
public final class DataHiltModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public DataHiltModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DataHiltModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DataHiltModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    // checkNotNullFromProvides throws rather than let a null from the module reach an injection
    // site.
    return Preconditions.checkNotNullFromProvides(DataHiltModule.INSTANCE.provideDatabase(context));
  }
}
