/*
 * Collects the technician's free-text explanation for declining a repair quote and submits it.
 * Device, appointment id and subtitle are read from the host DeclineQuoteActivity, and the reason
 * comes from navigation arguments. The submit button stays disabled until the text reaches the
 * minimum length. On submit, the appointment is fetched fresh and chained into quote creation. The
 * result is handed back to the activity's caller, and the activity then closes.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.databinding.FragmentDeclineQuoteDetailsBinding
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeclineQuoteDetailsFragment : Hilt_DeclineQuoteDetailsFragment() {

	lateinit var bindings: FragmentDeclineQuoteDetailsBinding

	@Inject
	lateinit var quoteUseCase: QuoteUseCase

	/**
	 * The cast runs on first access, so it throws unless the fragment is attached to a
	 * DeclineQuoteActivity at that moment.
	 */
	private val customerDevice: CustomerDevice by lazy { (activity as DeclineQuoteActivity).customerDevice }
	private val appointmentId: Int by lazy { (activity as DeclineQuoteActivity).appointmentId }
	private val subtitle: String? by lazy { (activity as DeclineQuoteActivity).subtitle }
	val args: DeclineQuoteDetailsFragmentArgs by navArgs()
	/**
	 * The same threshold drives both the "Minimum N characters" label and the enabling of the
	 * submit button, so changing it keeps the two in step.
	 */
	val minCharCount = 20

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		bindings = FragmentDeclineQuoteDetailsBinding.inflate(inflater, container, false)
		actionsDuringViewCreation(bindings.root)
		return bindings.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindings.btnSubmit.setOnClickListener {
			createQuote()
		}
		bindings.etDeclineDetails.afterTextChanged {
			refreshCharCount()
		}
		// This initial call sets the counter and button before any typing; an empty field shows "0
		// characters" and leaves submit disabled.
		refreshCharCount()
		bindings.tvMinCharCount.text = "Minimum ${minCharCount} characters"
		bindings.tvTotalPrice.text = customerDevice.totalPrice().formatPrice()
		subtitle?.let {
			bindings.tvSubtitle.text = it
		}
	}

	private fun createQuote() {
		// invalidateCache = true makes the appointment come fresh rather than from a cached copy.
		// flatMap then feeds it into createQuote together with the selected reason and the typed
		// details, and linkButton ties the submit button to the request.
		AppointmentUseCase().getAppointment(appointmentId, invalidateCache = true)
			.flatMap {
				quoteUseCase.createQuote(
					it,
					customerDevice,
					args.reason,
					bindings.etDeclineDetails.text.toString(),
					false
				)
			}
			.applySchedulers(this)
			.linkButton(bindings.btnSubmit)
			.handleError(this)
			.subscribe {
				// The emitted value is returned under the "APPOINTMENT" extra with RESULT_OK, so
				// the screen that launched the activity receives it when finish() closes the flow.
				Intent().apply {
					putExtra("APPOINTMENT", it)
				}.let {
					activity?.setResult(Activity.RESULT_OK, it)
					activity?.finish()
				}
			}
	}

	private fun refreshCharCount() {
		bindings.etDeclineDetails.text.toString().let { value ->
			val charCount = value.length
			bindings.run {
				tvCharCount.text = "${charCount} characters"
				// With minCharCount 20, a text of 19 characters leaves the button disabled and a
				// text of 20 enables it.
				btnSubmit.enabledIf(charCount >= minCharCount)
			}
		}
	}
}
