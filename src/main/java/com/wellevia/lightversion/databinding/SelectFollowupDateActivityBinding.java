/*
 * Declares the data-binding view of the follow-up date screen: a calendar toolbar, a toast text
 * and a fragment container for the week view, plus two bindable variables. One variable is a flag
 * for whether the user can continue, and the other is LiveData holding the selected Calendar date.
 * The setters are abstract and are supplied by the implementing subclass, which turns a new value
 * into view updates. Every inflate and bind path resolves to the select_followup_date_activity
 * layout through the data-binding library, either with the default component or with one passed
 * in.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar;

import java.util.Calendar;

public abstract class SelectFollowupDateActivityBinding extends ViewDataBinding {
  @NonNull
  public final CalendarToolbar toolbar;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final FragmentContainerView weekViewFragment;

  /**
   * Backing value for getCanContinue, written by the subclass's setCanContinue.
   */
  @Bindable
  protected boolean mCanContinue;

  /**
   * Backing LiveData for getDate. It may be null, in which case the subclass binds a null
   * Calendar.
   */
  @Bindable
  protected LiveData<Calendar> mDate;

  protected SelectFollowupDateActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarToolbar toolbar, TextView tvToast,
      FragmentContainerView weekViewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvToast = tvToast;
    this.weekViewFragment = weekViewFragment;
  }

  public abstract void setCanContinue(boolean canContinue);

  public boolean getCanContinue() {
    return mCanContinue;
  }

  public abstract void setDate(@Nullable LiveData<Calendar> date);

  @Nullable
  public LiveData<Calendar> getDate() {
    return mDate;
  }

  @NonNull
  public static SelectFollowupDateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload using DataBindingUtil's default component, so both
    // produce the same binding for the same arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectFollowupDateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the fixed layout resource and returns the binding registered for it,
    // which this generic call types as this class.
    return ViewDataBinding.<SelectFollowupDateActivityBinding>inflateInternal(inflater, R.layout.select_followup_date_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SelectFollowupDateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectFollowupDateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller must add the
    // root view to a hierarchy itself.
    return ViewDataBinding.<SelectFollowupDateActivityBinding>inflateInternal(inflater, R.layout.select_followup_date_activity, null, false, component);
  }

  public static SelectFollowupDateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectFollowupDateActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding registered for this layout id, and the cast assumes view was
    // inflated from select_followup_date_activity.
    return (SelectFollowupDateActivityBinding)bind(component, view, R.layout.select_followup_date_activity);
  }
}
