/*
 * Declares typed handles for the views of the fragment_profile layout and the bindable
 * ProfileFragment.Binder, with static inflate and bind entry points. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and bind ends in ViewDataBinding.bind.
 * Both return the concrete subclass, which assigns these fields through the protected constructor.
 * Overloads without a component pass DataBindingUtil's default. setData is abstract, and getData
 * returns mData, which is null until set.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.more.SettingsRowView;
import com.wellevia.lightversion.v2.ui.profile.ProfileFragment;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final SettingsRowView aboutMe;

  @NonNull
  public final PulsAppBar appBar;

  @NonNull
  public final SettingsRowView billingContainer;

  @NonNull
  public final TextView btnDeleteProfile;

  @NonNull
  public final BaseButton ivEditIcon;

  @NonNull
  public final CircleImageView ivTechProfilePic;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View profileBackground;

  @NonNull
  public final SettingsRowView skillsContainer;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final SettingsRowView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTechStatus;

  /**
   * Set through the subclass's setData; getData reads it unchanged.
   */
  @Bindable
  protected ProfileFragment.Binder mData;

  /**
   * Stores the views a subclass hands over. That subclass must pass its casts in exactly this
   * parameter order, or fields get the wrong views.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsRowView aboutMe, PulsAppBar appBar, SettingsRowView billingContainer,
      TextView btnDeleteProfile, BaseButton ivEditIcon, CircleImageView ivTechProfilePic,
      View profileBackground, SettingsRowView skillsContainer, TextView tvEmail,
      SettingsRowView tvLogout, TextView tvName, TextView tvPhone, TextView tvTechStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMe = aboutMe;
    this.appBar = appBar;
    this.billingContainer = billingContainer;
    this.btnDeleteProfile = btnDeleteProfile;
    this.ivEditIcon = ivEditIcon;
    this.ivTechProfilePic = ivTechProfilePic;
    this.profileBackground = profileBackground;
    this.skillsContainer = skillsContainer;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTechStatus = tvTechStatus;
  }

  public abstract void setData(@Nullable ProfileFragment.Binder data);

  @Nullable
  public ProfileFragment.Binder getData() {
    return mData;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is attached nowhere and takes no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding to create, and the explicit type argument types the
    // result.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
