/*
 * Turns the membership-benefits layout into an object holding its ConstraintLayout root, a
 * LinearLayout benefits container, an OK button, and title and message text views. inflate builds
 * the tree from R.layout.fragment_membership_benefits and hands the root to bind. bind finds the
 * four views by id in a fixed order and either returns them all or throws naming the first missing
 * id. The binding fills none of the views; it only keeps references.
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
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentMembershipBenefitsBinding implements ViewBinding {
    /**
     * Returned as-is by getRoot(). bind casts the given view to ConstraintLayout, so another root
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout benefitsContainer;

    @NonNull
    public final BaseButton btnOk;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private FragmentMembershipBenefitsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout benefitsContainer, @NonNull BaseButton btnOk, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.benefitsContainer = benefitsContainer;
        this.btnOk = btnOk;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root rather than the parent. addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_membership_benefits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if btnOk and tvTitle are both absent, benefitsContainer passes and the break fires
     * at the btnOk check. The message then names R.id.btnOk and never tvTitle.
     */
    @NonNull
    public static FragmentMembershipBenefitsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.benefitsContainer;
            LinearLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
            if (benefitsContainer == null) {
                break missingId;
            }

            id = R.id.btnOk;
            BaseButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentMembershipBenefitsBinding((ConstraintLayout) rootView, benefitsContainer, btnOk,
                tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
