/*
 * Pushes BillingInfo fields into three edit texts and an ObservableBoolean into the submit
 * button's enabled state for the billing-details layout. Setters and the observable's change
 * callback each raise a bit in mDirtyFlags (0x1 submit flag, 0x2 data, 0x4 full refresh) and
 * request a rebind. executeBindings later snapshots and clears those bits and updates only the
 * views whose bits were set. Flag updates happen under synchronized(this), so a setter on one
 * thread and a bind pass on another don't lose bits.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevia.lightversion.R;

public class FragmentBillingInfoBindingImpl extends FragmentBillingInfoBinding {

  /**
   * No included layouts, so nothing extra is mapped for nested bindings.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id without a binding expression to its slot in the bindings array (5 to 21);
    // slots 0 to 4 are the root and the four views with expressions, which mapBindings locates by
    // their tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.startGuide, 6);
    sViewsWithIds.put(R.id.endGuide, 7);
    sViewsWithIds.put(R.id.containerBankName, 8);
    sViewsWithIds.put(R.id.routingNumber, 9);
    sViewsWithIds.put(R.id.containerRoutingNum, 10);
    sViewsWithIds.put(R.id.divider1, 11);
    sViewsWithIds.put(R.id.containerRoutingNumConfirm, 12);
    sViewsWithIds.put(R.id.etRoutingNumConfirm, 13);
    sViewsWithIds.put(R.id.routingNmberError, 14);
    sViewsWithIds.put(R.id.accountNumber, 15);
    sViewsWithIds.put(R.id.containerAccountNum, 16);
    sViewsWithIds.put(R.id.divider2, 17);
    sViewsWithIds.put(R.id.containerAccountNumConfirm, 18);
    sViewsWithIds.put(R.id.etAccountNumConfirm, 19);
    sViewsWithIds.put(R.id.accountNmberError, 20);
    sViewsWithIds.put(R.id.noDataAvailable, 21);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentBillingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 22-slot array, indices 0 to 21, which the
    // private constructor then casts into the view fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentBillingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable slots, used by mSumbitEnabled at local field 0. Each cast
    // picks the slot assigned above; for example, bindings[20] is accountNmberError because
    // R.id.accountNmberError maps to 20.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[20]
        , (android.widget.LinearLayout) bindings[15]
        , (com.wellevia.lightversion.v2.ui.util.PulsAppBar) bindings[5]
        , (com.wellevia.lightversion.base.BaseButton) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (com.google.android.material.textfield.TextInputLayout) bindings[18]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[19]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[13]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        );
    // The tags on these views were only needed to find them during mapping, so they are reset to
    // null once the array is built.
    this.btnSumbit.setTag(null);
    this.etAccountNum.setTag(null);
    this.etBankName.setTag(null);
    this.etRoutingNum.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    // Marks everything dirty, so the first bind pass writes all four views even if no variable is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set, yet both checks in executeBindings (0x5 and 0x6) include that bit, so
        // every bound view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while a setter or observable change has not yet been applied by executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 4 and 11 are the same ones the setters pass to notifyPropertyChanged. Any other id
    // returns false, telling the caller the variable is not part of this layout, and a value of
    // the wrong type fails the cast.
    if (4 == variableId) {
      setData((com.bridelor.technicians.data.model.entities.BillingInfo) variable);
    }
    else if (11 == variableId) {
      setSumbitEnabled((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable com.bridelor.technicians.data.model.entities.BillingInfo Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setSumbitEnabled(@Nullable androidx.databinding.ObservableBoolean SumbitEnabled) {
    // Registers a listener in local slot 0 and replaces any earlier observable there, so set() on
    // the new object reaches onFieldChange.
    updateRegistration(0, SumbitEnabled);
    this.mSumbitEnabled = SumbitEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered, so any other slot is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSumbitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSumbitEnabled(androidx.databinding.ObservableBoolean SumbitEnabled, int fieldId) {
    // An ObservableBoolean reports fieldId 0 from set(); returning true after raising 0x1 lets the
    // base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared in one locked step, so a setter that runs while views update
      // leaves its bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bridelor.technicians.data.model.entities.BillingInfo data = mData;
    boolean sumbitEnabledGet = false;
    java.lang.String dataRoutingNumber = null;
    java.lang.String dataAccountNumber = null;
    java.lang.String dataBankName = null;
    androidx.databinding.ObservableBoolean sumbitEnabled = mSumbitEnabled;

    // Example: after only setData, dirtyFlags is 0x2, so 0x6 matches and the text fields update,
    // while 0x5 does not and btnSumbit is left alone.
    if ((dirtyFlags & 0x6L) != 0) {



          // A null BillingInfo leaves all three strings null, and they are still written below, so
          // the fields are set from null rather than keeping old text.
          if (data != null) {
            // read data.routingNumber
            dataRoutingNumber = data.getRoutingNumber();
            // read data.accountNumber
            dataAccountNumber = data.getAccountNumber();
            // read data.bankName
            dataBankName = data.getBankName();
          }
    }
    if ((dirtyFlags & 0x5L) != 0) {



                // With no ObservableBoolean set, sumbitEnabledGet stays false and the button is
                // disabled.
                if (sumbitEnabled != null) {
                    // read sumbitEnabled.get()
                    sumbitEnabledGet = sumbitEnabled.get();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.btnSumbit.setEnabled(sumbitEnabledGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccountNum, dataAccountNumber);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBankName, dataBankName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoutingNum, dataRoutingNumber);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): sumbitEnabled
      flag 1 (0x2L): data
      flag 2 (0x4L): null
    flag mapping end*/
}
