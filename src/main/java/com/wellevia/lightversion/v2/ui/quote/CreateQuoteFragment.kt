/*
 * Shows the quote-creation Compose screen inside a Hilt fragment. The appointment, customer device
 * and device id come from the fragment arguments and go, with three injected use cases, to a view
 * model factory. The view model is built lazily on first use in setContent, after Hilt has filled
 * the injected fields. Both screen callbacks finish the hosting activity.
 */
package com.wellevia.lightversion.v2.ui.quote

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreateQuoteFragment() : Hilt_CreateQuoteFragment() {
    @Inject
    lateinit var appointmentUseCase: AppointmentUseCase

    @Inject
    lateinit var quoteUseCase: QuoteUseCase

    @Inject
    lateinit var servicesUseCase: AddonsAndServicesUseCase

    private val deviceId by lazy {
        // Null when there are no arguments, and 0 when the key is missing; the factory also maps
        // null to 0.
        arguments?.getInt(BundleKeys.DEVICE_ID.toString(), 0)
    }

    private val appointment by lazy {
        // The !! throws when the arguments or this parcelable are missing, at the moment the
        // factory first reads it.
        arguments?.getParcelable<Appointment>("APPOINTMENT")!!
    }

    private val customerDevice by lazy {
        arguments?.getParcelable<CustomerDevice>("CUSTOMER_DEVICES")!!
    }


    private val viewModel: CreateQuoteViewModel by viewModels {
        CreateQuoteViewModelFactory(
            appointmentUseCase,
            servicesUseCase,
            quoteUseCase,
            appointment,
            customerDevice,
            deviceId ?: 0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    CreateQuoteScreen(
                        viewModel,
                        {
                            // Quote created: report success to the caller and close
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        },
                        {
                            // Closes without setting a result, so the caller receives
                            // RESULT_CANCELED unless a result was set earlier.
                            requireActivity().finish()
                        }
                    )
                }
            }
        }
    }


}
