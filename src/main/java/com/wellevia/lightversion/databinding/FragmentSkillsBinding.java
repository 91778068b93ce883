/*
 * Declares the data binding type for the fragment_skills layout: six public final view fields set
 * by a subclass constructor, plus static inflate and bind entry points. The overloads without a
 * component pass DataBindingUtil's default component to the matching overload that takes one.
 * These in turn let ViewDataBinding inflate the layout or bind an existing view, which yields the
 * concrete subclass for this layout.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;

public abstract class FragmentSkillsBinding extends ViewDataBinding {
  @NonNull
  public final PulsAppBar appBar;

  @NonNull
  public final BaseButton btnSave;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PulsCardView rlSaveButtonHolder;

  protected FragmentSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulsAppBar appBar, BaseButton btnSave, TextView description, ProgressBar loadingIndicator,
      RecyclerView recyclerView, PulsCardView rlSaveButtonHolder) {
    // _localFieldCount is how many observable slots the base class keeps for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnSave = btnSave;
    this.description = description;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.rlSaveButtonHolder = rlSaveButtonHolder;
  }

  @NonNull
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component so callers need not pick one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_skills and returns the binding created for it, attaching to parent when
    // attachToParent is true.
    return ViewDataBinding.<FragmentSkillsBinding>inflateInternal(inflater, R.layout.fragment_skills, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's XML layout parameters are not applied.
    return ViewDataBinding.<FragmentSkillsBinding>inflateInternal(inflater, R.layout.fragment_skills, null, false, component);
  }

  @NonNull
  public static FragmentSkillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSkillsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against the fragment_skills layout id and casts the result to
    // this type.
    return (FragmentSkillsBinding)bind(component, view, R.layout.fragment_skills);
  }
}
