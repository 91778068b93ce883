/*
 * Binds the fragment_new_repair_confirmation_popup layout to typed fields for two BaseButton
 * actions, four text views and two bullet views. The one-argument inflate delegates to the
 * three-argument one, which inflates the tree and passes it to bind. bind resolves every child by
 * id and constructs the holder only when all eight are present; otherwise it throws with the
 * resource name of the first absent id. getRoot returns the root view passed to bind, cast to
 * ConstraintLayout.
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
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentNewRepairConfirmationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnCloseJob;

  @NonNull
  public final BaseButton btnRepairNow;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup; callers get no
   * TextView methods through it.
   */
  @NonNull
  public final View tvBullet1;

  @NonNull
  public final View tvBullet2;

  private FragmentNewRepairConfirmationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnCloseJob, @NonNull BaseButton btnRepairNow, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull View tvBullet1, @NonNull View tvBullet2) {
    this.rootView = rootView;
    this.btnCloseJob = btnCloseJob;
    this.btnRepairNow = btnRepairNow;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tvBullet1 = tvBullet1;
    this.tvBullet2 = tvBullet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRepairConfirmationPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the parent only provides layout parameters. When
   * attachToParent is true the view is added afterwards, and a null parent then fails at addView.
   */
  @NonNull
  public static FragmentNewRepairConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_repair_confirmation_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRepairConfirmationPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the id currently being looked up, so the exit after this block
    // knows which view was missing. Checks run in declaration order, from btnCloseJob to
    // tvBullet2, and halt at the first null; if text2 and text4 are both absent, only text2
    // appears in the error.
    missingId: {
      id = R.id.btnCloseJob;
      BaseButton btnCloseJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseJob == null) {
        break missingId;
      }

      id = R.id.btnRepairNow;
      BaseButton btnRepairNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRepairNow == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tvBullet1;
      View tvBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBullet1 == null) {
        break missingId;
      }

      id = R.id.tvBullet2;
      View tvBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBullet2 == null) {
        break missingId;
      }

      // The root is only cast after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentNewRepairConfirmationPopupBinding((ConstraintLayout) rootView, btnCloseJob,
          btnRepairNow, text1, text2, text3, text4, tvBullet1, tvBullet2);
    }
    // The int id is converted to its package:type/name form for the error; a missing tvBullet1
    // gives a message ending in id/tvBullet1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
