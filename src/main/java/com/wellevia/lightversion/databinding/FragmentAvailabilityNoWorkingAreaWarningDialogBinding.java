/*
 * Binds the fragment_availability_no_working_area_warning_dialog layout, which has a
 * ConstraintLayout root, to typed fields for its background view, close button, circle image and
 * message text. inflate hands the new tree to bind. bind checks the four child IDs in declaration
 * order and builds the binding only when all exist. When one is missing, bind throws an exception
 * carrying that ID's resource name instead of returning.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentAvailabilityNoWorkingAreaWarningDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final BaseButton btnClose;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Private; the only caller is bind, after all four lookups have succeeded.
   */
  private FragmentAvailabilityNoWorkingAreaWarningDialogBinding(
      @NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull BaseButton btnClose, @NonNull ImageView circle,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.background = background;
    this.btnClose = btnClose;
    this.circle = circle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityNoWorkingAreaWarningDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityNoWorkingAreaWarningDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_availability_no_working_area_warning_dialog,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityNoWorkingAreaWarningDialogBinding bind(
      @NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The search covers descendants of rootView, not rootView itself.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnClose;
      BaseButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // Last lookup; getting past it means every field can be set.
      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new FragmentAvailabilityNoWorkingAreaWarningDialogBinding((ConstraintLayout) rootView,
          background, btnClose, circle, tvMessage);
    }
    // Example: with btnClose missing, the block is left after that check, id equals R.id.btnClose
    // and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
