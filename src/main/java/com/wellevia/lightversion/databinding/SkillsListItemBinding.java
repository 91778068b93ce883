/*
 * View binding for the skills_list_item layout. It holds the FrameLayout root, a RecyclerView of
 * skill devices and a category title. inflate inflates unattached, adds the view to the parent
 * only when attachToParent is true, then hands off to bind. bind checks the two children in order
 * and throws a NullPointerException with the resource name of the first one missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class SkillsListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView skillDevices;

  @NonNull
  public final TextView tvSkillsCategory;

  /**
   * Only bind calls this, once both children are known to be non-null.
   */
  private SkillsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView skillDevices, @NonNull TextView tvSkillsCategory) {
    this.rootView = rootView;
    this.skillDevices = skillDevices;
    this.tvSkillsCategory = tvSkillsCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only contributes layout params. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.skills_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block exits early with id set to the missing view. Otherwise it returns the
    // finished binding.
    missingId: {
      id = R.id.skillDevices;
      RecyclerView skillDevices = ViewBindings.findChildViewById(rootView, id);
      if (skillDevices == null) {
        break missingId;
      }

      id = R.id.tvSkillsCategory;
      TextView tvSkillsCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillsCategory == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new SkillsListItemBinding((FrameLayout) rootView, skillDevices, tvSkillsCategory);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
