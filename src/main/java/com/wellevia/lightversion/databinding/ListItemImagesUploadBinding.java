/*
 * Gives typed access to the image upload list item: a delete button, an image, a progress bar and
 * a description text, all inside a ConstraintLayout root. inflate builds the view tree and hands
 * its root to bind. bind resolves each child by id in turn and returns a binding only when all
 * four are found. Otherwise it stops at the first missing one and throws with that id's resource
 * name. The fields are final, so a binding keeps pointing at the same views for its lifetime.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class ListItemImagesUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigning the generic lookup result to this app-specific BaseButton type casts it implicitly,
   * so the view with id btnDelete must be a BaseButton or subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BaseButton btnDelete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView uploadDescription;

  private ListItemImagesUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnDelete, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView uploadDescription) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.uploadDescription = uploadDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImagesUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImagesUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root itself, which bind
    // expects; attaching happens below only on request.
    View root = inflater.inflate(R.layout.list_item_images_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImagesUploadBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnDelete;
      BaseButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uploadDescription;
      TextView uploadDescription = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescription == null) {
        break missingId;
      }

      return new ListItemImagesUploadBinding((ConstraintLayout) rootView, btnDelete, imageView,
          progressBar, uploadDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
