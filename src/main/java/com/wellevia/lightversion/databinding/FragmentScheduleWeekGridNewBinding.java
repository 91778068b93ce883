/*
 * Declares the binding type for fragment_schedule_week_grid_new and adds no fields of its own to
 * the base class. Its static inflate and bind overloads all pass this layout's id to the data
 * binding library. The ones without a component use the default component. Callers reach the
 * layout's root through getRoot on the returned binding.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

/**
 * Binding for fragment_schedule_week_grid_new, which has no views with ids and no variables.
 */
public abstract class FragmentScheduleWeekGridNewBinding extends ViewDataBinding {
  /**
   * Passes straight through; the subclass gives 0 observed fields.
   */
  protected FragmentScheduleWeekGridNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentScheduleWeekGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated layout is added to parent. The returned binding still
    // refers to the layout's own root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleWeekGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleWeekGridNewBinding>inflateInternal(inflater, R.layout.fragment_schedule_week_grid_new, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentScheduleWeekGridNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleWeekGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given layout params from a parent.
    return ViewDataBinding.<FragmentScheduleWeekGridNewBinding>inflateInternal(inflater, R.layout.fragment_schedule_week_grid_new, null, false, component);
  }

  @NonNull
  public static FragmentScheduleWeekGridNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleWeekGridNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view. The cast relies on
    // that being this type.
    return (FragmentScheduleWeekGridNewBinding)bind(component, view, R.layout.fragment_schedule_week_grid_new);
  }
}
