/*
 * Binds the availability slot menu layout: three TextView entries named actionApplyAllDay,
 * actionApplyAllWeek and actionDelete under a LinearLayout root. inflate produces the view tree
 * and calls bind, which resolves the three entries in that order. The binding is created only when
 * all are present. No listeners are attached in this class; the fields only expose the views.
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

public final class MenuAvailabilitySlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionApplyAllDay;

  @NonNull
  public final TextView actionApplyAllWeek;

  @NonNull
  public final TextView actionDelete;

  private MenuAvailabilitySlotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionApplyAllDay, @NonNull TextView actionApplyAllWeek,
      @NonNull TextView actionDelete) {
    this.rootView = rootView;
    this.actionApplyAllDay = actionApplyAllDay;
    this.actionApplyAllWeek = actionApplyAllWeek;
    this.actionDelete = actionDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAvailabilitySlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAvailabilitySlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; when attachToParent
    // is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.menu_availability_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAvailabilitySlotBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both actionApplyAllWeek and actionDelete
      // reports actionApplyAllWeek.
      id = R.id.actionApplyAllDay;
      TextView actionApplyAllDay = ViewBindings.findChildViewById(rootView, id);
      if (actionApplyAllDay == null) {
        break missingId;
      }

      id = R.id.actionApplyAllWeek;
      TextView actionApplyAllWeek = ViewBindings.findChildViewById(rootView, id);
      if (actionApplyAllWeek == null) {
        break missingId;
      }

      id = R.id.actionDelete;
      TextView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MenuAvailabilitySlotBinding((LinearLayout) rootView, actionApplyAllDay,
          actionApplyAllWeek, actionDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
