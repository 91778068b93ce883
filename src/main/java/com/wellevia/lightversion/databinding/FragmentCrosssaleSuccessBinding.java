/*
 * Gives typed, non-null access to the views of the fragment_crosssale_success layout. Both inflate
 * overloads end in bind, which looks up each child by id under the given root and only then calls
 * the private constructor. If any child is missing, bind throws before an instance exists, so a
 * returned binding has every field set.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCrosssaleSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnBookAgain;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final CardView commissionContainer;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvSubtite;

  @NonNull
  public final TextView tvTitle;

  private FragmentCrosssaleSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnBookAgain, @NonNull BaseButton btnDone,
      @NonNull CardView commissionContainer, @NonNull TextView tvCommission,
      @NonNull TextView tvSubtite, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBookAgain = btnBookAgain;
    this.btnDone = btnDone;
    this.commissionContainer = commissionContainer;
    this.tvCommission = tvCommission;
    this.tvSubtite = tvSubtite;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrosssaleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrosssaleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is left to the check below. That check calls addView on the parent, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crosssale_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrosssaleSuccessBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // The lookup order decides which id gets reported when several views are absent. The first
    // missing one in this sequence wins.
    missingId: {
      id = R.id.btnBookAgain;
      BaseButton btnBookAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBookAgain == null) {
        break missingId;
      }

      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.commissionContainer;
      CardView commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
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

      // This line is reached only after all six lookups succeed, and the cast needs the layout's
      // root to be a ConstraintLayout.
      return new FragmentCrosssaleSuccessBinding((ConstraintLayout) rootView, btnBookAgain,
          btnDone, commissionContainer, tvCommission, tvSubtite, tvTitle);
    }
    // Example: if btnBookAgain is found but btnDone is not, the second break leaves the btnDone id
    // in place. The message then carries that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
