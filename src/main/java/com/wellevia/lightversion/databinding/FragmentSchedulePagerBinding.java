/*
 * Declares the fragment_schedule_pager binding with its ViewPager2 field and the static entry
 * points that create it. Each inflate and bind overload passes this layout's id to the data
 * binding library. The variants without a component use the default one. The library builds the
 * matching binding, whose constructor hands the pager to this class.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.wellevia.lightversion.R;

/**
 * Holds the week pager of fragment_schedule_pager. It declares no variables.
 */
public abstract class FragmentSchedulePagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpWeeks;

  /**
   * _localFieldCount is the number of observed slots the subclass needs;
   * FragmentSchedulePagerBindingImpl passes 0.
   */
  protected FragmentSchedulePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpWeeks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpWeeks = vpWeeks;
  }

  @NonNull
  public static FragmentSchedulePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchedulePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to parent only when attachToParent is true,
    // and binds the root.
    return ViewDataBinding.<FragmentSchedulePagerBinding>inflateInternal(inflater, R.layout.fragment_schedule_pager, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSchedulePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchedulePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given layout params from a parent.
    return ViewDataBinding.<FragmentSchedulePagerBinding>inflateInternal(inflater, R.layout.fragment_schedule_pager, null, false, component);
  }

  @NonNull
  public static FragmentSchedulePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchedulePagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view. The cast relies on
    // that being this type.
    return (FragmentSchedulePagerBinding)bind(component, view, R.layout.fragment_schedule_pager);
  }
}
