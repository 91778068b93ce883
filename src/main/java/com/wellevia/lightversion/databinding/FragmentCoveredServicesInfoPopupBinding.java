/*
 * Wraps the fragment_covered_services_info_popup layout in a typed holder of its ConstraintLayout
 * root and nine child views: two ImageViews for images, a close ImageView, a BaseButton and five
 * TextViews. Both inflate overloads end in bind. bind resolves every child by id in declaration
 * order, and either returns a holder whose fields are all non-null or throws a
 * NullPointerException that names the first id it could not find.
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
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCoveredServicesInfoPopupBinding implements ViewBinding {
  /**
   * This is the inflated root itself, handed back by getRoot, and not one of the children found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * BaseButton is an app-defined type, and bind requires the view with this id to be one. A view
   * of another class fails when findChildViewById's result is assigned.
   */
  @NonNull
  public final BaseButton btnYes;

  @NonNull
  public final ImageView imgCovered;

  @NonNull
  public final ImageView imgNotCovered;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvCoveredExplanation;

  @NonNull
  public final TextView tvCoveredTitle;

  @NonNull
  public final TextView tvNotCoveredExplanation;

  @NonNull
  public final TextView tvNotCoveredTitle;

  private FragmentCoveredServicesInfoPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull BaseButton btnYes, @NonNull ImageView imgCovered,
      @NonNull ImageView imgNotCovered, @NonNull TextView text1,
      @NonNull TextView tvCoveredExplanation, @NonNull TextView tvCoveredTitle,
      @NonNull TextView tvNotCoveredExplanation, @NonNull TextView tvNotCoveredTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnYes = btnYes;
    this.imgCovered = imgCovered;
    this.imgNotCovered = imgNotCovered;
    this.text1 = text1;
    this.tvCoveredExplanation = tvCoveredExplanation;
    this.tvCoveredTitle = tvCoveredTitle;
    this.tvNotCoveredExplanation = tvNotCoveredExplanation;
    this.tvNotCoveredTitle = tvNotCoveredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoveredServicesInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached,
    // with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoveredServicesInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and attaching is done by addView below. The parent, if given, still
    // lets the inflater size the root's layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_covered_services_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoveredServicesInfoPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it holding the missing view's id. If
      // both imgCovered and tvCoveredTitle are absent, only imgCovered is reported.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnYes;
      BaseButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.imgCovered;
      ImageView imgCovered = ViewBindings.findChildViewById(rootView, id);
      if (imgCovered == null) {
        break missingId;
      }

      id = R.id.imgNotCovered;
      ImageView imgNotCovered = ViewBindings.findChildViewById(rootView, id);
      if (imgNotCovered == null) {
        break missingId;
      }

      // text1 is required like the named views; a null result here ends the bind with an
      // exception.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tvCoveredExplanation;
      TextView tvCoveredExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvCoveredExplanation == null) {
        break missingId;
      }

      id = R.id.tvCoveredTitle;
      TextView tvCoveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoveredTitle == null) {
        break missingId;
      }

      id = R.id.tvNotCoveredExplanation;
      TextView tvNotCoveredExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCoveredExplanation == null) {
        break missingId;
      }

      id = R.id.tvNotCoveredTitle;
      TextView tvNotCoveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCoveredTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after all nine lookups succeed.
      return new FragmentCoveredServicesInfoPopupBinding((ConstraintLayout) rootView, btnClose,
          btnYes, imgCovered, imgNotCovered, text1, tvCoveredExplanation, tvCoveredTitle,
          tvNotCoveredExplanation, tvNotCoveredTitle);
    }
    // This is only reached through a break. getResourceName converts the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
