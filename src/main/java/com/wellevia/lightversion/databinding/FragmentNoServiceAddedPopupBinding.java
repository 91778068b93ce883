/*
 * Maps the fragment_no_service_added_popup layout onto typed fields: two BaseButton actions, an
 * ImageView, five numbered text views and two bullet text views. inflate creates the tree without
 * attaching it, optionally adds it to the parent, and calls bind. bind looks up all ten children
 * in a fixed order and builds the holder only if every one exists. Otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout, which
 * getRoot then returns.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentNoServiceAddedPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnCloseJob;

  @NonNull
  public final BaseButton btnCreateRepair;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * Unlike a plain View, this bullet is typed as TextView, so a view with this id that is not a
   * TextView fails the assignment inside bind.
   */
  @NonNull
  public final TextView tvBullet1;

  @NonNull
  public final TextView tvBullet2;

  private FragmentNoServiceAddedPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnCloseJob, @NonNull BaseButton btnCreateRepair, @NonNull ImageView icon,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView tvBullet1,
      @NonNull TextView tvBullet2) {
    this.rootView = rootView;
    this.btnCloseJob = btnCloseJob;
    this.btnCreateRepair = btnCreateRepair;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.tvBullet1 = tvBullet1;
    this.tvBullet2 = tvBullet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoServiceAddedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching, while the parent still shapes the
   * layout parameters. Attaching happens here only when requested, and requires parent to be
   * non-null.
   */
  @NonNull
  public static FragmentNoServiceAddedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_service_added_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoServiceAddedPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked for, so a break carries the missing id
    // out of the block. The ten checks run from btnCloseJob to tvBullet2 and stop at the first
    // null. For example, a layout lacking icon and text5 reports only icon, because icon is
    // checked third and text5 eighth.
    missingId: {
      id = R.id.btnCloseJob;
      BaseButton btnCloseJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseJob == null) {
        break missingId;
      }

      id = R.id.btnCreateRepair;
      BaseButton btnCreateRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRepair == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tvBullet1;
      TextView tvBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBullet1 == null) {
        break missingId;
      }

      id = R.id.tvBullet2;
      TextView tvBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBullet2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only here, after all lookups pass, so a root of the
      // wrong type surfaces as ClassCastException instead of a missing-view error.
      return new FragmentNoServiceAddedPopupBinding((ConstraintLayout) rootView, btnCloseJob,
          btnCreateRepair, icon, text1, text2, text3, text4, text5, tvBullet1, tvBullet2);
    }
    // getResourceName turns the id into package:type/name, so a missing text3 produces a message
    // ending in id/text3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
