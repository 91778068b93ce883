/*
 * Declares the Dagger component tree that Hilt uses for this app: a root SingletonC and nested
 * subcomponents for retained activity state, activities, ViewModels, fragments, views and
 * services. Each parent reaches a child through a builder module in its modules list. That module
 * names the child subcomponent and binds the child's Builder to the matching Hilt builder
 * interface. The chain runs from SingletonC to ActivityRetainedC and ServiceC, from
 * ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from
 * FragmentC to ViewWithFragmentC. The injector interfaces each component implements decide which
 * app classes it can inject.
 */
package com.wellevia.lightversion;

import com.wellevia.lightversion.base.BaseActivity_GeneratedInjector;
import com.wellevia.lightversion.ui.SplashActivity_GeneratedInjector;
import com.wellevia.lightversion.ui.chat.ChatActivity_GeneratedInjector;
import com.wellevia.lightversion.ui.chat.ChatFragment_GeneratedInjector;
import com.wellevia.lightversion.ui.login.LoginActivity_GeneratedInjector;
import com.wellevia.lightversion.ui.walkthrough.steps.CompleteStepFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteDetailsFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogViewModel_HiltModules;
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.QuoteSummaryFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.repairquote.share.ShareQuoteDialogFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.services.PartsTabFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.addons.v2.signature.SignatureDialogFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AssignedFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartMessageFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel.DeviceModelInputFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice.ChecklistDeviceSelectionFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice.PreChecklistDeviceSelectionFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.AddonsCustomerSignatureFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.CustomerSignatureFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.SubmitIssuesFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment.CloseAppointmentDetailsFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteViewModel_HiltModules;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close.CloseWarrantyAppointmentDetailsFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.profile.ProfileFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.profilev2.ProfileV2Fragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.quote.CreateQuoteActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.quote.CreateQuoteFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.tech.UploadGuidelineFragment_GeneratedInjector;
import com.wellevia.lightversion.v2.ui.techresources.ReferFriendFragment_GeneratedInjector;
import com.bridelor.technicians.data.DataHiltModule;
import com.bridelor.technicians.data.RepositoriesHiltModule;
import com.bridelor.technicians.data.RetrofitServicesHiltModule;
import com.bridelor.technicians.domain.DomainHiltModule;
import com.bridelor.technicians.domain.DomainSingletonHiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class SaversApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested modules and components are used.
   */
  private SaversApplication_HiltComponents() {
  }

  /**
   * Makes ActivityRetainedC a child of whichever component installs this module, here SingletonC,
   * so the retained component is built from SingletonC's bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets code that asks for the library's ActivityRetainedComponentBuilder receive
     * ActivityRetainedC.Builder. SingletonC exposes that builder through the retained-component
     * builder entry point it implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under a retained component and
   * sees its bindings, including the SavedStateHandle and retained-lifecycle modules.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * The activity component manager obtains this builder through the
     * ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. ViewModels therefore draw on retained bindings, not on one activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Requested as ViewModelComponentBuilder whenever a component is needed to construct a Hilt
     * ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a FragmentC always sits under the activity component of its host
   * activity.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC sees activity bindings but none from any fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC is reached through a fragment and can use
   * that fragment's bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs directly off the application component with no
   * activity or retained component in between.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          AppSingletonHiltModule.class,
          ApplicationContextModule.class,
          DataHiltModule.class,
          DomainHiltModule.class,
          DomainSingletonHiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoriesHiltModule.class,
          RetrofitServicesHiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements QuickReplyBroadcastReceiver_GeneratedInjector,
      SaversApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * One instance is created per ViewModel request. Its BindsModule entries contribute the
   * CreateFUFromQuote and PreApprovalDialog ViewModels to the map that HiltViewModelFactory reads
   * through ViewModelFactoriesEntryPoint. The matching KeyModule entries sit in ActivityRetainedC,
   * so the set of Hilt ViewModel keys is known before any ViewModelC exists.
   */
  @Subcomponent(
      modules = {
          CreateFUFromQuoteViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PreApprovalDialogViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; all of its methods come from ViewModelComponentBuilder, so
    // callers work with that interface and never name ViewModelC.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Outlives individual activity instances across configuration changes. It holds the ViewModel
   * KeyModule entries, the SavedStateHandle module and the retained lifecycle module, and it is
   * the parent of both ActivityC and ViewModelC. The lifecycle entry point lets the library reach
   * the retained lifecycle object from the component.
   */
  @Subcomponent(
      modules = {
          CreateFUFromQuoteViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          PreApprovalDialogViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per activity. Each _GeneratedInjector interface adds an inject method for one
   * activity class, so an activity absent from this list has no inject method here. The default
   * ViewModel factory module and entry points give activities their ViewModel factory. The
   * FragmentC and ViewC builder modules make those two components its children.
   */
  @Subcomponent(
      modules = {
          DomainHiltModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ChatActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      RepairQuoteActivity_GeneratedInjector,
      DeclineQuoteActivity_GeneratedInjector,
      AddonsAndServicesActivity_GeneratedInjector,
      AppointmentServicesActivity_GeneratedInjector,
      AppointmentFlowActivity_GeneratedInjector,
      AppointmentChecklistActivity_GeneratedInjector,
      CreateFUFromQuoteActivity_GeneratedInjector,
      UploadActivity_GeneratedInjector,
      BaseAppointmentActivity_GeneratedInjector,
      UnassignAppointmentActivity_GeneratedInjector,
      CreateQuoteActivity_GeneratedInjector,
      TabHomeActivity_GeneratedInjector,
      EditProfilePictureActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached by the activity component manager through ActivityRetainedC's builder entry point.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One instance per fragment, under its host ActivityC; the injector list covers the app's Hilt
   * fragments and dialog fragments. One QuoteSummaryFragment injector carries its full package
   * name because another class with that simple name is already imported. FragmentEntryPoint
   * supplies the default ViewModel factory, and the ViewWithFragment entry point lets views inside
   * a fragment build their own child component.
   */
  @Subcomponent(
      modules = {
          DomainHiltModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements ChatFragment_GeneratedInjector,
      CompleteStepFragment_GeneratedInjector,
      RepairQuoteFragment_GeneratedInjector,
      DeclineQuoteDetailsFragment_GeneratedInjector,
      PreApprovalDialogFragment_GeneratedInjector,
      QuoteSummaryFragment_GeneratedInjector,
      ShareQuoteDialogFragment_GeneratedInjector,
      PartsTabFragment_GeneratedInjector,
      AppointmentServicesFragment_GeneratedInjector,
      com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryFragment_GeneratedInjector,
      SignatureDialogFragment_GeneratedInjector,
      AssignedFragment_GeneratedInjector,
      WizzardFragment_GeneratedInjector,
      CanNotStartFragment_GeneratedInjector,
      CanNotStartMessageFragment_GeneratedInjector,
      BaseChecklistFragment_GeneratedInjector,
      DeviceModelInputFragment_GeneratedInjector,
      ChecklistDeviceSelectionFragment_GeneratedInjector,
      PreChecklistDeviceSelectionFragment_GeneratedInjector,
      AddonsCustomerSignatureFragment_GeneratedInjector,
      CustomerSignatureFragment_GeneratedInjector,
      SubmitIssuesFragment_GeneratedInjector,
      CloseAppointmentDetailsFragment_GeneratedInjector,
      BaseImageUploadFragment_GeneratedInjector,
      UnassignAppointmentFragment_GeneratedInjector,
      CloseWarrantyAppointmentDetailsFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      ProfileV2Fragment_GeneratedInjector,
      CreateQuoteFragment_GeneratedInjector,
      UploadGuidelineFragment_GeneratedInjector,
      ReferFriendFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Lists no modules, so views get only what ActivityC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC but with FragmentC as parent, so fragment bindings are visible as well.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Lists no modules, so services see only SingletonC's bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
