/*
 * Hosts the claim-job screen, with a map in the background and an AvailableFragment inside a
 * draggable bottom sheet. onCreate adds the map only on first creation, wires the sheet callback
 * and subscribes to the inherited appointment stream. onResume then calls loadAppointment. Each
 * emission puts the details fragment in place and sets the sheet's peek height and default state.
 * While the sheet is dragged, its peek height and hideability switch with direction and position,
 * and the map's bottom padding follows the peek height. The screen finishes when the timeslot
 * picker returns RESULT_OK.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ActivityClaimJobBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapHolderFragment
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers

import timber.log.Timber

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

class ClaimJobActivity : BaseAppointmentActivity() {
    lateinit var binding: ActivityClaimJobBinding

    private val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.bottomSheetHolder.root)
    }

    private val bottomSheet: FrameLayout by lazy {
        binding.bottomSheetHolder.root
    }

    val fragment: AvailableFragment by lazy {
        AvailableFragment().apply {
            arguments = intent.extras
        }
    }

    private var mapFragment: ClaimJobMapFragment? = null

    //region Bottom Sheet State

    private val handler = Handler()

    private var bottomSheetState = -1
        /**
         * A value is stored and applied to the behavior only once the lifecycle is at least
         * RESUMED; otherwise the assignment is dropped and the field keeps its previous value.
         */
        private set(value) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                field = value
                bottomSheetBehavior.state = value
            }
        }

    private enum class SlideDirection {
        NONE,
        UP,
        DOWN
    }

    private var slideDirection = SlideDirection.NONE
    private var previousSlidePercent: Float? = null

    /**
     * This is a fraction of the window height measured from the top. With a 2000 px window, the
     * half-expanded peek is 2000 × 0.63 = 1260 px, and the sheet counts as below the half-expanded
     * line when its top is lower than 740 px.
     */
    private val halfExpandedPercent = 0.37

    /**
     * The height is read once, at first use, and then cached, so later window size changes are not
     * picked up.
     */
    private val parentHeight: Int by lazy {
        window.decorView.height
    }

    private val halfExpandedPeekHeight by lazy {
        (parentHeight.toFloat() * (1 - halfExpandedPercent)).roundToInt()
    }

    private val collapsedHeight by lazy {
        // This peek height is used once the sheet is dragged down past the half-expanded line.
        185.getPx()
    }

    //endregion

    companion object {
        /**
         * Java callers get overloads that drop deeplinkingSource, then dispacheMessage as well.
         */
        @JvmOverloads
        fun startIntent(
            from: Context,
            appointmentId: Int,
            roleId: Int,
            dispacheMessage: String? = null,
            claimAnalyticsEvent: AnalyticsEvent,
            deeplinkingSource: String? = null
        ) = Intent(from, ClaimJobActivity::class.java).apply {
            putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            putExtra(BundleKeys.ROLE_ID.toString(), roleId)
            // The dispatch message is added only when it is non-null, while the deeplinking source
            // is put even when it is null.
            dispacheMessage?.let {
                putExtra(BundleKeys.DISPACH_MESSAGE.toString(), dispacheMessage)
            }
            putExtra("ANALYTICS_EVENT", claimAnalyticsEvent)
            putExtra("DEEPLINKING_SOURCE", deeplinkingSource)
        }

        fun start(
            from: Context,
            appointmentId: Int,
            roleId: Int,
            dispacheMessage: String? = null,
            claimAnalyticsEvent: AnalyticsEvent,
            deeplinkingSource: String? = null
        ) {
            from.startActivity(
                startIntent(
                    from,
                    appointmentId,
                    roleId,
                    dispacheMessage,
                    claimAnalyticsEvent, deeplinkingSource
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClaimJobBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configureBottomSheet()
        // On recreation the fragment manager restores the map, but mapFragment stays null, so
        // refreshMapPadding skips the padding update.
        if (savedInstanceState == null) {
            mapFragment = ClaimJobMapFragment()

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.mapFragmentContainer,
                    mapFragment!!,
                    MapHolderFragment::class.java.simpleName
                )
                .commit()
        }
        subscribeForAppointment()

        binding.btnBack.setOnClickListener { onBackPressed() }

        bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

        makeStatusBarTransparent()

        binding.flConfirmClaimButtonsHolder?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        loadAppointment()
    }

    private fun subscribeForAppointment() {
        // Every emission rebuilds the details fragment, and errors are only logged.
        appointment.compose(applySchedulers(WeakReference<DisposableManager>(this))).subscribe(
            {
                showDetailsFragment()
            },
            {
                Timber.e(it)
            }
        )
    }

    private fun showDetailsFragment() {
        val bundle = Bundle()
        bundle.putInt(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
        // The extras are added after the id, so an APPOINTMENT_ID already in the intent overrides
        // the inherited appointmentId.
        bundle.putAll(intent.extras)
        fragment.arguments = bundle

        // commitAllowingStateLoss lets the replace go through even if an emission arrives after
        // state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                fragment,
                fragment::class.java.simpleName
            )
            .commitAllowingStateLoss()

        // This animates the sheet's bounds change caused by the new peek height.
        TransitionManager.beginDelayedTransition(
            binding.bottomSheetHolder.root,
            ChangeBounds()
        )

        bottomSheetBehavior.peekHeight = halfExpandedPeekHeight
        refreshMapPadding()

        binding.bottomSheetHolder.dragIndicator.visibility =
            if (fragment.shouldAllowSheetSliding) View.VISIBLE else View.INVISIBLE

        bottomSheetState = fragment.defaultBottomSheetState
    }

    private fun configureBottomSheet() {
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(sheet: View, slideOffset: Float) {
                // The first slide compares against 0, and since the ratio cannot be negative, the
                // first drag always counts as DOWN.
                slideDirection =
                    if (bottomSheetSlidePercent() < (previousSlidePercent ?: 0f)) SlideDirection.UP else SlideDirection.DOWN
                when (slideDirection) {
                    SlideDirection.UP -> {
                        bottomSheetBehavior.peekHeight = halfExpandedPeekHeight
                        bottomSheetBehavior.isHideable = true
                    }
                    else -> {
                        // With a 2000 px window and the sheet top at 900 px, the ratio is 0.45 >
                        // 0.37, so the sheet drops to the small, non-hideable peek.
                        if (bottomSheetSlidePercent() > halfExpandedPercent) {
                            bottomSheetBehavior.peekHeight = collapsedHeight
                            bottomSheetBehavior.isHideable = false
                        } else {
                            bottomSheetBehavior.peekHeight = halfExpandedPeekHeight
                            bottomSheetBehavior.isHideable = true
                        }
                    }
                }
                previousSlidePercent = bottomSheetSlidePercent()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A settle that ends below the half-expanded line is forced to collapsed, and the
                // hidden state is also turned back into collapsed, so the sheet never stays
                // hidden.
                if (newState == BottomSheetBehavior.STATE_SETTLING && bottomSheetSlidePercent() > halfExpandedPercent) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    refreshMapPadding()
                }

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    refreshMapPadding()
                }
            }
        })
    }

    private fun bottomSheetSlidePercent(): Float {
        // The result is 0 when the sheet reaches the top of the window and approaches 1 as it
        // sinks.
        return bottomSheet.top.toFloat() / parentHeight
    }

    private fun refreshMapPadding() {
        val peekHeight = bottomSheetBehavior.peekHeight
        // blockingFirst waits on the calling thread until peekHeightOffset emits. With a peek of
        // 1260 and an offset of 60, the map's bottom padding becomes 1200.
        val offset = fragment.peekHeightOffset.blockingFirst().toInt()

        mapFragment?.paddingBottomBottom(peekHeight - offset)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful timeslot selection closes this screen.
        if (requestCode == RequestCodes.SELECT_TIMESLOT.value && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
