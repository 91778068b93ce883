/*
 * Lets the user edit a list of e-mail addresses and a list of phone numbers, seeded from the
 * appointment's contact, and then sends the quote for that appointment to them. The two lists are
 * the only state: refreshLists rebuilds every row from them, and each row writes its edits back
 * into the list at its own index. Phone rows go through an input mask and store only the
 * unformatted digits. sendQuote refuses to send while any entry fails validation; otherwise it
 * calls the use case and dismisses the dialog on success.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.share

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.FragmentShareQuoteBinding
import com.wellevia.lightversion.databinding.ItemShareQuoteDestinationBinding
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.EmailValidator
import com.bridelor.technicians.domain.validators.PhoneValidator
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareQuoteDialogFragment : Hilt_ShareQuoteDialogFragment(){

    lateinit var bindings: FragmentShareQuoteBinding
    @Inject lateinit var quoteUseCase: QuoteUseCase

    private val emails : ArrayList<String> = arrayListOf()
    private val phoneNumbers : ArrayList<String> = arrayListOf()

    private val emailValidator = EmailValidator()
    private val phoneValidator = PhoneValidator()

    /**
     * Read lazily from the arguments set by newInstance. Without those arguments this is null, so
     * no contact entries are seeded and sendQuote returns without sending.
     */
    val editedAppointment by lazy { arguments?.getParcelable<Appointment>(APPOINTMENT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)

        // Seeding happens in onCreate, which runs once per fragment instance, so recreating the
        // view does not add the contact's e-mail or phone a second time.
        editedAppointment?.contact?.email?.apply { emails.add(this) }
        editedAppointment?.contact?.phone?.apply { phoneNumbers.add(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentShareQuoteBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLists()

        bindings.btnAddEmail.setOnClickListener {
            if (emails.isEmpty() || emails.last().isNotBlank()) {
                emails.add("")
                refreshLists()
            }

        }

        bindings.btnAddPhone.setOnClickListener {
            if (phoneNumbers.isEmpty() || phoneNumbers.last().isNotBlank()) {
                phoneNumbers.add("")
                refreshLists()
            }
        }

        bindings.btnSend.setOnClickListener { sendQuote() }
        bindings.btnClose.setOnClickListener { dismiss() }

    }

    private fun refreshLists(){
        // Both containers are cleared before rows are inflated again; otherwise every refresh
        // would stack duplicate rows. Rebuilding also gives each row a fresh index that matches
        // its current position in the list.
        bindings.emailContainer.removeAllViews()
        bindings.phonesContainer.removeAllViews()

        LayoutInflater.from(requireContext()).let { layoutInflater ->
            emails.forEachIndexed { index, email ->
                addItemView(
                    layoutInflater = layoutInflater,
                    label = "E-mail",
                    value = email,
                    container = bindings.emailContainer,
                    list = emails,
                    index = index,
                    hint = "Type a new E-mail address",
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                )
            }

            phoneNumbers.forEachIndexed { index, phoneNumber ->
                val view = addItemView(
                    layoutInflater = layoutInflater,
                    label = "Phone",
                    value = phoneNumber,
                    container = bindings.phonesContainer,
                    list = phoneNumbers,
                    index = index,
                    hint = "Type a new phone number",
                    inputType = InputType.TYPE_CLASS_PHONE,
                    hasMask = true
                )

                // Phone rows are skipped by the plain text listener in addItemView. This mask
                // listener is the only path that writes a phone row back into phoneNumbers.
                val listener = object : MaskedTextChangedListener.ValueListener{
                    override fun onTextChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String,
                        tailPlaceholder: String
                    ) {
                        // Stores the value without mask formatting. For example, the field shows
                        // "(555) 123-4567" while the list holds "5551234567".
                        phoneNumbers[index] = extractedValue
                    }
                }
                val mask = "([000]) [000]-[0000]"

                MaskedTextChangedListener(mask, view.etInput, valueListener = listener).apply {
                    view.etInput.addTextChangedListener(this)
                }
                // addItemView already set this text before the mask listener existed. Setting it
                // again now runs the value through the mask, so the field is formatted and the
                // extracted value is written back.
                view.etInput.setText(phoneNumber)
            }
        }

    }

    private fun addItemView(layoutInflater: LayoutInflater,
                            label: String?,
                            value: String,
                            container: ViewGroup,
                            list: MutableList<String>,
                            index: Int,
                            hint: String?,
                            inputType: Int,
                            hasMask: Boolean = false
    ) : ItemShareQuoteDestinationBinding {
        return ItemShareQuoteDestinationBinding.inflate(layoutInflater, container, false)
            .apply {
                etInput.setText(value)
                etInput.hint = hint
                etInput.inputType = inputType

                // Masked inputs write back to the list through their own mask listener
                if (!hasMask){
                    // Every edit overwrites the entry at this row's index, so the list always
                    // mirrors what the fields show.
                    etInput.afterTextChanged { list[index] = it }
                }

                tvLabel.text = label
                btnRemove.setOnClickListener {
                    // The index was captured when the row was built. Rebuilding right after the
                    // removal keeps the later rows' indices from pointing one past their entries.
                    list.removeAt(index)
                    refreshLists()
                }

                container.addView(root)
            }
    }

    private fun sendQuote(){
        val appointment = editedAppointment ?: return

        // Each filter keeps only entries that pass validation. Comparing each filtered size with
        // the full list shows whether any entry failed.
        val emails = emails.filter { emailValidator.validate(it) }
        val mobileNumbers = phoneNumbers.filter { phoneValidator.validate(it) }

        // E-mails are checked before phones, so a phone error is reported only once every e-mail
        // passes. Nothing is sent while either check fails.
        if (emails.size != this.emails.size) {
            (activity as? BaseActivity)?.showErrorSnackBar("You have entered invalid emails", view)
            return
        }

        if (mobileNumbers.size != this.phoneNumbers.size) {
            (activity as? BaseActivity)?.showErrorSnackBar("You have entered invalid phone numbers", view)
            return
        }

        this.quoteUseCase.sendQuoteToCustomer(
            appointment = appointment,
            emails = emails,
            phone_numbers = mobileNumbers
            ).applySchedulers(this).linkButton(bindings.btnSend).subscribe {
            // The dialog closes only when the send call emits a value. On failure it stays open
            // and the entries are kept.
            dismiss()
        }
    }

    companion object {

        const val APPOINTMENT = "APPOINTMENT"

        @JvmStatic
        fun newInstance(editedAppointment: Appointment) =
            ShareQuoteDialogFragment().apply {
                // The appointment travels in the arguments bundle, which editedAppointment reads
                // back under the same key.
                arguments = Bundle().apply {
                    putParcelable(APPOINTMENT, editedAppointment)
                }
            }
    }
}
