/*
 * Binds the payment_execution_frag views to a controller's two ObservableBoolean edit-mode flags.
 * The shared state is mDirtyFlags, a bitmask guarded by synchronizing on the binding.
 * setController sets 0x4, change notifications from the email and phone observables set 0x1 and
 * 0x2, and invalidateAll sets 0x8, and each of these requests a rebind. executeBindings then takes
 * and clears the mask, re-reads and re-registers only the observables whose bits call for it, and
 * updates the email group, phone group, payment button group and the two fields' end drawables.
 * Registration ties slot 0 to email and slot 1 to phone, matching onFieldChange.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

public class PaymentExecutionFragBindingImpl extends PaymentExecutionFragBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to positions in the bindings array. Indices 0 to 5 have no entry here, and
        // those six views are exactly the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 6);
        sViewsWithIds.put(R.id.btnCrosssale, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvExtraText, 9);
        sViewsWithIds.put(R.id.tvExtraText2, 10);
        sViewsWithIds.put(R.id.viewPhoneBorder, 11);
        sViewsWithIds.put(R.id.btnApprovePhone, 12);
        sViewsWithIds.put(R.id.viewEmailBorder, 13);
        sViewsWithIds.put(R.id.btnApproveEmail, 14);
        sViewsWithIds.put(R.id.btnSendSms, 15);
        sViewsWithIds.put(R.id.tvOr, 16);
        sViewsWithIds.put(R.id.btnCustCC, 17);
        sViewsWithIds.put(R.id.tvMissincCCExplain, 18);
    }

    public PaymentExecutionFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, one slot for each index 0 to 18 used by the
        // table above and the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PaymentExecutionFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable-slot count: slot 0 for isEmailEditMode and slot 1 for
        // isPhoneEditMode. Each bindings index is cast to the type of the field at that argument
        // position; for example, index 0 is the ConstraintLayout stored as parent.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.wellevia.lightversion.base.BaseButton) bindings[17]
            , (com.wellevia.lightversion.base.BaseButton) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            );
        // Resets the tags on the six views that are absent from sViewsWithIds, so they carry no
        // leftover tag.
        this.editEmailGroup.setTag(null);
        this.editPhoneGroup.setTag(null);
        this.etEmail.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.parent.setTag(null);
        this.paymentBtnGroup.setTag(null);
        // Marks the root so a later lookup of a binding on this same view can find this instance.
        setRootTag(root);
        // Sets the initial dirty state so the first pass binds every view, even before any
        // controller is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x8 lies inside every mask tested in
                // executeBindings (0xf, 0xd, 0xe), so it alone forces every branch to run.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet consumed that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "controller" variable
        if (3 == variableId) {
            setController((com.wellevia.lightversion.v2.ui.neworderpayment.PaymantExecutionFragment.BinderController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setController(@Nullable com.wellevia.lightversion.v2.ui.neworderpayment.PaymantExecutionFragment.BinderController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new controller makes both observables be re-read
            // and re-registered.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners that variable id 3, the controller, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is isEmailEditMode and 1 is
        // isPhoneEditMode. Other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeControllerIsEmailEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeControllerIsPhoneEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControllerIsEmailEditMode(androidx.databinding.ObservableBoolean ControllerIsEmailEditMode, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableBoolean.set sends. Returning
        // true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is inside 0xd but not 0xe, so an email change refreshes only the email
                    // views.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerIsPhoneEditMode(androidx.databinding.ObservableBoolean ControllerIsPhoneEditMode, int fieldId) {
        // Mirrors the email case with bit 0x2, which is inside 0xe but not 0xd, so only the phone
        // field, phone group and payment button group refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean controllerIsEmailEditModeGetJavaLangObjectNullBoolean = null;
        androidx.databinding.ObservableBoolean controllerIsPhoneEditMode = null;
        android.graphics.drawable.Drawable controllerIsEmailEditModeBooleanTrueEtEmailAndroidDrawableRControllerIsEmailEditModeBooleanTrueEtEmailAndroidDrawableIcAppointmentWizzardButtonEditEtEmailGetContextGetDrawableIcAppointmentWizzardButtonEdit = null;
        boolean controllerIsEmailEditModeBooleanFalse = false;
        androidx.databinding.ObservableBoolean controllerIsEmailEditMode = null;
        // Read once into a local, so the whole pass uses one controller even if setController runs
        // meanwhile.
        com.wellevia.lightversion.v2.ui.neworderpayment.PaymantExecutionFragment.BinderController controller = mController;
        boolean controllerIsPhoneEditModeBooleanFalse = false;
        java.lang.Boolean controllerIsPhoneEditModeGetJavaLangObjectNullBoolean1 = null;
        android.graphics.drawable.Drawable controllerIsPhoneEditModeBooleanTrueEtPhoneNumberAndroidDrawableRControllerIsPhoneEditModeBooleanTrueEtPhoneNumberAndroidDrawableIcAppointmentWizzardButtonEditEtPhoneNumberGetContextGetDrawableIcAppointmentWizzardButtonEdit = null;
        boolean controllerIsPhoneEditModeBooleanFalse1 = false;
        boolean controllerIsEmailEditModeBooleanFalse1 = false;

        // 0xf covers the four input bits. The higher bits 0x10 to 0x80 are only ever set inside
        // this block.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // With no controller the observable stays null, and updateRegistration with
                    // null drops any listener previously held in slot 0.
                    if (controller != null) {
                        // read controller.isEmailEditMode
                        controllerIsEmailEditMode = controller.isEmailEditMode();
                    }
                    // Registering on every re-read makes a later set on the current observable
                    // call onFieldChange with slot 0.
                    updateRegistration(0, controllerIsEmailEditMode);
            }


            if ((dirtyFlags & 0xdL) != 0) {
                    // read controller.isEmailEditMode.get()
                    controllerIsEmailEditModeGetJavaLangObjectNullBoolean = (controllerIsEmailEditMode != null) ? controllerIsEmailEditMode.get() : null;
                    // A null observable yields a null Boolean, which safeUnbox turns into false,
                    // so a missing controller binds as not editing.
                    controllerIsEmailEditModeBooleanFalse1 = androidx.databinding.ViewDataBinding.safeUnbox(controllerIsEmailEditModeGetJavaLangObjectNullBoolean);

                    if((dirtyFlags & 0xdL) != 0) {
                        if(controllerIsEmailEditModeBooleanFalse1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read !controller.isEmailEditMode.get()
                    controllerIsEmailEditModeBooleanFalse = !(controllerIsEmailEditModeBooleanFalse1);
                    // read controller.isEmailEditMode.get() ? @null : @drawable/ic_appointment_wizzard_button_edit
                    controllerIsEmailEditModeBooleanTrueEtEmailAndroidDrawableRControllerIsEmailEditModeBooleanTrueEtEmailAndroidDrawableIcAppointmentWizzardButtonEditEtEmailGetContextGetDrawableIcAppointmentWizzardButtonEdit = ((controllerIsEmailEditModeBooleanFalse1) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(etEmail.getContext(), R.drawable.ic_appointment_wizzard_button_edit)));
            }
            // The phone half mirrors the email half, using mask 0xe and observable slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (controller != null) {
                        // read controller.isPhoneEditMode
                        controllerIsPhoneEditMode = controller.isPhoneEditMode();
                    }
                    updateRegistration(1, controllerIsPhoneEditMode);
            }


            if ((dirtyFlags & 0xeL) != 0) {
                    // read controller.isPhoneEditMode.get()
                    controllerIsPhoneEditModeGetJavaLangObjectNullBoolean1 = (controllerIsPhoneEditMode != null) ? controllerIsPhoneEditMode.get() : null;
                    // As with email, a null controller or observable unboxes to false.
                    controllerIsPhoneEditModeBooleanFalse1 = androidx.databinding.ViewDataBinding.safeUnbox(controllerIsPhoneEditModeGetJavaLangObjectNullBoolean1);

                    if((dirtyFlags & 0xeL) != 0) {
                        if(controllerIsPhoneEditModeBooleanFalse1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read !controller.isPhoneEditMode.get()
                    controllerIsPhoneEditModeBooleanFalse = !(controllerIsPhoneEditModeBooleanFalse1);
                    // read controller.isPhoneEditMode.get() ? @null : @drawable/ic_appointment_wizzard_button_edit
                    controllerIsPhoneEditModeBooleanTrueEtPhoneNumberAndroidDrawableRControllerIsPhoneEditModeBooleanTrueEtPhoneNumberAndroidDrawableIcAppointmentWizzardButtonEditEtPhoneNumberGetContextGetDrawableIcAppointmentWizzardButtonEdit = ((controllerIsPhoneEditModeBooleanFalse1) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(etPhoneNumber.getContext(), R.drawable.ic_appointment_wizzard_button_edit)));
            }
        }
        // View updates are gated by the same masks as the reads. After a phone-only change (0x2),
        // for example, 0x2 & 0xd is 0, so the email views are left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            // editEmailGroup receives the negated email flag, so it is passed true when not
            // editing.
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.editEmailGroup, controllerIsEmailEditModeBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.etEmail, controllerIsEmailEditModeBooleanTrueEtEmailAndroidDrawableRControllerIsEmailEditModeBooleanTrueEtEmailAndroidDrawableIcAppointmentWizzardButtonEditEtEmailGetContextGetDrawableIcAppointmentWizzardButtonEdit);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.editPhoneGroup, controllerIsPhoneEditModeBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.etPhoneNumber, controllerIsPhoneEditModeBooleanTrueEtPhoneNumberAndroidDrawableRControllerIsPhoneEditModeBooleanTrueEtPhoneNumberAndroidDrawableIcAppointmentWizzardButtonEditEtPhoneNumberGetContextGetDrawableIcAppointmentWizzardButtonEdit);
            // paymentBtnGroup receives the plain phone flag while editPhoneGroup receives its
            // negation, so the two groups are always passed opposite values.
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.paymentBtnGroup, controllerIsPhoneEditModeBooleanFalse1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller.isEmailEditMode
        flag 1 (0x2L): controller.isPhoneEditMode
        flag 2 (0x4L): controller
        flag 3 (0x8L): null
        flag 4 (0x10L): !controller.isPhoneEditMode.get()
        flag 5 (0x20L): controller.isPhoneEditMode.get()
        flag 6 (0x40L): !controller.isEmailEditMode.get()
        flag 7 (0x80L): controller.isEmailEditMode.get()
    flag mapping end*/
}
