/*
 * Gives typed access to the activity_claim_job views: a CoordinatorLayout root, the bound included
 * bottom-sheet layout, a back image, and two FrameLayout holders. bind finds the include and binds
 * it, then finds the other three children. The first absent view stops the search and is named in
 * a NullPointerException.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_claim_job.
 */
public final class ActivityClaimJobBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a view but the binding of the included layout, built from the child view with id
   * bottomSheetHolder.
   */
  @NonNull
  public final BottomSheetAppointmentFlowBinding bottomSheetHolder;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flConfirmClaimButtonsHolder;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  private ActivityClaimJobBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetAppointmentFlowBinding bottomSheetHolder, @NonNull ImageView btnBack,
      @NonNull FrameLayout flConfirmClaimButtonsHolder, @NonNull FrameLayout mapFragmentContainer) {
    this.rootView = rootView;
    this.bottomSheetHolder = bottomSheetHolder;
    this.btnBack = btnBack;
    this.flConfirmClaimButtonsHolder = flConfirmClaimButtonsHolder;
    this.mapFragmentContainer = mapFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout root; attaching follows only when
    // requested.
    View root = inflater.inflate(R.layout.activity_claim_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimJobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetHolder;
      // Found as a plain View because it is the root of an included layout, not one of the typed
      // widgets.
      View bottomSheetHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHolder == null) {
        break missingId;
      }
      // The include is bound at once, before the remaining lookups. Its own bind decides how views
      // missing inside it are handled.
      BottomSheetAppointmentFlowBinding binding_bottomSheetHolder = BottomSheetAppointmentFlowBinding.bind(bottomSheetHolder);

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flConfirmClaimButtonsHolder;
      FrameLayout flConfirmClaimButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (flConfirmClaimButtonsHolder == null) {
        break missingId;
      }

      id = R.id.mapFragmentContainer;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      // The root cast and the constructor run only after the include is bound and the three other
      // views are found.
      return new ActivityClaimJobBinding((CoordinatorLayout) rootView, binding_bottomSheetHolder,
          btnBack, flConfirmClaimButtonsHolder, mapFragmentContainer);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
