/*
 * Declares the binding for the suggest_new_time_activity layout: six view fields set once in the
 * constructor, and two bindable variables, a LiveData of Calendar and a continue flag. Their
 * setters are abstract, so a subclass has to react to new values. All static inflate and bind
 * factories go through ViewDataBinding, which creates the concrete binding for this layout. The
 * overloads without a component pass DataBindingUtil's default one.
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

public abstract class SuggestNewTimeActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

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
   * Observable date source. The getter returns the LiveData itself, not its current value, and it
   * stays null until setDate is called.
   */
  @Bindable
  protected LiveData<Calendar> mDate;

  /**
   * Stays false until setCanContinue is called.
   */
  @Bindable
  protected boolean mCanContinue;

  protected SuggestNewTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, View btnContainer, BaseButton btnNext, CalendarToolbar calendarToolbar,
      FragmentContainerView scheduleFragment, TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.btnNext = btnNext;
    this.calendarToolbar = calendarToolbar;
    this.scheduleFragment = scheduleFragment;
    this.tvToast = tvToast;
  }

  /**
   * getDate only reads mDate, so an implementation has to store the value there for the getter to
   * see it.
   */
  public abstract void setDate(@Nullable LiveData<Calendar> date);

  @Nullable
  public LiveData<Calendar> getDate() {
    return mDate;
  }

  /**
   * getCanContinue reads mCanContinue, so an implementation has to store the flag there.
   */
  public abstract void setCanContinue(boolean canContinue);

  public boolean getCanContinue() {
    return mCanContinue;
  }

  @NonNull
  public static SuggestNewTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestNewTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding built for that layout.
    return ViewDataBinding.<SuggestNewTimeActivityBinding>inflateInternal(inflater, R.layout.suggest_new_time_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestNewTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestNewTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is always inflated with no parent, so no layout params from a container are
    // applied.
    return ViewDataBinding.<SuggestNewTimeActivityBinding>inflateInternal(inflater, R.layout.suggest_new_time_activity, null, false, component);
  }

  public static SuggestNewTimeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestNewTimeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID chooses which binding is built for the view; the cast expects it to be this
    // layout's binding.
    return (SuggestNewTimeActivityBinding)bind(component, view, R.layout.suggest_new_time_activity);
  }
}
