/*
 * Binds the checklist_device_selection_item layout, whose root is a PulsCardView, to a title and
 * two image views. inflate creates the view, either detached or attached to a given parent, and
 * passes it to bind. bind looks up the three children in order and throws a NullPointerException
 * naming the first id not found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;

public final class ChecklistDeviceSelectionItemBinding implements ViewBinding {
  @NonNull
  private final PulsCardView rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ChecklistDeviceSelectionItemBinding(@NonNull PulsCardView rootView,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PulsCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistDeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistDeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added only if asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.checklist_device_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistDeviceSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in order: ivDeviceIcon, ivIcon, tvTitle. The first one that is null
      // decides the id in the message.
      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a PulsCardView fails with ClassCastException
      // after all three views were found.
      return new ChecklistDeviceSelectionItemBinding((PulsCardView) rootView, ivDeviceIcon, ivIcon,
          tvTitle);
    }
    // For example, a row missing ivIcon gives a message naming R.id.ivIcon, even if tvTitle is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
