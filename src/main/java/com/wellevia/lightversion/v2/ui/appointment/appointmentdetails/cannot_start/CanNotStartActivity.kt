/*
 * Drives the screen flow for an appointment that cannot be started by swapping child fragments in
 * a single holder according to a screen state. The launch intent carries the appointment id, an
 * other-issue flag and a timer flag, which are read lazily on first use. On first creation the
 * activity adds the initial fragment and, when the timer flag is set, moves straight to the timer
 * state. Assigning screenState runs its setter, which picks a fragment in refreshCurrentState and
 * hands it to showFragment. Bottom sheets are shown through showBottomSheetDialog, which keys them
 * by tag.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.lifecycle.Lifecycle

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ActivityCanNotStartBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.OptionMenuFragment
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity
import com.wellevia.lightversion.v2.ui.schedule.ScheduleActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bridelor.technicians.domain.ACTIVITY_ID
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError

import java.lang.ref.WeakReference

import timber.log.Timber

class CanNotStartActivity : BaseAppointmentActivity() {

    companion object {

        /**
         * The three extras are keyed by the BundleKeys names as strings. setTimer and
         * fromOtherIssueOption read the two booleans back under the same keys, defaulting to false
         * when missing.
         */
        fun startIntent(
            from: Context,
            appointmentId: Int,
            hasIssue: Boolean,
            setTimer: Boolean,
        ): Intent {
            val intent = Intent(from, CanNotStartActivity::class.java)

            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.FROM_OTHER_ISSUE_OPTION.toString(), hasIssue)
            intent.putExtra(BundleKeys.SET_TIMER.toString(), setTimer)
            return intent
        }
    }

    /**
     * Every assignment triggers a refresh, even when it repeats the current value, so each one
     * commits a new fragment transaction.
     */
    var screenState: ScreenState = ScreenState.NONE
        set(value) {
            field = value
            refreshCurrentState()
        }

    private val bottomSheetBehavior: BottomSheetBehavior<View>
            by lazy { BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_holder)) }
    private val handler = Handler()
    /**
     * -1 marks that no state has been set yet. The value changes only through setBottomSheetState,
     * and only while the activity is resumed.
     */
    private var bottomSheetState = -1
    /**
     * Holds a snapshot of bottomSheetState. The snapshot is taken one main-loop turn after
     * showBottomSheetDialog is called.
     */
    var initialBottomSheetState = -1


    private val setTimer by lazy { intent.getBooleanExtra(BundleKeys.SET_TIMER.toString(), false) }
    private val fromOtherIssueOption by lazy {
        intent.getBooleanExtra(
            BundleKeys.FROM_OTHER_ISSUE_OPTION.toString(), false
        )
    }

    private fun setBottomSheetState(value: Int) {
        // Requests made before the activity is resumed are dropped rather than queued, so both the
        // field and the sheet keep their old state.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            bottomSheetState = value
            bottomSheetBehavior.state = bottomSheetState
        }
    }

    private val bottomSheetDialogListener = object : BaseBottomSheetFragment.Listener {
        override fun opened() {
        }

        override fun closed() {
        }
    }

    lateinit var binding: ActivityCanNotStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCanNotStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate in the holder.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.can_not_start_fragment_holder,
                    CanNotStartFragment.newInstance(appointmentId, fromOtherIssueOption),
                    CanNotStartFragment::class.java.simpleName
                )
                .commit()
            // For example, with setTimer true the setter runs refreshCurrentState. That replaces
            // the fragment just added with CanNotStartTimerFragment(appointmentId, false) and
            // records the change on the back stack.
            if (setTimer) screenState = ScreenState.TIMER
        }

        binding.btnBackCanNotStart.hide()
        binding.btnMenu.hide()
    }

    private fun showOptionsDialog() {
        val auc = AppointmentUseCase()
        auc.getAppointment(appointmentId)
            .take(1)
            .compose(applySchedulers(WeakReference(this)))
            .compose(handleError(WeakReference(this)))
            .subscribe({
                val currentUserIsAssistantForAppointment =
                    auc.currentUserIsAssistantForAppointment(it)
                showBottomSheetDialog(
                    fragment = OptionMenuFragment.newInstance(
                        options = CanNotStartOptionsMenu.getOptionsForState(
                            this,
                            screenState
                        ),
                        apptId = appointmentId,
                        activityId = ACTIVITY_ID.CAN_NOT_START.ordinal,
                        state = screenState.ordinal,
                        listener = null,
                        isAssistantTech = currentUserIsAssistantForAppointment
                    ),
                    tag = "options-dialog",
                    replace = true
                )
            }, {
                Timber.e(it)
            })
    }

    internal fun showBottomSheetDialog(
        fragment: BaseBottomSheetFragment<*>,
        tag: String,
        replace: Boolean = false
    ) {
        // Posting defers the read until the current message finishes, so the snapshot reflects any
        // state set during this call.
        handler.post { initialBottomSheetState = bottomSheetState }
        // An already shown dialog with the same tag is kept unless it should be replaced
        (supportFragmentManager.findFragmentByTag(tag) as? BaseBottomSheetFragment<*>)?.let {
            // Returning here leaves the method entirely, so the new fragment is neither given the
            // listener nor shown.
            if (!replace) return
            it.dismiss()
        }
        fragment.listener = bottomSheetDialogListener
        fragment.show(supportFragmentManager, tag)
    }

    override fun onBackPressed() {
        when (screenState) {
            // In the timer state, back opens the schedule and closes this activity instead of
            // popping the fragment back stack.
            ScreenState.TIMER -> {
                ScheduleActivity.start(this)
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    private fun refreshCurrentState() {
        // NONE, JOB_IS_REFUSED and OTHER_ISSUE map to null. showFragment then removes whatever
        // fragment is in the holder.
        val fragment: BaseFragment? = when (screenState) {
            ScreenState.TIMER -> CanNotStartTimerFragment.newInstance(appointmentId, false)
            ScreenState.CUSTOMER_IS_NOT_HERE -> CanNotStartFragment()
            ScreenState.TIMER_JOB_REFUSED -> CanNotStartTimerFragment.newInstance(appointmentId, true)
            ScreenState.MESSAGE -> CanNotStartMessageFragment.newInstance(appointmentId)
            else -> null
        }
        showFragment(fragment)
    }

    fun showFragment(fragment: BaseFragment?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val currentFragment = supportFragmentManager.findFragmentById(R.id.can_not_start_fragment_holder)
        if (fragment != null) {
            // Each replacement goes on the back stack under its class name, so back returns to the
            // previous fragment in the holder.
            fragmentTransaction.replace(
                R.id.can_not_start_fragment_holder,
                fragment,
                fragment::class.java.simpleName
            )
                .addToBackStack(fragment::class.java.simpleName)
                .commit()
        } else if (currentFragment != null) {
            // This removal is not added to the back stack, so back cannot bring the removed
            // fragment back.
            fragmentTransaction.remove(currentFragment).commit()
        }
    }

    enum class ScreenState {
        NONE,
        CUSTOMER_IS_NOT_HERE,
        JOB_IS_REFUSED,
        OTHER_ISSUE,
        TIMER,
        TIMER_JOB_REFUSED,
        MESSAGE
    }

}
