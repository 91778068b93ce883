/*
 * Shows and edits a user's bank billing details: bank name, routing number and account number,
 * where the two numbers each have a confirmation field. When the view is created it loads the
 * saved billing info through the use case and binds it. About half a second later it attaches text
 * listeners that enable submit, mark the routing or account number as edited and reveal the
 * matching confirmation field. On submit it checks that each edited number matches its
 * confirmation before sending all three values. The submitted and pristine flags are shared by the
 * listeners, validateFields and setFieldsVisibility, and they decide which confirmation fields
 * show and whether a mismatch counts.
 */
package com.wellevia.lightversion.v2.ui.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentBillingInfoBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.showIf
import com.google.android.material.textfield.TextInputLayout
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class BillingInfoFragment: BaseFragment() {

    lateinit var bindingView: FragmentBillingInfoBinding
    /**
     * Set on the first submit tap and never reset, so every later edit to a confirmation field
     * revalidates at once.
     */
    private var submitted = false
    val userUsecase by lazy {
        UserUseCase()
    }

    /**
     * Bound into the layout in onCreateView. It is false until one of the three main fields is
     * edited, and it is cleared again after a successful save.
     */
    val submitEnabled = ObservableBoolean(false)
    /**
     * Stays true until the routing number text changes once the listeners are attached. While it
     * is true, the confirmation field is hidden and a mismatch is ignored. accountPristine works
     * the same way for the account number.
     */
    private var routingPristine = true
    private var accountPristine = true

    val onSubmitBtnClick: (View) -> Unit = {
        submitted = true
        if(validateFields()) {
            // Only the main fields are sent. The confirmation fields are used only for the match
            // check.
            val accountNum = bindingView.etAccountNum.text.toString()
            val bankName = bindingView.etBankName.text.toString()
            val routingNum = bindingView.etRoutingNum.text.toString()
            userUsecase.setBillingInfo(accountNum = accountNum, bankName = bankName, routingNumber = routingNum)
                .applySchedulers(this).linkButton(bindingView.btnSumbit).handleError(this).subscribe(Consumer { data ->
                    bindingView.data = data
                    // On success the returned data is bound back into the form, a message sheet is
                    // shown and focus leaves the fields. Errors are only logged.
                    submitEnabled.set(false)
                    val msg = getString(R.string.billinInfoUpdateConfirmation)
                    BottomSheetMessageDialog.newInstance(msg, "",  arrayListOf("","OK")).show(childFragmentManager, null)
                    bindingView.etBankName.clearFocus()
                    bindingView.etRoutingNum.clearFocus()
                    bindingView.etAccountNum.clearFocus()
                }, Consumer {
                    Timber.e(it)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same shared-element transition is used for entering and returning.
        val transition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.text_transition)
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingView = FragmentBillingInfoBinding.inflate(inflater, container, false).apply {
            sumbitEnabled = submitEnabled
        }
        return bindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown only when the current user is a supply partner. A null user yields false, so the
        // view is hidden.
        bindingView.noDataAvailable.showIf { userUsecase.currentUser?.isSupplyPartner() == true }
        // Reset on each view creation, because the fragment's fields can outlive its view.
        submitEnabled.set(false)
        setFieldsVisibility()
        // Both the success and the error branch below resume the transition, so it is never left
        // postponed.
        postponeEnterTransition()
        userUsecase.getBillingInfo().applySchedulers(this).handleError(this)
            .subscribe(Consumer { payload ->
                bindingView.data = payload
                // Listeners are attached after a delay so that filling in the loaded data does not trigger them
                Handler().postDelayed({
                    // The bank name has no confirmation field, so editing it only enables submit.
                    bindingView.etBankName.afterTextChanged { submitEnabled.set(true) }
                    // The first edit flips routingPristine for good and shows the confirmation
                    // field.
                    bindingView.etRoutingNum.afterTextChanged {
                        submitEnabled.set(true)
                        routingPristine = false
                        setFieldsVisibility()
                    }
                    bindingView.etAccountNum.afterTextChanged {
                        submitEnabled.set(true)
                        accountPristine = false
                        setFieldsVisibility()
                    }
                    // Edits to a confirmation field never enable submit. They recheck the match
                    // only after a submit has been tried.
                    bindingView.etRoutingNumConfirm.afterTextChanged {
                        if (submitted)
                            validateFields()
                    }
                    bindingView.etAccountNumConfirm.afterTextChanged {
                        if (submitted)
                            validateFields()
                    }
                }, 500)
                startPostponedEnterTransition()
            }, Consumer {
                Timber.e(it)
                startPostponedEnterTransition()
            })
        bindingView.appBar.onBackBtnClicked = {
            findNavController().popBackStack()
        }

        bindingView.btnSumbit.setOnClickListener { onSubmitBtnClick(it) }
    }

    /**
     * Runs doOnChange only when the text really differs from its value before the edit.
     * beforeTextChanged saves the old text, onTextChanged compares it with the new text, and
     * afterTextChanged fires the callback and clears the flag. For example, replacing "12" with
     * "12" makes no call.
     */
    class ChangeWatcher(val doOnChange: () -> Unit) : TextWatcher {
        var hasChanged: Boolean = false
        var textBeforeChange: String = ""

        override fun afterTextChanged(s: Editable?) {
            if (hasChanged) {
                doOnChange()
                hasChanged = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            textBeforeChange = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            hasChanged = textBeforeChange != s?.toString()
            textBeforeChange = ""
        }
    }

    private fun validateFields(): Boolean {
        val routingNumber = bindingView.etRoutingNum.text.toString()
        // A mismatch is an error only if the routing number was edited. For example, a loaded
        // "123" with an empty confirmation is not an error while routingPristine is true.
        val errorRoutingNum = routingNumber != bindingView.etRoutingNumConfirm.text.toString() && !routingPristine
        setFieldState(bindingView.containerRoutingNum, bindingView.etRoutingNum, bindingView.routingNmberError, errorRoutingNum)
        // Both fields of the pair share one error TextView, so the pair shows a single message.
        setFieldState(bindingView.containerRoutingNumConfirm, bindingView.etRoutingNumConfirm, bindingView.routingNmberError, errorRoutingNum)
        val accountNumber = bindingView.etAccountNum.text.toString()
        val errorAccountNum = accountNumber != bindingView.etAccountNumConfirm.text.toString() && !accountPristine
        setFieldState(bindingView.containerAccountNum, bindingView.etAccountNum, bindingView.accountNmberError, errorAccountNum)
        setFieldState(bindingView.containerAccountNumConfirm, bindingView.etAccountNumConfirm, bindingView.accountNmberError, errorAccountNum)
        return !errorRoutingNum && !errorAccountNum
    }

    private fun setFieldState(field: TextInputLayout, editText: EditText, errorField: TextView, error: Boolean) {
        // One colour marks an error and another the normal state. Normal text uses a colour
        // different from the normal hint colour.
        val color = if(error) Color.parseColor("#EF4F5D") else Color.parseColor("#B4B9D1")
        field.setHintTextColor(ColorStateList.valueOf(color))
        // Sets both the focused and the default hint colour, so the state shows whether or not the
        // field has focus.
        field.defaultHintTextColor = ColorStateList.valueOf(color)
        editText.setTextColor(if(error)
            Color.parseColor("#EF4F5D")
        else
            Color.parseColor("#46475C"))
        errorField.showIf{error}
    }

    /**
     * Called at startup and after each routing or account edit. Confirmation fields appear only
     * once their number has been edited.
     */
    private fun setFieldsVisibility() {
        bindingView.containerRoutingNumConfirm.showIf { !routingPristine }
        bindingView.containerAccountNumConfirm.showIf { !accountPristine }
    }
}
