package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binds the availability_working_area_zip_codes_item layout: down and up arrow images, two
 * ConstraintLayout Groups named collapsedGroup and expandedGroup, a RecyclerView gvZipCodes, a
 * separator, top and bottom shadow images and a title TextView. bind resolves nine children by id
 * in a fixed order and takes content from the root itself, so content and rootView are the same
 * object. inflate builds the layout unattached and passes it to bind.
 */
public final class AvailabilityWorkingAreaZipCodesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing
   * collapsedGroup or expandedGroup affects several views at once.
   */
  @NonNull
  public final Group collapsedGroup;

  /**
   * The same object as rootView; bind does not look it up.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Group expandedGroup;

  @NonNull
  public final RecyclerView gvZipCodes;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView shadowBottom;

  @NonNull
  public final ImageView shadowTop;

  @NonNull
  public final TextView tvTitle;

  private AvailabilityWorkingAreaZipCodesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDown, @NonNull ImageView arrowUp, @NonNull Group collapsedGroup,
      @NonNull ConstraintLayout content, @NonNull Group expandedGroup,
      @NonNull RecyclerView gvZipCodes, @NonNull View separator, @NonNull ImageView shadowBottom,
      @NonNull ImageView shadowTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.collapsedGroup = collapsedGroup;
    this.content = content;
    this.expandedGroup = expandedGroup;
    this.gvZipCodes = gvZipCodes;
    this.separator = separator;
    this.shadowBottom = shadowBottom;
    this.shadowTop = shadowTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityWorkingAreaZipCodesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityWorkingAreaZipCodesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root, which bind casts to ConstraintLayout. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.availability_working_area_zip_codes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityWorkingAreaZipCodesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order and set id before each one. The first null breaks out with id
    // naming that view, so later views are not checked.
    missingId: {
      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.collapsedGroup;
      Group collapsedGroup = ViewBindings.findChildViewById(rootView, id);
      if (collapsedGroup == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, so no missing-view message can name content.
      // A root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.expandedGroup;
      Group expandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (expandedGroup == null) {
        break missingId;
      }

      id = R.id.gvZipCodes;
      RecyclerView gvZipCodes = ViewBindings.findChildViewById(rootView, id);
      if (gvZipCodes == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id is accepted.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shadowBottom;
      ImageView shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shadowTop;
      ImageView shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AvailabilityWorkingAreaZipCodesItemBinding((ConstraintLayout) rootView, arrowDown,
          arrowUp, collapsedGroup, content, expandedGroup, gvZipCodes, separator, shadowBottom,
          shadowTop, tvTitle);
    }
    // Example: if arrowDown and arrowUp are present but collapsedGroup is absent, id is
    // R.id.collapsedGroup and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
