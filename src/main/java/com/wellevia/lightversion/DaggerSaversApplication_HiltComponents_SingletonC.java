/*
 * Builds and hands out the app's object graph with Dagger Hilt. A root SingletonCImpl owns the
 * shared database, event bus, network-state, websocket and chat managers, API client, services and
 * repositories. Child components for retained activity state, activities, fragments, views, view
 * models and services pass those objects into Android classes. The chain starts at builder(),
 * which needs an ApplicationContextModule; SingletonCImpl.retainedComponentBuilder() leads to
 * ActivityRetainedCImpl, whose activityComponentBuilder() leads to ActivityCImpl, which in turn
 * builds fragment, view and view-model components. Each child keeps references to its ancestors
 * and reads the singleton-held providers through them, so a fragment and an activity receive the
 * same ChatManager or repository. Scoped objects are created lazily on first get() and memoized by
 * DoubleCheck, while use cases are rebuilt on every request by small private factory methods.
 */
package com.wellevia.lightversion;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.wellevia.lightversion.base.BaseActivity;
import com.wellevia.lightversion.base.BaseActivity_MembersInjector;
import com.wellevia.lightversion.ui.BaseFragment_MembersInjector;
import com.wellevia.lightversion.ui.SplashActivity;
import com.wellevia.lightversion.ui.chat.ChatActivity;
import com.wellevia.lightversion.ui.chat.ChatFragment;
import com.wellevia.lightversion.ui.chat.ChatFragment_MembersInjector;
import com.wellevia.lightversion.ui.login.LoginActivity;
import com.wellevia.lightversion.ui.login.LoginActivity_MembersInjector;
import com.wellevia.lightversion.ui.walkthrough.steps.CompleteStepFragment;
import com.wellevia.lightversion.ui.walkthrough.steps.CompleteStepFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteActivity;
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteFragment;
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteActivity;
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteDetailsFragment;
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteDetailsFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogFragment;
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogViewModel;
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogViewModel_HiltModules;
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.QuoteSummaryFragment;
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.QuoteSummaryFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.share.ShareQuoteDialogFragment;
import com.wellevia.lightversion.v2.ui.addons.repairquote.share.ShareQuoteDialogFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesActivity;
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.services.PartsTabFragment;
import com.wellevia.lightversion.v2.ui.addons.services.PartsTabFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesActivity;
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesFragment;
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.addons.v2.signature.SignatureDialogFragment;
import com.wellevia.lightversion.v2.ui.addons.v2.signature.SignatureDialogFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AssignedFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AssignedFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartMessageFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel.DeviceModelInputFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel.DeviceModelInputFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice.ChecklistDeviceSelectionFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice.ChecklistDeviceSelectionFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice.PreChecklistDeviceSelectionFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.AddonsCustomerSignatureFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.AddonsCustomerSignatureFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.CustomerSignatureFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.CustomerSignatureFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.SubmitIssuesFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment.CloseAppointmentDetailsFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment.CloseAppointmentDetailsFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteActivity;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteViewModel;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteViewModel_HiltModules;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentActivity;
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentFragment;
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close.CloseWarrantyAppointmentDetailsFragment;
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close.CloseWarrantyAppointmentDetailsFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.profile.ProfileFragment;
import com.wellevia.lightversion.v2.ui.profile.ProfileFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.profilev2.ProfileV2Fragment;
import com.wellevia.lightversion.v2.ui.profilev2.ProfileV2Fragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.quote.CreateQuoteActivity;
import com.wellevia.lightversion.v2.ui.quote.CreateQuoteFragment;
import com.wellevia.lightversion.v2.ui.quote.CreateQuoteFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity;
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity;
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity_MembersInjector;
import com.wellevia.lightversion.v2.ui.tech.UploadGuidelineFragment;
import com.wellevia.lightversion.v2.ui.tech.UploadGuidelineFragment_MembersInjector;
import com.wellevia.lightversion.v2.ui.techresources.ReferFriendFragment;
import com.wellevia.lightversion.v2.ui.techresources.ReferFriendFragment_MembersInjector;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bridelor.technicians.data.DataHiltModule;
import com.bridelor.technicians.data.DataHiltModule_OfflineDataManagerFactory;
import com.bridelor.technicians.data.DataHiltModule_ProvideDatabaseFactory;
import com.bridelor.technicians.data.DataHiltModule_ProvideEventBusFactory;
import com.bridelor.technicians.data.DataHiltModule_ProvideNetworkStateManagerFactory;
import com.bridelor.technicians.data.DataHiltModule_ProvidePulsApiFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideAppointmentRepositoryFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideAttributesRepositoryFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideChecklistRepositoryFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideCreateQuoteRepositoryFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideS3RepositoryFactory;
import com.bridelor.technicians.data.RepositoriesHiltModule_ProvideUserRepositoryFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideAppointmentServiceFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideAttributesServiceFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideChecklistServiceFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideQuoteServiceFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideS3ServiceFactory;
import com.bridelor.technicians.data.RetrofitServicesHiltModule_ProvideUserServiceFactory;
import com.bridelor.technicians.data.eventbus.EventBus;
import com.bridelor.technicians.data.interceptors.OfflineNetworkInterceptor;
import com.bridelor.technicians.data.managers.NetworkStateManager;
import com.bridelor.technicians.data.managers.OfflineDataManager;
import com.bridelor.technicians.data.networking.PulsAPI;
import com.bridelor.technicians.data.repositories.AnalyticsRepository;
import com.bridelor.technicians.data.repositories.AppointmentRepository;
import com.bridelor.technicians.data.repositories.AttributesRepository;
import com.bridelor.technicians.data.repositories.ChecklistRepository;
import com.bridelor.technicians.data.repositories.CreateQuoteRepository;
import com.bridelor.technicians.data.repositories.S3Repository;
import com.bridelor.technicians.data.repositories.UserRepository;
import com.bridelor.technicians.data.room.AppDatabase;
import com.bridelor.technicians.data.services.AnalyticsService;
import com.bridelor.technicians.data.services.AppointmentService;
import com.bridelor.technicians.data.services.AttributesService;
import com.bridelor.technicians.data.services.ChecklistService;
import com.bridelor.technicians.data.services.QuoteService;
import com.bridelor.technicians.data.services.S3Service;
import com.bridelor.technicians.data.services.UserService;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideAddonsUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideAnalyticsUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideAppointmentUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideAttributesUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideChecklistUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideImagesUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideQuoteUseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideS3UseCaseFactory;
import com.bridelor.technicians.domain.DomainHiltModule_ProvideUserUseCaseFactory;
import com.bridelor.technicians.domain.DomainSingletonHiltModule_ProvideChatManagerFactory;
import com.bridelor.technicians.domain.DomainSingletonHiltModule_ProvideWebsocketManagerFactory;
import com.bridelor.technicians.domain.managers.chat.ChatManager;
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider;
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase;
import com.bridelor.technicians.domain.usecases.AnalyticsUseCase;
import com.bridelor.technicians.domain.usecases.AppointmentUseCase;
import com.bridelor.technicians.domain.usecases.AttributesUseCase;
import com.bridelor.technicians.domain.usecases.ChecklistUseCase;
import com.bridelor.technicians.domain.usecases.ImagesUseCase;
import com.bridelor.technicians.domain.usecases.QuoteUseCase;
import com.bridelor.technicians.domain.usecases.S3UseCase;
import com.bridelor.technicians.domain.usecases.UserUseCase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Entry point of the graph: the outer class holds no state and has only a private constructor, so
 * every component tree starts from builder() and its nested Builder.
 */
public final class DaggerSaversApplication_HiltComponents_SingletonC {
  private DaggerSaversApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder, and each build() creates a new SingletonCImpl. Two builds
   * would therefore give two separate sets of "singleton" objects, for example two AppDatabase
   * instances, because memoization lives inside each SingletonCImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Only input of the root component. It is the source of the application Context that cases 2
     * and 3 of the singleton SwitchingProvider pass to the database and network-state factories.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so a bad argument
     * fails at this call rather than later inside a provider's get().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SaversApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. That is
      // the only ordering rule for the root builder: set the module, then build. Repeated build()
      // calls on one Builder each produce a fresh component over the same module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the retained-activity component under a given SingletonCImpl. The singleton parent is
   * fixed when SingletonCImpl.retainedComponentBuilder() creates this builder, so callers only
   * supply the SavedStateHandleHolder.
   */
  private static final class ActivityRetainedCBuilder implements SaversApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here with NullPointerException, rather than being stored and caught at
      // build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.ActivityRetainedC build() {
      // Same fail-fast pattern as the root builder: calling build() before
      // savedStateHandleHolder(...) throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one ActivityCImpl per Activity. Both ancestors are bound when
   * ActivityRetainedCImpl.activityComponentBuilder() creates the builder, so only the Activity is
   * supplied afterwards, and build() throws IllegalStateException if it is missing.
   */
  private static final class ActivityCBuilder implements SaversApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder(). It carries the singleton, retained and
   * activity components so the resulting FragmentCImpl can reuse the activity's view-model factory
   * and read singleton providers.
   */
  private static final class FragmentCBuilder implements SaversApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fourth level of nesting: a view inside a fragment gets a component that references all three
   * ancestors plus the owning FragmentCImpl. The builder comes from
   * FragmentCImpl.viewWithFragmentComponentBuilder().
   */
  private static final class ViewWithFragmentCBuilder implements SaversApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Views attached directly to an activity go through this builder instead. It skips the fragment
   * level, so its ViewCImpl has no FragmentCImpl parent.
   */
  private static final class ViewCBuilder implements SaversApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl, both directly and inside the view-model factory. The
   * SavedStateHandle and ViewModelLifecycle setters each reject null immediately.
   */
  private static final class ViewModelCBuilder implements SaversApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.ViewModelC build() {
      // Requirements are checked in this order, so when both inputs are missing the
      // IllegalStateException names SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services hang directly under the singleton component, without retained or activity parents, so
   * a service component can only reach application-wide objects.
   */
  private static final class ServiceCBuilder implements SaversApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SaversApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds references to its four ancestors and declares no bindings or inject methods of its own.
   * It is a plain link in the hierarchy below a fragment.
   */
  private static final class ViewWithFragmentCImpl extends SaversApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component. It builds use cases on demand from singleton repositories and the
   * database, and assigns them to fragment fields through the *_MembersInjector helpers. Each
   * public inject method forwards to a private helper named with a 2 or 3 suffix, which does the
   * field assignments and returns the instance.
   */
  private static final class FragmentCImpl extends SaversApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference handed to the nested SwitchingProvider in initialize, so a provider can reach
     * this fragment component without the constructor leaking this.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Unscoped: each get() builds a new UserUseCase. Every one of those objects still wraps the
     * same singleton WebSocketManagerProvider and UserRepository.
     */
    private Provider<UserUseCase> provideUserUseCaseProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      // Runs in the constructor so provideUserUseCaseProvider is set before any inject method
      // reads it. Calling an inject method on a half-built component would otherwise hit a null
      // provider.
      initialize(fragmentParam);

    }

    /**
     * No caching: each call creates a new S3UseCase around the singleton S3Repository and
     * AppDatabase. Because appointmentUseCase() and imagesUseCase() also call this, one injection
     * can produce several S3UseCase objects.
     */
    private S3UseCase s3UseCase() {
      return DomainHiltModule_ProvideS3UseCaseFactory.provideS3UseCase(singletonCImpl.provideS3RepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Fresh QuoteUseCase per call over the singleton CreateQuoteRepository. Fragments injected in
     * sequence therefore never share a QuoteUseCase.
     */
    private QuoteUseCase quoteUseCase() {
      return DomainHiltModule_ProvideQuoteUseCaseFactory.provideQuoteUseCase(singletonCImpl.provideCreateQuoteRepositoryProvider.get());
    }

    /**
     * Builds an AttributesUseCase from the singleton attributes repository and database.
     * checklistUseCase() calls it, so each ChecklistUseCase carries its own AttributesUseCase
     * rather than a shared one.
     */
    private AttributesUseCase attributesUseCase() {
      return DomainHiltModule_ProvideAttributesUseCaseFactory.provideAttributesUseCase(singletonCImpl.provideAttributesRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Composition order matters only in that the AttributesUseCase is created first, as the
     * argument. Example: injectSignatureDialogFragment2 creates one AttributesUseCase through its
     * single checklistUseCase() call.
     */
    private ChecklistUseCase checklistUseCase() {
      return DomainHiltModule_ProvideChecklistUseCaseFactory.provideChecklistUseCase(attributesUseCase(), singletonCImpl.provideChecklistRepositoryProvider.get());
    }

    /**
     * Each call first builds a new S3UseCase, then pairs it with the singleton appointment
     * repository and database. The AppointmentUseCase therefore never shares its S3UseCase with a
     * sibling S3UseCase field.
     */
    private AppointmentUseCase appointmentUseCase() {
      return DomainHiltModule_ProvideAppointmentUseCaseFactory.provideAppointmentUseCase(s3UseCase(), singletonCImpl.provideAppointmentRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Wraps a newly built AppointmentUseCase. Example: injectCreateQuoteFragment2 creates one
     * AppointmentUseCase for its own field and a second inside this call, so the fragment holds
     * two distinct AppointmentUseCase objects over one repository.
     */
    private AddonsAndServicesUseCase addonsAndServicesUseCase() {
      return DomainHiltModule_ProvideAddonsUseCaseFactory.provideAddonsUseCase(appointmentUseCase());
    }

    /**
     * Gets an S3UseCase twice over: one passed directly and one inside the AppointmentUseCase it
     * also builds. That gives two new S3UseCase objects per call, both backed by the same
     * singleton S3Repository and AppDatabase.
     */
    private ImagesUseCase imagesUseCase() {
      return DomainHiltModule_ProvideImagesUseCaseFactory.provideImagesUseCase(s3UseCase(), appointmentUseCase(), singletonCImpl.provideDatabaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Id 0 selects the UserUseCase branch in the nested SwitchingProvider. There is no
      // DoubleCheck wrapper, unlike the singleton-scoped providers, which is why the field comment
      // above says each get() builds anew.
      this.provideUserUseCaseProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectChatFragment(ChatFragment chatFragment) {
      injectChatFragment2(chatFragment);
    }

    @Override
    public void injectCompleteStepFragment(CompleteStepFragment completeStepFragment) {
      injectCompleteStepFragment2(completeStepFragment);
    }

    @Override
    public void injectRepairQuoteFragment(RepairQuoteFragment repairQuoteFragment) {
      injectRepairQuoteFragment2(repairQuoteFragment);
    }

    @Override
    public void injectDeclineQuoteDetailsFragment(
        DeclineQuoteDetailsFragment declineQuoteDetailsFragment) {
      injectDeclineQuoteDetailsFragment2(declineQuoteDetailsFragment);
    }

    @Override
    public void injectQuoteSummaryFragment(QuoteSummaryFragment quoteSummaryFragment) {
      injectQuoteSummaryFragment2(quoteSummaryFragment);
    }

    /**
     * Overload for a second QuoteSummaryFragment class from the quote_summary package. It forwards
     * to injectQuoteSummaryFragment3 because injectQuoteSummaryFragment2 already handles the other
     * class, and the two need different fields.
     */
    @Override
    public void injectQuoteSummaryFragment(
        com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment quoteSummaryFragment) {
      injectQuoteSummaryFragment3(quoteSummaryFragment);
    }

    @Override
    public void injectShareQuoteDialogFragment(ShareQuoteDialogFragment shareQuoteDialogFragment) {
      injectShareQuoteDialogFragment2(shareQuoteDialogFragment);
    }

    @Override
    public void injectPartsTabFragment(PartsTabFragment partsTabFragment) {
      injectPartsTabFragment2(partsTabFragment);
    }

    @Override
    public void injectAppointmentServicesFragment(
        AppointmentServicesFragment appointmentServicesFragment) {
      injectAppointmentServicesFragment2(appointmentServicesFragment);
    }

    @Override
    public void injectSignatureDialogFragment(SignatureDialogFragment signatureDialogFragment) {
      injectSignatureDialogFragment2(signatureDialogFragment);
    }

    @Override
    public void injectAssignedFragment(AssignedFragment assignedFragment) {
      injectAssignedFragment2(assignedFragment);
    }

    @Override
    public void injectWizzardFragment(WizzardFragment wizzardFragment) {
      injectWizzardFragment2(wizzardFragment);
    }

    /**
     * Returns without touching the fragment, so PreApprovalDialogFragment gets none of the use
     * cases that ViewModelCImpl's case 1 passes to PreApprovalDialogViewModel.
     */
    @Override
    public void injectPreApprovalDialogFragment(PreApprovalDialogFragment preApprovalDialogFragment) {
    }

    @Override
    public void injectCanNotStartFragment(CanNotStartFragment canNotStartFragment) {
      injectCanNotStartFragment2(canNotStartFragment);
    }

    @Override
    public void injectCanNotStartMessageFragment(
        CanNotStartMessageFragment canNotStartMessageFragment) {
      injectCanNotStartMessageFragment2(canNotStartMessageFragment);
    }

    @Override
    public void injectBaseChecklistFragment(BaseChecklistFragment baseChecklistFragment) {
      injectBaseChecklistFragment2(baseChecklistFragment);
    }

    @Override
    public void injectDeviceModelInputFragment(DeviceModelInputFragment deviceModelInputFragment) {
      injectDeviceModelInputFragment2(deviceModelInputFragment);
    }

    @Override
    public void injectChecklistDeviceSelectionFragment(
        ChecklistDeviceSelectionFragment checklistDeviceSelectionFragment) {
      injectChecklistDeviceSelectionFragment2(checklistDeviceSelectionFragment);
    }

    @Override
    public void injectPreChecklistDeviceSelectionFragment(
        PreChecklistDeviceSelectionFragment preChecklistDeviceSelectionFragment) {
      // PreChecklistDeviceSelectionFragment is filled through the ChecklistDeviceSelectionFragment
      // injector, so it receives the same ChecklistUseCase field the other device-selection
      // fragment gets.
      injectPreChecklistDeviceSelectionFragment2(preChecklistDeviceSelectionFragment);
    }

    @Override
    public void injectAddonsCustomerSignatureFragment(
        AddonsCustomerSignatureFragment addonsCustomerSignatureFragment) {
      injectAddonsCustomerSignatureFragment2(addonsCustomerSignatureFragment);
    }

    @Override
    public void injectCustomerSignatureFragment(
        CustomerSignatureFragment customerSignatureFragment) {
      injectCustomerSignatureFragment2(customerSignatureFragment);
    }

    @Override
    public void injectSubmitIssuesFragment(SubmitIssuesFragment submitIssuesFragment) {
      injectSubmitIssuesFragment2(submitIssuesFragment);
    }

    @Override
    public void injectCloseAppointmentDetailsFragment(
        CloseAppointmentDetailsFragment closeAppointmentDetailsFragment) {
      injectCloseAppointmentDetailsFragment2(closeAppointmentDetailsFragment);
    }

    @Override
    public void injectBaseImageUploadFragment(BaseImageUploadFragment baseImageUploadFragment) {
      injectBaseImageUploadFragment2(baseImageUploadFragment);
    }

    @Override
    public void injectUnassignAppointmentFragment(
        UnassignAppointmentFragment unassignAppointmentFragment) {
      injectUnassignAppointmentFragment2(unassignAppointmentFragment);
    }

    @Override
    public void injectCloseWarrantyAppointmentDetailsFragment(
        CloseWarrantyAppointmentDetailsFragment closeWarrantyAppointmentDetailsFragment) {
      injectCloseWarrantyAppointmentDetailsFragment2(closeWarrantyAppointmentDetailsFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectProfileV2Fragment(ProfileV2Fragment profileV2Fragment) {
      injectProfileV2Fragment2(profileV2Fragment);
    }

    @Override
    public void injectCreateQuoteFragment(CreateQuoteFragment createQuoteFragment) {
      injectCreateQuoteFragment2(createQuoteFragment);
    }

    @Override
    public void injectUploadGuidelineFragment(UploadGuidelineFragment uploadGuidelineFragment) {
      injectUploadGuidelineFragment2(uploadGuidelineFragment);
    }

    @Override
    public void injectReferFriendFragment(ReferFriendFragment referFriendFragment) {
      injectReferFriendFragment2(referFriendFragment);
    }

    @CanIgnoreReturnValue
    private ChatFragment injectChatFragment2(ChatFragment instance) {
      // ChatManager is set twice, once through the BaseFragment injector and once through the
      // ChatFragment injector. Both reads hit the DoubleCheck-wrapped singleton provider, so both
      // fields end up holding the same ChatManager. In this helper and in each of the others that
      // has both, the BaseFragment injection comes before the subclass fields.
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      ChatFragment_MembersInjector.injectWebsocketManager(instance, singletonCImpl.provideWebsocketManagerProvider.get());
      ChatFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      ChatFragment_MembersInjector.injectS3UseCase(instance, s3UseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private CompleteStepFragment injectCompleteStepFragment2(CompleteStepFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      // Receives the singleton AppointmentRepository directly rather than an AppointmentUseCase,
      // so no S3UseCase or database wrapper is built for this fragment.
      CompleteStepFragment_MembersInjector.injectAppointmentRepository(instance, singletonCImpl.provideAppointmentRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RepairQuoteFragment injectRepairQuoteFragment2(RepairQuoteFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      RepairQuoteFragment_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private DeclineQuoteDetailsFragment injectDeclineQuoteDetailsFragment2(
        DeclineQuoteDetailsFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      DeclineQuoteDetailsFragment_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private QuoteSummaryFragment injectQuoteSummaryFragment2(QuoteSummaryFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      // Unlike the quote_summary variant below, this QuoteSummaryFragment gets only a
      // ChecklistUseCase, which brings its own newly built AttributesUseCase.
      QuoteSummaryFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment injectQuoteSummaryFragment3(
        com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      // Three use cases built independently. The fragment's AppointmentUseCase and the one inside
      // its AddonsAndServicesUseCase are separate objects over the same singleton repository, each
      // with its own S3UseCase.
      com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment_MembersInjector.injectServicesUseCase(instance, addonsAndServicesUseCase());
      com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareQuoteDialogFragment injectShareQuoteDialogFragment2(
        ShareQuoteDialogFragment instance) {
      // Unlike most helpers here, no BaseFragment ChatManager is injected; only the QuoteUseCase
      // field is set.
      ShareQuoteDialogFragment_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private PartsTabFragment injectPartsTabFragment2(PartsTabFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      PartsTabFragment_MembersInjector.injectAttributesUseCase(instance, attributesUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private AppointmentServicesFragment injectAppointmentServicesFragment2(
        AppointmentServicesFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      AppointmentServicesFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      AppointmentServicesFragment_MembersInjector.injectServicesUseCase(instance, addonsAndServicesUseCase());
      AppointmentServicesFragment_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private SignatureDialogFragment injectSignatureDialogFragment2(SignatureDialogFragment instance) {
      // Also skips the BaseFragment ChatManager. The three use cases are each built from scratch,
      // so its AppointmentUseCase and the one inside its AddonsAndServicesUseCase are different
      // objects.
      SignatureDialogFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      SignatureDialogFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      SignatureDialogFragment_MembersInjector.injectAddonsUseCase(instance, addonsAndServicesUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private AssignedFragment injectAssignedFragment2(AssignedFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      AssignedFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private WizzardFragment injectWizzardFragment2(WizzardFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      WizzardFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private CanNotStartFragment injectCanNotStartFragment2(CanNotStartFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CanNotStartMessageFragment injectCanNotStartMessageFragment2(
        CanNotStartMessageFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseChecklistFragment injectBaseChecklistFragment2(BaseChecklistFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DeviceModelInputFragment injectDeviceModelInputFragment2(
        DeviceModelInputFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      // DeviceModelInputFragment gets the BaseImageUploadFragment fields plus its own. Worked
      // count: this helper creates four S3UseCase objects, one inside appointmentUseCase(), two
      // inside imagesUseCase() (direct and through its AppointmentUseCase), and one for the
      // S3UseCase field. All share the singleton S3Repository and AppDatabase.
      BaseImageUploadFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      BaseImageUploadFragment_MembersInjector.injectImagesUseCase(instance, imagesUseCase());
      BaseImageUploadFragment_MembersInjector.injectS3UseCase(instance, s3UseCase());
      DeviceModelInputFragment_MembersInjector.injectAttributesUseCase(instance, attributesUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChecklistDeviceSelectionFragment injectChecklistDeviceSelectionFragment2(
        ChecklistDeviceSelectionFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      ChecklistDeviceSelectionFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private PreChecklistDeviceSelectionFragment injectPreChecklistDeviceSelectionFragment2(
        PreChecklistDeviceSelectionFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      ChecklistDeviceSelectionFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private AddonsCustomerSignatureFragment injectAddonsCustomerSignatureFragment2(
        AddonsCustomerSignatureFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      AddonsCustomerSignatureFragment_MembersInjector.injectS3UseCase(instance, s3UseCase());
      // Reads the unscoped UserUseCase provider, so this fragment's UserUseCase is a new object
      // even if another fragment was injected moments earlier by the same component.
      AddonsCustomerSignatureFragment_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      AddonsCustomerSignatureFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private CustomerSignatureFragment injectCustomerSignatureFragment2(
        CustomerSignatureFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      CustomerSignatureFragment_MembersInjector.injectS3UseCase(instance, s3UseCase());
      CustomerSignatureFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private SubmitIssuesFragment injectSubmitIssuesFragment2(SubmitIssuesFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CloseAppointmentDetailsFragment injectCloseAppointmentDetailsFragment2(
        CloseAppointmentDetailsFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      CloseAppointmentDetailsFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseImageUploadFragment injectBaseImageUploadFragment2(BaseImageUploadFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      BaseImageUploadFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      // Same three-field pattern as DeviceModelInputFragment, minus the attributes use case. Here
      // three S3UseCase objects are built: one in appointmentUseCase(), two in imagesUseCase(),
      // plus the direct one makes four.
      BaseImageUploadFragment_MembersInjector.injectImagesUseCase(instance, imagesUseCase());
      BaseImageUploadFragment_MembersInjector.injectS3UseCase(instance, s3UseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private UnassignAppointmentFragment injectUnassignAppointmentFragment2(
        UnassignAppointmentFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CloseWarrantyAppointmentDetailsFragment injectCloseWarrantyAppointmentDetailsFragment2(
        CloseWarrantyAppointmentDetailsFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      CloseWarrantyAppointmentDetailsFragment_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      // Profile, ProfileV2 and ReferFriend fragments each get their own new UserUseCase from the
      // fragment-level provider. The websocket manager and user repository inside are shared
      // singletons, so their state is common to all three.
      ProfileFragment_MembersInjector.injectUserUsecase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileV2Fragment injectProfileV2Fragment2(ProfileV2Fragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      ProfileV2Fragment_MembersInjector.injectUserUsecase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateQuoteFragment injectCreateQuoteFragment2(CreateQuoteFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      // Same trio as AppointmentServicesFragment and the quote_summary QuoteSummaryFragment:
      // AppointmentUseCase, AddonsAndServicesUseCase and QuoteUseCase, each built anew, giving two
      // AppointmentUseCase objects per injection.
      CreateQuoteFragment_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      CreateQuoteFragment_MembersInjector.injectServicesUseCase(instance, addonsAndServicesUseCase());
      CreateQuoteFragment_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private UploadGuidelineFragment injectUploadGuidelineFragment2(UploadGuidelineFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      UploadGuidelineFragment_MembersInjector.injectS3UseCase(instance, s3UseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReferFriendFragment injectReferFriendFragment2(ReferFriendFragment instance) {
      BaseFragment_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      ReferFriendFragment_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    /**
     * Dispatches on a fixed integer id instead of declaring one provider class per binding. The id
     * is chosen in initialize, and 0 is the only branch here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id is final and set at construction, so a given provider instance takes the same
        // branch on every get() call.
        switch (id) {
          case 0: // com.bridelor.technicians.domain.usecases.UserUseCase 
          // Each get() builds a new UserUseCase; the singleton websocket manager and user
          // repository are created on first use if no earlier request made them.
          return (T) DomainHiltModule_ProvideUserUseCaseFactory.provideUserUseCase(singletonCImpl.provideWebsocketManagerProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          // Any id other than 0 lands here and throws AssertionError with the id as its message.
          // The unchecked cast above relies on the id matching the declared type T.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for views attached directly to an activity. It declares no bindings and keeps only
   * its three ancestors.
   */
  private static final class ViewCImpl extends SaversApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component. It injects activities, hands out builders for fragment, view and
   * view-model components, and supplies the view-model factory that lists which classes get Hilt
   * view models. Like FragmentCImpl, it rebuilds use cases on every call from singleton
   * repositories.
   */
  private static final class ActivityCImpl extends SaversApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Separate from the UserUseCase providers in FragmentCImpl and SingletonCImpl. All three are
     * unscoped and construct the same way, from the singleton websocket manager and user
     * repository.
     */
    private Provider<UserUseCase> provideUserUseCaseProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(activityParam);

    }

    /**
     * Same recipe as the fragment component's method: a new instance over the singleton attributes
     * repository and database on every call.
     */
    private AttributesUseCase attributesUseCase() {
      return DomainHiltModule_ProvideAttributesUseCaseFactory.provideAttributesUseCase(singletonCImpl.provideAttributesRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Each ChecklistUseCase built here carries a newly built AttributesUseCase, so
     * AddonsAndServicesActivity and AppointmentChecklistActivity never share one.
     */
    private ChecklistUseCase checklistUseCase() {
      return DomainHiltModule_ProvideChecklistUseCaseFactory.provideChecklistUseCase(attributesUseCase(), singletonCImpl.provideChecklistRepositoryProvider.get());
    }

    private QuoteUseCase quoteUseCase() {
      return DomainHiltModule_ProvideQuoteUseCaseFactory.provideQuoteUseCase(singletonCImpl.provideCreateQuoteRepositoryProvider.get());
    }

    private S3UseCase s3UseCase() {
      return DomainHiltModule_ProvideS3UseCaseFactory.provideS3UseCase(singletonCImpl.provideS3RepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Builds a new S3UseCase as its first argument. The S3UseCase inside an AppointmentUseCase is
     * therefore never the object injected into a separate S3UseCase field, such as
     * EditProfilePictureActivity's.
     */
    private AppointmentUseCase appointmentUseCase() {
      return DomainHiltModule_ProvideAppointmentUseCaseFactory.provideAppointmentUseCase(s3UseCase(), singletonCImpl.provideAppointmentRepositoryProvider.get(), singletonCImpl.provideDatabaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Id 0 is the only branch in this component's SwitchingProvider. It is left unscoped, so
      // each activity field receives its own UserUseCase.
      this.provideUserUseCaseProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the view-model keys with a fresh ViewModelCBuilder on each call. The factory can
      // then create, through a new ViewModelCImpl, exactly the classes listed in
      // getViewModelKeys().
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder per call; nothing is cached, and both required inputs must still be
      // set before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Every fragment of this activity gets a builder bound to this ActivityCImpl. Their
      // components therefore share the activity's view-model factory and the same retained parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
      injectChatActivity2(chatActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectRepairQuoteActivity(RepairQuoteActivity repairQuoteActivity) {
      injectRepairQuoteActivity2(repairQuoteActivity);
    }

    @Override
    public void injectDeclineQuoteActivity(DeclineQuoteActivity declineQuoteActivity) {
      injectDeclineQuoteActivity2(declineQuoteActivity);
    }

    @Override
    public void injectAddonsAndServicesActivity(AddonsAndServicesActivity addonsAndServicesActivity) {
      injectAddonsAndServicesActivity2(addonsAndServicesActivity);
    }

    @Override
    public void injectAppointmentServicesActivity(
        AppointmentServicesActivity appointmentServicesActivity) {
      injectAppointmentServicesActivity2(appointmentServicesActivity);
    }

    @Override
    public void injectAppointmentFlowActivity(AppointmentFlowActivity appointmentFlowActivity) {
      injectAppointmentFlowActivity2(appointmentFlowActivity);
    }

    @Override
    public void injectAppointmentChecklistActivity(
        AppointmentChecklistActivity appointmentChecklistActivity) {
      injectAppointmentChecklistActivity2(appointmentChecklistActivity);
    }

    @Override
    public void injectCreateFUFromQuoteActivity(
        CreateFUFromQuoteActivity createFUFromQuoteActivity) {
      injectCreateFUFromQuoteActivity2(createFUFromQuoteActivity);
    }

    @Override
    public void injectUploadActivity(UploadActivity uploadActivity) {
      injectUploadActivity2(uploadActivity);
    }

    @Override
    public void injectBaseAppointmentActivity(BaseAppointmentActivity baseAppointmentActivity) {
      injectBaseAppointmentActivity2(baseAppointmentActivity);
    }

    @Override
    public void injectUnassignAppointmentActivity(
        UnassignAppointmentActivity unassignAppointmentActivity) {
      injectUnassignAppointmentActivity2(unassignAppointmentActivity);
    }

    @Override
    public void injectCreateQuoteActivity(CreateQuoteActivity createQuoteActivity) {
      injectCreateQuoteActivity2(createQuoteActivity);
    }

    @Override
    public void injectTabHomeActivity(TabHomeActivity tabHomeActivity) {
      injectTabHomeActivity2(tabHomeActivity);
    }

    @Override
    public void injectEditProfilePictureActivity(
        EditProfilePictureActivity editProfilePictureActivity) {
      injectEditProfilePictureActivity2(editProfilePictureActivity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(LazyClassKeyProvider.com_wellevia_lightversion_v2_ui_appointment_appointmentdetails_followup_fufromquote_CreateFUFromQuoteViewModel, CreateFUFromQuoteViewModel_HiltModules.KeyModule.provide(), LazyClassKeyProvider.com_wellevia_lightversion_v2_ui_addons_repairquote_preapproval_PreApprovalDialogViewModel, PreApprovalDialogViewModel_HiltModules.KeyModule.provide()));
    }

    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      // In this helper and in each activity helper below, the BaseActivity injector runs first.
      // Each activity gets its UserUseCase field before any subclass-specific field.
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChatActivity injectChatActivity2(ChatActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // Second get() on the unscoped provider. LoginActivity's userUseCase and loginUseCase fields
      // hold two distinct UserUseCase objects, both backed by the same singleton UserRepository
      // and WebSocketManagerProvider.
      LoginActivity_MembersInjector.injectLoginUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RepairQuoteActivity injectRepairQuoteActivity2(RepairQuoteActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DeclineQuoteActivity injectDeclineQuoteActivity2(DeclineQuoteActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AddonsAndServicesActivity injectAddonsAndServicesActivity2(
        AddonsAndServicesActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // Each call constructs a ChecklistUseCase, with its own AttributesUseCase inside, and a
      // QuoteUseCase. Neither object is shared with fragments hosted by this activity, which build
      // their own.
      AddonsAndServicesActivity_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      AddonsAndServicesActivity_MembersInjector.injectQuoteUseCase(instance, quoteUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private AppointmentServicesActivity injectAppointmentServicesActivity2(
        AppointmentServicesActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AppointmentFlowActivity injectAppointmentFlowActivity2(AppointmentFlowActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // Three injector layers applied from base to subclass: BaseActivity,
      // BaseAppointmentActivity, then AppointmentFlowActivity. The ChatManager comes from the
      // singleton provider, so it is the same object the activity's fragments receive.
      BaseAppointmentActivity_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      AppointmentFlowActivity_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AppointmentChecklistActivity injectAppointmentChecklistActivity2(
        AppointmentChecklistActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      AppointmentChecklistActivity_MembersInjector.injectChecklistUseCase(instance, checklistUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateFUFromQuoteActivity injectCreateFUFromQuoteActivity2(
        CreateFUFromQuoteActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // Gets its AppointmentUseCase through the BaseAppointmentActivity injector. A
      // CreateFUFromQuoteViewModel created for this screen gets a separate QuoteUseCase from
      // ViewModelCImpl.
      BaseAppointmentActivity_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private UploadActivity injectUploadActivity2(UploadActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseAppointmentActivity injectBaseAppointmentActivity2(BaseAppointmentActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      BaseAppointmentActivity_MembersInjector.injectAppointmentUseCase(instance, appointmentUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private UnassignAppointmentActivity injectUnassignAppointmentActivity2(
        UnassignAppointmentActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // The ChatManager is read from the singleton-level DoubleCheck provider, the same one used
      // by fragments and the quick-reply receiver.
      UnassignAppointmentActivity_MembersInjector.injectChatManager(instance, singletonCImpl.provideChatManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateQuoteActivity injectCreateQuoteActivity2(CreateQuoteActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TabHomeActivity injectTabHomeActivity2(TabHomeActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // TabHomeActivity receives the singleton WebSocketManagerProvider, the same instance that
      // each UserUseCase and the ChatManager were built with.
      TabHomeActivity_MembersInjector.injectWebsocketManager(instance, singletonCImpl.provideWebsocketManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditProfilePictureActivity injectEditProfilePictureActivity2(
        EditProfilePictureActivity instance) {
      BaseActivity_MembersInjector.injectUserUseCase(instance, provideUserUseCaseProvider.get());
      // A fresh S3UseCase for this activity's field. Its S3Repository is still the singleton one,
      // so uploads go through shared repository state.
      EditProfilePictureActivity_MembersInjector.injectS3UseCase(instance, s3UseCase());
      return instance;
    }

    /**
     * Holds the view-model class names as plain strings for LazyClassKeyMap lookups. Only its
     * static fields are read in this file.
     */
    private static final class LazyClassKeyProvider {
      /**
       * The string must spell the view model's fully qualified class name exactly, or lookups by
       * Class would miss the entry.
       */
      static String com_wellevia_lightversion_v2_ui_addons_repairquote_preapproval_PreApprovalDialogViewModel = "com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogViewModel";

      static String com_wellevia_lightversion_v2_ui_appointment_appointmentdetails_followup_fufromquote_CreateFUFromQuoteViewModel = "com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteViewModel";

      // Typed references keep the view model classes from being stripped or renamed.
      PreApprovalDialogViewModel com_wellevia_lightversion_v2_ui_addons_repairquote_preapproval_PreApprovalDialogViewModel2;

      CreateFUFromQuoteViewModel com_wellevia_lightversion_v2_ui_appointment_appointmentdetails_followup_fufromquote_CreateFUFromQuoteViewModel2;
    }

    /**
     * Activity-level twin of the fragment dispatcher: a single branch, id 0, building a new
     * UserUseCase on every get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.bridelor.technicians.domain.usecases.UserUseCase 
          return (T) DomainHiltModule_ProvideUserUseCaseFactory.provideUserUseCase(singletonCImpl.provideWebsocketManagerProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          // Any id other than 0 throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component built once per ViewModelCBuilder.build(). It maps view-model classes to providers
   * that construct them from the singleton component's use-case factory methods.
   */
  private static final class ViewModelCImpl extends SaversApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Unscoped: each get() constructs a new CreateFUFromQuoteViewModel. The component only builds
     * instances and does not hold on to them.
     */
    private Provider<CreateFUFromQuoteViewModel> createFUFromQuoteViewModelProvider;

    private Provider<PreApprovalDialogViewModel> preApprovalDialogViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 and 1 select the two view-model branches in the nested SwitchingProvider. Swapping
      // them would hand out the wrong class behind the unchecked cast in get().
      this.createFUFromQuoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.preApprovalDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts drop the specific type parameters, so both typed providers fit the
      // Provider<ViewModel> value type of the map. The key strings match those in
      // ActivityCImpl.getViewModelKeys().
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(LazyClassKeyProvider.com_wellevia_lightversion_v2_ui_appointment_appointmentdetails_followup_fufromquote_CreateFUFromQuoteViewModel, ((Provider) createFUFromQuoteViewModelProvider), LazyClassKeyProvider.com_wellevia_lightversion_v2_ui_addons_repairquote_preapproval_PreApprovalDialogViewModel, ((Provider) preApprovalDialogViewModelProvider)));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model in this graph is created through assisted injection, so this map
      // offers nothing.
      return ImmutableMap.<Class<?>, Object>of();
    }

    private static final class LazyClassKeyProvider {
      static String com_wellevia_lightversion_v2_ui_addons_repairquote_preapproval_PreApprovalDialogViewModel = "com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogViewModel";

      static String com_wellevia_lightversion_v2_ui_appointment_appointmentdetails_followup_fufromquote_CreateFUFromQuoteViewModel = "com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteViewModel";

      // Typed references keep the view model classes from being stripped or renamed.
      PreApprovalDialogViewModel com_wellevia_lightversion_v2_ui_addons_repairquote_preapproval_PreApprovalDialogViewModel2;

      CreateFUFromQuoteViewModel com_wellevia_lightversion_v2_ui_appointment_appointmentdetails_followup_fufromquote_CreateFUFromQuoteViewModel2;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteViewModel 
          // CreateFUFromQuoteViewModel takes only a QuoteUseCase, newly built over the singleton
          // CreateQuoteRepository.
          return (T) new CreateFUFromQuoteViewModel(singletonCImpl.quoteUseCase());

          case 1: // com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogViewModel 
          // Arguments are built left to right, each from scratch. This branch creates two
          // AppointmentUseCase objects, one passed directly and one inside
          // addonsAndServicesUseCase(), and therefore two S3UseCase objects.
          return (T) new PreApprovalDialogViewModel(singletonCImpl.appointmentUseCase(), singletonCImpl.quoteUseCase(), singletonCImpl.addonsAndServicesUseCase());

          // Any id other than 0 or 1 throws AssertionError with the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton and activity components. Its only binding is
   * ActivityRetainedLifecycle, and the activity components it builds all share it as their
   * retained parent.
   */
  private static final class ActivityRetainedCImpl extends SaversApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single object per retained component, so repeated calls
      // to getActivityRetainedLifecycle() return the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each Activity gets a builder tied to this retained component. Several ActivityCImpl
      // objects can therefore share one lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the memoized lifecycle. The first call creates it through Hilt's lifecycle module,
      // and later calls reuse it.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-branch dispatcher for the retained component. Its get() runs at most once per
     * component because the caller wraps it in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component: stores only the singleton parent and declares no bindings or inject
   * methods of its own.
   */
  private static final class ServiceCImpl extends SaversApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component holding every application-wide provider. The database, event bus,
   * network-state, websocket, chat and offline-data managers, the API client, and each service and
   * repository are wrapped in DoubleCheck, so each exists once per SingletonCImpl. Use cases come
   * either from the unscoped id-5 provider or from private methods that build a new instance per
   * call.
   */
  private static final class SingletonCImpl extends SaversApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields stay null until initialize assigns them. Nothing may call a provider from
     * the constructor before initialize has run.
     */
    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<NetworkStateManager> provideNetworkStateManagerProvider;

    private Provider<WebSocketManagerProvider> provideWebsocketManagerProvider;

    private Provider<ChatManager> provideChatManagerProvider;

    private Provider<OfflineDataManager> offlineDataManagerProvider;

    private Provider<PulsAPI> providePulsApiProvider;

    private Provider<UserService> provideUserServiceProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    /**
     * The one singleton-level provider without DoubleCheck: each get() yields a new UserUseCase.
     */
    private Provider<UserUseCase> provideUserUseCaseProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<AttributesService> provideAttributesServiceProvider;

    private Provider<AttributesRepository> provideAttributesRepositoryProvider;

    private Provider<ChecklistService> provideChecklistServiceProvider;

    private Provider<ChecklistRepository> provideChecklistRepositoryProvider;

    private Provider<QuoteService> provideQuoteServiceProvider;

    private Provider<CreateQuoteRepository> provideCreateQuoteRepositoryProvider;

    private Provider<S3Service> provideS3ServiceProvider;

    private Provider<S3Repository> provideS3RepositoryProvider;

    private Provider<AppointmentService> provideAppointmentServiceProvider;

    private Provider<AppointmentRepository> provideAppointmentRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // Stores the module before initialize. Cases 2 and 3 of SwitchingProvider read
      // applicationContextModule when first asked for the database or network-state manager.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    private OfflineNetworkInterceptor offlineNetworkInterceptor() {
      // Called only from case 8 (PulsAPI); because that provider is DoubleCheck-wrapped, one
      // interceptor is created per component. It pulls NetworkStateManager, AppDatabase and
      // OfflineDataManager from their singleton providers, which may in turn create the EventBus,
      // and adds the user configuration from DataHiltModule.INSTANCE.
      return new OfflineNetworkInterceptor(provideNetworkStateManagerProvider.get(), provideDatabaseProvider.get(), offlineDataManagerProvider.get(), DataHiltModule.INSTANCE.providesUserConfiguration());
    }

    private AnalyticsUseCase analyticsUseCase() {
      // Triggers the analytics chain on first use: repository (id 10), then service (id 11), then
      // PulsAPI (id 8) and its interceptor. Each link is created once and cached, but the
      // AnalyticsUseCase itself is new per call.
      return DomainHiltModule_ProvideAnalyticsUseCaseFactory.provideAnalyticsUseCase(provideAnalyticsRepositoryProvider.get());
    }

    private QuoteUseCase quoteUseCase() {
      // These singleton-level factory methods exist so ViewModelCImpl's SwitchingProvider can
      // build view-model arguments. Like their fragment and activity twins, they do not cache.
      return DomainHiltModule_ProvideQuoteUseCaseFactory.provideQuoteUseCase(provideCreateQuoteRepositoryProvider.get());
    }

    private S3UseCase s3UseCase() {
      return DomainHiltModule_ProvideS3UseCaseFactory.provideS3UseCase(provideS3RepositoryProvider.get(), provideDatabaseProvider.get());
    }

    private AppointmentUseCase appointmentUseCase() {
      // Same composition as in the fragment and activity components: a fresh S3UseCase plus the
      // singleton appointment repository and database.
      return DomainHiltModule_ProvideAppointmentUseCaseFactory.provideAppointmentUseCase(s3UseCase(), provideAppointmentRepositoryProvider.get(), provideDatabaseProvider.get());
    }

    private AddonsAndServicesUseCase addonsAndServicesUseCase() {
      return DomainHiltModule_ProvideAddonsUseCaseFactory.provideAddonsUseCase(appointmentUseCase());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 2));
      this.provideEventBusProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(singletonCImpl, 4));
      this.provideNetworkStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStateManager>(singletonCImpl, 3));
      this.provideWebsocketManagerProvider = DoubleCheck.provider(new SwitchingProvider<WebSocketManagerProvider>(singletonCImpl, 1));
      this.provideChatManagerProvider = DoubleCheck.provider(new SwitchingProvider<ChatManager>(singletonCImpl, 0));
      this.offlineDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<OfflineDataManager>(singletonCImpl, 9));
      this.providePulsApiProvider = DoubleCheck.provider(new SwitchingProvider<PulsAPI>(singletonCImpl, 8));
      this.provideUserServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserService>(singletonCImpl, 7));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 6));
      // Id 5 is the only branch left without DoubleCheck. Callers that need one stable UserUseCase
      // must cache it themselves, as injectSaversApplication2 does with DoubleCheck.lazy.
      this.provideUserUseCaseProvider = new SwitchingProvider<>(singletonCImpl, 5);
      this.provideAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonCImpl, 11));
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsRepository>(singletonCImpl, 10));
      this.provideAttributesServiceProvider = DoubleCheck.provider(new SwitchingProvider<AttributesService>(singletonCImpl, 13));
      this.provideAttributesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AttributesRepository>(singletonCImpl, 12));
      this.provideChecklistServiceProvider = DoubleCheck.provider(new SwitchingProvider<ChecklistService>(singletonCImpl, 15));
      this.provideChecklistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChecklistRepository>(singletonCImpl, 14));
      this.provideQuoteServiceProvider = DoubleCheck.provider(new SwitchingProvider<QuoteService>(singletonCImpl, 17));
      this.provideCreateQuoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CreateQuoteRepository>(singletonCImpl, 16));
      this.provideS3ServiceProvider = DoubleCheck.provider(new SwitchingProvider<S3Service>(singletonCImpl, 19));
      this.provideS3RepositoryProvider = DoubleCheck.provider(new SwitchingProvider<S3Repository>(singletonCImpl, 18));
      this.provideAppointmentServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppointmentService>(singletonCImpl, 21));
      this.provideAppointmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppointmentRepository>(singletonCImpl, 20));
    }

    @Override
    public void injectSaversApplication(SaversApplication saversApplication) {
      injectSaversApplication2(saversApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // New builder per call; the caller must still supply a SavedStateHandleHolder before
      // build().
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call; it needs the Service instance before build().
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectQuickReplyBroadcastReceiver(
        QuickReplyBroadcastReceiver quickReplyBroadcastReceiver) {
      injectQuickReplyBroadcastReceiver2(quickReplyBroadcastReceiver);
    }

    @CanIgnoreReturnValue
    private SaversApplication injectSaversApplication2(SaversApplication instance) {
      // DoubleCheck.lazy defers building the UserUseCase until the application first asks for it
      // and then keeps that one object, even though provider id 5 is unscoped. That first request
      // also creates the websocket manager and the user repository, service and API chain if they
      // do not exist yet.
      SaversApplication_MembersInjector.injectUserUseCase(instance, DoubleCheck.lazy(provideUserUseCaseProvider));
      SaversApplication_MembersInjector.injectNetworkStateManager(instance, provideNetworkStateManagerProvider.get());
      SaversApplication_MembersInjector.injectOfflineDataManager(instance, offlineDataManagerProvider.get());
      // analyticsUseCase() does not cache, so the application holds its own AnalyticsUseCase over
      // the singleton AnalyticsRepository.
      SaversApplication_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private QuickReplyBroadcastReceiver injectQuickReplyBroadcastReceiver2(
        QuickReplyBroadcastReceiver instance) {
      // The broadcast receiver gets the singleton ChatManager and WebSocketManagerProvider, the
      // same objects held by activities and fragments.
      QuickReplyBroadcastReceiver_MembersInjector.injectChatManager(instance, provideChatManagerProvider.get());
      QuickReplyBroadcastReceiver_MembersInjector.injectWebsocketManager(instance, provideWebsocketManagerProvider.get());
      return instance;
    }

    /**
     * Root dispatcher: ids 0 to 21 each map to one binding. Values are cast to T unchecked, so the
     * id paired with a field in initialize must name that field's type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.bridelor.technicians.domain.managers.chat.ChatManager 
          // ChatManager depends on the websocket manager (id 1) and database (id 2). Asking for it
          // first creates those, and through id 1 also the network-state manager and event bus.
          return (T) DomainSingletonHiltModule_ProvideChatManagerFactory.provideChatManager(singletonCImpl.provideWebsocketManagerProvider.get(), singletonCImpl.provideDatabaseProvider.get());

          case 1: // com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider 
          // Needs AppDatabase (id 2), NetworkStateManager (id 3) and EventBus (id 4).
          // NetworkStateManager itself requests EventBus, but both requests get one shared
          // EventBus because id 4 is DoubleCheck-wrapped.
          return (T) DomainSingletonHiltModule_ProvideWebsocketManagerFactory.provideWebsocketManager(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideNetworkStateManagerProvider.get(), singletonCImpl.provideEventBusProvider.get());

          case 2: // com.bridelor.technicians.data.room.AppDatabase 
          // The database and the network-state manager both take the application Context from the
          // stored ApplicationContextModule.
          return (T) DataHiltModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.bridelor.technicians.data.managers.NetworkStateManager 
          return (T) DataHiltModule_ProvideNetworkStateManagerFactory.provideNetworkStateManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideEventBusProvider.get());

          case 4: // com.bridelor.technicians.data.eventbus.EventBus 
          // EventBus needs no inputs, so it sits at the bottom of the graph and cannot take part
          // in a dependency cycle.
          return (T) DataHiltModule_ProvideEventBusFactory.provideEventBus();

          case 5: // com.bridelor.technicians.domain.usecases.UserUseCase 
          return (T) DomainHiltModule_ProvideUserUseCaseFactory.provideUserUseCase(singletonCImpl.provideWebsocketManagerProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 6: // com.bridelor.technicians.data.repositories.UserRepository 
          // Each repository branch takes the service at the next id: 6 to 7, 10 to 11, 12 to 13,
          // 14 to 15, 16 to 17, 18 to 19 and 20 to 21.
          return (T) RepositoriesHiltModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.provideUserServiceProvider.get());

          case 7: // com.bridelor.technicians.data.services.UserService 
          // Each service branch (7, 11, 13, 15, 17, 19, 21) is built from the one PulsAPI at id 8,
          // so all these services share its interceptor.
          return (T) RetrofitServicesHiltModule_ProvideUserServiceFactory.provideUserService(singletonCImpl.providePulsApiProvider.get());

          case 8: // com.bridelor.technicians.data.networking.PulsAPI 
          // PulsAPI is the only binding built through a private helper. The interceptor it
          // receives is created once, because this branch runs once behind DoubleCheck.
          return (T) DataHiltModule_ProvidePulsApiFactory.providePulsApi(singletonCImpl.offlineNetworkInterceptor());

          case 9: // com.bridelor.technicians.data.managers.OfflineDataManager 
          // OfflineDataManager shares the same AppDatabase and EventBus as the websocket and
          // network-state managers. It is also handed to the interceptor and to the application.
          return (T) DataHiltModule_OfflineDataManagerFactory.offlineDataManager(singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.provideEventBusProvider.get());

          case 10: // com.bridelor.technicians.data.repositories.AnalyticsRepository 
          return (T) RepositoriesHiltModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(singletonCImpl.provideAnalyticsServiceProvider.get());

          case 11: // com.bridelor.technicians.data.services.AnalyticsService 
          return (T) RetrofitServicesHiltModule_ProvideAnalyticsServiceFactory.provideAnalyticsService(singletonCImpl.providePulsApiProvider.get());

          case 12: // com.bridelor.technicians.data.repositories.AttributesRepository 
          return (T) RepositoriesHiltModule_ProvideAttributesRepositoryFactory.provideAttributesRepository(singletonCImpl.provideAttributesServiceProvider.get());

          case 13: // com.bridelor.technicians.data.services.AttributesService 
          return (T) RetrofitServicesHiltModule_ProvideAttributesServiceFactory.provideAttributesService(singletonCImpl.providePulsApiProvider.get());

          case 14: // com.bridelor.technicians.data.repositories.ChecklistRepository 
          return (T) RepositoriesHiltModule_ProvideChecklistRepositoryFactory.provideChecklistRepository(singletonCImpl.provideChecklistServiceProvider.get());

          case 15: // com.bridelor.technicians.data.services.ChecklistService 
          return (T) RetrofitServicesHiltModule_ProvideChecklistServiceFactory.provideChecklistService(singletonCImpl.providePulsApiProvider.get());

          case 16: // com.bridelor.technicians.data.repositories.CreateQuoteRepository 
          return (T) RepositoriesHiltModule_ProvideCreateQuoteRepositoryFactory.provideCreateQuoteRepository(singletonCImpl.provideQuoteServiceProvider.get());

          case 17: // com.bridelor.technicians.data.services.QuoteService 
          return (T) RetrofitServicesHiltModule_ProvideQuoteServiceFactory.provideQuoteService(singletonCImpl.providePulsApiProvider.get());

          case 18: // com.bridelor.technicians.data.repositories.S3Repository 
          return (T) RepositoriesHiltModule_ProvideS3RepositoryFactory.provideS3Repository(singletonCImpl.provideS3ServiceProvider.get());

          case 19: // com.bridelor.technicians.data.services.S3Service 
          return (T) RetrofitServicesHiltModule_ProvideS3ServiceFactory.provideS3Service(singletonCImpl.providePulsApiProvider.get());

          case 20: // com.bridelor.technicians.data.repositories.AppointmentRepository 
          return (T) RepositoriesHiltModule_ProvideAppointmentRepositoryFactory.provideAppointmentRepository(singletonCImpl.provideAppointmentServiceProvider.get());

          case 21: // com.bridelor.technicians.data.services.AppointmentService 
          return (T) RetrofitServicesHiltModule_ProvideAppointmentServiceFactory.provideAppointmentService(singletonCImpl.providePulsApiProvider.get());

          // Unknown ids throw AssertionError carrying the id. Valid ids here run from 0 to 21.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
