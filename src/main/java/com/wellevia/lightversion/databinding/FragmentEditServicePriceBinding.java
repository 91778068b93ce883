/*
 * Turns the edit-service-price layout into one object that holds typed references to its seventeen
 * widgets: buttons, two text inputs, labels, row containers and two dividers. inflate builds the
 * tree from R.layout.fragment_edit_service_price, optionally adds it to a parent, and always
 * finishes in bind. bind looks up each id beneath the root in a fixed order. It stops at the first
 * miss and throws with that id's resource name, or, when every view is found, builds the instance
 * in one constructor call. The binding keeps no state beyond those final references.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentEditServicePriceBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It is the view handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseButton btnApply;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView dragIndicator;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final EditText etServiceName;

    @NonNull
    public final LinearLayout payoutContainer;

    @NonNull
    public final LinearLayout recommendedPriceContainer;

    /**
     * Typed as plain View, so the lookup accepts any widget class the layout uses for this id
     * without a cast failing.
     */
    @NonNull
    public final View recommendedPriceDivider;

    @NonNull
    public final LinearLayout serviceNameContainer;

    /**
     * Plain View for the same reason as recommendedPriceDivider.
     */
    @NonNull
    public final View serviceNameDivider;

    @NonNull
    public final TextView tvPayout;

    @NonNull
    public final TextView tvPayoutLabel;

    @NonNull
    public final TextView tvRecommendedPrice;

    @NonNull
    public final TextView tvServiceName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional and many share a type: five TextViews, four LinearLayouts and two
     * Buttons. The call in bind must keep this exact order, because swapping two arguments of the
     * same type still compiles but wires each field to the wrong widget.
     */
    private FragmentEditServicePriceBinding(@NonNull ConstraintLayout rootView, @NonNull BaseButton btnApply,
            @NonNull Button btnCancel, @NonNull Button btnContinue, @NonNull LinearLayout container,
            @NonNull ImageView dragIndicator, @NonNull EditText etPrice, @NonNull EditText etServiceName,
            @NonNull LinearLayout payoutContainer, @NonNull LinearLayout recommendedPriceContainer,
            @NonNull View recommendedPriceDivider, @NonNull LinearLayout serviceNameContainer,
            @NonNull View serviceNameDivider, @NonNull TextView tvPayout, @NonNull TextView tvPayoutLabel,
            @NonNull TextView tvRecommendedPrice, @NonNull TextView tvServiceName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.container = container;
        this.dragIndicator = dragIndicator;
        this.etPrice = etPrice;
        this.etServiceName = etServiceName;
        this.payoutContainer = payoutContainer;
        this.recommendedPriceContainer = recommendedPriceContainer;
        this.recommendedPriceDivider = recommendedPriceDivider;
        this.serviceNameContainer = serviceNameContainer;
        this.serviceNameDivider = serviceNameDivider;
        this.tvPayout = tvPayout;
        this.tvPayoutLabel = tvPayoutLabel;
        this.tvRecommendedPrice = tvRecommendedPrice;
        this.tvServiceName = tvServiceName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditServicePriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root carries no
        // parent-derived layout params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditServicePriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, and bind needs that root. Attaching is done below with addView instead,
        // which throws NullPointerException if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.fragment_edit_service_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup covers the whole subtree under rootView but not rootView itself.
     * findChildViewById returns null when rootView is not a ViewGroup, so the first lookup then
     * fails and the message names R.id.btnApply.
     */
    @NonNull
    public static FragmentEditServicePriceBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block gives every failed lookup one shared exit. The success path returns
        // from inside it, so falling out of the block always leads to the throw.
        missingId: {
            id = R.id.btnApply;
            // The result is cast to the declared type on assignment. A view with this id but of
            // another class therefore throws ClassCastException here instead of reaching the null
            // check.
            BaseButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dragIndicator;
            ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicator == null) {
                break missingId;
            }

            id = R.id.etPrice;
            EditText etPrice = ViewBindings.findChildViewById(rootView, id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.etServiceName;
            EditText etServiceName = ViewBindings.findChildViewById(rootView, id);
            if (etServiceName == null) {
                break missingId;
            }

            id = R.id.payoutContainer;
            LinearLayout payoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (payoutContainer == null) {
                break missingId;
            }

            id = R.id.recommendedPriceContainer;
            LinearLayout recommendedPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (recommendedPriceContainer == null) {
                break missingId;
            }

            id = R.id.recommendedPriceDivider;
            View recommendedPriceDivider = ViewBindings.findChildViewById(rootView, id);
            if (recommendedPriceDivider == null) {
                break missingId;
            }

            id = R.id.serviceNameContainer;
            LinearLayout serviceNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (serviceNameContainer == null) {
                break missingId;
            }

            id = R.id.serviceNameDivider;
            View serviceNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (serviceNameDivider == null) {
                break missingId;
            }

            id = R.id.tvPayout;
            TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
            if (tvPayout == null) {
                break missingId;
            }

            id = R.id.tvPayoutLabel;
            TextView tvPayoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPayoutLabel == null) {
                break missingId;
            }

            id = R.id.tvRecommendedPrice;
            TextView tvRecommendedPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendedPrice == null) {
                break missingId;
            }

            id = R.id.tvServiceName;
            TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceName == null) {
                break missingId;
            }

            // Example: if only tvTitle is absent, all sixteen earlier lookups pass, id ends as
            // R.id.tvTitle, the break fires, and the message names that resource.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view. The root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentEditServicePriceBinding((ConstraintLayout) rootView, btnApply, btnCancel, btnContinue,
                container, dragIndicator, etPrice, etServiceName, payoutContainer, recommendedPriceContainer,
                recommendedPriceDivider, serviceNameContainer, serviceNameDivider, tvPayout, tvPayoutLabel,
                tvRecommendedPrice, tvServiceName, tvTitle);
        }
        // getResourceName turns the int id into its full package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
