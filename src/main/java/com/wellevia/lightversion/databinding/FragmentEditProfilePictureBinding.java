/*
 * Turns the edit-profile-picture layout into one object that holds typed references to its
 * widgets. inflate builds the tree from R.layout.fragment_edit_profile_picture, attaches it to a
 * parent only when asked, and passes the root to bind. bind finds the button, the image and both
 * text views by id, then either returns an instance holding them with the ConstraintLayout root or
 * throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentEditProfilePictureBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts whatever view it receives to ConstraintLayout, so a
     * layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseButton btnProfileTechPic;

    @NonNull
    public final ImageView ivTechProfilePic;

    @NonNull
    public final TextView tvTechProfileText;

    @NonNull
    public final TextView tvTechProfileTitle;

    private FragmentEditProfilePictureBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseButton btnProfileTechPic, @NonNull ImageView ivTechProfilePic,
            @NonNull TextView tvTechProfileText, @NonNull TextView tvTechProfileTitle) {
        this.rootView = rootView;
        this.btnProfileTechPic = btnProfileTechPic;
        this.ivTechProfilePic = ivTechProfilePic;
        this.tvTechProfileText = tvTechProfileText;
        this.tvTechProfileTitle = tvTechProfileTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent to derive layout params from, so the caller must
        // add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. false stops the
        // inflater from attaching the view and makes it return the layout's own root. A true
        // attachToParent with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_edit_profile_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search only beneath rootView and run in the order shown. For example, with
     * ivTechProfilePic and tvTechProfileTitle both absent, id still holds R.id.ivTechProfilePic at
     * the break, and that name is reported.
     */
    @NonNull
    public static FragmentEditProfilePictureBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnProfileTechPic;
            BaseButton btnProfileTechPic = ViewBindings.findChildViewById(rootView, id);
            if (btnProfileTechPic == null) {
                break missingId;
            }

            id = R.id.ivTechProfilePic;
            ImageView ivTechProfilePic = ViewBindings.findChildViewById(rootView, id);
            if (ivTechProfilePic == null) {
                break missingId;
            }

            id = R.id.tvTechProfileText;
            TextView tvTechProfileText = ViewBindings.findChildViewById(rootView, id);
            if (tvTechProfileText == null) {
                break missingId;
            }

            id = R.id.tvTechProfileTitle;
            TextView tvTechProfileTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTechProfileTitle == null) {
                break missingId;
            }

            return new FragmentEditProfilePictureBinding((ConstraintLayout) rootView, btnProfileTechPic,
                ivTechProfilePic, tvTechProfileText, tvTechProfileTitle);
        }
        // Reached only through a break, since the success path returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
