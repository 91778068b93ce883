/*
 * Declares the data-binding class for the more_fragement_a layout: eleven view fields and a
 * bindable MoreFragment.Binder variable. It is abstract, with setData left to a concrete subclass,
 * while the static inflate and bind methods route through ViewDataBinding, which resolves the
 * concrete binding for R.layout.more_fragement_a. The non-deprecated overloads differ from the
 * deprecated ones only by supplying DataBindingUtil's default component instead of a caller-given
 * one.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.more.MoreFragment;
import com.wellevia.lightversion.v2.ui.more.SettingsRowView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MoreFragementABinding extends ViewDataBinding {
  @NonNull
  public final SettingsRowView availablityContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final NestedScrollView scrollOptions;

  @NonNull
  public final SettingsRowView tvEditProfile;

  @NonNull
  public final SettingsRowView tvFAQ;

  @NonNull
  public final TextView tvJoinedSince;

  @NonNull
  public final SettingsRowView tvPreferredLocation;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final SettingsRowView tvServiceAreas;

  @NonNull
  public final TextView tvTechName;

  @NonNull
  public final TextView tvVersion;

  /**
   * getData returns this field as is, so it is null until something assigns it.
   */
  @Bindable
  protected MoreFragment.Binder mData;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding; the remaining arguments
   * are the views, stored once and never reassigned.
   */
  protected MoreFragementABinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsRowView availablityContainer, CircleImageView ivAvatar, NestedScrollView scrollOptions,
      SettingsRowView tvEditProfile, SettingsRowView tvFAQ, TextView tvJoinedSince,
      SettingsRowView tvPreferredLocation, TextView tvRating, SettingsRowView tvServiceAreas,
      TextView tvTechName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availablityContainer = availablityContainer;
    this.ivAvatar = ivAvatar;
    this.scrollOptions = scrollOptions;
    this.tvEditProfile = tvEditProfile;
    this.tvFAQ = tvFAQ;
    this.tvJoinedSince = tvJoinedSince;
    this.tvPreferredLocation = tvPreferredLocation;
    this.tvRating = tvRating;
    this.tvServiceAreas = tvServiceAreas;
    this.tvTechName = tvTechName;
    this.tvVersion = tvVersion;
  }

  public abstract void setData(@Nullable MoreFragment.Binder data);

  @Nullable
  public MoreFragment.Binder getData() {
    return mData;
  }

  @NonNull
  public static MoreFragementABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreFragementABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates R.layout.more_fragement_a and creates the binding, applying
    // root and attachToRoot as LayoutInflater does.
    return ViewDataBinding.<MoreFragementABinding>inflateInternal(inflater, R.layout.more_fragement_a, root, attachToRoot, component);
  }

  @NonNull
  public static MoreFragementABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreFragementABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The single-argument path ends here with no parent and no attachment, so the result's root is
    // detached.
    return ViewDataBinding.<MoreFragementABinding>inflateInternal(inflater, R.layout.more_fragement_a, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout rather than creating one.
   */
  public static MoreFragementABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreFragementABinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind is resolved by this layout ID, and its result is cast down
    // to this abstract type.
    return (MoreFragementABinding)bind(component, view, R.layout.more_fragement_a);
  }
}
