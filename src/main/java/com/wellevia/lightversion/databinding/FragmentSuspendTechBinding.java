/*
 * Binds the fragment_suspend_tech layout to typed fields. inflate builds the tree and bind
 * resolves seven children by id before calling the private constructor. The same instance then
 * exposes those views and the ConstraintLayout root to the caller. Lookups stop at the first
 * missing view, and the method throws with that view's resource name.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentSuspendTechBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, not Button, so the caller attaches click handling through View methods.
   */
  @NonNull
  public final ImageView btnExit;

  /**
   * A plain android.widget.Button, unlike the BaseButton used by the other bindings here.
   */
  @NonNull
  public final Button btnGotItNoJobs;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * A LinearLayout despite its tv prefix, so text must be set on views inside it, not on it.
   */
  @NonNull
  public final LinearLayout tvSuspendReasons;

  @NonNull
  public final TextView tvTitleSuspend;

  /**
   * Private so the only way to get an instance is through bind, after every view is confirmed
   * present.
   */
  private FragmentSuspendTechBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnExit,
      @NonNull Button btnGotItNoJobs, @NonNull ImageView ivIcon, @NonNull TextView tvNote,
      @NonNull TextView tvSubtitle, @NonNull LinearLayout tvSuspendReasons,
      @NonNull TextView tvTitleSuspend) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnGotItNoJobs = btnGotItNoJobs;
    this.ivIcon = ivIcon;
    this.tvNote = tvNote;
    this.tvSubtitle = tvSubtitle;
    this.tvSuspendReasons = tvSuspendReasons;
    this.tvTitleSuspend = tvTitleSuspend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuspendTechBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuspendTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that root is always the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_suspend_tech, parent, false);
    // attachToParent true with a null parent throws from addView, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuspendTechBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id first so that, after a break, id holds the view that was not found.
      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnGotItNoJobs;
      Button btnGotItNoJobs = ViewBindings.findChildViewById(rootView, id);
      if (btnGotItNoJobs == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSuspendReasons;
      LinearLayout tvSuspendReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspendReasons == null) {
        break missingId;
      }

      id = R.id.tvTitleSuspend;
      TextView tvTitleSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuspend == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new FragmentSuspendTechBinding((ConstraintLayout) rootView, btnExit, btnGotItNoJobs,
          ivIcon, tvNote, tvSubtitle, tvSuspendReasons, tvTitleSuspend);
    }
    // Reached only after a break; getResourceName turns the failing id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
