/*
 * Binds the activity_appointment_flow layout, whose root is a CoordinatorLayout. It holds a
 * background container, background and blur overlay images, an included bottom sheet, navigation
 * icons, a menu badge and two FrameLayouts. inflate creates the tree and optionally adds it to a
 * parent. bind resolves each child by id, wraps the bottom sheet in its own
 * BottomSheetAppointmentFlowBinding, and throws a NullPointerException naming the first missing
 * id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ActivityAppointmentFlowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id appt_flow; the field name is the camel-case form of that id.
   */
  @NonNull
  public final FrameLayout apptFlow;

  /**
   * The root itself, referenced a second time under this name; it and getRoot() return the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout apptFlowMain;

  @NonNull
  public final ConstraintLayout backgroundContainer;

  /**
   * Nested binding for the included bottom sheet; its inner views are reached through this field.
   */
  @NonNull
  public final BottomSheetAppointmentFlowBinding bottomSheetHolder;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMinimize;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView mapBlurOverlay;

  @NonNull
  public final FrameLayout overlayFragmentContainer;

  @NonNull
  public final TextView tvMenuBadge;

  private ActivityAppointmentFlowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout apptFlow, @NonNull CoordinatorLayout apptFlowMain,
      @NonNull ConstraintLayout backgroundContainer,
      @NonNull BottomSheetAppointmentFlowBinding bottomSheetHolder, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenu, @NonNull ImageView btnMinimize, @NonNull ImageView ivBackground,
      @NonNull ImageView mapBlurOverlay, @NonNull FrameLayout overlayFragmentContainer,
      @NonNull TextView tvMenuBadge) {
    this.rootView = rootView;
    this.apptFlow = apptFlow;
    this.apptFlowMain = apptFlowMain;
    this.backgroundContainer = backgroundContainer;
    this.bottomSheetHolder = bottomSheetHolder;
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.btnMinimize = btnMinimize;
    this.ivBackground = ivBackground;
    this.mapBlurOverlay = mapBlurOverlay;
    this.overlayFragmentContainer = overlayFragmentContainer;
    this.tvMenuBadge = tvMenuBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and without attaching it, leaving that to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_appointment_flow, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in field order starting here; id always holds the current one, so the
      // message after the block names the first absent view.
      id = R.id.appt_flow;
      FrameLayout apptFlow = ViewBindings.findChildViewById(rootView, id);
      if (apptFlow == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup, so a root of another type throws
      // ClassCastException.
      CoordinatorLayout apptFlowMain = (CoordinatorLayout) rootView;

      id = R.id.backgroundContainer;
      ConstraintLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_holder;
      // Found as a plain View and then handed to the nested bind, which casts it and checks its
      // own children.
      View bottomSheetHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHolder == null) {
        break missingId;
      }
      // A failure inside this nested bind throws with an id from the bottom sheet layout and stops
      // before btnBack and the later views are checked.
      BottomSheetAppointmentFlowBinding binding_bottomSheetHolder = BottomSheetAppointmentFlowBinding.bind(bottomSheetHolder);

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMinimize;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.mapBlurOverlay;
      ImageView mapBlurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapBlurOverlay == null) {
        break missingId;
      }

      id = R.id.overlayFragmentContainer;
      FrameLayout overlayFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvMenuBadge;
      TextView tvMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBadge == null) {
        break missingId;
      }

      // The rootView and apptFlowMain arguments receive the same root instance.
      return new ActivityAppointmentFlowBinding((CoordinatorLayout) rootView, apptFlow,
          apptFlowMain, backgroundContainer, binding_bottomSheetHolder, btnBack, btnMenu,
          btnMinimize, ivBackground, mapBlurOverlay, overlayFragmentContainer, tvMenuBadge);
    }
    // The message has the form "com.wellevia.lightversion:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
