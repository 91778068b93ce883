/*
 * Gives typed access to the clear-signature text, the SignaturePad drawing view and the
 * agree-terms text of the item_repair_quote_signature layout. inflate builds the tree and bind
 * resolves the three children by id. bind returns a binding only when every one is found and
 * otherwise throws with the name of the missing id.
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
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Binding for item_repair_quote_signature.
 */
public final class ItemRepairQuoteSignatureBinding implements ViewBinding {
  /**
   * Root of the tree, cast to ConstraintLayout in bind, so a layout with a different root type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClearSignature;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvAgreeTerms;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemRepairQuoteSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClearSignature, @NonNull SignaturePad signaturePad,
      @NonNull TextView tvAgreeTerms) {
    this.rootView = rootView;
    this.btnClearSignature = btnClearSignature;
    this.signaturePad = signaturePad;
    this.tvAgreeTerms = tvAgreeTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairQuoteSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairQuoteSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that any attach happens once, through addView. With
    // attachToParent true, a null parent throws there.
    View root = inflater.inflate(R.layout.item_repair_quote_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairQuoteSignatureBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for early returns: each failed lookup breaks out with id set to
    // the missing view. For example, a tree lacking signaturePad reaches the throw with id equal
    // to R.id.signaturePad.
    missingId: {
      id = R.id.btnClearSignature;
      TextView btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tvAgreeTerms;
      TextView tvAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTerms == null) {
        break missingId;
      }

      return new ItemRepairQuoteSignatureBinding((ConstraintLayout) rootView, btnClearSignature,
          signaturePad, tvAgreeTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
