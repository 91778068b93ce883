/*
 * Binds the activity_local_parts layout: a LinearLayout root with a scanner button, a FrameLayout
 * holder and an AppCompat Toolbar. Unlike the layouts that include a separate toolbar layout, this
 * toolbar is a direct Toolbar widget and is stored as such, with no nested binding. The inflate
 * overloads load the layout and defer to bind. bind checks the three children in order and throws
 * for the first one it cannot find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_local_parts.
 */
public final class ActivityLocalPartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenScanner;

  /**
   * Backed by the view with id R.id.local_parts_holder; the field name is a camel-cased form of
   * that id.
   */
  @NonNull
  public final FrameLayout localPartsHolder;

  @NonNull
  public final Toolbar localPartsToolbar;

  private ActivityLocalPartsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenScanner, @NonNull FrameLayout localPartsHolder,
      @NonNull Toolbar localPartsToolbar) {
    this.rootView = rootView;
    this.btnOpenScanner = btnOpenScanner;
    this.localPartsHolder = localPartsHolder;
    this.localPartsToolbar = localPartsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, is used for layout parameters. Attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_local_parts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPartsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnOpenScanner, then local_parts_holder, then localPartsToolbar. A missing holder
    // is therefore reported as local_parts_holder even when the toolbar is also absent.
    missingId: {
      id = R.id.btnOpenScanner;
      Button btnOpenScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenScanner == null) {
        break missingId;
      }

      id = R.id.local_parts_holder;
      FrameLayout localPartsHolder = ViewBindings.findChildViewById(rootView, id);
      if (localPartsHolder == null) {
        break missingId;
      }

      id = R.id.localPartsToolbar;
      Toolbar localPartsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (localPartsToolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the three verified children are passed in
      // declaration order.
      return new ActivityLocalPartsBinding((LinearLayout) rootView, btnOpenScanner,
          localPartsHolder, localPartsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
