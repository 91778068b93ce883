/*
 * Binds the popup_map_info layout, a LinearLayout root with three required TextViews:
 * tvMarkerAddress, tvMarkerDescription and tvMarkerPrice. Callers inflate the layout through
 * either overload or bind a tree they already have. bind resolves the three views in that order
 * and builds the binding only if all are present; otherwise it throws naming the first missing ID.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class PopupMapInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkerAddress;

  @NonNull
  public final TextView tvMarkerDescription;

  @NonNull
  public final TextView tvMarkerPrice;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private PopupMapInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMarkerAddress,
      @NonNull TextView tvMarkerDescription, @NonNull TextView tvMarkerPrice) {
    this.rootView = rootView;
    this.tvMarkerAddress = tvMarkerAddress;
    this.tvMarkerDescription = tvMarkerDescription;
    this.tvMarkerPrice = tvMarkerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so the returned view is the popup's root, which is what bind
    // expects; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMapInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tvMarkerAddress;
      TextView tvMarkerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerAddress == null) {
        break missingId;
      }

      id = R.id.tvMarkerDescription;
      TextView tvMarkerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerDescription == null) {
        break missingId;
      }

      // Last lookup: a break here means the two earlier views were found.
      id = R.id.tvMarkerPrice;
      TextView tvMarkerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerPrice == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root class throws here.
      return new PopupMapInfoBinding((LinearLayout) rootView, tvMarkerAddress, tvMarkerDescription,
          tvMarkerPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
