/*
 * Declares the data-binding view of the time slot selection screen. The exposed views are a cancel
 * button, a container view, a next button of the app's BaseButton type, a calendar toolbar, a
 * schedule fragment container and a toast text. Two bindable variables match the follow-up date
 * screen: a can-continue flag and LiveData with the selected Calendar, whose abstract setters a
 * subclass implements. Every inflate and bind overload resolves to the select_time_slots_activity
 * layout, either with DataBindingUtil's default component or with a supplied one.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar;

import java.util.Calendar;

public abstract class SelectTimeSlotsActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  /**
   * Typed as a plain View, so callers get no subclass-specific methods on it without a cast.
   */
  @NonNull
  public final View btnContainer;

  @NonNull
  public final BaseButton btnNext;

  @NonNull
  public final CalendarToolbar calendarToolbar;

  @NonNull
  public final FragmentContainerView scheduleFragment;

  @NonNull
  public final TextView tvToast;

  /**
   * Read through getCanContinue. The abstract setter decides whether a new value reaches any view.
   */
  @Bindable
  protected boolean mCanContinue;

  /**
   * LiveData holding the selected date. It may be null, and getDate returns it unchanged.
   */
  @Bindable
  protected LiveData<Calendar> mDate;

  /**
   * The superclass receives the component, root and count of observed fields, and the six views
   * arrive already looked up by the implementing class.
   */
  protected SelectTimeSlotsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, View btnContainer, BaseButton btnNext,
      CalendarToolbar calendarToolbar, FragmentContainerView scheduleFragment, TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.btnNext = btnNext;
    this.calendarToolbar = calendarToolbar;
    this.scheduleFragment = scheduleFragment;
    this.tvToast = tvToast;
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
  public static SelectTimeSlotsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectTimeSlotsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates select_time_slots_activity and returns the binding registered for that
    // layout, optionally attached to root.
    return ViewDataBinding.<SelectTimeSlotsActivityBinding>inflateInternal(inflater, R.layout.select_time_slots_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SelectTimeSlotsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectTimeSlotsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<SelectTimeSlotsActivityBinding>inflateInternal(inflater, R.layout.select_time_slots_activity, null, false, component);
  }

  public static SelectTimeSlotsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTimeSlotsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of select_time_slots_activity. Because the library picks
    // the binding class by the layout id, a view from another layout would not yield this type.
    return (SelectTimeSlotsActivityBinding)bind(component, view, R.layout.select_time_slots_activity);
  }
}
