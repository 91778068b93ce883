/*
 * Binds the label and value text views of appointment_notes_list_item. inflate builds the layout,
 * attaches it only on request and hands the root to bind. bind finds tvNotesLabel and then
 * tvNotesValue below that root, casts the root to ConstraintLayout and throws naming the first ID
 * it cannot find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * A view binding to create or bind to an inflated appointment_notes_list_item.
 */
public final class AppointmentNotesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNotesLabel;

  @NonNull
  public final TextView tvNotesValue;

  private AppointmentNotesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNotesLabel, @NonNull TextView tvNotesValue) {
    this.rootView = rootView;
    this.tvNotesLabel = tvNotesLabel;
    this.tvNotesValue = tvNotesValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentNotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentNotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentNotesListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // If tvNotesLabel is absent, the method breaks out at once and tvNotesValue is never looked
      // up.
      id = R.id.tvNotesLabel;
      TextView tvNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesLabel == null) {
        break missingId;
      }

      id = R.id.tvNotesValue;
      TextView tvNotesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesValue == null) {
        break missingId;
      }

      return new AppointmentNotesListItemBinding((ConstraintLayout) rootView, tvNotesLabel,
          tvNotesValue);
    }
    // id still holds the last ID assigned before the break, so the name matches the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
