/*
 * Binds the fragment_services_tab layout by looking up its views once and holding them in final
 * fields. inflate builds the view tree, adding it to a parent only when asked, and hands the root
 * to bind; bind looks up ten child views by id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentServicesTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearchServices;

  @NonNull
  public final RecyclerView rvMoreServices;

  @NonNull
  public final RecyclerView rvOrderedServices;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout searchFragmentContainer;

  @NonNull
  public final TextView tvSectionOneMainTitle;

  @NonNull
  public final TextView tvSectionOneSubSubTitle;

  @NonNull
  public final TextView tvSectionOneSubTitle;

  @NonNull
  public final TextView tvSectionTwoMainTitle;

  @NonNull
  public final TextView tvSectionTwoSubTitle;

  private FragmentServicesTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearchServices, @NonNull RecyclerView rvMoreServices,
      @NonNull RecyclerView rvOrderedServices, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout searchFragmentContainer, @NonNull TextView tvSectionOneMainTitle,
      @NonNull TextView tvSectionOneSubSubTitle, @NonNull TextView tvSectionOneSubTitle,
      @NonNull TextView tvSectionTwoMainTitle, @NonNull TextView tvSectionTwoSubTitle) {
    this.rootView = rootView;
    this.btnSearchServices = btnSearchServices;
    this.rvMoreServices = rvMoreServices;
    this.rvOrderedServices = rvOrderedServices;
    this.scrollView = scrollView;
    this.searchFragmentContainer = searchFragmentContainer;
    this.tvSectionOneMainTitle = tvSectionOneMainTitle;
    this.tvSectionOneSubSubTitle = tvSectionOneSubSubTitle;
    this.tvSectionOneSubTitle = tvSectionOneSubTitle;
    this.tvSectionTwoMainTitle = tvSectionTwoMainTitle;
    this.tvSectionTwoSubTitle = tvSectionTwoSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // the parent only supplies layout parameters; attaching is then done by hand, and
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_services_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the view that
    // was not found; when several are absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.btnSearchServices;
      // findChildViewById looks under the root's children, and the result is typed by the
      // variable, so a view with this id of another class fails with ClassCastException.
      Button btnSearchServices = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchServices == null) {
        break missingId;
      }

      id = R.id.rvMoreServices;
      RecyclerView rvMoreServices = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreServices == null) {
        break missingId;
      }

      id = R.id.rvOrderedServices;
      RecyclerView rvOrderedServices = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderedServices == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchFragmentContainer;
      FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvSectionOneMainTitle;
      TextView tvSectionOneMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionOneMainTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionOneSubSubTitle;
      TextView tvSectionOneSubSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionOneSubSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionOneSubTitle;
      TextView tvSectionOneSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionOneSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionTwoMainTitle;
      TextView tvSectionTwoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTwoMainTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionTwoSubTitle;
      TextView tvSectionTwoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTwoSubTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentServicesTabBinding((ConstraintLayout) rootView, btnSearchServices,
          rvMoreServices, rvOrderedServices, scrollView, searchFragmentContainer,
          tvSectionOneMainTitle, tvSectionOneSubSubTitle, tvSectionOneSubTitle,
          tvSectionTwoMainTitle, tvSectionTwoSubTitle);
    }
    // Turns the numeric id into its resource name so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
