/*
 * Holds the views of the checklist_signature_issue_item layout for direct field access. Both
 * inflate overloads build the view tree from that resource and pass its root to bind. bind looks
 * up the anchor, circle and tvTitle children by ID once and keeps them in final fields, so callers
 * skip repeated findViewById calls. If any of the three is absent, bind throws a
 * NullPointerException that names the missing resource, so no instance ever holds a null view.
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

public final class ChecklistSignatureIssueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView tvTitle;

  private ChecklistSignatureIssueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchor, @NonNull ImageView circle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.circle = circle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistSignatureIssueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistSignatureIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching; the
    // explicit addView below does the attaching, and it throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.checklist_signature_issue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistSignatureIssueItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id pointing at the first
    // view that was not found, checked in the order anchor, circle, tvTitle.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ChecklistSignatureIssueItemBinding((ConstraintLayout) rootView, anchor, circle,
          tvTitle);
    }
    // getResourceName converts the numeric ID into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
