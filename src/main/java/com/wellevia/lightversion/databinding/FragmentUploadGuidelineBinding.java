/*
 * Wraps the upload-guideline layout, a ConstraintLayout root holding an upload button, two image
 * views and two text views, and exposes them as typed final fields. The two inflate overloads feed
 * bind, which looks up each of the five views by id and throws naming the first one missing, so an
 * instance only exists when all five are present.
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

/**
 * Immutable after construction; bind is the only path to the private constructor, so every field
 * is non-null.
 */
public final class FragmentUploadGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnUploadTechPic;

  @NonNull
  public final ImageView ivTechUploadBadPic;

  @NonNull
  public final ImageView ivTechUploadGoodPic;

  @NonNull
  public final TextView tvTechUploadText;

  @NonNull
  public final TextView tvTechUploadTitle;

  private FragmentUploadGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnUploadTechPic, @NonNull ImageView ivTechUploadBadPic,
      @NonNull ImageView ivTechUploadGoodPic, @NonNull TextView tvTechUploadText,
      @NonNull TextView tvTechUploadTitle) {
    this.rootView = rootView;
    this.btnUploadTechPic = btnUploadTechPic;
    this.ivTechUploadBadPic = ivTechUploadBadPic;
    this.ivTechUploadGoodPic = ivTechUploadGoodPic;
    this.tvTechUploadText = tvTechUploadText;
    this.tvTechUploadTitle = tvTechUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root keeps no container layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is left to addView below, so the parent receives the root before bind runs; a
    // null parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_upload_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUploadGuidelineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is btnUploadTechPic, then the two images, then the two texts; only the first
      // missing one is reported.
      id = R.id.btnUploadTechPic;
      BaseButton btnUploadTechPic = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadTechPic == null) {
        break missingId;
      }

      id = R.id.ivTechUploadBadPic;
      ImageView ivTechUploadBadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTechUploadBadPic == null) {
        break missingId;
      }

      id = R.id.ivTechUploadGoodPic;
      ImageView ivTechUploadGoodPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTechUploadGoodPic == null) {
        break missingId;
      }

      id = R.id.tvTechUploadText;
      TextView tvTechUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvTechUploadText == null) {
        break missingId;
      }

      id = R.id.tvTechUploadTitle;
      TextView tvTechUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechUploadTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all five
      // lookups pass.
      return new FragmentUploadGuidelineBinding((ConstraintLayout) rootView, btnUploadTechPic,
          ivTechUploadBadPic, ivTechUploadGoodPic, tvTechUploadText, tvTechUploadTitle);
    }
    // getResourceName turns the int id into its resource name; for instance, if only
    // tvTechUploadTitle is absent, the message ends with id/tvTechUploadTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
