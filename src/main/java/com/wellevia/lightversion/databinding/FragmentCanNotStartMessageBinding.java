/*
 * Binds the three required children of the fragment_can_not_start_message layout, a button, a text
 * input and a title, to public fields under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks up each child by ID and either builds the holder or throws; callers then read
 * the fields and use getRoot to place the view.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCanNotStartMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnMessageReady;

  @NonNull
  public final EditText canNotStartMessageEditText;

  @NonNull
  public final TextView canNotStartMessageTitle;

  private FragmentCanNotStartMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnMessageReady, @NonNull EditText canNotStartMessageEditText,
      @NonNull TextView canNotStartMessageTitle) {
    this.rootView = rootView;
    this.btnMessageReady = btnMessageReady;
    this.canNotStartMessageEditText = canNotStartMessageEditText;
    this.canNotStartMessageTitle = canNotStartMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanNotStartMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanNotStartMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false whatever the flag, so parent only supplies the root's
    // layout params and attaching stays a separate step; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_can_not_start_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanNotStartMessageBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so when a lookup fails the labeled break leaves it naming the
    // missing view.
    int id;
    missingId: {
      id = R.id.btnMessageReady;
      BaseButton btnMessageReady = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageReady == null) {
        break missingId;
      }

      id = R.id.canNotStartMessageEditText;
      EditText canNotStartMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartMessageEditText == null) {
        break missingId;
      }

      id = R.id.canNotStartMessageTitle;
      TextView canNotStartMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartMessageTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentCanNotStartMessageBinding((ConstraintLayout) rootView, btnMessageReady,
          canNotStartMessageEditText, canNotStartMessageTitle);
    }
    // Turns the numeric ID into its resource name so the message says which child is absent; a
    // layout lacking canNotStartMessageTitle fails on the third lookup and names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
