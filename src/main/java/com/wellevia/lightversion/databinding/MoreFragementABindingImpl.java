/*
 * Keeps the views of a profile summary screen in step with a MoreFragment.Binder. setData stores
 * the Binder, and executeBindings reads its imageUrl, defaultImage, techName, joinedSinceString
 * and techRating observables and pushes them into the avatar and three text views. A long bit set,
 * mDirtyFlags, is shared by every method under synchronized(this). Setters and observable
 * callbacks only set bits and request a rebind; executeBindings later takes and clears the bits
 * and refreshes only the views whose bits were set, as named in the flag mapping comment at the
 * end of the class.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

/**
 * Data binding implementation bound to a MoreFragment binder.
 *
 * @see com.wellevia.lightversion.v2.ui.more.MoreFragment
 */
public class MoreFragementABindingImpl extends MoreFragementABinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 5 to 11 are found by id; slots 0
     * to 4 are the root and the four bound views, which the private constructor reads and whose
     * tags it clears.
     */
    @Nullable private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollOptions, 5);
        sViewsWithIds.put(R.id.tvEditProfile, 6);
        sViewsWithIds.put(R.id.tvPreferredLocation, 7);
        sViewsWithIds.put(R.id.availablityContainer, 8);
        sViewsWithIds.put(R.id.tvServiceAreas, 9);
        sViewsWithIds.put(R.id.tvFAQ, 10);
        sViewsWithIds.put(R.id.tvVersion, 11);
    }
    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x40.
     */
    private long mDirtyFlags = -1L;
    public MoreFragementABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index from 0 to 11 used in
        // sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MoreFragementABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five local field ids, 0 to 4, under which executeBindings registers
        // observables and on which onFieldChange dispatches; each array slot is cast to the type
        // of the view it holds.
        super(bindingComponent, root, 5
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[6]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // Slots 0 to 4 are the views not listed in sViewsWithIds, and their tags are cleared once
        // mapping is done.
        this.ivAvatar.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.tvJoinedSince.setTag(null);
        this.tvRating.setTag(null);
        this.tvTechName.setTag(null);
        // Ties this binding to root, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings, so this single bit
                // forces all four view updates; assigning rather than OR-ing also discards the
                // starting -1.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so the -1 set at construction also reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setData passes to notifyPropertyChanged. Any
        // other id leaves state untouched and returns false, and a value that is not a
        // MoreFragment.Binder makes the cast throw ClassCastException.
        if (4 == variableId) {
            setData((com.wellevia.lightversion.v2.ui.more.MoreFragment.Binder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.wellevia.lightversion.v2.ui.more.MoreFragment.Binder Data) {
        // mData is written outside the lock and only the flag update is synchronized. Bit 0x20 is
        // in all four masks in executeBindings, so a new Binder, or null, refreshes every view.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 imageUrl, 1
        // techName, 2 joinedSinceString, 3 defaultImage, 4 techRating. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataTechName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataJoinedSinceString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataDefaultImage((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeDataTechRating((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataImageUrl(androidx.databinding.ObservableField<java.lang.String> DataImageUrl, int fieldId) {
        // Only field id 0 sets the bit and reports a change, and any other id is ignored; the four
        // handlers below follow the same pattern, each with its own bit from the flag mapping.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTechName(androidx.databinding.ObservableField<java.lang.String> DataTechName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataJoinedSinceString(androidx.databinding.ObservableField<java.lang.String> DataJoinedSinceString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDefaultImage(androidx.databinding.ObservableInt DataDefaultImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTechRating(androidx.databinding.ObservableField<java.lang.String> DataTechRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrlGet = null;
        int dataDefaultImageGet = 0;
        java.lang.String dataTechNameGet = null;
        java.lang.String dataJoinedSinceStringGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataImageUrl = null;
        java.lang.String dataTechRatingGet = null;
        androidx.databinding.ObservableInt dataDefaultImage = null;
        androidx.databinding.ObservableField<java.lang.String> dataTechName = null;
        // Read once, so every group below works from the same Binder even if setData runs in the
        // meantime.
        com.wellevia.lightversion.v2.ui.more.MoreFragment.Binder data = mData;
        androidx.databinding.ObservableField<java.lang.String> dataJoinedSinceString = null;
        androidx.databinding.ObservableField<java.lang.String> dataTechRating = null;

        // 0x7f covers all seven flags, so with no bit set nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x69 is 0x40, 0x20, 0x08 and 0x01: a full invalidate, a new Binder, or a change to
            // defaultImage or imageUrl. Both observables are read together because loadImage needs
            // both values, so a change to either one reloads the avatar with both.
            if ((dirtyFlags & 0x69L) != 0) {

                    if (data != null) {
                        // read Data.imageUrl
                        dataImageUrl = data.getImageUrl();
                        // read Data.defaultImage
                        dataDefaultImage = data.getDefaultImage();
                    }
                    // Makes the current observable the one watched on that slot, replacing any
                    // earlier one; passing null when data is null leaves nothing watched there.
                    updateRegistration(0, dataImageUrl);
                    updateRegistration(3, dataDefaultImage);


                    // If data or an observable is null, the value stays null (or 0 for
                    // defaultImage), and that is what the views receive.
                    if (dataImageUrl != null) {
                        // read Data.imageUrl.get()
                        dataImageUrlGet = dataImageUrl.get();
                    }
                    if (dataDefaultImage != null) {
                        // read Data.defaultImage.get()
                        dataDefaultImageGet = dataDefaultImage.get();
                    }
            }
            // 0x62 is invalidate, new Binder or techName (0x02). Example: a techName set() marks
            // only 0x02, so it passes this test but fails 0x69, 0x64 and 0x70, and only tvTechName
            // is rewritten.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (data != null) {
                        // read Data.techName
                        dataTechName = data.getTechName();
                    }
                    updateRegistration(1, dataTechName);


                    if (dataTechName != null) {
                        // read Data.techName.get()
                        dataTechNameGet = dataTechName.get();
                    }
            }
            // 0x64 adds the joinedSinceString bit 0x04 to the invalidate and new-Binder bits.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        // read Data.joinedSinceString
                        dataJoinedSinceString = data.getJoinedSinceString();
                    }
                    updateRegistration(2, dataJoinedSinceString);


                    if (dataJoinedSinceString != null) {
                        // read Data.joinedSinceString.get()
                        dataJoinedSinceStringGet = dataJoinedSinceString.get();
                    }
            }
            // 0x70 adds the techRating bit 0x10 to the invalidate and new-Binder bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (data != null) {
                        // read Data.techRating
                        dataTechRating = data.getTechRating();
                    }
                    updateRegistration(4, dataTechRating);


                    if (dataTechRating != null) {
                        // read Data.techRating.get()
                        dataTechRatingGet = dataTechRating.get();
                    }
            }
        }
        // View writes repeat the masks used for the reads, so a view is touched only when its
        // values were just computed; otherwise the locals still hold null or 0.
        if ((dirtyFlags & 0x69L) != 0) {

            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.loadImage(this.ivAvatar, dataImageUrlGet, dataDefaultImageGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJoinedSince, dataJoinedSinceStringGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRating, dataTechRatingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTechName, dataTechNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data.imageUrl
        flag 1 (0x2L): data.techName
        flag 2 (0x4L): data.joinedSinceString
        flag 3 (0x8L): data.defaultImage
        flag 4 (0x10L): data.techRating
        flag 5 (0x20L): data
        flag 6 (0x40L): null
    flag mapping end*/
}
