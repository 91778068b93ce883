/*
 * Binds activity_working_areas_tips, giving typed access to a close ImageView, a done Button and
 * an InfoScreenRow named line4 under a LinearLayout root. inflate builds the views and hands them
 * to bind. bind checks btnClose, btnDone and line4 in that order and constructs the holder once
 * all three are found. If any is missing, it throws with the resource name of the first one not
 * found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.InfoScreenRow;

/**
 * Binding for activity_working_areas_tips.
 */
public final class ActivityWorkingAreasTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final InfoScreenRow line4;

  private ActivityWorkingAreasTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnDone, @NonNull InfoScreenRow line4) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkingAreasTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkingAreasTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_working_areas_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkingAreasTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById casts to the type on the left, so a view with this id of another type
      // throws ClassCastException.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // line4 must be an InfoScreenRow or a subclass of it, for the same cast reason.
      id = R.id.line4;
      InfoScreenRow line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityWorkingAreasTipsBinding((LinearLayout) rootView, btnClose, btnDone, line4);
    }
    // If a lookup failed, for example btnDone, id is R.id.btnDone here and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
