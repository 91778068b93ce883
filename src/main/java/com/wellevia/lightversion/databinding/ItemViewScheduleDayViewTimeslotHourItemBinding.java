/*
 * Wraps the item_view_schedule_day_view_timeslot_hour_item layout, whose root is itself a
 * TextView. bind performs no child lookup and stores that same view twice, as the root and as
 * tvHour.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class ItemViewScheduleDayViewTimeslotHourItemBinding implements ViewBinding {
/**
 * Holds the same object as tvHour; getRoot returns it typed as TextView.
 */
@NonNull
private final TextView rootView;

@NonNull
public final TextView tvHour;

private ItemViewScheduleDayViewTimeslotHourItemBinding(@NonNull TextView rootView,
    @NonNull TextView tvHour) {
  this.rootView = rootView;
  this.tvHour = tvHour;
}

@Override
@NonNull
public TextView getRoot() {
  return rootView;
}

@NonNull
public static ItemViewScheduleDayViewTimeslotHourItemBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Null parent and no attach: the caller gets a detached text view without container layout
  // params.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewScheduleDayViewTimeslotHourItemBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The root joins parent only through the addView below, and only when attachToParent is true,
  // which then requires a non-null parent.
  View root = inflater.inflate(R.layout.item_view_schedule_day_view_timeslot_hour_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewScheduleDayViewTimeslotHourItemBinding bind(@NonNull View rootView) {
  // With no child lookup here, this explicit check is what rejects a null root.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // The root itself is the hour text; a layout whose root is not a TextView throws
  // ClassCastException here.
  TextView tvHour = (TextView) rootView;

  return new ItemViewScheduleDayViewTimeslotHourItemBinding((TextView) rootView, tvHour);
}
}
