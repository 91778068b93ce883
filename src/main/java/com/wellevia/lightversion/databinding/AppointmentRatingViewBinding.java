/*
 * Wraps the rating card of appointment_rating_view: the root container, three images and three
 * text views. inflate creates the layout, optionally adds it to a parent and passes the root to
 * bind. bind casts the root to ConstraintLayout, looks up the six children in order and throws
 * naming the first missing ID. The root doubles as clCustomerRating, so getRoot and that field
 * return the same object.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * A view binding to create or bind to an inflated appointment_rating_view.
 */
public final class AppointmentRatingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root here instead of searching for a child,
   * so this field can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clCustomerRating;

  @NonNull
  public final ImageView ivDecorLeft;

  @NonNull
  public final ImageView ivDecorRight;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final TextView tvRatingComment;

  @NonNull
  public final TextView tvRatingHeader;

  @NonNull
  public final TextView tvRatingValue;

  private AppointmentRatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustomerRating, @NonNull ImageView ivDecorLeft,
      @NonNull ImageView ivDecorRight, @NonNull ImageView ivRating,
      @NonNull TextView tvRatingComment, @NonNull TextView tvRatingHeader,
      @NonNull TextView tvRatingValue) {
    this.rootView = rootView;
    this.clCustomerRating = clCustomerRating;
    this.ivDecorLeft = ivDecorLeft;
    this.ivDecorRight = ivDecorRight;
    this.ivRating = ivRating;
    this.tvRatingComment = tvRatingComment;
    this.tvRatingHeader = tvRatingHeader;
    this.tvRatingValue = tvRatingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent controls the addView below, and
    // passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.appointment_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRatingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Taken from rootView directly with no ID check; if rootView is not a ConstraintLayout, the
      // cast throws ClassCastException before any lookup runs.
      ConstraintLayout clCustomerRating = (ConstraintLayout) rootView;

      // Lookups go left decor, right decor, rating image, comment, header, value; with ivDecorLeft
      // and tvRatingValue both missing, only ivDecorLeft is reported.
      id = R.id.ivDecorLeft;
      ImageView ivDecorLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorLeft == null) {
        break missingId;
      }

      id = R.id.ivDecorRight;
      ImageView ivDecorRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorRight == null) {
        break missingId;
      }

      id = R.id.ivRating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.tvRatingComment;
      TextView tvRatingComment = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingComment == null) {
        break missingId;
      }

      id = R.id.tvRatingHeader;
      TextView tvRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingHeader == null) {
        break missingId;
      }

      id = R.id.tvRatingValue;
      TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object as
      // clCustomerRating.
      return new AppointmentRatingViewBinding((ConstraintLayout) rootView, clCustomerRating,
          ivDecorLeft, ivDecorRight, ivRating, tvRatingComment, tvRatingHeader, tvRatingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
