/*
 * Gives typed access to the views of activity_can_not_start: a CoordinatorLayout root, a bottom
 * sheet holder, the back and menu images, and the fragment holder. bind finds all four children by
 * id before casting the root. The first one it cannot find stops the search and is reported.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_can_not_start.
 */
public final class ActivityCanNotStartBinding implements ViewBinding {
  /**
   * Cast from the bound view only after all four children are found, so a missing child is
   * reported before any ClassCastException from the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the id bottom_sheet_holder; the field uses camel case for the same name.
   */
  @NonNull
  public final FrameLayout bottomSheetHolder;

  @NonNull
  public final ImageView btnBackCanNotStart;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Looked up by the id can_not_start_fragment_holder. It is a FrameLayout container, not a
   * FragmentContainerView.
   */
  @NonNull
  public final FrameLayout canNotStartFragmentHolder;

  private ActivityCanNotStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheetHolder, @NonNull ImageView btnBackCanNotStart,
      @NonNull ImageView btnMenu, @NonNull FrameLayout canNotStartFragmentHolder) {
    this.rootView = rootView;
    this.bottomSheetHolder = bottomSheetHolder;
    this.btnBackCanNotStart = btnBackCanNotStart;
    this.btnMenu = btnMenu;
    this.canNotStartFragmentHolder = canNotStartFragmentHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanNotStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanNotStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's own root whichever
    // parent is passed.
    View root = inflater.inflate(R.layout.activity_can_not_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanNotStartBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: bottom_sheet_holder, btnBackCanNotStart, btnMenu,
    // can_not_start_fragment_holder. Example: if only btnMenu is absent, the first two are found
    // and the error names btnMenu.
    missingId: {
      id = R.id.bottom_sheet_holder;
      FrameLayout bottomSheetHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHolder == null) {
        break missingId;
      }

      id = R.id.btnBackCanNotStart;
      ImageView btnBackCanNotStart = ViewBindings.findChildViewById(rootView, id);
      if (btnBackCanNotStart == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.can_not_start_fragment_holder;
      FrameLayout canNotStartFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartFragmentHolder == null) {
        break missingId;
      }

      // At this point every child is non-null, which matches the NonNull fields.
      return new ActivityCanNotStartBinding((CoordinatorLayout) rootView, bottomSheetHolder,
          btnBackCanNotStart, btnMenu, canNotStartFragmentHolder);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
