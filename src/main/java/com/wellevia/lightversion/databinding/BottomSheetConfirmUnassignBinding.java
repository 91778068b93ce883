/*
 * Gives typed access to the title, message and two BaseButton actions of the
 * bottom_sheet_confirm_unassign layout. Either inflate overload builds the layout and hands its
 * root to bind. bind resolves the four views by ID in order and constructs the binding only when
 * all exist; otherwise it throws a NullPointerException naming the first absent ID.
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
import com.wellevia.lightversion.base.BaseButton;

@SuppressWarnings("unused")
public final class BottomSheetConfirmUnassignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view carrying this ID in the layout is not a BaseButton, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BaseButton btnApprove;

  @NonNull
  public final BaseButton btnCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetConfirmUnassignBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnApprove, @NonNull BaseButton btnCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmUnassignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmUnassignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the layout root itself; attaching to parent
    // happens by hand afterwards.
    View root = inflater.inflate(R.layout.bottom_sheet_confirm_unassign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmUnassignBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // btnApprove is checked first, so when several views are missing the exception names this
      // one.
      id = R.id.btnApprove;
      BaseButton btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      BaseButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new BottomSheetConfirmUnassignBinding((ConstraintLayout) rootView, btnApprove,
          btnCancel, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
