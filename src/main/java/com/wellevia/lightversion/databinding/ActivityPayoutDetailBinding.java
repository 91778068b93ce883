/*
 * Holds the thirteen child views of the activity_payout_detail layout under a LinearLayout root:
 * text views for address, service name, totals, status title, name and two status lines, plus
 * close, info and pending images, a RecyclerView, and a nested status LinearLayout. Either inflate
 * overload loads the layout and defers to bind. bind looks up every child in alphabetical order of
 * its id and builds the holder through the private constructor. One missing child is enough to
 * abort with a NullPointerException naming that child.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_payout_detail.
 */
public final class ActivityPayoutDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView infoSign;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView repayView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final TextView statusLine1;

  @NonNull
  public final TextView statusLine2;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView total;

  /**
   * The thirteen child parameters follow the same alphabetical order as the lookups in bind. Since
   * nine are TextViews, the order is the only thing tying each field to its id.
   */
  private ActivityPayoutDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull ImageView btnClose, @NonNull ImageView infoSign, @NonNull ImageView pendingIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView repayView,
      @NonNull TextView serviceName, @NonNull LinearLayout status, @NonNull TextView statusLine1,
      @NonNull TextView statusLine2, @NonNull TextView statusName, @NonNull TextView statusTitle,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.address = address;
    this.btnClose = btnClose;
    this.infoSign = infoSign;
    this.pendingIcon = pendingIcon;
    this.recyclerView = recyclerView;
    this.repayView = repayView;
    this.serviceName = serviceName;
    this.status = status;
    this.statusLine1 = statusLine1;
    this.statusLine2 = statusLine2;
    this.statusName = statusName;
    this.statusTitle = statusTitle;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so passing a parent without attaching still gives the root
    // layout parameters from that parent. The manual addView runs only for attachToParent true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayoutDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all thirteen lookups a single error exit. id always holds the id
    // just tried, so the message names the first missing child. For example, if only statusLine2
    // is missing, eight lookups succeed and the message names R.id.statusLine2.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.infoSign;
      ImageView infoSign = ViewBindings.findChildViewById(rootView, id);
      if (infoSign == null) {
        break missingId;
      }

      id = R.id.pendingIcon;
      ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.repayView;
      TextView repayView = ViewBindings.findChildViewById(rootView, id);
      if (repayView == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // status is itself a LinearLayout inside the root. It is looked up separately from
      // statusLine1, statusLine2, statusName and statusTitle, so each of those must also have its
      // own id in the layout.
      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLine1;
      TextView statusLine1 = ViewBindings.findChildViewById(rootView, id);
      if (statusLine1 == null) {
        break missingId;
      }

      id = R.id.statusLine2;
      TextView statusLine2 = ViewBindings.findChildViewById(rootView, id);
      if (statusLine2 == null) {
        break missingId;
      }

      id = R.id.statusName;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Constructed only after every lookup has succeeded; the root cast requires a LinearLayout.
      return new ActivityPayoutDetailBinding((LinearLayout) rootView, address, btnClose, infoSign,
          pendingIcon, recyclerView, repayView, serviceName, status, statusLine1, statusLine2,
          statusName, statusTitle, total);
    }
    // Only a break reaches this line. getResourceName turns the id left by the failed lookup into
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
