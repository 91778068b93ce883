/*
 * Gives typed, non-null access to the six views of the fragment_customer_signature_v2 layout: a
 * SignaturePad, two TextViews used as clear and close controls, a proceed button and two headings.
 * Both inflate overloads hand the inflated root to bind. bind looks each id up under that root and
 * calls the private constructor only when all six are found. A missing view makes bind throw, so
 * no partly bound instance is ever returned.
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
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class FragmentCustomerSignatureV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView rather than a button type, so the layout's element must be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView btnClearSignature;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final BaseButton btnProceed;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentCustomerSignatureV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClearSignature, @NonNull TextView btnClose,
      @NonNull BaseButton btnProceed, @NonNull SignaturePad signaturePad,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearSignature = btnClearSignature;
    this.btnClose = btnClose;
    this.btnProceed = btnProceed;
    this.signaturePad = signaturePad;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSignatureV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSignatureV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The addView below attaches the root and fails on
    // a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_signature_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSignatureV2Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // The checks run in this order, and the first absent view ends the block with its id still
    // recorded.
    missingId: {
      id = R.id.btnClearSignature;
      TextView btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      BaseButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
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

      // Reached only when all six views exist, and the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentCustomerSignatureV2Binding((ConstraintLayout) rootView, btnClearSignature,
          btnClose, btnProceed, signaturePad, tvSubtitle, tvTitle);
    }
    // Example: with btnClearSignature and btnClose present but btnProceed absent, the third break
    // fires. btnProceed's full resource name is what the exception message contains.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
