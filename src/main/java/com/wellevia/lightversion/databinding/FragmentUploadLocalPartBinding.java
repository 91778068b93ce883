/*
 * Wraps the local-part upload layout, a RelativeLayout root holding a done button and a
 * RecyclerView, and exposes both as typed final fields. Inflating through either overload ends in
 * bind, which finds both children by id and throws naming the first one absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentUploadLocalPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLocalPartUploadDone;

  @NonNull
  public final RecyclerView uploadLocalPartsRecyclerView;

  private FragmentUploadLocalPartBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLocalPartUploadDone,
      @NonNull RecyclerView uploadLocalPartsRecyclerView) {
    this.rootView = rootView;
    this.btnLocalPartUploadDone = btnLocalPartUploadDone;
    this.uploadLocalPartsRecyclerView = uploadLocalPartsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadLocalPartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLocalPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_local_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLocalPartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If btnLocalPartUploadDone is missing, the error names it even when the RecyclerView is
      // missing too, since lookups stop at the first null.
      id = R.id.btnLocalPartUploadDone;
      Button btnLocalPartUploadDone = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalPartUploadDone == null) {
        break missingId;
      }

      id = R.id.uploadLocalPartsRecyclerView;
      RecyclerView uploadLocalPartsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadLocalPartsRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException once both
      // lookups pass.
      return new FragmentUploadLocalPartBinding((RelativeLayout) rootView, btnLocalPartUploadDone,
          uploadLocalPartsRecyclerView);
    }
    // Runs only after a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
