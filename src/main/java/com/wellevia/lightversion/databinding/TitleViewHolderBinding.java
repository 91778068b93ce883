/*
 * Declares the binding for the title_view_holder layout, which exposes no view fields and one
 * bindable variable holding a HomescreenTitle. The setter is abstract, so a subclass stores the
 * value and schedules a rebind. The inflate and bind factories create that subclass through
 * ViewDataBinding and use DataBindingUtil's default component unless one is given.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.bridelor.technicians.data.model.entities.HomescreenTitle;

public abstract class TitleViewHolderBinding extends ViewDataBinding {
  /**
   * Null until setData is called; getData returns whatever was last set, including null.
   */
  @Bindable
  protected HomescreenTitle mData;

  /**
   * Takes only the base arguments, because the layout's one view is held by the subclass.
   */
  protected TitleViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable HomescreenTitle data);

  @Nullable
  public HomescreenTitle getData() {
    return mData;
  }

  @NonNull
  public static TitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates title_view_holder and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<TitleViewHolderBinding>inflateInternal(inflater, R.layout.title_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static TitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleViewHolderBinding>inflateInternal(inflater, R.layout.title_view_holder, null, false, component);
  }

  public static TitleViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from title_view_holder.
    return (TitleViewHolderBinding)bind(component, view, R.layout.title_view_holder);
  }
}
