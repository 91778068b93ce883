/*
 * Gives typed, non-null access to the signature screen built from the fragment_customer_signature
 * layout, whose root is a ScrollView. Either inflate overload ends in bind, which resolves sixteen
 * child ids in a fixed order and builds the binding only when every lookup succeeds. One child,
 * viewTotalPrice, is found as a plain View and then wrapped in its own
 * ChecklistCustomerDeviceChecklistTotalPriceBinding, so the screen exposes a nested binding rather
 * than the raw view. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id. A returned binding therefore never holds an unset field.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class FragmentCustomerSignatureBinding implements ViewBinding {
  /**
   * Unlike a plain child, the root is held as a ScrollView. bind casts to that type, so the
   * layout's root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClearSignature;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final ConstraintLayout issuesContainer;

  @NonNull
  public final RecyclerView rvIssues;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final ConstraintLayout signatureScreenshootContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIssuesTitle;

  @NonNull
  public final TextView tvSignHereLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a view, so callers reach the price views through this
   * object's own fields and root.
   */
  @NonNull
  public final ChecklistCustomerDeviceChecklistTotalPriceBinding viewTotalPrice;

  @NonNull
  public final LinearLayout waiverLegend;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * non-null lookups.
   */
  private FragmentCustomerSignatureBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnClearSignature, @NonNull BaseButton btnDone,
      @NonNull ConstraintLayout issuesContainer, @NonNull RecyclerView rvIssues,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull SignaturePad signaturePad,
      @NonNull ConstraintLayout signatureScreenshootContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvIssuesTitle, @NonNull TextView tvSignHereLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ChecklistCustomerDeviceChecklistTotalPriceBinding viewTotalPrice,
      @NonNull LinearLayout waiverLegend) {
    this.rootView = rootView;
    this.btnClearSignature = btnClearSignature;
    this.btnDone = btnDone;
    this.issuesContainer = issuesContainer;
    this.rvIssues = rvIssues;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.signaturePad = signaturePad;
    this.signatureScreenshootContainer = signatureScreenshootContainer;
    this.tvDescription = tvDescription;
    this.tvIssuesTitle = tvIssuesTitle;
    this.tvSignHereLabel = tvSignHereLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewTotalPrice = viewTotalPrice;
    this.waiverLegend = waiverLegend;
  }

  /**
   * Returns the ScrollView root that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching happens below.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_customer_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSignatureBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // Sixteen lookups run in this order. When several views are absent, the one checked earliest
    // is the one reported.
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

      id = R.id.issuesContainer;
      ConstraintLayout issuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (issuesContainer == null) {
        break missingId;
      }

      id = R.id.rvIssues;
      RecyclerView rvIssues = ViewBindings.findChildViewById(rootView, id);
      if (rvIssues == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvIssuesTitle;
      TextView tvIssuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuesTitle == null) {
        break missingId;
      }

      id = R.id.tvSignHereLabel;
      TextView tvSignHereLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHereLabel == null) {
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

      // The included price section is located as a generic View first, because only its presence
      // is checked here before it is wrapped.
      id = R.id.viewTotalPrice;
      View viewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPrice == null) {
        break missingId;
      }
      // The nested bind runs before waiverLegend is checked. If waiverLegend is then missing, this
      // nested binding is built and dropped when the block breaks.
      ChecklistCustomerDeviceChecklistTotalPriceBinding binding_viewTotalPrice = ChecklistCustomerDeviceChecklistTotalPriceBinding.bind(viewTotalPrice);

      id = R.id.waiverLegend;
      LinearLayout waiverLegend = ViewBindings.findChildViewById(rootView, id);
      if (waiverLegend == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all sixteen lookups succeed. The nested binding,
      // not the raw view, is what gets stored.
      return new FragmentCustomerSignatureBinding((ScrollView) rootView, btnClearSignature, btnDone,
          issuesContainer, rvIssues, separator1, separator2, separator3, signaturePad,
          signatureScreenshootContainer, tvDescription, tvIssuesTitle, tvSignHereLabel, tvSubtitle,
          tvTitle, binding_viewTotalPrice, waiverLegend);
    }
    // Example: if both tvTitle and waiverLegend are missing, tvTitle is checked first, so the
    // tracked id still holds tvTitle's id at the break. The message names only tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
