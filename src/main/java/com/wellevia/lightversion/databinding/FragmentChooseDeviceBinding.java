/*
 * Binds the fragment_choose_device layout: a ConstraintLayout root with the rvDeviceChooser list
 * and two text views, tvMainTitle and tvReasonsList. Either inflate overload inflates the layout
 * and forwards its root to bind, and bind also works on a view inflated elsewhere. All three
 * children must be found or no binding is created, so the fields are always non-null.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentChooseDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceChooser;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvReasonsList;

  private FragmentChooseDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDeviceChooser, @NonNull TextView tvMainTitle,
      @NonNull TextView tvReasonsList) {
    this.rootView = rootView;
    this.rvDeviceChooser = rvDeviceChooser;
    this.tvMainTitle = tvMainTitle;
    this.tvReasonsList = tvReasonsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attachment. The caller must place
    // getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_device, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the inflated layout, which bind
      // needs. parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      id = R.id.rvDeviceChooser;
      RecyclerView rvDeviceChooser = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceChooser == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvReasonsList;
      TextView tvReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonsList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // after all three lookups have passed.
      return new FragmentChooseDeviceBinding((ConstraintLayout) rootView, rvDeviceChooser,
          tvMainTitle, tvReasonsList);
    }
    // Reached only through a break. getResourceName turns the failing ID into a readable name, so
    // the NullPointerException names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
