/*
 * Declares the typed views and observable variables of the fragment_schedule layout, and leaves
 * observation and binding to a concrete subclass. The subclass's setters store the two LiveData
 * variables, date and state, and plain getters here read them back. The static inflate and bind
 * methods pass the layout id to the data binding library, which builds the binding for that
 * layout. The overloads without a component use the default component.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar;
import com.wellevia.lightversion.v2.ui.schedule.ScheduleState;

import java.util.Calendar;

/**
 * Exposes the views of fragment_schedule and its date and state variables, which
 * FragmentScheduleBindingImpl hands to the toolbar together.
 */
public abstract class FragmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout navHost;

  @NonNull
  public final CalendarToolbar toolbar;

  /**
   * Written by setDate in FragmentScheduleBindingImpl, which also registers the LiveData for
   * observation at the same time.
   */
  @Bindable
  protected LiveData<Calendar> mDate;

  @Bindable
  protected LiveData<ScheduleState> mState;

  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout navHost, CalendarToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHost = navHost;
    this.toolbar = toolbar;
  }

  /**
   * FragmentScheduleBindingImpl's version registers the LiveData, stores it, marks the date dirty
   * and requests a rebind. Passing null clears it.
   */
  public abstract void setDate(@Nullable LiveData<Calendar> date);

  @Nullable
  public LiveData<Calendar> getDate() {
    return mDate;
  }

  public abstract void setState(@Nullable LiveData<ScheduleState> state);

  @Nullable
  public LiveData<ScheduleState> getState() {
    return mState;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and binds the
    // resulting root.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }

  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view. The cast relies on
    // that being this type.
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}
