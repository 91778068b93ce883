/*
 * Wraps the appointment summary list item layout so callers reach its root ConstraintLayout and
 * its notes label TextView as typed fields instead of repeated lookups. Callers either inflate,
 * which builds R.layout.appointment_summary_list_item and hands the result to bind, or call bind
 * on a view that is already inflated. bind looks for the label and throws NullPointerException
 * naming it if it is absent.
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

public final class AppointmentSummaryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNotesLabel;

  private AppointmentSummaryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNotesLabel) {
    this.rootView = rootView;
    this.tvNotesLabel = tvNotesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentSummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // still returning the layout root itself, which is what bind needs. Attaching is done
    // separately below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.appointment_summary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentSummaryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvNotesLabel;
      TextView tvNotesLabel = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no view with this id is found, and the break skips
      // construction and goes to the error path with id still set.
      if (tvNotesLabel == null) {
        break missingId;
      }

      return new AppointmentSummaryListItemBinding((ConstraintLayout) rootView, tvNotesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
