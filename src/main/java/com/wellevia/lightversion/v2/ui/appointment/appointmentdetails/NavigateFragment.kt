/*
 * Shows the appointment-flow step that asks whether to navigate to the customer. On view creation
 * it builds the question with the stored navigation app name in bold, and sets the skip button to
 * move the host activity to ARRIVED. The yes button either opens a chooser sheet or launches
 * navigation with the customer address and GPS point. The appointment is re-read from the host
 * activity on every access. peekHeight emits a sheet height that depends on whether the contact
 * has instructions.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentNavigateBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.ui.shared.OptionModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.ACTIVITY_ID
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import io.reactivex.rxjava3.subjects.BehaviorSubject

class NavigateFragment : BaseAppointmentFlowFragment(){

    /**
     * Assigned in onCreateView, so any read before that throws because the property is lateinit.
     */
    lateinit var bindings: FragmentNavigateBinding


    override val shouldAllowSheetSliding: Boolean = false

    /**
     * A BehaviorSubject replays its latest value, so the height emitted in onViewCreated still
     * reaches a subscriber that attaches later.
     */
    override val peekHeight = BehaviorSubject.create<Int>()

    /**
     * Built in onViewCreated because it needs a context, so the click handlers below rely on
     * onViewCreated having run.
     */
    private lateinit var navigationAppManager: NavigationAppManager

    /**
     * Recomputed on every read, giving null when the host is not an AppointmentFlowActivity or
     * holds no appointment value.
     */
    private val appointment: Appointment?
        get() {
            return (activity as? AppointmentFlowActivity)?.appointment?.value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentNavigateBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)


        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationAppManager = NavigationAppManager(requireContext())

        // Skipping moves the host straight to the ARRIVED screen state without launching
        // navigation.
        bindings.btnSkip.setOnClickListener {
            getAppointmentActivity().screenState = AppointmentFlowActivity.ScreenState.ARRIVED
        }

        // Show text: Do you want to navigate [selected app name -> Bold]
        val appList = navigationAppManager.getDeviceNavApps()
        val appSelected = navigationAppManager.getAppSelected()
        // With a stored app name X the format argument becomes "with X", otherwise "there".
        val title = getString(R.string.do_you_want_to_navigate, if(appSelected != null) "with $appSelected" else "there")
        val spannableTitle = SpannableStringBuilder(title)
        context?.also {
            if(appSelected != null){
                // The span covers index to index plus the name length, so in a title ending "with
                // X" only X is bolded, at its first occurrence in the title.
                title.indexOf(appSelected).also { index ->
                    spannableTitle.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + appSelected.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        bindings.tvMessage.text = spannableTitle

        bindings.btnYes.setOnClickListener {
            // With several navigation apps installed and none stored, the handler opens the
            // chooser with nothing marked and returns without navigating.
            if(navigationAppManager.isManyNavApps() && navigationAppManager.getAppSelected() == null){
                showOptionsDialog(appList, null)
                return@setOnClickListener
            }

            // Precondition: the host must hold an appointment when the button is pressed, or the
            // non-null assertion throws.
            navigationAppManager.navigate(getNavInfo(appointment!!))
        }


        // Non-blank instructions give a 210 peek and show the warning; a null contact, null
        // instructions or whitespace-only text give 170 and hide it.
        if(appointment?.contact?.instructions?.isNotBlank() == true){
            peekHeight.onNext(210.getPx())
            bindings.tvWarning.show()
        } else {
            peekHeight.onNext(170.getPx())
            bindings.tvWarning.hide()
        }

        // Posted so the relayout runs after the current work, once the new visibility and peek
        // height are in place.
        Handler().post {
            view.invalidate()
            view.requestLayout()
            view.forceLayout()
        }
    }

    /**
     * Each title becomes one option whose id is its list index, so ["A", "B"] yields ids 0 and 1
     * and a chosen id maps back to titles[id]. The sheet carries the appointment id, the flow
     * activity ordinal and the NAVIGATE screen ordinal.
     */
    fun showOptionsDialog(titles: List<String>, selectedAppName: String?) {

        val options = ArrayList<OptionModel>()

        titles.forEachIndexed { idx, title ->
            val model = OptionModel(
                getString(R.string.navigate_with) + " " + title,
                null,
                idx
            )

            // Only an exact match with the selected name gets the icon; every other option keeps a
            // null icon.
            if(selectedAppName != null && selectedAppName == title){
                model.optionIconResId = R.drawable.ic_circle_checkmark_empty
            }

            options.add(model)
        }

        // Without an appointment no sheet is shown.
        appointment?.also { appt ->

            val isAssistant = AppointmentUseCase().currentUserIsAssistantForAppointment(appt)

            getAppointmentActivity().showBottomSheetDialog(
                OptionMenuFragment.newInstance(
                    options,
                    appointment!!.id,
                    ACTIVITY_ID.APPOINTMENT_FLOW.ordinal,
                    AppointmentFlowActivity.ScreenState.NAVIGATE.ordinal,
                    null,
                    isAssistant
                ),
                "options-dialog",
                false
            )
        }
    }

    private fun getNavInfo(appt: Appointment): NavigationAppManager.NavInfo {
        val cduc = CustomerDetailsUseCase()
        // The address is left null when the coordinates are to be scrambled, while latitude and
        // longitude below are set in both cases.
        return NavigationAppManager.NavInfo(if(cduc.shouldScrambleGPSCoordinates(appt)) null else cduc.getCustomerAddress(appt))
            .apply {
                val location = CustomerDetailsUseCase().getAppointmentGpsLocation(appt)
                latitude = location.latitude
                longitude = location.longitude
            }
    }
}
