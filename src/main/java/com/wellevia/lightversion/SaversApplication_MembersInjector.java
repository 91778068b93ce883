/*
 * Fills SaversApplication's injected fields from four providers, taking UserUseCase lazily and the
 * other three at once. injectMembers runs the four static setters in a fixed order. The setters
 * write the fields directly, so those fields cannot be private.
 */
package com.wellevia.lightversion;

import com.bridelor.technicians.data.managers.NetworkStateManager;
import com.bridelor.technicians.data.managers.OfflineDataManager;
import com.bridelor.technicians.domain.usecases.AnalyticsUseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaversApplication_MembersInjector implements MembersInjector<SaversApplication> {
  // Each provider is only stored here; nothing is requested from it until injectMembers runs.
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<OfflineDataManager> offlineDataManagerProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  public SaversApplication_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<OfflineDataManager> offlineDataManagerProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.offlineDataManagerProvider = offlineDataManagerProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  public static MembersInjector<SaversApplication> create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<OfflineDataManager> offlineDataManagerProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider) {
    return new SaversApplication_MembersInjector(userUseCaseProvider, networkStateManagerProvider, offlineDataManagerProvider, analyticsUseCaseProvider);
  }

  @Override
  public void injectMembers(SaversApplication instance) {
    // DoubleCheck.lazy defers creating UserUseCase until the first get() on the field, then
    // returns that same instance on every later call.
    injectUserUseCase(instance, DoubleCheck.lazy(userUseCaseProvider));
    // These three are obtained right away, so whatever they depend on is built during injection,
    // before application code reads the fields.
    injectNetworkStateManager(instance, networkStateManagerProvider.get());
    injectOfflineDataManager(instance, offlineDataManagerProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
  }

  // Public and static so other code can set this one field without a full injection pass.
  public static void injectUserUseCase(SaversApplication instance, Lazy<UserUseCase> userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectNetworkStateManager(SaversApplication instance,
      NetworkStateManager networkStateManager) {
    instance.networkStateManager = networkStateManager;
  }

  public static void injectOfflineDataManager(SaversApplication instance,
      OfflineDataManager offlineDataManager) {
    instance.offlineDataManager = offlineDataManager;
  }

  public static void injectAnalyticsUseCase(SaversApplication instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }
}
