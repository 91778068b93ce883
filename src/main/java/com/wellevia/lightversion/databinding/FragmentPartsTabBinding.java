/*
 * Binds the fragment_parts_tab layout, whose root is a NestedScrollView wrapping device details, a
 * parts list, a links list, a ComposeView and an add-part button. inflate builds the tree and
 * calls bind. bind resolves eleven children by id and treats the root itself as scrollView. It
 * builds the holder only if every lookup succeeds; otherwise it throws naming the first missing
 * id. getRoot and scrollView return the same view object.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentPartsTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BaseButton btnAddPart;

  @NonNull
  public final ConstraintLayout deviceDetailsContainer;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout linksContainer;

  /**
   * A ComposeView hosts Jetpack Compose content inside this View-based layout; its content must be
   * set by the caller.
   */
  @NonNull
  public final ComposeView marconeComposeView;

  @NonNull
  public final LinearLayout partsContainer;

  /**
   * Always the same object as rootView, since bind assigns the root here instead of searching for
   * a child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvModelNumber;

  @NonNull
  public final TextView tvResources;

  @NonNull
  public final TextView tvSectionTitle;

  private FragmentPartsTabBinding(@NonNull NestedScrollView rootView,
      @NonNull BaseButton btnAddPart, @NonNull ConstraintLayout deviceDetailsContainer,
      @NonNull ImageView ivCopy, @NonNull LinearLayout linksContainer,
      @NonNull ComposeView marconeComposeView, @NonNull LinearLayout partsContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDeviceLabel,
      @NonNull TextView tvDeviceName, @NonNull TextView tvModelNumber,
      @NonNull TextView tvResources, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.btnAddPart = btnAddPart;
    this.deviceDetailsContainer = deviceDetailsContainer;
    this.ivCopy = ivCopy;
    this.linksContainer = linksContainer;
    this.marconeComposeView = marconeComposeView;
    this.partsContainer = partsContainer;
    this.scrollView = scrollView;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvDeviceName = tvDeviceName;
    this.tvModelNumber = tvModelNumber;
    this.tvResources = tvResources;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters. The
   * root is added afterwards when attachToParent is true, and a null parent then fails at addView.
   */
  @NonNull
  public static FragmentPartsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parts_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its search, so leaving the block early leaves id pointing at the
    // missing view. Checks follow field order, btnAddPart through tvSectionTitle, and stop at the
    // first null. For example, if ivCopy and tvResources are both missing, the third check fails
    // first and only ivCopy is reported.
    missingId: {
      id = R.id.btnAddPart;
      BaseButton btnAddPart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPart == null) {
        break missingId;
      }

      id = R.id.deviceDetailsContainer;
      ConstraintLayout deviceDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.linksContainer;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.marconeComposeView;
      ComposeView marconeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (marconeComposeView == null) {
        break missingId;
      }

      id = R.id.partsContainer;
      LinearLayout partsContainer = ViewBindings.findChildViewById(rootView, id);
      if (partsContainer == null) {
        break missingId;
      }

      // The root doubles as scrollView with no lookup. A root that is not a NestedScrollView
      // throws ClassCastException here, before the text views are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvDeviceLabel;
      TextView tvDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvModelNumber;
      TextView tvModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNumber == null) {
        break missingId;
      }

      id = R.id.tvResources;
      TextView tvResources = ViewBindings.findChildViewById(rootView, id);
      if (tvResources == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; by this point the earlier cast has
      // already confirmed its type.
      return new FragmentPartsTabBinding((NestedScrollView) rootView, btnAddPart,
          deviceDetailsContainer, ivCopy, linksContainer, marconeComposeView, partsContainer,
          scrollView, tvDeviceLabel, tvDeviceName, tvModelNumber, tvResources, tvSectionTitle);
    }
    // getResourceName expands the id to package:type/name, so a missing tvModelNumber gives a
    // message ending in id/tvModelNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
