/*
 * Wraps the upload screen's layout, whose root is a ScrollView, and exposes its action and back
 * controls, done and secondary buttons, a placeholder ConstraintLayout, a FrameLayout container,
 * three image views and three text views as typed final fields. Both inflate overloads finish in
 * bind, which looks up children by id in field order and throws naming the first absent one.
 * Unlike the other children, scrollContainer is not searched for: it is the root itself, so the
 * scrollContainer field and getRoot return the same object.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentUploadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a plain TextView, not a BaseButton, so only TextView and View methods are available
   * on it.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final BaseButton btnSecondary;

  @NonNull
  public final ConstraintLayout customContentPlaceholder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final ImageView ivLoadingIcon;

  @NonNull
  public final FrameLayout removeFragmentContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and scrollContainer arrive from bind as the same ScrollView, so either name reaches
   * the root.
   */
  private FragmentUploadBinding(@NonNull ScrollView rootView, @NonNull TextView btnAction,
      @NonNull ImageView btnBack, @NonNull BaseButton btnDone, @NonNull BaseButton btnSecondary,
      @NonNull ConstraintLayout customContentPlaceholder, @NonNull ImageView imageView,
      @NonNull ImageView ivCameraIcon, @NonNull ImageView ivLoadingIcon,
      @NonNull FrameLayout removeFragmentContainer, @NonNull ScrollView scrollContainer,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnSecondary = btnSecondary;
    this.customContentPlaceholder = customContentPlaceholder;
    this.imageView = imageView;
    this.ivCameraIcon = ivCameraIcon;
    this.ivLoadingIcon = ivLoadingIcon;
    this.removeFragmentContainer = removeFragmentContainer;
    this.scrollContainer = scrollContainer;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the argument says; a true argument is honoured
    // by addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a bind that throws leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUploadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run from btnAction through tvTitle in field order; the first null ends the
      // block with id still set to that view's id.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      BaseButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.customContentPlaceholder;
      ConstraintLayout customContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (customContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivCameraIcon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.ivLoadingIcon;
      ImageView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.removeFragmentContainer;
      FrameLayout removeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeFragmentContainer == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and id is left unchanged, so this step cannot
      // raise the missing-view error; a root that is not a ScrollView throws ClassCastException
      // here, before tvDescription is checked.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again to fill the root field, yielding the same object as
      // scrollContainer.
      return new FragmentUploadBinding((ScrollView) rootView, btnAction, btnBack, btnDone,
          btnSecondary, customContentPlaceholder, imageView, ivCameraIcon, ivLoadingIcon,
          removeFragmentContainer, scrollContainer, tvDescription, tvSubtitle, tvTitle);
    }
    // For example, with every view up to removeFragmentContainer found but tvDescription missing,
    // id is R.id.tvDescription and the message ends with id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
