/*
 * Binds the calendar_item_view_header layout, whose views are inflated straight into a
 * caller-supplied parent. inflate adds the layout's children to that parent and binds the parent,
 * so getRoot returns the parent rather than a separate root. bind finds the hour text and the day
 * separator by ID and throws a NullPointerException naming the first one missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

@SuppressWarnings("unused")
public final class CalendarItemViewHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller passed in, not a root taken from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final View vDaySeparator;

  private CalendarItemViewHeaderBinding(@NonNull View rootView, @NonNull TextView tvHour,
      @NonNull View vDaySeparator) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.vDaySeparator = vDaySeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the layout's views become
    // children of parent.
    inflater.inflate(R.layout.calendar_item_view_header, parent);
    // Binds against parent, because the inflated views now live directly inside it.
    return bind(parent);
  }

  @NonNull
  public static CalendarItemViewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.vDaySeparator;
      View vDaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (vDaySeparator == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any parent type is accepted.
      return new CalendarItemViewHeaderBinding(rootView, tvHour, vDaySeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
