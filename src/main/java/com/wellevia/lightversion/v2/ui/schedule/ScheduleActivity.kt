/*
 * Hosts the schedule screen as a single-fragment activity and provides static entry points to open
 * it and to start unassigning an appointment. The start helper packs an optional date and screen
 * state into extras, and onCreate copies them into the activity-scoped ScheduleViewModel on first
 * creation only. startUnnasignFlow chooses between a blocking message, a result-returning unassign
 * activity or an unassign dialog. needsRefresh is set on restart, and whenever fragments resume
 * with refreshAppointmentId set, a ScheduleNeedsUpdate event goes out on the RxBus and the flag is
 * cleared.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.ui.common.FragmentActivity
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentActivity
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentDialogFragment
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus

import java.text.DecimalFormat
import java.util.Calendar

import timber.log.Timber

class ScheduleActivity : FragmentActivity<ScheduleFragment>() {

    companion object {
        @JvmStatic
        fun start(context: Context, initialSelectedDate: Calendar? = null, defaultState: ScheduleState? = null) {
            val intent = Intent(context, ScheduleActivity::class.java)
            initialSelectedDate?.let {
                intent.putExtra("START_DATE", it.timeInMillis)
            }
            defaultState?.let {
                // The cast selects the Parcelable overload of putExtra, so ScheduleState must
                // implement Parcelable or this throws ClassCastException.
                intent.putExtra("SCREEN_STATE", it as Parcelable)
            }

            // BaseActivity contexts route the launch through pushActivity, while any other context
            // falls back to a plain startActivity.
            if (context is BaseActivity) context.pushActivity(intent) else context.startActivity(intent)
        }

        fun startUnnasignFlow(context: Context, fm: FragmentManager, appointment: Appointment) {
            if (!AppointmentUseCase().canUnnasignAppointment(appointment)) {
                val userConfigurations = UserUseCase().userConfigurations
                // Minutes become fractional hours, for example 90 gives 1.5 and "1.5 hours", while
                // 60 gives 1 and "1 hour". Missing configurations give 0 and "0 hour", because
                // only values above 1 get the plural.
                val unnasignHours = (userConfigurations?.unassignPeriodMinutes ?: 0) / 60f
                val formatedUnnasignHours = DecimalFormat("0.#").format(unnasignHours)
                BottomSheetMessageDialog.newInstance(
                    context.getString(
                        R.string.contact_dispatch_to_unassign,
                        "$formatedUnnasignHours hour${if (unnasignHours > 1f) "s" else ""}"
                    ),
                    "",
                    arrayListOf("", "got it"),
                    null,
                    null
                ).show(fm, "cant-unassign-dialog")
            } else {
                val user = UserUseCase().currentUser
                // A null user or one with deduction fees takes the dialog branch below.
                if (user != null && !user.applyDeductionFees) {
                    // The result comes back to the hosting BaseActivity under the
                    // UNASSIGN_APPOINTMENT request code, and no screen opens for other context
                    // types.
                    val intent = UnassignAppointmentActivity.startIntent(context, appointment.id, appointment)
                    (context as? BaseActivity)?.startActivityForResult(
                        intent,
                        RequestCodes.UNASSIGN_APPOINTMENT.value
                    )
                } else {
                    UnassignAppointmentDialogFragment.newInstance(appointment).show(fm, "unassign-dialog")
                }
            }
        }
    }

    private val initialSelectedDate: Calendar? by lazy {
        val startDateLong = intent.getLongExtra("START_DATE", -1)
        // The -1 default marks an absent extra, and only positive millis are accepted, so a
        // timestamp of 0 is treated as no date.
        if (startDateLong > 0) {
            Calendar.getInstance().apply {
                timeInMillis = startDateLong
            }
        } else null
    }

    /**
     * Lazy, so the extra is read once, when onCreate first touches it.
     */
    private val initialScreenState: ScheduleState? by lazy {
        intent.getParcelableExtra<ScheduleState>("SCREEN_STATE")
    }

    private val appointmentUseCase = AppointmentUseCase()

    /**
     * Each assignment is logged before it is stored.
     */
    var refreshAppointmentId: Int? = null
        set(value) {
            Timber.d("Schedule activity refreshAppointmentId set= $value")
            field = value
        }

    var needsRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this activity, so the fragment reads these values. Extras are
        // applied only on first creation, not after recreation.
        if (savedInstanceState == null) ViewModelProviders.of(this).get(ScheduleViewModel::class.java).run {
            initialSelectedDate?.let {
                sharedDate.value = it
            }
            initialScreenState?.let {
                scheduleState.value = it
            }
        }
    }

    override fun createFragmentInstance(): ScheduleFragment {
        return ScheduleFragment()
    }

    override fun onRestart() {
        super.onRestart()
        Timber.d("Schedule activity restarted")

        // Set whenever the activity returns from the stopped state, and cleared only when a
        // refresh event is posted below.
        needsRefresh = true
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The id is never reset here, so every later resume posts the same event again until some
        // other code sets it to null.
        refreshAppointmentId?.let {
            needsRefresh = false
            Timber.d("Schedule activity refresh request sent with ID = $refreshAppointmentId")
            RxBus.behaviourSubject.onNext(Events.ScheduleNeedsUpdate(it))
        }
    }
}
