/*
 * Holds typed references into activity_user_notes: a back ImageView and the FrameLayout that holds
 * the notes fragment, under a LinearLayout root. Callers create it through inflate, which calls
 * bind, or call bind on an existing view tree. bind looks up btnBackUserNotes and then
 * user_notes_fragment_holder, and returns the holder only if both exist. Otherwise it throws with
 * the resource name of the first missing view.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_user_notes.
 */
public final class ActivityUserNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackUserNotes;

  @NonNull
  public final FrameLayout userNotesFragmentHolder;

  private ActivityUserNotesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBackUserNotes, @NonNull FrameLayout userNotesFragmentHolder) {
    this.rootView = rootView;
    this.btnBackUserNotes = btnBackUserNotes;
    this.userNotesFragmentHolder = userNotesFragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container LayoutParams, so size and position come only from
    // whatever later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false; the conditional addView does any attaching. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_user_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNotesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, and id records the failed id
    // for the message.
    missingId: {
      id = R.id.btnBackUserNotes;
      ImageView btnBackUserNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnBackUserNotes == null) {
        break missingId;
      }

      id = R.id.user_notes_fragment_holder;
      // Only the root's descendants are searched, not the root view itself.
      FrameLayout userNotesFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (userNotesFragmentHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityUserNotesBinding((LinearLayout) rootView, btnBackUserNotes,
          userNotesFragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
