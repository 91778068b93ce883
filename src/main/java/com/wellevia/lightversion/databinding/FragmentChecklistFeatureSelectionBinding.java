/*
 * Declares the data-binding holder for fragment_checklist_feature_selection: eight view fields
 * plus the bindable issuesCounter value. A subclass implements setIssuesCounter and decides how
 * the value reaches the views. The inflate and bind overloads that take no component substitute
 * DataBindingUtil's default one, so every path ends in a ViewDataBinding call with this layout's
 * ID.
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
import com.wellevia.lightversion.base.LoadingConstraintLayout;

public abstract class FragmentChecklistFeatureSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LoadingConstraintLayout btnDone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounterLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last value passed to setIssuesCounter; null is allowed and getIssuesCounter returns it
   * unchanged.
   */
  @Bindable
  protected Integer mIssuesCounter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the view
   * arguments arrive already resolved, so this constructor only stores them.
   */
  protected FragmentChecklistFeatureSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingConstraintLayout btnDone, RecyclerView recyclerView,
      View separator, TextView tvCounter, TextView tvCounterLabel, TextView tvDescription,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.tvCounter = tvCounter;
    this.tvCounterLabel = tvCounterLabel;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * FragmentChecklistFeatureSelectionBindingImpl implements this by storing the value and
   * scheduling a rebind of the counter views.
   */
  public abstract void setIssuesCounter(@Nullable Integer issuesCounter);

  @Nullable
  public Integer getIssuesCounter() {
    return mIssuesCounter;
  }

  @NonNull
  public static FragmentChecklistFeatureSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChecklistFeatureSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its ID; attachToRoot
    // true adds the tree to root.
    return ViewDataBinding.<FragmentChecklistFeatureSelectionBinding>inflateInternal(inflater, R.layout.fragment_checklist_feature_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklistFeatureSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChecklistFeatureSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklistFeatureSelectionBinding>inflateInternal(inflater, R.layout.fragment_checklist_feature_selection, null, false, component);
  }

  @NonNull
  public static FragmentChecklistFeatureSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChecklistFeatureSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from this layout; passing the layout ID lets the library create
    // the matching binding.
    return (FragmentChecklistFeatureSelectionBinding)bind(component, view, R.layout.fragment_checklist_feature_selection);
  }
}
