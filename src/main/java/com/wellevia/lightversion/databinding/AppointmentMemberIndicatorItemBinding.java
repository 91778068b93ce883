/*
 * Exposes the icons, indicator container and text views of appointment_member_indicator_item as
 * typed fields. Callers get an instance from one of the inflate overloads or from bind on an
 * existing view. Every path ends in bind, which looks up five children by ID in declaration order
 * and constructs the binding only when all are present. The fields are final and set once, so the
 * binding keeps pointing at the same views.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * A view binding to create or bind to an inflated appointment_member_indicator_item.
 */
public final class AppointmentMemberIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bonusIcon;

  @NonNull
  public final ImageView imgSuperLogo;

  /**
   * The declared type fixes the cast of the lookup result, so if the view with this ID is not a
   * LinearLayout, bind fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout memberIndicator;

  @NonNull
  public final TextView memberIndicatorText;

  @NonNull
  public final TextView tvMessage;

  private AppointmentMemberIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bonusIcon, @NonNull ImageView imgSuperLogo,
      @NonNull LinearLayout memberIndicator, @NonNull TextView memberIndicatorText,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bonusIcon = bonusIcon;
    this.imgSuperLogo = imgSuperLogo;
    this.memberIndicator = memberIndicator;
    this.memberIndicatorText = memberIndicatorText;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentMemberIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentMemberIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, yet the root is added only when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_member_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentMemberIndicatorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The order matters for diagnostics: the first absent ID among bonusIcon, imgSuperLogo,
      // memberIndicator, memberIndicatorText and tvMessage is the one named in the exception.
      id = R.id.bonusIcon;
      ImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.imgSuperLogo;
      ImageView imgSuperLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSuperLogo == null) {
        break missingId;
      }

      id = R.id.memberIndicator;
      LinearLayout memberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberIndicator == null) {
        break missingId;
      }

      id = R.id.memberIndicatorText;
      TextView memberIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (memberIndicatorText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new AppointmentMemberIndicatorItemBinding((ConstraintLayout) rootView, bonusIcon,
          imgSuperLogo, memberIndicator, memberIndicatorText, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException instead of a null field, which is why
    // every field can be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
