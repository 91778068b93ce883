package com.wellevia.lightversion.v2.ui.schedule.search

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.walkthrough.WalkthroughFragment
import com.wellevia.lightversion.v2.extensions.toMills
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import java.time.LocalDate
import kotlin.math.max
import kotlin.math.min

class AppointmentSearchFragment: BaseFragment() {
    private val viewModel : AppointmentSearchViewModel by viewModels()
    private val searchResultsAdapter = SearchResultsRecyclerViewAdapter { appointment ->
        AppointmentFlowActivity.start(
            baseActivity,
            appointment.id,
            isReadonly = false,
        )
    }
    /**
     * The walkthrough is built only when the tutorial first opens.
     */
    val walkthroughFragment: WalkthroughFragment by lazy {
        WalkthroughFragment.newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    AppointmentSearchView(
                        viewModel,
                        searchResultsAdapter,
                        pickDate = { date, callback ->
                            pickDate(date) { callback(it) }
                        },
                        onClose = { activity?.finish() },
                        onTutorial = {
                            if (!SharedPrefsRepository.appointmentSearchFiltersTutorialShown) {
                                // The flag is set as soon as the walkthrough is shown, so it
                                // appears at most once, even if dismissed early.
                                walkthroughFragment.show(childFragmentManager, "appointmentSearchFiltersTutorial")
                                SharedPrefsRepository.appointmentSearchFiltersTutorialShown = true
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not register twice.
        viewModel.filteredAppointments.observe(viewLifecycleOwner) {
            searchResultsAdapter.submitList(it)
        }
    }

    private fun pickDate(selectedDate: LocalDate, onDateSelected: (LocalDate) -> Unit) {
        // DatePickerDialog months are zero-based but LocalDate months run 1 to 12, so March is 2
        // here and 3 in LocalDate. That is why one is added here and one is subtracted below.
        val dpd = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            onDateSelected(date)
        }, selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth)

        // Restrict the picker to the allowed search range
        dpd.datePicker.minDate = max(viewModel.minSearchDate.toMills(),
            viewModel.searchStartDate.toMills())
        // The lower bound takes the later date of its pair and the upper bound the earlier, so
        // only days inside both ranges can be picked.
        dpd.datePicker.maxDate = min(viewModel.maxSearchDate.toMills(),
            viewModel.searchEndDate.toMills())

        dpd.show()
    }

    override fun getAnalyticsScreenName(): String {
        return "APPOINTMENTS_SEARCH_SCREEN_OPEN"
    }

    companion object {
        fun newInstance(): AppointmentSearchFragment {
            val args = Bundle()

            val fragment = AppointmentSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
