/*
 * Gives typed, non-null access to the thirteen required children of
 * fragment_upload_multiple_images2 beneath a FrameLayout root. inflate always inflates unattached,
 * adds the root to the parent only when asked, then calls bind. bind looks up the children in a
 * fixed order and keeps them in final fields. If any is missing, it throws a NullPointerException
 * naming the first absent id. So a layout that drops or renames any of these ids fails at bind
 * time rather than later.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Binding for fragment_upload_multiple_images2.
 */
public final class FragmentUploadMultipleImages2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final Button btnSkip;

  /**
   * Changing this ConstraintLayout Group's visibility applies it to the views it references in the
   * layout.
   */
  @NonNull
  public final Group imagePlaceholderGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound as a plain FrameLayout; bind requires it to exist like every other field.
   */
  @NonNull
  public final FrameLayout removeFragmentContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a TextView, so the layout element with this id must be a TextView or a subclass such
   * as Button for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as ConstraintLayout, so the element with this id must be one or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout customContentPlaceholder;

  @NonNull
  public final TextView tvButtonsDescription;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Parameters follow the order of the lookups in bind, which passes them by position. Reordering
   * one list without the other would swap same-typed views such as the TextViews without any
   * error.
   */
  private FragmentUploadMultipleImages2Binding(@NonNull FrameLayout rootView,
      @NonNull BaseButton btnDone, @NonNull Button btnSecondary, @NonNull Button btnSkip,
      @NonNull Group imagePlaceholderGroup, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout removeFragmentContainer,
      @NonNull TextView tvTitle, @NonNull TextView btnAction, @NonNull ImageView btnBack, @NonNull ConstraintLayout customContentPlaceholder, @NonNull TextView tvButtonsDescription, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnSecondary = btnSecondary;
    this.btnSkip = btnSkip;
    this.imagePlaceholderGroup = imagePlaceholderGroup;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.removeFragmentContainer = removeFragmentContainer;
    this.tvTitle = tvTitle;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.customContentPlaceholder = customContentPlaceholder;
    this.tvButtonsDescription = tvButtonsDescription;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadMultipleImages2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadMultipleImages2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the root handed to bind is the layout's own
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_upload_multiple_images2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadMultipleImages2Binding bind(@NonNull View rootView) {
    int id;
    // Example: if only customContentPlaceholder is absent, the first ten lookups succeed. id holds
    // that view's id at the break, and the exception names it.
    missingId: {
      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imagePlaceholderGroup;
      Group imagePlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholderGroup == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeFragmentContainer;
      FrameLayout removeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btnAction;
      // Looked up as a TextView, matching the field's type.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.customContentPlaceholder;
      ConstraintLayout customContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (customContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvButtonsDescription;
      TextView tvButtonsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonsDescription == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The root cast needs a
      // FrameLayout.
      return new FragmentUploadMultipleImages2Binding((FrameLayout) rootView, btnDone, btnSecondary,
          btnSkip, imagePlaceholderGroup, imageView, recyclerView, removeFragmentContainer,
          tvTitle, btnAction, btnBack, customContentPlaceholder, tvButtonsDescription, tvSubtitle);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
