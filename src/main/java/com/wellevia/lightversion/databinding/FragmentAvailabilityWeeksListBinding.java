/*
 * Gives typed access to the availability-weeks layout's app bar, week list and swipe-refresh
 * container, so callers need not look views up themselves. Both inflate overloads end in bind,
 * which finds each required child by id. It builds the holder only when all three exist and
 * otherwise throws, naming the first missing id. getRoot returns the ConstraintLayout that bind
 * received.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class FragmentAvailabilityWeeksListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PulsAppBar appBar;

  @NonNull
  public final RecyclerView rvWeeks;

  @NonNull
  public final CustomSwipeRefreshLayout swipelayout;

  private FragmentAvailabilityWeeksListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PulsAppBar appBar, @NonNull RecyclerView rvWeeks,
      @NonNull CustomSwipeRefreshLayout swipelayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvWeeks = rvWeeks;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityWeeksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityWeeksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout parameters,
    // while attaching is done separately below so that bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_availability_weeks_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityWeeksListBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each lookup sets id first, so leaving the block early points the error message at exactly
    // the view that was not found. The order appBar, rvWeeks, swipelayout decides which one is
    // reported when several are missing.
    missingId: {
      id = R.id.appBar;
      PulsAppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvWeeks;
      RecyclerView rvWeeks = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeks == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      CustomSwipeRefreshLayout swipelayout = ViewBindings.findChildViewById(rootView, id);
      if (swipelayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentAvailabilityWeeksListBinding((ConstraintLayout) rootView, appBar, rvWeeks,
          swipelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
