/*
 * Binds the appointment long-click menu layout, exposing six TextView entries under a LinearLayout
 * root: addToCalendarMenu, callMenu, navigateMenu, smsMenu, unassignAppointmentMenu and
 * viewAppointmentMenu. Callers inflate the layout or pass an existing view to bind, which looks up
 * the six entries one after another by id. The private constructor is called only when every
 * lookup succeeds. The first absent entry stops the search and turns into a NullPointerException
 * whose message holds that entry's resource name.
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

public final class MenuScheduleAppointmentLongClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToCalendarMenu;

  @NonNull
  public final TextView callMenu;

  @NonNull
  public final TextView navigateMenu;

  @NonNull
  public final TextView smsMenu;

  @NonNull
  public final TextView unassignAppointmentMenu;

  @NonNull
  public final TextView viewAppointmentMenu;

  private MenuScheduleAppointmentLongClickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addToCalendarMenu, @NonNull TextView callMenu,
      @NonNull TextView navigateMenu, @NonNull TextView smsMenu,
      @NonNull TextView unassignAppointmentMenu, @NonNull TextView viewAppointmentMenu) {
    this.rootView = rootView;
    this.addToCalendarMenu = addToCalendarMenu;
    this.callMenu = callMenu;
    this.navigateMenu = navigateMenu;
    this.smsMenu = smsMenu;
    this.unassignAppointmentMenu = unassignAppointmentMenu;
    this.viewAppointmentMenu = viewAppointmentMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScheduleAppointmentLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuScheduleAppointmentLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent, yet still returns the menu root itself.
    View root = inflater.inflate(R.layout.menu_schedule_appointment_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScheduleAppointmentLongClickBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters for diagnostics: with callMenu and smsMenu both absent, the search stops at
      // callMenu and only that id appears in the exception.
      id = R.id.addToCalendarMenu;
      TextView addToCalendarMenu = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarMenu == null) {
        break missingId;
      }

      id = R.id.callMenu;
      TextView callMenu = ViewBindings.findChildViewById(rootView, id);
      if (callMenu == null) {
        break missingId;
      }

      id = R.id.navigateMenu;
      TextView navigateMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigateMenu == null) {
        break missingId;
      }

      id = R.id.smsMenu;
      TextView smsMenu = ViewBindings.findChildViewById(rootView, id);
      if (smsMenu == null) {
        break missingId;
      }

      id = R.id.unassignAppointmentMenu;
      TextView unassignAppointmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (unassignAppointmentMenu == null) {
        break missingId;
      }

      id = R.id.viewAppointmentMenu;
      TextView viewAppointmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewAppointmentMenu == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextViews here would
      // compile but wire the fields to the wrong entries.
      return new MenuScheduleAppointmentLongClickBinding((LinearLayout) rootView, addToCalendarMenu,
          callMenu, navigateMenu, smsMenu, unassignAppointmentMenu, viewAppointmentMenu);
    }
    // getResourceName gives the full package:id/name form of the id that ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
