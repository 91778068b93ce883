/*
 * Holds the views of the damaged_part_details_activity layout. These are a done button, a label
 * image inside a CardView, a title, a bottom view and two Guideline instances. inflate creates the
 * layout and always hands its root to bind. bind finds the seven children by ID and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID. getRoot exposes the ConstraintLayout root that contains these fields.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class DamagedPartDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomPart;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Guideline endMargin;

  @NonNull
  public final ImageView ivLabelImage;

  /**
   * labelContainer and ivLabelImage are both required. bind does not check that one sits inside
   * the other; it only finds each by ID somewhere under the root.
   */
  @NonNull
  public final CardView labelContainer;

  @NonNull
  public final Guideline startMargin;

  @NonNull
  public final TextView tvTitle;

  private DamagedPartDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPart, @NonNull Button btnDone, @NonNull Guideline endMargin,
      @NonNull ImageView ivLabelImage, @NonNull CardView labelContainer,
      @NonNull Guideline startMargin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomPart = bottomPart;
    this.btnDone = btnDone;
    this.endMargin = endMargin;
    this.ivLabelImage = ivLabelImage;
    this.labelContainer = labelContainer;
    this.startMargin = startMargin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamagedPartDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form builds a detached view tree with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamagedPartDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that it happens only when attachToParent is true; that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.damaged_part_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamagedPartDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottomPart, btnDone, endMargin, ivLabelImage, labelContainer, startMargin,
    // tvTitle. id is updated before each one so that a break reports the view that failed.
    missingId: {
      id = R.id.bottomPart;
      View bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.endMargin;
      Guideline endMargin = ViewBindings.findChildViewById(rootView, id);
      if (endMargin == null) {
        break missingId;
      }

      id = R.id.ivLabelImage;
      ImageView ivLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelImage == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      CardView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.startMargin;
      Guideline startMargin = ViewBindings.findChildViewById(rootView, id);
      if (startMargin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Returned only after all seven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DamagedPartDetailsActivityBinding((ConstraintLayout) rootView, bottomPart, btnDone,
          endMargin, ivLabelImage, labelContainer, startMargin, tvTitle);
    }
    // The resource name is fetched through the root's Resources so the exception identifies the
    // missing view by name, not by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
