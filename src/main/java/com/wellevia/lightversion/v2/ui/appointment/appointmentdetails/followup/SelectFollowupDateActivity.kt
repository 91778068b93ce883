/*
 * Lets the user pick a follow-up appointment time on a weekly schedule grid, confirm it in a
 * bottom sheet, and save it before opening the confirmation screen. The intent extras written by
 * startIntent decide the save path: a non-empty quote id list goes to saveQuoteFU, and anything
 * else goes to saveCustomerDevicesFollowup. A grid tap sets selectedFollowupDate, which opens
 * showConfirmationDialog. "Yes" there calls saveFollowup, while "No" or cancel clears the date.
 * saveFURequest holds the save that is running and blocks new grid selections until that save
 * succeeds or fails.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.SelectFollowupDateActivityBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.walkthrough.WalkthroughFragment
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity
import com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModel
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.ScheduleWeekPagerFragment
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.FollowupAppointmentDetails
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class SelectFollowupDateActivity : BaseAppointmentActivity() {

    lateinit var binder: SelectFollowupDateActivityBinding
    lateinit var viewModel: ScheduleViewModel
    /**
     * Non-null only while a save is in flight. Both save subscribers reset it to null on success
     * and on error, which lets grid taps select again.
     */
    var saveFURequest: Disposable? = null
    private var selectedFollowupDate: Calendar? = null

    private val customerDevices by lazy {
        intent.getParcelableArrayListExtra<CustomerDevice>(BundleKeys.CUSTOMER_DEVICES.toString())
    }

    private val quoteIds by lazy {
        intent.getIntegerArrayListExtra(BundleKeys.QUOTES.toString())
    }

    /**
     * True only when the QUOTES extra exists and is non-empty. An empty list counts as a
     * customer-device follow-up, the same test saveFollowup uses.
     */
    private val isQuoteFU: Boolean
        get() {
            return quoteIds != null && (quoteIds?.isNotEmpty() ?: false)
        }

    /**
     * Read from the "CREATE_IMMEDIATELY" extra, with false when it is absent. It is forwarded to
     * saveFollowupDetails and changes the ids passed in showConfirmationActivity.
     */
    private val createImmediately: Boolean by lazy {
        intent.getBooleanExtra("CREATE_IMMEDIATELY", false)
    }

    /**
     * Both formats use the default locale. hourFormat prints only the hour and marker, for example
     * "9AM", which the dialog lowercases.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd, yyyy")
    private val hourFormat = SimpleDateFormat("ha")

    /**
     * Passing a date opens the confirmation dialog at once. Passing null only clears the
     * selection, which is how "No", cancel and onCreate reset it.
     */
    fun setSelectedFollowupDate(value: Calendar?) {
        selectedFollowupDate = value
        value?.also {
            showConfirmationDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        super.onCreate(savedInstanceState)
        subscribeForAppointment()
        loadAppointment(forceReload = true)

        binder = DataBindingUtil.setContentView(
            this, R.layout.select_followup_date_activity
        )
        binder.lifecycleOwner = this

        // The grid is bound to the view model's shared date, so a month picked in the toolbar also
        // moves the week pager.
        binder.date = viewModel.sharedDate

        setSelectedFollowupDate(null)

        binder.weekViewFragment.getFragment<ScheduleWeekPagerFragment>().apply fragment@ {
            // The grid shows hours 5 through 24, and existing past appointments are not drawn.
            overrideStartHour = 5
            overrideEndHour = 24
            ignorePastAppointments = true

            // With the map open, a tap only shows a hint toast. During a save, taps are ignored.
            // The check isPast() != false also rejects a null startDate, since null != false is
            // true, so only future start times reach the confirmation dialog.
            onClicked = setOnClicked@{ interval, _ ->
                if (binder.toolbar.isMapVisible()) {
                    showToast("Please close the map view and then select the desired appointment time.")
                } else if (saveFURequest == null) {
                    if (interval.startDate?.isPast() != false) return@setOnClicked
                    setSelectedFollowupDate(interval.startDate)
                }
            }

            // Tapping a booked slot while the map is visible centers the map on that appointment
            // and selects nothing. Otherwise booked and empty slots both fall through to
            // onClicked, under the same checks.
            appointmentClicked = setAppointmentClicked@{ interval, slot, viewModel ->
                when {
                    slot.appointment != null -> {
                        if (binder.toolbar.isMapVisible()) {
                            slot.appointment?.also {
                                binder.toolbar.centerOnAppointment(it)
                            }
                            return@setAppointmentClicked
                        }
                        onClicked?.invoke(interval, viewModel)
                    }
                    else -> {
                        onClicked?.invoke(interval, viewModel)
                    }
                }
            }
        }

        // Within one activity, the same ViewModelStoreOwner returns the same ScheduleViewModel
        // instance as viewModel. The month picker starts from the shared date, or from now when
        // that date is unset. The picked value is posted back to sharedDate, and the observer
        // below shows it in the toolbar title.
        ViewModelProviders.of(this).get(ScheduleViewModel::class.java).apply {
            binder.toolbar.bindings.tvToolbarTitle.setOnClickListener {
                binder.toolbar.showMonthPicker(
                    sharedDate.value ?: Calendar.getInstance(),
                    supportFragmentManager
                ) {
                    sharedDate.postValue(it)
                }
            }
            sharedDate.observe(this@SelectFollowupDateActivity) {
                it?.also {
                    binder.toolbar.setDateTitle(it)
                }
            }
        }

        binder.toolbar.bindings.toolbarBackBtn.setOnClickListener {
            finish()
        }

        showInfoScreenIfNeeded()
        // Clears the search and view-toggle icons and turns on the map toggle for this screen.
        binder.toolbar.bindings.btnSearch.setImageDrawable(null)
        binder.toolbar.bindings.viewToggle.setImageDrawable(null)
        binder.toolbar.supportsMap = true

        // The map walkthrough appears only once, because the flag is saved right after the dialog
        // is shown and not when it is dismissed. post defers the dialog until the toolbar's queued
        // work has run. Dismissing the walkthrough shows a toast about the map view.
        if (!SharedPrefsRepository.getBoolean("fu-date-map-tutorial")) {
            binder.toolbar.post {
                WalkthroughUseCase.currentStep.value = AppWalkthroughStep.SELECT_DATE_MAP_BUTTON

                WalkthroughFragment.newInstance().apply {
                    listener = object : BaseDialogFragment.Listener {
                        override fun dismissed(resultCode: Int?) {
                            super.dismissed(resultCode)
                            showToast("You can now view all of your upcoming appointments in a map view! This should help you coordinate your schedule.")
                        }
                    }
                }.show(supportFragmentManager, "walkthrough-dialog")

                SharedPrefsRepository.saveBoolean("fu-date-map-tutorial", true)
            }
        }
    }

    /**
     * Chooses the save path from the quote ids: a non-empty list saves a quote follow-up, and null
     * or empty saves a customer-device follow-up.
     */
    fun saveFollowup() {
        when {
            quoteIds?.isNotEmpty() ?: false -> saveQuoteFU()
            else -> saveCustomerDevicesFollowup()
        }
    }

    /**
     * Does nothing when no date is selected. It first stores the chosen date in the cached
     * follow-up details for this appointment, or in new details built from the CUSTOMER_DEVICES
     * extra, and then saves on the server. The flatMap refetches the appointment with the cache
     * invalidated, so the confirmation screen opens only after that reload succeeds.
     */
    private fun saveCustomerDevicesFollowup() {
        selectedFollowupDate?.also { selectedDate ->
            val details = SharedPrefsRepository.getFolloupAppointmentDetails(appointmentId)
                ?: FollowupAppointmentDetails(customerDevices?.toList() ?: emptyList())
            details.apply {
                appointmentDate = selectedDate
            }

            SharedPrefsRepository.saveFolloupAppointmentDetails(appointmentId, details)

            showLoading(true)
            saveFURequest = appointmentUseCase
                .saveFollowupDetails(appointmentId, selectedDate, createImmediately)
                .flatMap {
                    appointmentUseCase.getAppointment(appointmentId, invalidateCache = true)
                }
                .applySchedulers(this)
                .handleError(this)
                .subscribe(
                    {
                        saveFURequest = null
                        showLoading(false)
                        showConfirmationActivity()
                    },
                    {
                        saveFURequest = null
                        showLoading(false)
                        Timber.e(it)
                    }
                )
        }
    }

    /**
     * Same caching step as the device path, but it needs both a date and non-null quote ids. It
     * sends the quote ids as a list and does not reload the appointment before confirming.
     */
    private fun saveQuoteFU() {
        selectedFollowupDate?.also { selectedDate ->
            quoteIds?.also { quoteIds ->
                val details = SharedPrefsRepository.getFolloupAppointmentDetails(appointmentId)
                    ?: FollowupAppointmentDetails(customerDevices?.toList() ?: listOf())
                details.apply {
                    appointmentDate = selectedDate
                }

                SharedPrefsRepository.saveFolloupAppointmentDetails(appointmentId, details)

                showLoading(true)
                saveFURequest = appointmentUseCase.saveQuoteFUDetails(appointmentId, selectedDate, quoteIds.toList())
                    .applySchedulers(this)
                    .handleError(this)
                    .subscribe(
                        {
                            saveFURequest = null
                            showLoading(false)
                            showConfirmationActivity()
                        }, {
                            saveFURequest = null
                            showLoading(false)
                            Timber.e(it)
                        }
                    )
            }
        }
    }

    /**
     * Each appointment emission becomes the toolbar's selected appointment, which the map uses.
     * Errors are only logged.
     */
    private fun subscribeForAppointment() {
        appointment
            .applySchedulers(this)
            .subscribe(
                { appointment ->
                    binder.toolbar.selectedAppointment = appointment
                },
                {
                    Timber.e(it)
                }
            )
    }

    private fun showConfirmationActivity() {
        // If createImmediately is true and quoteIds is null or empty, the ids become [0].
        // Otherwise quoteIds passes through unchanged, even when it is null.
        val ids = if (createImmediately && (quoteIds?.isEmpty() != false)) arrayListOf(0) else quoteIds
        startActivity(
            AppointmentConfirmedActivity.startIntent(
                this,
                appointmentId,
                appointmentObject?.customerDevices?.toCollection(ArrayList()),
                ids
            ).apply { flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT }
        )
    }

    companion object {
        /**
         * Null device or quote lists are left out of the extras, so the lazy readers above get
         * null. The create flag is always written.
         */
        fun startIntent(
            from: Context,
            appointmentId: Int,
            customerDevices: ArrayList<CustomerDevice>? = null,
            quoteIds: ArrayList<Int>? = null,
            createImmediately: Boolean = false
        ): Intent {
            return Intent(from, SelectFollowupDateActivity::class.java).apply {
                putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
                customerDevices?.also {
                    putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), it)
                }

                quoteIds?.also {
                    putExtra(BundleKeys.QUOTES.toString(), it)
                }
                putExtra("CREATE_IMMEDIATELY", createImmediately)
            }
        }
    }

    private fun showConfirmationDialog() {
        // Fetches the appointment, from cache when one exists, to read durationMinutes for the end
        // of the time range. Only whole hours are printed, so a 9:00 start with 90 minutes shows
        // "9am-10am" even though the end is 10:30.
        selectedFollowupDate?.also { selectedDate ->
            AppointmentUseCase().getAppointment(
                appointmentId,
                onlyCacheIfExists = true
            )
                .applySchedulers(this)
                .handleError(this)
                    .subscribe(
                        {
                            BottomSheetMessageDialog.newInstance(
                                getString(R.string.are_you_sure_you_want_followup),
                                "${dateFormat.format(selectedDate.time)} | ${
                                    "${hourFormat.format(selectedDate.time)}-${
                                        hourFormat.format(selectedDate.cloneCal().apply {
                                            add(
                                                Calendar.MINUTE,
                                                it.durationMinutes
                                            )
                                        }.time)
                                    }".lowercase(Locale.getDefault())
                                }",
                                arrayListOf("No", "Yes"),
                                object : BottomSheetMessageDialog.DialogListener {
                                    // Button indexes follow the ["No", "Yes"] list: 0 clears the
                                    // selection and 1 starts the save.
                                    override fun onButtonClicked(index: Int) {
                                        when (index) {
                                            0 -> setSelectedFollowupDate(null)
                                            1 -> saveFollowup()
                                        }
                                    }
                                },
                                object : BaseBottomSheetFragment.Listener {
                                    override fun cancelled() {
                                        setSelectedFollowupDate(null)
                                    }
                                }
                            ).show(supportFragmentManager, "create-fu-dialog")
                        }
                    )
        }
    }

    /**
     * Quote follow-ups never show the tips screen. Otherwise it opens unless the stored flag says
     * it was already displayed, or when force is true.
     */
    private fun showInfoScreenIfNeeded(force: Boolean = false) {
        if (isQuoteFU) return

        if (!SharedPrefsRepository.getDisplayedFollowupDateInfoScreen() || force) {
            startActivity(
                Intent(this, SelectFollowupDateTipsActivity::class.java)
            )
        }
    }

    /**
     * Shows text in the in-layout toast view and hides it after displayTimeMills, 5000 ms by
     * default, using a Handler on the main thread.
     */
    private fun showToast(text: String, displayTimeMills: Long = 5000) {
        binder.tvToast.text = text
        binder.tvToast.show()

        Handler().postDelayed({
            hideToast()
        }, displayTimeMills)
    }

    private fun hideToast() {
        binder.tvToast.hide()
    }
}
