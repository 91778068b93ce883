/*
 * Declares typed handles for every named view in the fragment_preferred_location layout, plus the
 * bindable data object, and provides static inflate and bind entry points. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and bind ends in
 * ViewDataBinding.bind. Both return the concrete subclass, which fills these fields through the
 * protected constructor. setData is abstract, so that subclass decides how the data reaches the
 * views. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.preferredlocation.PreferredLocationFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.material.slider.Slider;

public abstract class FragmentPreferredLocationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheetHolder;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BaseButton btnSubmit;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final Guideline guidelineBullets;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final ConstraintLayout rangeSliderContainer;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView svTips;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRangeEndLabel;

  @NonNull
  public final TextView tvRangeStartLabel;

  @NonNull
  public final TextView tvRangeSubtitle;

  @NonNull
  public final TextView tvRangeTitle;

  @NonNull
  public final TextView tvSelectedAdress;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the object last given to setData. It is null until set, and getData returns it
   * unchanged.
   */
  @Bindable
  protected PreferredLocationFragment.BindingObject mData;

  /**
   * Receives views that the subclass has already located and cast, and only stores them. The local
   * observable count goes to ViewDataBinding, which uses it to size its listener slots.
   */
  protected FragmentPreferredLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomSheetHolder, ImageView btnBack, BaseButton btnSubmit,
      TextView bullet1, TextView bullet2, ImageView dragIndicator, Guideline guidelineBullets,
      MapView mapView, Slider rangeSlider, ConstraintLayout rangeSliderContainer,
      CoordinatorLayout rootLayout, NestedScrollView svTips, TextView tvRange,
      TextView tvRangeEndLabel, TextView tvRangeStartLabel, TextView tvRangeSubtitle,
      TextView tvRangeTitle, TextView tvSelectedAdress, TextView tvSubtitle, TextView tvTip1,
      TextView tvTip2, TextView tvTipTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetHolder = bottomSheetHolder;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.dragIndicator = dragIndicator;
    this.guidelineBullets = guidelineBullets;
    this.mapView = mapView;
    this.rangeSlider = rangeSlider;
    this.rangeSliderContainer = rangeSliderContainer;
    this.rootLayout = rootLayout;
    this.svTips = svTips;
    this.tvRange = tvRange;
    this.tvRangeEndLabel = tvRangeEndLabel;
    this.tvRangeStartLabel = tvRangeStartLabel;
    this.tvRangeSubtitle = tvRangeSubtitle;
    this.tvRangeTitle = tvRangeTitle;
    this.tvSelectedAdress = tvSelectedAdress;
    this.tvSubtitle = tvSubtitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipTitle = tvTipTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation in FragmentPreferredLocationBindingImpl stores the object, sets a dirty bit
   * and requests a rebind instead of updating views immediately.
   */
  public abstract void setData(@Nullable PreferredLocationFragment.BindingObject data);

  @Nullable
  public PreferredLocationFragment.BindingObject getData() {
    return mData;
  }

  @NonNull
  public static FragmentPreferredLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is attached nowhere and takes no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPreferredLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreferredLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets inflateInternal create the binding class that matches
    // fragment_preferred_location; the explicit type argument types the result.
    return ViewDataBinding.<FragmentPreferredLocationBinding>inflateInternal(inflater, R.layout.fragment_preferred_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPreferredLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<FragmentPreferredLocationBinding>inflateInternal(inflater, R.layout.fragment_preferred_location, null, false, component);
  }

  @NonNull
  public static FragmentPreferredLocationBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreferredLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_preferred_location.
    return (FragmentPreferredLocationBinding)bind(component, view, R.layout.fragment_preferred_location);
  }
}
