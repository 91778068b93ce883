/*
 * Wraps the availability_working_zip_code_item layout, whose root is a single TextView. It exposes
 * no child fields, so callers reach the text only through getRoot. bind just checks for null and
 * casts, so there is no id lookup and no missing-view message.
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

public final class AvailabilityWorkingZipCodeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AvailabilityWorkingZipCodeItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityWorkingZipCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityWorkingZipCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the TextView root instead of parent.
    View root = inflater.inflate(R.layout.availability_working_zip_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityWorkingZipCodeItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a binding whose getRoot
    // returns null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AvailabilityWorkingZipCodeItemBinding((TextView) rootView);
  }
}
