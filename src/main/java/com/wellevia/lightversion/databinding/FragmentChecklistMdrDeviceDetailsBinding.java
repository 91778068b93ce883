/*
 * Holds typed references to the views of the fragment_checklist_mdr_device_details layout: a
 * ConstraintLayout root with title and subtitle text, the etImei and etSN input fields with their
 * labels, camera icons, separators and groups, plus btnClose and btnNext. Both inflate overloads
 * inflate the layout and hand the root to bind. bind can also be called on a view inflated
 * elsewhere. bind looks up all fourteen children by ID and only builds the binding when every one
 * is found, so each public field is non-null for the life of the object.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentChecklistMdrDeviceDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than as the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etImei;

  @NonNull
  public final EditText etSN;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
   * layout, so imeiGroup and snGroup can each show or hide a set of views in one call.
   */
  @NonNull
  public final Group imeiGroup;

  @NonNull
  public final View imeiSeparator;

  @NonNull
  public final ImageView ivImeiCamera;

  @NonNull
  public final ImageView ivSNCamera;

  @NonNull
  public final Group snGroup;

  @NonNull
  public final View snSeparator;

  @NonNull
  public final TextView tvImeiLabel;

  @NonNull
  public final TextView tvSNLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only code that builds an instance, and every argument has come from a
   * lookup that succeeded.
   */
  private FragmentChecklistMdrDeviceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnNext, @NonNull EditText etImei,
      @NonNull EditText etSN, @NonNull Group imeiGroup, @NonNull View imeiSeparator,
      @NonNull ImageView ivImeiCamera, @NonNull ImageView ivSNCamera, @NonNull Group snGroup,
      @NonNull View snSeparator, @NonNull TextView tvImeiLabel, @NonNull TextView tvSNLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.etImei = etImei;
    this.etSN = etSN;
    this.imeiGroup = imeiGroup;
    this.imeiSeparator = imeiSeparator;
    this.ivImeiCamera = ivImeiCamera;
    this.ivSNCamera = ivSNCamera;
    this.snGroup = snGroup;
    this.snSeparator = snSeparator;
    this.tvImeiLabel = tvImeiLabel;
    this.tvSNLabel = tvSNLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChecklistMdrDeviceDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root is not in any container until
    // the caller adds it, and it gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChecklistMdrDeviceDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When a parent is given, it only supplies layout parameters.
    // Attachment happens by hand below, so root stays the inflated layout itself, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_checklist_mdr_device_details, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistMdrDeviceDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      // Each step stores the ID before its lookup. When a lookup returns null, the break leaves id
      // holding exactly the view that was absent, and none of the later views are checked.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etImei;
      EditText etImei = ViewBindings.findChildViewById(rootView, id);
      if (etImei == null) {
        break missingId;
      }

      id = R.id.etSN;
      EditText etSN = ViewBindings.findChildViewById(rootView, id);
      if (etSN == null) {
        break missingId;
      }

      id = R.id.imeiGroup;
      Group imeiGroup = ViewBindings.findChildViewById(rootView, id);
      if (imeiGroup == null) {
        break missingId;
      }

      id = R.id.imeiSeparator;
      View imeiSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imeiSeparator == null) {
        break missingId;
      }

      id = R.id.ivImeiCamera;
      ImageView ivImeiCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivImeiCamera == null) {
        break missingId;
      }

      id = R.id.ivSNCamera;
      ImageView ivSNCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSNCamera == null) {
        break missingId;
      }

      id = R.id.snGroup;
      Group snGroup = ViewBindings.findChildViewById(rootView, id);
      if (snGroup == null) {
        break missingId;
      }

      id = R.id.snSeparator;
      View snSeparator = ViewBindings.findChildViewById(rootView, id);
      if (snSeparator == null) {
        break missingId;
      }

      id = R.id.tvImeiLabel;
      TextView tvImeiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImeiLabel == null) {
        break missingId;
      }

      id = R.id.tvSNLabel;
      TextView tvSNLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSNLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of any other type fails
      // here with ClassCastException, not with the missing-view error.
      return new FragmentChecklistMdrDeviceDetailsBinding((ConstraintLayout) rootView, btnClose,
          btnNext, etImei, etSN, imeiGroup, imeiSeparator, ivImeiCamera, ivSNCamera, snGroup,
          snSeparator, tvImeiLabel, tvSNLabel, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    // Checks run in field order, so if btnNext and tvTitle were both absent, only btnNext would be
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
