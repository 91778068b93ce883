/*
 * Wraps the views of the fragment_scan_text layout so callers reach them as typed fields instead
 * of repeated lookups. Callers either inflate the layout through one of the inflate methods, both
 * of which end in bind, or hand an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and builds the binding only when all eleven are present.
 * The first missing one ends the lookup and raises an exception naming that id. The instance holds
 * no other state, and its references never change after construction.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.google.android.cameraview.CameraView;

/**
 * Binding for fragment_scan_text.
 */
public final class FragmentScanTextBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts whatever root it is given to LinearLayout,
   * so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BaseButton btnCapture;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnRetake;

  /**
   * Typed as the library's CameraView, so the layout element with this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final EditText etScannedText;

  @NonNull
  public final View scanCropArea;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidationStatus;

  private FragmentScanTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull BaseButton btnCapture, @NonNull Button btnDone, @NonNull Button btnRetake,
      @NonNull CameraView cameraPreview, @NonNull EditText etScannedText,
      @NonNull View scanCropArea, @NonNull TextView tvDescription, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvValidationStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnDone = btnDone;
    this.btnRetake = btnRetake;
    this.cameraPreview = cameraPreview;
    this.etScannedText = etScannedText;
    this.scanCropArea = scanCropArea;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvValidationStatus = tvValidationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true and adds the root by hand below. This
    // keeps the inflated view the layout's own root, which bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_scan_text, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants for the id; a null result means the
      // layout lacks that view.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      BaseButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      Button btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      CameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.etScannedText;
      EditText etScannedText = ViewBindings.findChildViewById(rootView, id);
      if (etScannedText == null) {
        break missingId;
      }

      id = R.id.scanCropArea;
      View scanCropArea = ViewBindings.findChildViewById(rootView, id);
      if (scanCropArea == null) {
        break missingId;
      }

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

      id = R.id.tvValidationStatus;
      TextView tvValidationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new FragmentScanTextBinding((LinearLayout) rootView, btnBack, btnCapture, btnDone,
          btnRetake, cameraPreview, etScannedText, scanCropArea, tvDescription, tvSubtitle, tvTitle,
          tvValidationStatus);
    }
    // Resolves the numeric id to its resource name, so the message shows which view was missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
