/*
 * Binds the billing-details layout (R.layout.fragment_billing_info) to typed view references and
 * two bindable variables: a BillingInfo record and an ObservableBoolean that gates the submit
 * button. Callers get an instance from inflate or bind, which pass the layout id to
 * ViewDataBinding; a concrete subclass such as FragmentBillingInfoBindingImpl fills the final view
 * fields through the protected constructor. The setters are abstract here. The subclass stores the
 * value, marks it dirty and asks for a rebind, while the getters only read back the stored field.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bridelor.technicians.data.model.entities.BillingInfo;

/**
 * Every view field is final and set once in the constructor, so the references stay fixed for the
 * binding's lifetime; only mData and mSumbitEnabled change afterwards.
 */
public abstract class FragmentBillingInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNmberError;

  @NonNull
  public final LinearLayout accountNumber;

  @NonNull
  public final PulsAppBar appBar;

  @NonNull
  public final BaseButton btnSumbit;

  @NonNull
  public final TextInputLayout containerAccountNum;

  @NonNull
  public final TextInputLayout containerAccountNumConfirm;

  @NonNull
  public final TextInputLayout containerBankName;

  @NonNull
  public final TextInputLayout containerRoutingNum;

  @NonNull
  public final TextInputLayout containerRoutingNumConfirm;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextInputEditText etAccountNum;

  @NonNull
  public final TextInputEditText etAccountNumConfirm;

  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etRoutingNum;

  @NonNull
  public final TextInputEditText etRoutingNumConfirm;

  @NonNull
  public final TextView noDataAvailable;

  @NonNull
  public final TextView routingNmberError;

  @NonNull
  public final LinearLayout routingNumber;

  @NonNull
  public final Guideline startGuide;

  /**
   * Last BillingInfo passed to setData, null until then; its routing number, account number and
   * bank name feed the matching edit texts on the next bind pass.
   */
  @Bindable
  protected BillingInfo mData;

  /**
   * Holds the ObservableBoolean given to setSumbitEnabled; the subclass listens to it, so later
   * set() calls on the same object re-evaluate btnSumbit's enabled state without calling the
   * setter again.
   */
  @Bindable
  protected ObservableBoolean mSumbitEnabled;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, the slot used for mSumbitEnabled. The view arguments arrive already resolved from the
   * inflated layout, so their order must match the subclass's call.
   */
  protected FragmentBillingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountNmberError, LinearLayout accountNumber, PulsAppBar appBar,
      BaseButton btnSumbit, TextInputLayout containerAccountNum,
      TextInputLayout containerAccountNumConfirm, TextInputLayout containerBankName,
      TextInputLayout containerRoutingNum, TextInputLayout containerRoutingNumConfirm, View divider1,
      View divider2, Guideline endGuide, TextInputEditText etAccountNum,
      TextInputEditText etAccountNumConfirm, TextInputEditText etBankName,
      TextInputEditText etRoutingNum, TextInputEditText etRoutingNumConfirm, TextView noDataAvailable,
      TextView routingNmberError, LinearLayout routingNumber, Guideline startGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNmberError = accountNmberError;
    this.accountNumber = accountNumber;
    this.appBar = appBar;
    this.btnSumbit = btnSumbit;
    this.containerAccountNum = containerAccountNum;
    this.containerAccountNumConfirm = containerAccountNumConfirm;
    this.containerBankName = containerBankName;
    this.containerRoutingNum = containerRoutingNum;
    this.containerRoutingNumConfirm = containerRoutingNumConfirm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.endGuide = endGuide;
    this.etAccountNum = etAccountNum;
    this.etAccountNumConfirm = etAccountNumConfirm;
    this.etBankName = etBankName;
    this.etRoutingNum = etRoutingNum;
    this.etRoutingNumConfirm = etRoutingNumConfirm;
    this.noDataAvailable = noDataAvailable;
    this.routingNmberError = routingNmberError;
    this.routingNumber = routingNumber;
    this.startGuide = startGuide;
  }

  /**
   * Implementations assign mData and schedule a rebind rather than touching the views directly.
   */
  public abstract void setData(@Nullable BillingInfo data);

  @Nullable
  public BillingInfo getData() {
    return mData;
  }

  public abstract void setSumbitEnabled(@Nullable ObservableBoolean sumbitEnabled);

  @Nullable
  public ObservableBoolean getSumbitEnabled() {
    return mSumbitEnabled;
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot has LayoutInflater's meaning, adding the
    // inflated root to root when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_billing_info and maps its views; component is handed to the binding for
    // any custom binding adapters.
    return ViewDataBinding.<FragmentBillingInfoBinding>inflateInternal(inflater, R.layout.fragment_billing_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBillingInfoBinding>inflateInternal(inflater, R.layout.fragment_billing_info, null, false, component);
  }

  public static FragmentBillingInfoBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_billing_info, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_billing_info, since bind resolves the
    // binding for that layout id.
    return (FragmentBillingInfoBinding)bind(component, view, R.layout.fragment_billing_info);
  }
}
