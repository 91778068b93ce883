/*
 * Keeps a profile screen's views in step with a ProfileFragment.Binder through a bitmask of dirty
 * flags. The constructor maps the layout into fourteen view slots and calls invalidateAll. After
 * that, setData and the observable-field callbacks each set their own bit and request a rebind.
 * executeBindings then takes and clears the mask under the object's lock, re-reads only the Binder
 * fields whose bits are set, re-registers listeners on those observables, and pushes the values to
 * the image view and four text views. Bits 6 and 7 are part of every field mask, so a new Binder
 * or a full invalidation refreshes everything.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevia.lightversion.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 6 to 13 of the bindings array. Slots 0 to 5 are filled from
        // tagged views in the layout, which is why the constructor clears tags only on those five
        // views and the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.profileBackground, 7);
        sViewsWithIds.put(R.id.ivEditIcon, 8);
        sViewsWithIds.put(R.id.aboutMe, 9);
        sViewsWithIds.put(R.id.skillsContainer, 10);
        sViewsWithIds.put(R.id.billingContainer, 11);
        sViewsWithIds.put(R.id.tvLogout, 12);
        sViewsWithIds.put(R.id.btnDeleteProfile, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, indices 0 through 13, and it must cover the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, ids 0 to 5, that onFieldChange and
        // updateRegistration use. Each array index here must match the slot assigned above: for
        // example, aboutMe was put at 9 and is read from bindings[9].
        super(bindingComponent, root, 6
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[9]
            , (com.wellevia.lightversion.v2.ui.util.PulsAppBar) bindings[6]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.wellevia.lightversion.base.BaseButton) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.wellevia.lightversion.v2.ui.more.SettingsRowView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to place these views in their slots, so
        // the view tags are free again.
        this.ivTechProfilePic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmail.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvTechStatus.setTag(null);
        // Links the root view back to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views, even if setData has
        // not been called yet; in that case the views get null text and a default image of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns flag 7 rather than ORing it in. Because 0x80 is part of every mask
                // tested in executeBindings, this bit alone makes every read and every view update
                // run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the Binder, belongs to this layout. Any other id returns false and
        // changes nothing, and a value of the wrong type fails the cast with a ClassCastException.
        if (4 == variableId) {
            setData((com.wellevia.lightversion.v2.ui.profile.ProfileFragment.Binder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.wellevia.lightversion.v2.ui.profile.ProfileFragment.Binder Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 6 (0x40) is in every field mask, so a new Binder causes all its observables to
            // be re-read and re-registered. notifyPropertyChanged tells listeners on this binding
            // that the data variable changed.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, from 0 to 5.
        // Returning true means a dirty bit was set, which lets the base class schedule a rebind;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataTechStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataTechPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataTechName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDataTechEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDataDefaultImage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataImageUrl(androidx.databinding.ObservableField<java.lang.String> DataImageUrl, int fieldId) {
        // fieldId 0 is the whole-object change that an observable reports when its value is set;
        // any other property id is ignored and leaves the flags alone. The handlers below follow
        // the same pattern, each setting its own bit from 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTechStatus(androidx.databinding.ObservableField<java.lang.String> DataTechStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTechPhone(androidx.databinding.ObservableField<java.lang.String> DataTechPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTechName(androidx.databinding.ObservableField<java.lang.String> DataTechName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTechEmail(androidx.databinding.ObservableField<java.lang.String> DataTechEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDefaultImage(androidx.databinding.ObservableInt DataDefaultImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataTechStatus = null;
        java.lang.String dataTechPhoneGet = null;
        java.lang.String dataTechNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataTechEmail = null;
        int dataDefaultImageGet = 0;
        java.lang.String dataTechEmailGet = null;
        com.wellevia.lightversion.v2.ui.profile.ProfileFragment.Binder data = mData;
        java.lang.String dataTechStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> dataTechPhone = null;
        androidx.databinding.ObservableInt dataDefaultImage = null;
        androidx.databinding.ObservableField<java.lang.String> dataImageUrl = null;
        androidx.databinding.ObservableField<java.lang.String> dataTechName = null;

        // 0xff covers all eight flags; when none is set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xe1 is flags 0, 5, 6 and 7: image URL, default image, new Binder and full
            // invalidation. Both image inputs are fetched together because the loader takes both;
            // for example, a change to only the default image (0x20) still re-reads the URL, since
            // 0x20 & 0xe1 is nonzero.
            if ((dirtyFlags & 0xe1L) != 0) {
                    if (data != null) {
                        // read Data.imageUrl
                        dataImageUrl = data.getImageUrl();
                        // read Data.defaultImage
                        dataDefaultImage = data.getDefaultImage();
                    }
                    // Moves the listeners for local ids 0 and 5 onto the current observables. With
                    // a null Binder both are null, which removes any earlier listener.
                    updateRegistration(0, dataImageUrl);
                    updateRegistration(5, dataDefaultImage);


                    // If an observable is missing, the URL stays null and the default image stays
                    // 0, and those values are still passed on to the loader.
                    if (dataImageUrl != null) {
                        // read Data.imageUrl.get()
                        dataImageUrlGet = dataImageUrl.get();
                    }
                    if (dataDefaultImage != null) {
                        // read Data.defaultImage.get()
                        dataDefaultImageGet = dataDefaultImage.get();
                    }
            }
            // 0xc2 is the status bit plus flags 6 and 7. The phone, name and email blocks below
            // use 0xc4, 0xc8 and 0xd0 in the same way.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (data != null) {
                        // read Data.techStatus
                        dataTechStatus = data.getTechStatus();
                    }
                    updateRegistration(1, dataTechStatus);


                    if (dataTechStatus != null) {
                        // read Data.techStatus.get()
                        dataTechStatusGet = dataTechStatus.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (data != null) {
                        // read Data.techPhone
                        dataTechPhone = data.getTechPhone();
                    }
                    updateRegistration(2, dataTechPhone);


                    if (dataTechPhone != null) {
                        // read Data.techPhone.get()
                        dataTechPhoneGet = dataTechPhone.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (data != null) {
                        // read Data.techName
                        dataTechName = data.getTechName();
                    }
                    updateRegistration(3, dataTechName);


                    if (dataTechName != null) {
                        // read Data.techName.get()
                        dataTechNameGet = dataTechName.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (data != null) {
                        // read Data.techEmail
                        dataTechEmail = data.getTechEmail();
                    }
                    updateRegistration(4, dataTechEmail);


                    if (dataTechEmail != null) {
                        // read Data.techEmail.get()
                        dataTechEmailGet = dataTechEmail.get();
                    }
            }
        }
        // View writes come after every read and reuse the same masks, so each view is touched only
        // when one of its inputs, or the whole binding, is dirty.
        if ((dirtyFlags & 0xe1L) != 0) {

            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.loadImage(this.ivTechProfilePic, dataImageUrlGet, dataDefaultImageGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null email, as when no Binder is set, is passed straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, dataTechEmailGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataTechNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataTechPhoneGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTechStatus, dataTechStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data.imageUrl
        flag 1 (0x2L): Data.techStatus
        flag 2 (0x4L): Data.techPhone
        flag 3 (0x8L): Data.techName
        flag 4 (0x10L): Data.techEmail
        flag 5 (0x20L): Data.defaultImage
        flag 6 (0x40L): data
        flag 7 (0x80L): null
    flag mapping end*/
}
