/*
 * Shows a cross-sale prompt for the appointment whose id arrives as a navigation argument, filling
 * its texts from a freshly fetched appointment and the user's configured payout. Tapping yes
 * fetches the appointment again and checks its payment status. An unpaid appointment gets a notice
 * dialog; otherwise a funnel URL is requested and the fragment navigates to the funnel web view
 * with it. The no and close buttons finish the hosting activity. bindings is set in onCreateView,
 * so it already exists when onViewCreated wires the listeners and runs fillData.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentBookAnotherServiceBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CrosssaleUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import timber.log.Timber
import java.util.Locale

class BookAnotherServiceFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindings: FragmentBookAnotherServiceBinding

    /**
     * Resolved lazily from the fragment arguments on first access. A missing appointmentId throws
     * at that point.
     */
    private val args: BookAnotherServiceFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentBookAnotherServiceBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.btnYes.setOnClickListener { startBookFlow() }
        bindings.btnNo.setOnClickListener { activity?.finish() }
        bindings.btnClose.setOnClickListener { activity?.finish() }

        fillData()
    }

    private fun fillData() {
        AppointmentUseCase()
            .getAppointment(id = args.appointmentId, invalidateCache = true)
            .applySchedulers(this)
            .subscribe({ ap ->
                var customerName = ap.contact?.firstName.orEmpty()
                // Only the first character is changed and the rest is kept as is, so "anna"
                // becomes "Anna". An empty or null first name stays empty, and the texts then read
                // "for " with no name.
                if (customerName.isNotEmpty()) {
                    val firstChar = customerName[0]
                    customerName =
                        when {
                            firstChar.isLowerCase() -> {
                                // titlecase returns a String, which for some characters can be
                                // longer than one character.
                                firstChar.titlecase(Locale.getDefault())
                            }
                            else -> firstChar.toString()
                        } + customerName.substring(1)
                }
                val config = UserUseCase().userConfigurations
                // If the configuration or its payout is null, earnings is empty and the texts show
                // no amount.
                val earnings = config?.appointmentCreationPayout?.formatPrice().orEmpty()
                // If the fragment is no longer attached when the result arrives, all view updates
                // below are skipped.
                val ctx = context ?: return@subscribe

                bindings.tvTitle.text = "Book another service\nfor $customerName"
                bindings.text4.text = "Earn $earnings bonus"

                bindings.tvWouldYouLike.text = "Would $customerName like to book another service?"

                bindings.text8.text = getString(R.string.crosssale_line_1, customerName)

                val line3 = getString(R.string.crosssale_line_3, earnings)
                // The phrase passed here is built from the same earnings value as line3, so the
                // two stay in step when the amount changes.
                bindings.text10.text = line3.withFont(
                    ctx,
                    "$earnings commission",
                    R.font.circular_pro_bold
                )

                val colorThisLine = "You’ll be able to assign yourself"
                // Starts from the text the layout already holds in text11, not from a string
                // resource.
                bindings.text11.text = bindings.text11.text.toString().withFont(
                    ctx,
                    colorThisLine,
                    R.font.circular_pro_bold
                )
            }, { })
    }

    private fun startBookFlow() {
        // Without a current user the tap does nothing and no request is made.
        UserUseCase().currentUser ?: return
        AppointmentUseCase()
            .getAppointment(
                id = args.appointmentId,
                invalidateCache = true
            )
            .applySchedulers(this)
            .linkButton(bindings.btnYes)
            .subscribe({ ap ->
                if (ap.paymentStatus !in listOf(
                        AppointmentPaymentStatus.PAID,
                        AppointmentPaymentStatus.NOT_NEEDED,
                        AppointmentPaymentStatus.NET_X
                    )
                ) {
                    showAppointmentNotPaidPopup()
                } else {
                    // Uses the id from the freshly fetched appointment rather than the navigation
                    // argument.
                    startFunnel(ap.id)
                }
            }, {
                Timber.e(it)
            })
    }

    private fun showAppointmentNotPaidPopup() {
        // Shown with the child fragment manager under the tag "not-paid-dialog", so it is tied to
        // this fragment.
        BottomSheetMessageDialog.newInstance(
            title = "Notice",
            message = "Please have the customer to pay for the previous appointment, before proceeding to book & earn.",
            arrayListOf("", "Okay")
        ).show(childFragmentManager, "not-paid-dialog")
    }

    private fun startFunnel(appointmentId: Int) {
        // On success the returned URL becomes the funnelAbsoluteUrl argument of the web view
        // navigation.
        CrosssaleUseCase()
            .getGeneralCrosssaleFunnelUrl(appointmentId)
            .applySchedulers(this)
            .linkButton(bindings.btnYes)
            .subscribe { url ->
                findNavController().navigate(
                    BookAnotherServiceFragmentDirections.actionBookAnotherServiceFragmentToFunnelWebViewFragment(
                        url
                    )
                )
            }
    }
}
