/*
 * Turns the image-chooser bottom-sheet layout into an object holding its LinearLayout root and
 * four buttons for camera, gallery, last receipt and cancel. inflate builds the tree from
 * R.layout.fragment_image_chooser_bottom_sheet and passes the root to bind. bind finds the buttons
 * by id in a fixed order and either returns all of them or throws naming the first one missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentImageChooserBottomSheetBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout whose root is another type fails
     * there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancelUpload;

    @NonNull
    public final Button btnOpenCamera;

    @NonNull
    public final Button btnOpenGallery;

    @NonNull
    public final Button btnUseLastReceipt;

    private FragmentImageChooserBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancelUpload, @NonNull Button btnOpenCamera, @NonNull Button btnOpenGallery,
            @NonNull Button btnUseLastReceipt) {
        this.rootView = rootView;
        this.btnCancelUpload = btnCancelUpload;
        this.btnOpenCamera = btnOpenCamera;
        this.btnOpenGallery = btnOpenGallery;
        this.btnUseLastReceipt = btnUseLastReceipt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageChooserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and lacks parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageChooserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the layout's own root. A true attachToParent needs a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_image_chooser_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All four ids are expected to be Buttons. A view with one of these ids but another class
     * fails with ClassCastException on assignment instead of producing the missing-view message.
     */
    @NonNull
    public static FragmentImageChooserBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnCancelUpload;
            Button btnCancelUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelUpload == null) {
                break missingId;
            }

            id = R.id.btnOpenCamera;
            Button btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenCamera == null) {
                break missingId;
            }

            id = R.id.btnOpenGallery;
            Button btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenGallery == null) {
                break missingId;
            }

            id = R.id.btnUseLastReceipt;
            Button btnUseLastReceipt = ViewBindings.findChildViewById(rootView, id);
            if (btnUseLastReceipt == null) {
                break missingId;
            }

            return new FragmentImageChooserBottomSheetBinding((LinearLayout) rootView, btnCancelUpload, btnOpenCamera,
                btnOpenGallery, btnUseLastReceipt);
        }
        // Only reached after a break, so id still holds the value from the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
