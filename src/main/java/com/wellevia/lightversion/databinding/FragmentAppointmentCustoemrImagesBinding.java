/*
 * Holds typed references to the four views of the fragment_appointment_custoemr_images layout
 * under a ConstraintLayout root. Both inflate overloads end in bind, which checks btnClose,
 * imagesRecyclerView, indicator and tvTitle in that order and builds the instance only when all of
 * them exist.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentAppointmentCustoemrImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnClose;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  /**
   * Typed as ScrollingPagerIndicator from the imported scrollingpagerindicator package; bind only
   * finds it, and nothing in this class links it to imagesRecyclerView.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView tvTitle;

  private FragmentAppointmentCustoemrImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnClose, @NonNull RecyclerView imagesRecyclerView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imagesRecyclerView = imagesRecyclerView;
    this.indicator = indicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentCustoemrImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it;
   * otherwise it only shapes the root's LayoutParams.
   */
  @NonNull
  public static FragmentAppointmentCustoemrImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appointment_custoemr_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentCustoemrImagesBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out and is reported.
    int id;
    // Example: if btnClose and imagesRecyclerView exist but indicator does not, id is left at
    // R.id.indicator, tvTitle is never looked up, and the thrown message names indicator.
    missingId: {
      id = R.id.btnClose;
      BaseButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException after the four lookups succeed.
      return new FragmentAppointmentCustoemrImagesBinding((ConstraintLayout) rootView, btnClose,
          imagesRecyclerView, indicator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
