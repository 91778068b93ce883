/*
 * Binds the five required views of the fragment_user_notes layout, whose root is a LinearLayout:
 * an action button, a text input, a list, a title and a ViewFlipper. inflate creates the layout
 * and defers to bind, which searches for each child in declaration order. bind returns an instance
 * only if every lookup succeeds; otherwise it throws a NullPointerException carrying the missing
 * view's resource name.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Binding for fragment_user_notes.
 */
public final class FragmentUserNotesBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseButton btnActionUserNotes;

  @NonNull
  public final EditText userNoteEditText;

  @NonNull
  public final RecyclerView userNotesRecyclerView;

  @NonNull
  public final TextView userNotesTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Reachable only through bind, so every public field is non-null once constructed.
   */
  private FragmentUserNotesBinding(@NonNull LinearLayout rootView,
      @NonNull BaseButton btnActionUserNotes, @NonNull EditText userNoteEditText,
      @NonNull RecyclerView userNotesRecyclerView, @NonNull TextView userNotesTitle,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnActionUserNotes = btnActionUserNotes;
    this.userNoteEditText = userNoteEditText;
    this.userNotesRecyclerView = userNotesRecyclerView;
    this.userNotesTitle = userNotesTitle;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent provide layout params without attaching, so attachment
    // happens only through the explicit addView when requested. That path needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_user_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserNotesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If userNotesTitle is absent, for instance, the break leaves
    // id as R.id.userNotesTitle, and viewFlipper is never searched for.
    missingId: {
      id = R.id.btnActionUserNotes;
      // The result is assigned to the declared type, so a view with this id but of another class
      // raises ClassCastException instead of a null.
      BaseButton btnActionUserNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnActionUserNotes == null) {
        break missingId;
      }

      id = R.id.userNoteEditText;
      EditText userNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNoteEditText == null) {
        break missingId;
      }

      id = R.id.userNotesRecyclerView;
      RecyclerView userNotesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userNotesRecyclerView == null) {
        break missingId;
      }

      id = R.id.userNotesTitle;
      TextView userNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNotesTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root view itself is cast here and must be a LinearLayout.
      return new FragmentUserNotesBinding((LinearLayout) rootView, btnActionUserNotes,
          userNoteEditText, userNotesRecyclerView, userNotesTitle, viewFlipper);
    }
    // Resolves the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
