/*
 * Gives typed access to the available-jobs map layout: its root container, a list and a map view.
 * bind requires the list and the map under the root and throws, naming the first absent one. The
 * availableJobsMapView field needs no lookup because it is the root itself.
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
import com.google.android.gms.maps.MapView;

public final class FragmentAvailableJobsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout availableJobsMapView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A MapView shows nothing until its host forwards lifecycle callbacks to it.
   */
  @NonNull
  public final MapView xmlMapView;

  private FragmentAvailableJobsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availableJobsMapView, @NonNull RecyclerView recyclerView,
      @NonNull MapView xmlMapView) {
    this.rootView = rootView;
    this.availableJobsMapView = availableJobsMapView;
    this.recyclerView = recyclerView;
    this.xmlMapView = xmlMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableJobsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableJobsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_available_jobs_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableJobsMapBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // No null check is needed because the root always exists. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException before any lookup.
      ConstraintLayout availableJobsMapView = (ConstraintLayout) rootView;

      // recyclerView is checked before xmlMapView, so it is the one reported when both are
      // missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.xmlMapView;
      MapView xmlMapView = ViewBindings.findChildViewById(rootView, id);
      if (xmlMapView == null) {
        break missingId;
      }

      return new FragmentAvailableJobsMapBinding((ConstraintLayout) rootView, availableJobsMapView,
          recyclerView, xmlMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
