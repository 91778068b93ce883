/*
 * Holds typed references to the views of the fragment_addons_customer_signature layout, whose root
 * is a NestedScrollView. Both inflate overloads end in bind, which looks up nine child views in a
 * fixed order, throws on the first one that is absent, and otherwise passes them all to the
 * private constructor. The fields are final, so an instance is fixed to the view tree it was bound
 * from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class FragmentAddonsCustomerSignatureBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnClearSignature;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final RecyclerView rvCustomerDevices;

  /**
   * Plain View fields: bind only checks that a view with this ID exists, so any View subclass in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Typed as SignaturePad from the imported signaturepad package, so the layout element with this
   * ID must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SignaturePad signaturePad;

  /**
   * A ConstraintLayout found below the root, separate from the root itself, which in this layout
   * is a NestedScrollView.
   */
  @NonNull
  public final ConstraintLayout signatureScreenshootContainer;

  @NonNull
  public final TextView tvSignHereLabel;

  @NonNull
  public final TextView tvTitle;

  private FragmentAddonsCustomerSignatureBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnClearSignature, @NonNull BaseButton btnDone,
      @NonNull RecyclerView rvCustomerDevices, @NonNull View separator2, @NonNull View separator3,
      @NonNull SignaturePad signaturePad, @NonNull ConstraintLayout signatureScreenshootContainer,
      @NonNull TextView tvSignHereLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearSignature = btnClearSignature;
    this.btnDone = btnDone;
    this.rvCustomerDevices = rvCustomerDevices;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.signaturePad = signaturePad;
    this.signatureScreenshootContainer = signatureScreenshootContainer;
    this.tvSignHereLabel = tvSignHereLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared to return NestedScrollView instead of a plain View, so callers can use scrolling
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonsCustomerSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView is called on null and throws; with
   * false, parent may be null and only affects the root's LayoutParams.
   */
  @NonNull
  public static FragmentAddonsCustomerSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_addons_customer_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonsCustomerSignatureBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btnClearSignature;
      ImageView btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rvCustomerDevices;
      RecyclerView rvCustomerDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerDevices == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signatureScreenshootContainer;
      ConstraintLayout signatureScreenshootContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureScreenshootContainer == null) {
        break missingId;
      }

      id = R.id.tvSignHereLabel;
      TextView tvSignHereLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHereLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If all nine lookups succeed but the root is another layout class, this cast throws
      // ClassCastException, not the missing-view exception below.
      return new FragmentAddonsCustomerSignatureBinding((NestedScrollView) rootView,
          btnClearSignature, btnDone, rvCustomerDevices, separator2, separator3, signaturePad,
          signatureScreenshootContainer, tvSignHereLabel, tvTitle);
    }
    // Only the first missing ID is named: if both separator2 and tvTitle were absent, the message
    // reports separator2, because the chain stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
