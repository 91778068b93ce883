/*
 * Holds typed references to the views of the schedule day timeslot item layout, so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind resolves the four required children in a fixed order and builds the instance
 * through the private constructor. Because bind is public, it can also be called directly on a
 * view inflated elsewhere. The fields are final, and getRoot returns the ConstraintLayout root.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemViewScheduleDayViewTimeslotItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be that
   * type or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View availableSlotBackground;

  @NonNull
  public final ImageView hourIndicator;

  @NonNull
  public final LinearLayout hoursContainer;

  @NonNull
  public final RecyclerView rvAppointments;

  private ItemViewScheduleDayViewTimeslotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View availableSlotBackground, @NonNull ImageView hourIndicator,
      @NonNull LinearLayout hoursContainer, @NonNull RecyclerView rvAppointments) {
    this.rootView = rootView;
    this.availableSlotBackground = availableSlotBackground;
    this.hourIndicator = hourIndicator;
    this.hoursContainer = hoursContainer;
    this.rvAppointments = rvAppointments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewScheduleDayViewTimeslotItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewScheduleDayViewTimeslotItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_view_schedule_day_view_timeslot_item, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewScheduleDayViewTimeslotItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Children are checked in declaration order, so when several are missing the error names
      // only the first, for example availableSlotBackground before hourIndicator.
      id = R.id.availableSlotBackground;
      View availableSlotBackground = ViewBindings.findChildViewById(rootView, id);
      if (availableSlotBackground == null) {
        break missingId;
      }

      id = R.id.hourIndicator;
      ImageView hourIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hourIndicator == null) {
        break missingId;
      }

      id = R.id.hoursContainer;
      LinearLayout hoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursContainer == null) {
        break missingId;
      }

      id = R.id.rvAppointments;
      RecyclerView rvAppointments = ViewBindings.findChildViewById(rootView, id);
      if (rvAppointments == null) {
        break missingId;
      }

      return new ItemViewScheduleDayViewTimeslotItemBinding((ConstraintLayout) rootView,
          availableSlotBackground, hourIndicator, hoursContainer, rvAppointments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
