/*
 * Builds the list of detail groups that an appointment screen renders, reading the current
 * appointment from the hosting BaseAppointmentActivity every time a builder runs.
 * appointmentDetailsViewModels is the entry point: it adds groups in a fixed order and calls the
 * protected helpers for the address, notes, customer devices and job id. Each helper reads the
 * appointment again and returns null or an empty list when it is missing. Subclasses tune the
 * bottom sheet and a few details through open properties such as peekHeight, distanceText and
 * canAddNotes. The click callbacks stored in the models run later, on tap, and open dialogs,
 * activities, phone calls, navigation or clipboard copies.
 */
package com.wellevia.lightversion.v2.ui.appointment.base

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.utils.makePhoneCall
import com.wellevia.lightversion.v2.extensions.addClickableSpan
import com.wellevia.lightversion.v2.extensions.addImage
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.extensions.toItemsString
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailGroup
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailModel
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteActivity
import com.wellevia.lightversion.v2.ui.notes.UserNotesActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog
import com.wellevia.lightversion.v2.ui.shared.dialogs.navigationWarningDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.withPrefix
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference

abstract class BaseAppointmentFragment : BaseFragment() {

    private val customerDetailsUseCase by lazy { CustomerDetailsUseCase() }

    open fun getAppointmentActivity(): BaseAppointmentActivity {
        // The unchecked cast throws when the fragment is detached or hosted by any other activity
        // type, so every builder below assumes a BaseAppointmentActivity host.
        return activity as BaseAppointmentActivity
    }

    /**
     * Defaults are single-value streams of 185dp and 30dp converted to pixels; subclasses can
     * override them with streams that emit later changes.
     */
    open val peekHeight: Observable<Int> = Observable.just(185.getPx())
    open val peekHeightOffset: Observable<Int> = Observable.just(30.getPx())
    open val shouldAllowSheetSliding: Boolean
        get() = true
    open val defaultBottomSheetState: Int
        get() = BottomSheetBehavior.STATE_COLLAPSED
    open val showSheetHeader: Boolean
        get() = true
    open val paddingTop: Int
        get() = 0.getPx()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the top padding is replaced and the other three sides are kept, so the default of 0
        // clears any top padding set in the layout.
        view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
    }

    /**
     * The appointment is read when the tap happens, not when the group is built, and a missing
     * appointment makes the tap do nothing; the previous job page opens under the summary title.
     */
    val onReduClicked: () -> Unit = {
        getAppointmentActivity().appointment.value?.let {
            WebViewDialog.show(
                    fragmentManager = childFragmentManager,
                    title = getString(R.string.appt_summary_title),
                    url = it.previousJobUrl
            )
        }
    }

    /**
     * Returns an empty list when there is no appointment or no context, because the context check
     * returns before any group is added.
     */
    open fun appointmentDetailsViewModels(): MutableList<DetailGroup> {
        val useCase = AppointmentUseCase()
        val detailGroups = mutableListOf<DetailGroup>()
        getAppointmentActivity().appointment.value?.let { appointment ->

            context ?: return detailGroups

            // The summary group is added only for appointments that are both completed and APR,
            // and it always comes first.
            if (appointment.isCompleted() && appointment.isAPR())
                detailGroups.add(appointmentSummaryViewModel())

            // When both flags are set, the follow-up text wins because isFollowUp is tested first.
            if (appointment.isFollowUp || appointment.isRedo) {
                detailGroups.add(
                    DetailGroup(
                        clickCallback = onReduClicked,
                        type = DetailGroup.Type.REDU,
                        message = getString(if (appointment.isFollowUp) R.string.appt_is_follow_up else R.string.appt_is_redu)
                    )
                )
            }

            // Warranty excludes membership: the MEMBERSHIP group appears only for a non-warranty
            // appointment whose job title or job description is non-empty.
            if (appointment.warrantyAppointment) {
                detailGroups.add(DetailGroup(type = DetailGroup.Type.WARRANTY))
            } else if (appointment.description?.jobTitle.isNullOrEmpty().not()
                || appointment.description?.jobDescription.isNullOrEmpty().not()
            ) {
                detailGroups.add(DetailGroup(type = DetailGroup.Type.MEMBERSHIP))
            }

            if (appointment.description?.genericDescription.isNullOrEmpty().not()) {
                detailGroups.add(DetailGroup(type = DetailGroup.Type.DESCRIPTION))
            }

            addressDetailsViewModel()?.let {
                detailGroups.add(it)
            }

            val customerName = CustomerDetailsUseCase().getCustomerName(appointment)
            // The customer name appears in exactly one place: here for every status except
            // ARRIVED, and inside the payment group below for ARRIVED.
            if (customerName.isNullOrEmpty().not() && appointment.appointmentStatus != AppointmentStatus.ARRIVED) {
                detailGroups.add(DetailGroup(items = mutableListOf(DetailModel("Customer Name", customerName))))
            }

            if (appointment.contact?.instructions.isNullOrEmpty().not()) {
                // The non-empty check just above means instructions is non-null at this point.
                val details = appointment.contact?.instructions!!
                // Instructions use the address-instructions layout until the job is DONE, then
                // fall back to the plain details layout.
                val type = if (appointment.appointmentStatus != AppointmentStatus.DONE)
                    DetailModel.Type.ADDRESS_INSTRUCTIONS else DetailModel.Type.DETAILS
                detailGroups.add(DetailGroup(items = mutableListOf(
                    DetailModel("Address Instructions", detailBody = details, type = type)
                )))
            }

            val notesGroup = notesViewModel()
            // The notes group is added unconditionally, even when no notes exist, since it acts
            // only as an entry point to the notes screen.
            detailGroups.add(notesGroup)

            detailGroups.addAll(customerDevicesDetails())

            if (appointment.warrantyAppointment || appointment.isPropertyManager || appointment.isSuperWarrantyAppointment()) {
                detailGroups.add(DetailGroup(type = DetailGroup.Type.JOB_SPECIFICATIONS))
            }

            val paymentGroup = DetailGroup(items = mutableListOf())
            // Price and tax are summed before formatting, so a price of 100 and tax of 8 are
            // formatted as 108.
            val customerPrice = (appointment.price + appointment.tax).formatPrice()
            val customerPriceDetail = DetailModel("Customer price", customerPrice)

            if (customerName.isNullOrEmpty().not() && appointment.appointmentStatus == AppointmentStatus.ARRIVED) {
                paymentGroup.items.add(DetailModel("Customer Name", customerName))
            }

            if (listOf(AppointmentStatus.NEW, AppointmentStatus.SUPPORTED).contains(appointment.appointmentStatus))
                paymentGroup.items.add(customerPriceDetail)
            // The payment group holds at most one item: the name for ARRIVED, the price for NEW or
            // SUPPORTED, and nothing for any other status, in which case it is dropped.
            if (paymentGroup.items.isNotEmpty()) detailGroups.add(paymentGroup)

            val technicianGroup = DetailGroup(items = mutableListOf())

            val leadTech = appointment.leadTechnician
            val assistantTech = appointment.assistantTechnician

            // The technician group lists only the colleague: the assistant is shown unless the
            // current user is the assistant, and the lead is shown unless the current user is the
            // lead.
            if (useCase.currentUserIsAssistantForAppointment(appointment).not()) {
                assistantTech?.let {
                    val phone = it.phone
                    // The callback keeps the context only through a WeakReference, so a stored
                    // model does not hold the screen strongly; a null or empty phone makes the tap
                    // a no-op.
                    val weakContext = WeakReference(context!!)
                    technicianGroup.items.add(
                        DetailModel("Helper technician", "${it.name}\n${phone}",
                        iconResId = R.drawable.ic_phone) {
                            if (phone.isNullOrEmpty()) return@DetailModel
                            makePhoneCall(weakContext, phone)
                        }
                    )
                }
            }

            if (useCase.currentUserIsLeadForAppointment(appointment).not()) {
                leadTech?.let {
                    val phone = it.phone
                    val weakContext = WeakReference(context!!)
                    technicianGroup.items.add(
                            DetailModel("Lead technician", "${it.name}\n${phone}\nStatus: ${appointment.appointmentStatus.code}",
                            iconResId = R.drawable.ic_phone) {
                                if (phone.isNullOrEmpty()) return@DetailModel
                                makePhoneCall(weakContext, phone)
                            }
                    )
                }
            }

            // Completed appointments without a follow-up get a create-follow-up group, placed
            // before the technician group; it resolves the context only when tapped.
            if (appointment.isCompleted() && appointment.hasFollowup.not()) {
                detailGroups.add(DetailGroup(type = DetailGroup.Type.CREATE_FOLLOWUP, clickCallback = {
                    startActivity(CreateFUFromQuoteActivity.startIntent(requireContext(), appointment))
                }))
            }

            // The job id is appended last, and the technician group is added even when it ends up
            // empty.
            jobIdViewModel()?.let {
                technicianGroup.items.add(
                    it
                )
            }
            detailGroups.add(technicianGroup)
        }

        return detailGroups
    }

    /**
     * Produces one group per customer device; after each device group it adds an uploaded-photos
     * group whenever the appointment has images, so photos follow every device.
     */
    protected fun customerDevicesDetails(): MutableList<DetailGroup> {
        val customerDeviceGroups = mutableListOf<DetailGroup>()
        getAppointmentActivity().appointment.value?.let { appointment ->
            val hasMultipleDevices = appointment.customerDevices.size > 1

            appointment.customerDevices.forEachIndexed { index, device ->
                val counter = index + 1
                val group = mutableListOf<DetailModel>()
                // Service titles are joined one per line; a null list gives an empty string, and
                // no services row is added for it.
                val services = device.allServices?.joinToString(separator = "\n") { it.title } ?: ""
                var deviceModel = device.device?.title ?: ""
                if (device.getHasPulsDelivery()) deviceModel = deviceModel.withPrefix("Delivery & ")
                val keySuffix = if (hasMultipleDevices) "Device $counter" else "Device"
                group.add(
                    DetailModel(keySuffix, deviceModel)
                )
                if (services.isNotEmpty())
                    group.add(
                        DetailModel(
                            if (device.allServices?.size == 1) "Service" else "Services",
                            services
                        )
                    )

                val isTarget = appointment.isTargetAppointment()
                val isLg = appointment.isLgAppointment()
                // The extended-warranty flag passed below is the same delivery flag that prefixed
                // the model name.
                val hasExtendedWarranty = device.getHasPulsDelivery()
                // Becomes an empty string when the customer has no address, otherwise the address
                // with a drop-off prefix.
                val customerAddress = customerDetailsUseCase.getCustomerAddress(appointment)?.let { "Drop-off address: $it" }
                    ?: ""
                device.additionalInformation?.let {
                    val additionalInformationMap = it.getCompleteSet(requireContext(), isTarget, isLg, hasExtendedWarranty, customerAddress)
                    val builder = SpannableStringBuilder()
                    additionalInformationMap.forEach { (title, description) ->
                        // Placeholder that gets replaced by an inline copy icon
                        val pattern = "%[$description]%"
                        // For title "serial" and description "ABC" the row reads "Serial: ABC
                        // %[ABC]%" plus a newline; addImage then swaps the placeholder for the
                        // copy icon, and the clickable span covering the whole row copies the
                        // description.
                        val localKey = "${title.capitalize()}: $description  $pattern\n"
                        builder.append(localKey)
                        builder.addImage(requireContext(), pattern, R.drawable.ic_copy_inline)
                        builder.addClickableSpan(requireContext(), localKey, R.color.smoking_blue) {
                            baseActivity.copyToClipboard(title, description, "$title copied")
                        }
                    }
                    // The row is skipped when the map produced nothing, which leaves the builder
                    // blank.
                    if (builder.isNotBlank())
                        group.add(
                            DetailModel("Additional information", detailBody = builder)
                        )
                    it.tasksToComplete?.let { tasks ->
                        if (tasks.isNotEmpty()) {
                            // Each task becomes its own line prefixed with a bullet character; an
                            // empty list adds no row.
                            group.add(
                                DetailModel("Tasks to complete", detailBody = tasks.toItemsString("\u2022"))
                            )
                        }
                    }
                    it.materialsNeeded?.let { materials ->
                        if (materials.isNotEmpty()) {
                            group.add(
                                DetailModel("Materials Needed", detailBody = materials.toItemsString("\u2022"))
                            )
                        }
                    }
                }

                appointment.payment?.let {
                    // The payment badge depends on the appointment, not the device, so each device
                    // group repeats it whenever the payment is valid.
                    if (it.isValid()) {
                        group.add(
                            DetailModel("Job payment", detailBody = "", type = DetailModel.Type.PAYMENT_AUTHORIZED)
                        )
                    }
                }

                device.customerDeviceAttributes?.let {
                    // Device attributes use the same copyable row layout as the additional
                    // information above, built from the attributes' own title and description
                    // pairs.
                    val completeSet = it.getCompleteSet()
                    val builder = SpannableStringBuilder()
                    completeSet.forEach { (title, description) ->
                        // Placeholder that gets replaced by an inline copy icon
                        val pattern = "%[$description]%"
                        val localKey = "${title.capitalize()}: $description  $pattern\n"
                        builder.append(localKey)
                        builder.addImage(requireContext(), pattern, R.drawable.ic_copy_inline)
                        builder.addClickableSpan(requireContext(), localKey, R.color.smoking_blue) {
                            baseActivity.copyToClipboard(title, description, "$title copied")
                        }
                    }
                    if (builder.isNotBlank())
                        group.add(
                            DetailModel("Device attributes", detailBody = builder)
                        )
                }

                // The device group is added before the photos group, which keeps each device's
                // photos right after its details.
                customerDeviceGroups.add(DetailGroup(items = group))

                appointment.images?.let {
                    if (it.isNotEmpty()) {
                        customerDeviceGroups.add(
                            DetailGroup(
                                items = mutableListOf(
                                    DetailModel("Uploaded photos", detailBody = null, type = DetailModel.Type.CUSTOMER_PHOTOS)
                                )
                            )
                        )
                    }
                }

            }
        }
        return customerDeviceGroups
    }

    /**
     * Returns null when the appointment, the context or the raw customer address is missing; the
     * row shows the display-formatted address with the subclass's distanceText as secondary text.
     */
    protected fun addressDetailsViewModel(): DetailGroup? {
        val appointment = getAppointmentActivity().appointment.value ?: return null
        val ctx = context ?: return null

        val customerDetailsUseCase = CustomerDetailsUseCase()
        val rawAddress = customerDetailsUseCase.getCustomerAddress(appointment)
        val formattedAddress = customerDetailsUseCase.getDisplayCustomerAddress(appointment)

        return if (rawAddress.isNullOrEmpty()) null else {
            val item = DetailModel(
                detailTitle = "Customer Address",
                detailBody = formattedAddress,
                iconResId = R.drawable.ic_navigate,
                secondaryText = distanceText,
                iconClickCallback = {

                    fun navigateToAddress() {
                        // With scrambled coordinates no street address is passed, so navigation
                        // relies only on the GPS point set below; otherwise both the address and
                        // the point are sent.
                        val desiredAddress = if (customerDetailsUseCase.shouldScrambleGPSCoordinates(appointment)) null else customerDetailsUseCase.getCustomerAddress(appointment)
                        val navInfo = NavigationAppManager.NavInfo(desiredAddress).apply {
                            val gpsPoint = CustomerDetailsUseCase().getAppointmentGpsLocation(appointment)
                            latitude = gpsPoint.latitude
                            longitude = gpsPoint.longitude
                        }
                        NavigationAppManager(ctx).navigate(navInfo)
                    }

                    if (CustomerDetailsUseCase().shouldScrambleGPSCoordinates(appointment)) {
                        BottomSheetMessageDialog.navigationWarningDialog(object : BottomSheetMessageDialog.DialogListener {
                            override fun onButtonClicked(index: Int) {
                                navigateToAddress()
                            }
                        }).show(
                            parentFragmentManager,
                            "scrambled-coordinates-dialog"
                        )
                    } else {
                        navigateToAddress()
                    }
                }

            )
            // Completed or pending appointments keep the address text but lose the icon and its
            // tap action, so navigation cannot start from them.
            if (appointment.isCompleted() || appointment.isPending()) {
                item.iconResId = null
                item.iconClickCallback = null
            }
            DetailGroup(items = mutableListOf(item))
        }
    }

    open val distanceText: String
        get() = ""

    /**
     * The tap reads the context and the appointment when it happens, does nothing if either is
     * gone, and passes canAddNotes through to the notes screen.
     */
    protected fun notesViewModel() = DetailGroup(
        items = mutableListOf(),
        type = DetailGroup.Type.NOTES,
        clickCallback = {
            val ctx = context ?: return@DetailGroup
            val appointment = getAppointmentActivity().appointment.value ?: return@DetailGroup
            startActivity(UserNotesActivity.startIntent(ctx, appointment.id, canAddNotes))
        }
    )

    /**
     * Subclasses override this to change whether the notes screen allows adding notes.
     */
    protected open val canAddNotes : Boolean = true

    /**
     * The summary page address is built from the appointment uuid when tapped and opened in the
     * web view dialog under the summary title.
     */
    private fun appointmentSummaryViewModel() = DetailGroup(
        items = mutableListOf(),
        type = DetailGroup.Type.APPOINTMENT_SUMMARY,
        clickCallback = {
            getAppointmentActivity().appointment.value?.let {
                val url = "https://service.example/appointment-summary?uuid=${it.uuid}"
                WebViewDialog.show(
                        fragmentManager = childFragmentManager,
                        title = getString(R.string.appt_summary_title),
                        url = url
                )
            }
        }
    )

    protected fun jobIdViewModel(): DetailModel? {
        val appointment = getAppointmentActivity().appointment.value ?: return null
        // The body is the id with a leading hash, so id 42 shows as "#42", and it is marked
        // copyable.
        return DetailModel("Job ID", "#${appointment.id}", canCopyBody = true)
    }

}
