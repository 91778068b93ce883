/*
 * Binds the widget_week_bar merge layout, whose children become children of a given parent, and
 * exposes its day list. inflate adds the layout to the parent and binds that parent as the root.
 * bind throws naming rvDays if the list is not found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for widget_week_bar, a layout merged into its parent.
 */
public final class WidgetWeekBarBinding implements ViewBinding {
  /**
   * Holds the parent the layout was merged into, not a view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvDays;

  private WidgetWeekBarBinding(@NonNull View rootView, @NonNull RecyclerView rvDays) {
    this.rootView = rootView;
    this.rvDays = rvDays;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, and a merge layout cannot be inflated without a
    // parent, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the merged children to parent.
    inflater.inflate(R.layout.widget_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetWeekBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      return new WidgetWeekBarBinding(rootView, rvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
