/*
 * Shared base for available-job screens that supplies a click handler for claiming a job. The
 * handler picks the analytics origin by whether the fragment is the map view. With the tooltip
 * flag set, it fetches the appointment and a quick-claim check together, links the loading button
 * to that request, and opens either a confirmation dialog or the full claim activity. Otherwise it
 * opens the activity directly. It then marks the job viewed and refreshes the home-screen widget.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.getSharedPreferences
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobActivity
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ConfirmClaimFragment
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.mapview.AvailableJobsMapViewFragment
import com.wellevia.lightversion.v2.widgets.availablejobs.AvailableJobsAppWidgetHelper
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.HomescreenUsecase
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.composeOnNewThread
import com.bridelor.technicians.domain.utils.rx.linkButton

import io.reactivex.rxjava3.core.Observable

import java.lang.ref.WeakReference

import timber.log.Timber

open class BaseAvailableJobsFragment : BaseFragment() {

    /**
     * Lazy, so requireContext is only called on first use, once the fragment is attached.
     */
    val homescreenUsecase by lazy { HomescreenUsecase(sharedPreferences = getSharedPreferences(requireContext())) }

    /**
     * Does nothing when the fragment has no context, since the whole body runs inside
     * context?.let.
     */
    protected val onItemClick: (AvailableJobItem, Boolean, WeakReference<LoadingButton>?) -> Unit = { item, showTooltip, button ->
        // Tracks whether the user is claiming from the list or from the map view.
        val origin = if (this is AvailableJobsMapViewFragment) {
            AnalyticsEvent.JOB_CLAIMED_FROM_MAP
        } else AnalyticsEvent.JOB_CLAIMED_FROM_LIST
        context?.let { context ->
            if (showTooltip) {
                AppointmentUseCase().run {
                    // Zip emits only once both sources have emitted, pairing their items, so the
                    // route is chosen only after both results are known. An error from either
                    // source is logged by Timber and nothing opens.
                    Observable.zip(getAppointment(item.id).composeOnNewThread(), canBeQuickedClaimed(item).composeOnNewThread()) { appointment, canBeQuickClaimed ->
                        Pair(appointment, canBeQuickClaimed)
                    }.applySchedulers(this@BaseAvailableJobsFragment).linkButton(button?.get()).subscribe({ pair ->
                        val appointment = pair.first
                        val canBeQuickClaimed = pair.second
                        // A true result opens the dialog in the child fragment manager; false
                        // falls back to the claim activity.
                        if (canBeQuickClaimed) {
                            ConfirmClaimFragment.newInstance(item.id, item.roleId, origin).apply {
                                show(this@BaseAvailableJobsFragment.childFragmentManager, "claim-job-dialog")
                            }
                        } else {
                            ClaimJobActivity.start(
                                context,
                                item.id,
                                item.roleId,
                                item.dispacheMessage,
                                origin
                            )
                        }
                    }, { Timber.e(it) })
                }
            } else ClaimJobActivity.start(context, item.id, item.roleId, item.dispacheMessage, origin)

            // Runs right after subscribing rather than after the result arrives, so the job is
            // marked viewed even if the lookup fails.
            homescreenUsecase.markAvailableJobAsViewd(item.id)

            AvailableJobsAppWidgetHelper.notifyDatasetChanged(requireContext())

        }
    }
}
