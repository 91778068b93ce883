/*
 * Holds direct references to the twelve child views of the more_fragement_b layout, whose root is
 * a MotionLayout. Either inflate overload inflates the layout and passes the root to bind, which
 * finds each view by id in a fixed order and builds the instance through the private constructor;
 * callers then read the public final fields. If the layout lacks any of the ids, bind throws a
 * NullPointerException naming the first missing one, so a partly filled binding is never returned.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MoreFragementBBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to MotionLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FrameLayout availablityContainer;

  @NonNull
  public final FrameLayout earningsContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvPreferredLocation;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvServiceAreas;

  @NonNull
  public final TextView tvTechName;

  @NonNull
  public final TextView tvTechResources;

  @NonNull
  public final TextView tvVersion;

  private MoreFragementBBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout availablityContainer, @NonNull FrameLayout earningsContainer,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvAvailability,
      @NonNull TextView tvEarnings, @NonNull TextView tvEditProfile,
      @NonNull TextView tvPreferredLocation, @NonNull TextView tvRating,
      @NonNull TextView tvServiceAreas, @NonNull TextView tvTechName,
      @NonNull TextView tvTechResources, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.availablityContainer = availablityContainer;
    this.earningsContainer = earningsContainer;
    this.ivAvatar = ivAvatar;
    this.tvAvailability = tvAvailability;
    this.tvEarnings = tvEarnings;
    this.tvEditProfile = tvEditProfile;
    this.tvPreferredLocation = tvPreferredLocation;
    this.tvRating = tvRating;
    this.tvServiceAreas = tvServiceAreas;
    this.tvTechName = tvTechName;
    this.tvTechResources = tvTechResources;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragementBBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached view tree, and the caller has to add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragementBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so parent only supplies layout parameters and the root is added
    // by hand afterwards; with attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.more_fragement_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragementBBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step sets id before searching, so after a break id holds the view that was not found.
    missingId: {
      id = R.id.availablityContainer;
      FrameLayout availablityContainer = ViewBindings.findChildViewById(rootView, id);
      if (availablityContainer == null) {
        break missingId;
      }

      id = R.id.earningsContainer;
      FrameLayout earningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (earningsContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvailability;
      TextView tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvPreferredLocation;
      TextView tvPreferredLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredLocation == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvServiceAreas;
      TextView tvServiceAreas = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAreas == null) {
        break missingId;
      }

      id = R.id.tvTechName;
      TextView tvTechName = ViewBindings.findChildViewById(rootView, id);
      if (tvTechName == null) {
        break missingId;
      }

      id = R.id.tvTechResources;
      TextView tvTechResources = ViewBindings.findChildViewById(rootView, id);
      if (tvTechResources == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new MoreFragementBBinding((MotionLayout) rootView, availablityContainer,
          earningsContainer, ivAvatar, tvAvailability, tvEarnings, tvEditProfile,
          tvPreferredLocation, tvRating, tvServiceAreas, tvTechName, tvTechResources, tvVersion);
    }
    // Turns the numeric id into its resource name so the error message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
