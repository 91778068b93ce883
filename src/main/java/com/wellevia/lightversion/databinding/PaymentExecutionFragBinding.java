/*
 * Declares the typed view fields of the payment_execution_frag data-binding layout and the
 * bindable controller variable. setController is left abstract, so a subclass decides how a
 * controller change marks views dirty and schedules a rebind. The static inflate and bind
 * overloads route through ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id. The non-deprecated overloads pass DataBindingUtil's default component. The view
 * fields are set once in the constructor, and mController is the only mutable state declared here.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.neworderpayment.PaymantExecutionFragment;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PaymentExecutionFragBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnApproveEmail;

  @NonNull
  public final ImageView btnApprovePhone;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCrosssale;

  @NonNull
  public final BaseButton btnCustCC;

  @NonNull
  public final BaseButton btnSendSms;

  @NonNull
  public final Group editEmailGroup;

  @NonNull
  public final Group editPhoneGroup;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final Group paymentBtnGroup;

  @NonNull
  public final TextView tvExtraText;

  @NonNull
  public final TextView tvExtraText2;

  @NonNull
  public final TextView tvMissincCCExplain;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewEmailBorder;

  @NonNull
  public final View viewPhoneBorder;

  /**
   * Backs getController. It is written through the subclass's setController, which also raises a
   * dirty flag, so assigning it directly would leave the views showing stale state until some
   * other rebind.
   */
  @Bindable
  protected PaymantExecutionFragment.BinderController mController;

  /**
   * _localFieldCount is the number of observable slots the subclass registers for change
   * callbacks. The view arguments must arrive in the same order as the fields they fill.
   */
  protected PaymentExecutionFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnApproveEmail, ImageView btnApprovePhone, ImageView btnClose,
      ImageView btnCrosssale, BaseButton btnCustCC, BaseButton btnSendSms, Group editEmailGroup,
      Group editPhoneGroup, TextInputEditText etEmail, TextInputEditText etPhoneNumber,
      ConstraintLayout parent, Group paymentBtnGroup, TextView tvExtraText, TextView tvExtraText2,
      TextView tvMissincCCExplain, TextView tvOr, TextView tvTitle, View viewEmailBorder,
      View viewPhoneBorder) {
    // Hands the component, root and observable-slot count to ViewDataBinding, which uses the count
    // to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveEmail = btnApproveEmail;
    this.btnApprovePhone = btnApprovePhone;
    this.btnClose = btnClose;
    this.btnCrosssale = btnCrosssale;
    this.btnCustCC = btnCustCC;
    this.btnSendSms = btnSendSms;
    this.editEmailGroup = editEmailGroup;
    this.editPhoneGroup = editPhoneGroup;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.parent = parent;
    this.paymentBtnGroup = paymentBtnGroup;
    this.tvExtraText = tvExtraText;
    this.tvExtraText2 = tvExtraText2;
    this.tvMissincCCExplain = tvMissincCCExplain;
    this.tvOr = tvOr;
    this.tvTitle = tvTitle;
    this.viewEmailBorder = viewEmailBorder;
    this.viewPhoneBorder = viewPhoneBorder;
  }

  /**
   * null is accepted. The concrete binding then treats both edit modes as off.
   */
  public abstract void setController(@Nullable PaymantExecutionFragment.BinderController controller);

  @Nullable
  public PaymantExecutionFragment.BinderController getController() {
    return mController;
  }

  @NonNull
  public static PaymentExecutionFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentExecutionFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the data-binding library for the binding
    // registered under this layout id. The cast holds only if that binding extends this class.
    return ViewDataBinding.<PaymentExecutionFragBinding>inflateInternal(inflater, R.layout.payment_execution_frag, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentExecutionFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentExecutionFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentExecutionFragBinding>inflateInternal(inflater, R.layout.payment_execution_frag, null, false, component);
  }

  @NonNull
  public static PaymentExecutionFragBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentExecutionFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, so the view must
    // come from payment_execution_frag.
    return (PaymentExecutionFragBinding)bind(component, view, R.layout.payment_execution_frag);
  }
}
