/*
 * Binds the custom_input layout's nine children, an AutoCompleteTextView input, a camera
 * ImageView, a Group and six TextViews, into final fields. Unlike the other bindings here, inflate
 * requires a parent. It inflates the layout into that parent and then binds the parent itself, so
 * getRoot returns the caller's container, not a new view. bind finds each child by ID. It throws a
 * NullPointerException naming the first one that is missing, so a returned binding has all nine
 * set.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class CustomInputBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in, not a type fixed by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoCompleteTextView etInput;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final Group minLengthGroup;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMandatoryLabel;

  @NonNull
  public final TextView tvMinCharCount;

  private CustomInputBinding(@NonNull View rootView, @NonNull AutoCompleteTextView etInput,
      @NonNull ImageView ivCamera, @NonNull Group minLengthGroup, @NonNull TextView tvCharCount,
      @NonNull TextView tvCopy, @NonNull TextView tvError, @NonNull TextView tvLabel,
      @NonNull TextView tvMandatoryLabel, @NonNull TextView tvMinCharCount) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivCamera = ivCamera;
    this.minLengthGroup = minLengthGroup;
    this.tvCharCount = tvCharCount;
    this.tvCopy = tvCopy;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
    this.tvMandatoryLabel = tvMandatoryLabel;
    this.tvMinCharCount = tvMinCharCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists, because this layout can only be used inside an existing
   * parent.
   */
  @NonNull
  public static CustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent before inflating, producing a NullPointerException with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children are
    // searched for under parent in the next step.
    inflater.inflate(R.layout.custom_input, parent);
    // Binding parent means the lookups search every descendant of parent, not only the views added
    // by this inflation.
    return bind(parent);
  }

  @NonNull
  public static CustomInputBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned before its lookup, so the failure path after the block reports the view
    // that was being searched, checked from etInput through tvMinCharCount.
    missingId: {
      id = R.id.etInput;
      AutoCompleteTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.minLengthGroup;
      Group minLengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (minLengthGroup == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMandatoryLabel;
      TextView tvMandatoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatoryLabel == null) {
        break missingId;
      }

      id = R.id.tvMinCharCount;
      TextView tvMinCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCharCount == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View that contains all nine IDs can be bound.
      return new CustomInputBinding(rootView, etInput, ivCamera, minLengthGroup, tvCharCount,
          tvCopy, tvError, tvLabel, tvMandatoryLabel, tvMinCharCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
