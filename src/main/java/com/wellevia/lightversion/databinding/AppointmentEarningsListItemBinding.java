/*
 * Binds the appointment_earnings_list_item layout: a ConstraintLayout root with two TextViews,
 * tvEarningsLabel and tvEarningsValueLabel. inflate creates the tree and calls bind, which looks
 * the two up by id in that order and throws with the resource name of the first one it cannot
 * find.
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

public final class AppointmentEarningsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEarningsLabel;

  @NonNull
  public final TextView tvEarningsValueLabel;

  private AppointmentEarningsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEarningsLabel, @NonNull TextView tvEarningsValueLabel) {
    this.rootView = rootView;
    this.tvEarningsLabel = tvEarningsLabel;
    this.tvEarningsValueLabel = tvEarningsValueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentEarningsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentEarningsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while the binding
    // still wraps the inflated root. Attaching by addView needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_earnings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentEarningsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each search, so on failure it names that view. With both views
      // absent, only tvEarningsLabel is reported, since the block exits at the first miss.
      id = R.id.tvEarningsLabel;
      TextView tvEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningsLabel == null) {
        break missingId;
      }

      id = R.id.tvEarningsValueLabel;
      TextView tvEarningsValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningsValueLabel == null) {
        break missingId;
      }

      // Both children were found here; the root is cast unchecked and fails with a
      // ClassCastException if it is another type.
      return new AppointmentEarningsListItemBinding((ConstraintLayout) rootView, tvEarningsLabel,
          tvEarningsValueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
