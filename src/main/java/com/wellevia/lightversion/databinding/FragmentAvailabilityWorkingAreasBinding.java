/*
 * Declares the typed view holder for the working-areas screen: a map, an area list, a header,
 * three image buttons and a nested binding for an included bottom sheet. Unlike the plain
 * view-binding holders beside it, it extends ViewDataBinding, so creation goes through the
 * data-binding machinery. Every inflate and bind overload ends in inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). The protected constructor sets the fields once,
 * and subclasses call it with views already located.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.lightversion.R;
import com.google.android.gms.maps.MapView;

public abstract class FragmentAvailabilityWorkingAreasBinding extends ViewDataBinding {
  /**
   * Holds a binding for the included bottom sheet rather than a raw view, so the sheet's own
   * children are reached through it.
   */
  @NonNull
  public final BottomSheetAppointmentFlowBinding bottomSheetHolder;

  @NonNull
  public final ConstraintLayout bottomSheetMainContent;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView btnZipCodes;

  /**
   * A MapView draws nothing until its host forwards lifecycle callbacks to it, so the owner of
   * this binding has to do that.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rvAreas;

  @NonNull
  public final TextView tvHeader;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The view
   * arguments go straight into the final fields.
   */
  protected FragmentAvailabilityWorkingAreasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheetAppointmentFlowBinding bottomSheetHolder,
      ConstraintLayout bottomSheetMainContent, ImageView btnBack, ImageView btnInfo,
      ImageView btnZipCodes, MapView map, RecyclerView rvAreas, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetHolder = bottomSheetHolder;
    this.bottomSheetMainContent = bottomSheetMainContent;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.btnZipCodes = btnZipCodes;
    this.map = map;
    this.rvAreas = rvAreas;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static FragmentAvailabilityWorkingAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component-taking overload with the default component, so both paths inflate
    // the same layout the same way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvailabilityWorkingAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvailabilityWorkingAreasBinding>inflateInternal(inflater, R.layout.fragment_availability_working_areas, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAvailabilityWorkingAreasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAvailabilityWorkingAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvailabilityWorkingAreasBinding>inflateInternal(inflater, R.layout.fragment_availability_working_areas, null, false, component);
  }

  public static FragmentAvailabilityWorkingAreasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAvailabilityWorkingAreasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding returned for this layout id is of this type.
    return (FragmentAvailabilityWorkingAreasBinding)bind(component, view, R.layout.fragment_availability_working_areas);
  }
}
