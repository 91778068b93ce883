/*
 * Binds the checklist_customer_device_checklist_item layout, rooted in a ConstraintLayout, to
 * typed fields. One child, servicesGroup, is an included layout bound through
 * ChecklistServiceGroupBinding, so this binding holds a nested binding rather than a plain view.
 * Both inflate overloads go through bind, which resolves the children in field order and throws a
 * NullPointerException naming the first missing id. Errors inside the nested group are raised by
 * that class's own bind.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ChecklistCustomerDeviceChecklistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout issuesContainer;

  @NonNull
  public final View separator1;

  /**
   * This is a nested binding. Its getRoot is the view found under R.id.servicesGroup, and its own
   * fields are children of that view.
   */
  @NonNull
  public final ChecklistServiceGroupBinding servicesGroup;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIssuesTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final LinearLayout waiverLegend;

  private ChecklistCustomerDeviceChecklistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull LinearLayout issuesContainer, @NonNull View separator1,
      @NonNull ChecklistServiceGroupBinding servicesGroup, @NonNull TextView tvDescription,
      @NonNull TextView tvIssuesTitle, @NonNull TextView tvSubtitle,
      @NonNull LinearLayout waiverLegend) {
    this.rootView = rootView;
    this.background = background;
    this.issuesContainer = issuesContainer;
    this.separator1 = separator1;
    this.servicesGroup = servicesGroup;
    this.tvDescription = tvDescription;
    this.tvIssuesTitle = tvIssuesTitle;
    this.tvSubtitle = tvSubtitle;
    this.waiverLegend = waiverLegend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistCustomerDeviceChecklistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistCustomerDeviceChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards so parent can still supply layout
    // params. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.checklist_customer_device_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistCustomerDeviceChecklistItemBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception after the block reports whichever lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.issuesContainer;
      LinearLayout issuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (issuesContainer == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.servicesGroup;
      // The group is first looked up as a plain View, so a missing include is reported here under
      // R.id.servicesGroup.
      View servicesGroup = ViewBindings.findChildViewById(rootView, id);
      if (servicesGroup == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the group lacks one of its own
      // children, that class throws with the child's id and tvDescription and the later views are
      // never checked. It also casts the group's root to LinearLayout.
      ChecklistServiceGroupBinding binding_servicesGroup = ChecklistServiceGroupBinding.bind(servicesGroup);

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

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.waiverLegend;
      LinearLayout waiverLegend = ViewBindings.findChildViewById(rootView, id);
      if (waiverLegend == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type shows
      // up as ClassCastException rather than as a missing id.
      return new ChecklistCustomerDeviceChecklistItemBinding((ConstraintLayout) rootView, background,
          issuesContainer, separator1, binding_servicesGroup, tvDescription, tvIssuesTitle,
          tvSubtitle, waiverLegend);
    }
    // For example, if waiverLegend alone is absent, id is R.id.waiverLegend and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
