/*
 * Defines the data-binding holder for the fragment_personal_info layout: an app bar, two
 * guidelines and four text input layouts, plus a bindable User. Each inflate and bind variant ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and a binding
 * component. The variants without a component use DataBindingUtil.getDefaultComponent(). The class
 * is abstract, and the concrete subclass returned by those calls supplies setUser.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;
import com.google.android.material.textfield.TextInputLayout;
import com.bridelor.technicians.data.model.entities.User;

public abstract class FragmentPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final PulsAppBar appBar;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextInputLayout etEmail;

  @NonNull
  public final TextInputLayout etFirstName;

  @NonNull
  public final TextInputLayout etLastName;

  @NonNull
  public final TextInputLayout etTel;

  @NonNull
  public final Guideline startGuide;

  @Bindable
  protected User mUser;

  /**
   * The root view and the local field count are passed to ViewDataBinding, which uses them to
   * manage the layout's observable fields.
   */
  protected FragmentPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulsAppBar appBar, Guideline endGuide, TextInputLayout etEmail, TextInputLayout etFirstName,
      TextInputLayout etLastName, TextInputLayout etTel, Guideline startGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.endGuide = endGuide;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etTel = etTel;
    this.startGuide = startGuide;
  }

  /**
   * Abstract: the concrete binding decides how the user reaches mUser and the bound views.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Delegates to the component-taking overload with the default component, so inflation and
   * attachment are left to inflateInternal.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_personal_info.
    return (FragmentPersonalInfoBinding)bind(component, view, R.layout.fragment_personal_info);
  }
}
