/*
 * Binds the profile_headline_item layout, a LinearLayout root holding an ImageView and a TextView
 * found under the IDs header_image and header_text. Both inflate overloads inflate without
 * attaching, add the root to the parent when asked, and pass it to bind. bind throws naming the
 * first missing ID or returns the binding.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ProfileHeadlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText;

  private ProfileHeadlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerImage, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this item's root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_headline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeadlineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the resource name header_image while the field is headerImage; if both
      // views are absent, this ID is the one reported.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ProfileHeadlineItemBinding((LinearLayout) rootView, headerImage, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
