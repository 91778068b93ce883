/*
 * Binds the fragment_close_appointment_reason layout: a ConstraintLayout root with btnSubmit, the
 * rvReasons list and two text views. The inflate overloads inflate the layout and route its root
 * through bind. bind resolves the four children by ID in declaration order and creates the binding
 * only if none is absent, so every field is non-null.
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
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCloseAppointmentReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnSubmit;

  @NonNull
  public final RecyclerView rvReasons;

  /**
   * Named exactly after the layout ID R.id.tvSubtite, which bind uses for the lookup. Renaming the
   * view in the layout means changing this field and the lookup too.
   */
  @NonNull
  public final TextView tvSubtite;

  @NonNull
  public final TextView tvTitle;

  private FragmentCloseAppointmentReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnSubmit, @NonNull RecyclerView rvReasons, @NonNull TextView tvSubtite,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rvReasons = rvReasons;
    this.tvSubtite = tvSubtite;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseAppointmentReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // no parent-based layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAppointmentReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters. Attachment is left to the
    // addView call, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_close_appointment_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAppointmentReasonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      BaseButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvSubtite;
      TextView tvSubtite = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtite == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, the type getRoot returns. Any
      // other root throws ClassCastException here.
      return new FragmentCloseAppointmentReasonBinding((ConstraintLayout) rootView, btnSubmit,
          rvReasons, tvSubtite, tvTitle);
    }
    // Reached only after a break, with id holding the ID whose lookup returned null.
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
