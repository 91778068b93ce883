/*
 * Binds two text views of appointment_redo_indicator_item into typed fields. inflate creates the
 * layout, attaches it only when asked and passes the root to bind. bind finds memberIndicator and
 * then tvMessage, casts the root to ConstraintLayout and throws naming the first missing ID.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * A view binding to create or bind to an inflated appointment_redo_indicator_item.
 */
public final class AppointmentRedoIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView here, though AppointmentMemberIndicatorItemBinding binds the same
   * R.id.memberIndicator as a LinearLayout; each binding casts the lookup to its own declared
   * type.
   */
  @NonNull
  public final TextView memberIndicator;

  @NonNull
  public final TextView tvMessage;

  private AppointmentRedoIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView memberIndicator, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.memberIndicator = memberIndicator;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRedoIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRedoIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false defers attaching to the addView
    // below; that path throws if parent is null.
    View root = inflater.inflate(R.layout.appointment_redo_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRedoIndicatorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.memberIndicator;
      TextView memberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberIndicator == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new AppointmentRedoIndicatorItemBinding((ConstraintLayout) rootView, memberIndicator,
          tvMessage);
    }
    // Reached only through a break, with id naming the view that was absent, for example a name
    // ending in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
