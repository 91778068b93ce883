/*
 * Holds the views of the choose_reason_activity layout. These are two buttons, their two note
 * texts, a title, a top view and two Guideline instances. inflate creates the layout and always
 * routes its root through bind. bind looks up all eight children by ID and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first absent ID.
 * Callers then use the public final fields directly, and getRoot returns the ConstraintLayout that
 * contains them.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ChooseReasonActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boughtLocallyNote;

  @NonNull
  public final Button btnBoughtLocally;

  @NonNull
  public final Button btnDamaged;

  @NonNull
  public final TextView damagedNote;

  /**
   * Guideline children are layout-only helpers, but the binding still requires them to exist;
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline leftMargin;

  @NonNull
  public final Guideline rightMargin;

  @NonNull
  public final View topPart;

  @NonNull
  public final TextView tvTitle;

  private ChooseReasonActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boughtLocallyNote, @NonNull Button btnBoughtLocally,
      @NonNull Button btnDamaged, @NonNull TextView damagedNote, @NonNull Guideline leftMargin,
      @NonNull Guideline rightMargin, @NonNull View topPart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boughtLocallyNote = boughtLocallyNote;
    this.btnBoughtLocally = btnBoughtLocally;
    this.btnDamaged = btnDamaged;
    this.damagedNote = damagedNote;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
    this.topPart = topPart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseReasonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination under which the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseReasonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching is controlled solely by attachToParent
    // below.
    View root = inflater.inflate(R.layout.choose_reason_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseReasonActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: boughtLocallyNote, btnBoughtLocally, btnDamaged,
    // damagedNote, leftMargin, rightMargin, topPart, tvTitle. id always holds the one currently
    // being searched, so a break reports exactly that view.
    missingId: {
      id = R.id.boughtLocallyNote;
      TextView boughtLocallyNote = ViewBindings.findChildViewById(rootView, id);
      if (boughtLocallyNote == null) {
        break missingId;
      }

      id = R.id.btnBoughtLocally;
      Button btnBoughtLocally = ViewBindings.findChildViewById(rootView, id);
      if (btnBoughtLocally == null) {
        break missingId;
      }

      id = R.id.btnDamaged;
      Button btnDamaged = ViewBindings.findChildViewById(rootView, id);
      if (btnDamaged == null) {
        break missingId;
      }

      id = R.id.damagedNote;
      TextView damagedNote = ViewBindings.findChildViewById(rootView, id);
      if (damagedNote == null) {
        break missingId;
      }

      id = R.id.leftMargin;
      Guideline leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      Guideline rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.topPart;
      View topPart = ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ChooseReasonActivityBinding((ConstraintLayout) rootView, boughtLocallyNote,
          btnBoughtLocally, btnDamaged, damagedNote, leftMargin, rightMargin, topPart, tvTitle);
    }
    // The missing ID is resolved to its resource name through the root view's Resources before
    // being put in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
