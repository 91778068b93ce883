/*
 * Binds the item_benefit layout, whose root is a CardView, to typed fields for a selection view
 * and three text views. Both inflate overloads create the tree and pass its root to bind. bind
 * looks up radioButton, tvBenefitName, tvLimit and tvSavings in that order and builds the binding
 * only if all four exist.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemBenefitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so bind accepts any widget with this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View radioButton;

  @NonNull
  public final TextView tvBenefitName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvSavings;

  private ItemBenefitBinding(@NonNull CardView rootView, @NonNull View radioButton,
      @NonNull TextView tvBenefitName, @NonNull TextView tvLimit, @NonNull TextView tvSavings) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvBenefitName = tvBenefitName;
    this.tvLimit = tvLimit;
    this.tvSavings = tvSavings;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the card itself and uses parent only for layout
    // params. Attaching happens in the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.radioButton;
      View radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvBenefitName;
      TextView tvBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitName == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the root is any other view type.
      return new ItemBenefitBinding((CardView) rootView, radioButton, tvBenefitName, tvLimit,
          tvSavings);
    }
    // id still names the failed lookup. For example, a missing tvLimit yields tvLimit's resource
    // name, and tvSavings is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
