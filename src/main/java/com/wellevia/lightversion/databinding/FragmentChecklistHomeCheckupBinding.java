/*
 * Declares the holder for fragment_checklist_home_checkup: a done button, a RecyclerView, title
 * and description texts, and the bindable issuesCounter. Subclasses supply setIssuesCounter. The
 * inflate and bind overloads fill in DataBindingUtil's default component when none is given, then
 * call ViewDataBinding with this layout's ID, which returns the binding for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public abstract class FragmentChecklistHomeCheckupBinding extends ViewDataBinding {
  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last value passed to setIssuesCounter, possibly null, returned as is by getIssuesCounter.
   */
  @Bindable
  protected Integer mIssuesCounter;

  protected FragmentChecklistHomeCheckupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseButton btnDone, RecyclerView recyclerView, TextView tvDescription,
      TextView tvTitle) {
    // The views arrive already resolved by the subclass, so this constructor only keeps them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setIssuesCounter(@Nullable Integer issuesCounter);

  @Nullable
  public Integer getIssuesCounter() {
    return mIssuesCounter;
  }

  @NonNull
  public static FragmentChecklistHomeCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChecklistHomeCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; the binding returned for this layout ID is
    // typed as this class.
    return ViewDataBinding.<FragmentChecklistHomeCheckupBinding>inflateInternal(inflater, R.layout.fragment_checklist_home_checkup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklistHomeCheckupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChecklistHomeCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistHomeCheckupBinding>inflateInternal(inflater, R.layout.fragment_checklist_home_checkup, null, false, component);
  }

  @NonNull
  public static FragmentChecklistHomeCheckupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChecklistHomeCheckupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from this layout; the library picks the binding by the layout ID, and the
    // result is cast to this class.
    return (FragmentChecklistHomeCheckupBinding)bind(component, view, R.layout.fragment_checklist_home_checkup);
  }
}
