/*
 * Binds a working-area item whose root is a PulsCardView holding a ConstraintLayout named content,
 * a Switch swSelected and a title TextView. inflate builds R.layout.availability_working_area_item
 * without attaching it and passes the root to bind. bind finds the three children in order and
 * throws NullPointerException naming the first one that is absent. A root of another class fails
 * with ClassCastException at the final cast.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;

public final class AvailabilityWorkingAreaItemBinding implements ViewBinding {
  @NonNull
  private final PulsCardView rootView;

  /**
   * Unlike content in the zip codes item binding, this one is a child found by id under the card,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Switch swSelected;

  @NonNull
  public final TextView tvTitle;

  private AvailabilityWorkingAreaItemBinding(@NonNull PulsCardView rootView,
      @NonNull ConstraintLayout content, @NonNull Switch swSelected, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.swSelected = swSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PulsCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityWorkingAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityWorkingAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without adding it, so
    // inflate returns the item root. addView below attaches it only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.availability_working_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityWorkingAreaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.swSelected;
      Switch swSelected = ViewBindings.findChildViewById(rootView, id);
      if (swSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, so every field of the new
      // binding is set.
      return new AvailabilityWorkingAreaItemBinding((PulsCardView) rootView, content, swSelected,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
