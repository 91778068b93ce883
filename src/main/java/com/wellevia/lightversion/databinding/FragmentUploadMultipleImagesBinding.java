/*
 * Holds typed references to the views of the fragment_upload_multiple_images layout, whose root is
 * a FrameLayout. The inflate overloads inflate that layout, optionally add it to a parent, and
 * pass the root to bind. bind looks up six required children by id in a fixed order and builds an
 * instance only when all of them are found. The first missing child stops the lookups and raises a
 * NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Binding for fragment_upload_multiple_images.
 */
public final class FragmentUploadMultipleImagesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout removeFragmentContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentUploadMultipleImagesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull BaseButton btnDone, @NonNull Button btnSkip,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout removeFragmentContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnSkip = btnSkip;
    this.recyclerView = recyclerView;
    this.removeFragmentContainer = removeFragmentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadMultipleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the layout's own root is returned and added
    // below, while a non-null parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_upload_multiple_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadMultipleImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first null result breaks out with id naming
    // that view. For example, a layout without btnSkip exits with id equal to R.id.btnSkip, and
    // recyclerView and the later views are never looked up.
    missingId: {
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

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      // The cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new FragmentUploadMultipleImagesBinding((FrameLayout) rootView, btnBack, btnDone,
          btnSkip, recyclerView, removeFragmentContainer, tvTitle);
    }
    // Converts the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
