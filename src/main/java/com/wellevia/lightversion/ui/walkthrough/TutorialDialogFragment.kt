/*
 * Draws a walkthrough overlay over the hosting activity: a cutout around the current step's target
 * views and a speech bubble with that step's title and button, placed next to the cutout. The
 * fragment observes WalkthroughUseCase.currentStep, and each change re-runs refreshCurrentStep.
 * That method finds the target views by id, turns them into a rectangle for the cutout, then posts
 * a pass that places the bubble above or below the rectangle and keeps it inside the root's width.
 * Bubble button clicks and cutout taps either advance the use case, set the step to NONE and click
 * the target, or call the host's dismissCallback.
 */
package com.wellevia.lightversion.ui.walkthrough

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentTutorialPopupBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapPinBackgroundDrawable
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.domain.analytics.analyticSetScreen
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class TutorialDialogFragment: BaseFragment() {

    lateinit var binder: FragmentTutorialPopupBinding
    var dismissCallback : (()->Unit)? = null
    /**
     * Bubble padding as inflated, saved so the fixed padding used when the bubble flips below the
     * cutout can be undone for later steps.
     */
    private val bubblePadding = Rect()
    /**
     * The bubble text's inflated goneBottomMargin, saved for the same restore as bubblePadding.
     */
    private var bubbleTextGoneBottomMargin = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to the fragment lifecycle, and LiveData only delivers once the
        // owner is started, which is after onCreateView has set binder.
        WalkthroughUseCase.currentStep.observe(this) {
            refreshCurrentStep()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder =  FragmentTutorialPopupBinding.inflate(inflater, container, false)
        // Captured before any step can change the bubble's padding.
        binder.bubble.run { bubblePadding.set(paddingLeft, paddingTop, paddingRight, paddingBottom) }
        bubbleTextGoneBottomMargin = (binder.bubbleText.layoutParams as? ConstraintLayout.LayoutParams)?.goneBottomMargin ?: 0
        return binder.root
    }

    private fun refreshCurrentStep() {
        val step = WalkthroughUseCase.currentStep.value
        // Returns when the LiveData holds no value yet.
        if(step !is AppWalkthroughStep) return

        // NONE hides the cutout and the arrowed bubble and skips all positioning.
        if(step == AppWalkthroughStep.NONE) {
            binder.cutoutView.hide()
            binder.bubble.hide()
            return
        }

        step.analyticsName?.let {
            analyticSetScreen(requireActivity(), it)
        }

        // RESOURCES_SCREEN uses the arrowless bubble. Every other step uses the arrowed one that
        // gets positioned below.
        when(step) {
            AppWalkthroughStep.RESOURCES_SCREEN -> {
                binder.bubble.hide()
                binder.noArrowBubbule.show()
            }
            else -> {
                binder.bubble.show()
                binder.noArrowBubbule.hide()
            }
        }
        binder.cutoutView.show()

        // AVAILABLE_JOB_CARD searches only inside the map view's hierarchy, and the other steps
        // search the whole content view. RESOURCES_SCREEN has no target. Any step not listed
        // highlights the tab container.
        val views: List<View>? = step.let {
            when(it) {
                AppWalkthroughStep.AVAILABLE_JOB_CARD -> {
                    val rootView = activity?.findViewById<ViewGroup>(R.id.availableJobsMapView)
                    it.getHighlitedView(rootView, R.id.availableJobCard)
                }
                AppWalkthroughStep.AVAILABLE_JOB_DATE -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedView(rootView, R.id.availableAppointmentHeader)
                }
                AppWalkthroughStep.AVAILABLE_JOB_SUGGEST_BUTTON -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedView(rootView, R.id.btnSuggestTime)
                }
                AppWalkthroughStep.AVAILABLE_JOB_DECLINE_BUTTON -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedView(rootView, R.id.btnDecline)
                }
                AppWalkthroughStep.AVAILABLE_JOB_CLAIM_BUTTON -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedView(rootView, R.id.btnClaim)
                }
                AppWalkthroughStep.AVAILABLE_JOB_PAYMENT -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedViews(rootView, listOf(R.id.claim_job_guarantee_pay, R.id.claim_job_estimated_pay))
                }
                AppWalkthroughStep.SELECT_DATE_MAP_BUTTON -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedView(rootView, R.id.btnShowMap)
                }
                AppWalkthroughStep.PROFILE_SCREEN -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedViews(rootView, listOf(R.id.tvPreferredLocation, R.id.tvServiceAreas))
                }
                AppWalkthroughStep.RESOURCES_SCREEN -> {
                    null
                }
                else -> {
                    val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
                    it.getHighlitedView(rootView, R.id.bnvTabContainer)
                }
            }
        }

        // The title can vary with the appointment funnel id held by the use case.
        val title = step.getTitle(WalkthroughUseCase.highlitedAppointmentFunnelId)
        binder.bubbleText.setText(title)
        binder.bubbleText2.setText(title)
        val buttonTitle = step.getButtonTitle()
        binder.bubbleButton.setText(buttonTitle)
        // A null button title hides both buttons.
        binder.bubbleButton.showIf { buttonTitle != null }
        binder.bubbleButton2.setText(buttonTitle)
        binder.bubbleButton2.showIf { buttonTitle != null }
        // Tab steps do nothing here and advance only through a tap on the cutout. The two hand-off
        // steps return control to the host, and every other step advances the walkthrough.
        val clickListener = View.OnClickListener {
            when(step) {
                AppWalkthroughStep.PROFILE_TAB -> {}
                AppWalkthroughStep.RESOURCES_TAB -> {}
                AppWalkthroughStep.AVAILABLE_JOBS_TAB -> {}
                AppWalkthroughStep.SEARCH_APPOINTMENT_FILTERS -> dismissCallback?.invoke()
                AppWalkthroughStep.AVAILABILITY_LONG_PRESS -> dismissCallback?.invoke()
                else -> {
                    WalkthroughUseCase.goToNextStep()
                }
            }
        }
        // Both listeners are set again on every refresh, so they always act on the step that was
        // current when the bubble was built.
        binder.bubbleButton.setOnClickListener(clickListener)
        binder.bubbleButton2.setOnClickListener(clickListener)

        // Takes the cutout branch when target views were found or the step carries a fixed
        // position.
        if(views.isNullOrEmpty().not() || step.highlitedViewPosition != null) {
            val rect: Rect? =
                if(!views.isNullOrEmpty()) step.getRectForViews(views) else step.highlitedViewPosition
            // Rect.inset moves each edge inward by getPadding(), so a negative value enlarges the
            // cutout.
            rect?.inset(step.getPadding(), step.getPadding())
            binder.cutoutView.setCutoutRect(rect)

            // Posted so the bubble is measured with its new text before measuredWidth and
            // measuredHeight are read.
            binder.bubbleText.postDelayed({
                val bubbleWidth = binder.bubble.measuredWidth
                // The root's measured width serves as the right edge when the bubble is clamped
                // horizontally.
                val rootWidth = binder.root.measuredWidth
                val params = binder.bubble.layoutParams as FrameLayout.LayoutParams
                var direction = MapPinBackgroundDrawable.ArrowDirection.DOWN
                // Centers the bubble over the rect. For example, rect left 100 and width 200 with
                // a bubble width of 160 gives 100 - 80 + 100 = 120, so the bubble spans 120..280
                // and is centered on 200.
                params.marginStart = (rect?.left ?: 0) - (bubbleWidth / 2) + ((rect?.width() ?: 0) / 2)
                // Places the bubble's bottom edge at the rect's top.
                params.topMargin = (rect?.top ?: 0) - binder.bubble.measuredHeight

                // With less than 10 px of room above, the bubble moves below the rect with an
                // upward arrow, larger top padding and no gone margin. Otherwise the saved values
                // are restored, because an earlier step may have flipped it.
                if(params.topMargin < 10) {
                    params.topMargin = rect?.bottom ?: 0
                    direction = MapPinBackgroundDrawable.ArrowDirection.UP
                    binder.bubble.setPadding(17.getPx(), 25.getPx(), 17.getPx(), 15.getPx())
                    (binder.bubbleText.layoutParams as? ConstraintLayout.LayoutParams)?.goneBottomMargin = 0
                } else {
                    binder.bubble.setPadding(bubblePadding.left, bubblePadding.top, bubblePadding.right, bubblePadding.bottom)
                    (binder.bubbleText.layoutParams as? ConstraintLayout.LayoutParams)?.goneBottomMargin = bubbleTextGoneBottomMargin
                }

                if(params.marginStart < 0) {
                    params.marginStart = 0
                }

                // Right clamp. With root 1080, bubble 400 and start 800, the end is 1200, so the
                // start becomes 680. This check runs after the left clamp, so a bubble wider than
                // the root ends up with a negative start.
                val bubbleEnd = params.marginStart + bubbleWidth
                if(bubbleEnd > rootWidth) {
                    params.marginStart = rootWidth - bubbleWidth
                }
                binder.bubble.layoutParams = params

                rect?.run {
                    // The arrow offset is the bubble center, read from leftMargin, minus the rect
                    // center. It is zero when no clamping happened.
                    val bubbleXPosition = params.leftMargin + (bubbleWidth / 2)
                    val pinXPosition = left + (width() / 2)
                    binder.bubble.background = MapPinBackgroundDrawable(direction, horizontalArrowOffset = bubbleXPosition - pinXPosition)
                }
            }, 10)

            // Tapping the cutout hands the tap to the highlighted view for the steps listed below.
            // Other steps ignore the tap.
            binder.cutoutView.onCutoutTap = {
                // Steps are matched by their enum ordinal
                when(step.ordinal) {
                    // The step is set to NONE before the click, so the card opens with the overlay
                    // already hidden.
                    AppWalkthroughStep.AVAILABLE_JOB_CARD.ordinal -> {
                        WalkthroughUseCase.currentStep.value = AppWalkthroughStep.NONE
                        views?.first()?.performClick()
                    }
                    AppWalkthroughStep.AVAILABLE_JOBS_TAB.ordinal -> {
                        val flowSteps = WalkthroughUseCase.currentFlow?.steps
                        // The tap advances only when the current flow starts with this step.
                        // Otherwise the walkthrough ends and the tab is clicked.
                        val inFlow = flowSteps?.indexOf(AppWalkthroughStep.AVAILABLE_JOBS_TAB) == 0
                        if(inFlow) {
                            WalkthroughUseCase.goToNextStep()
                        } else {
                            WalkthroughUseCase.currentStep.value = AppWalkthroughStep.NONE
                            views?.first()?.performClick()
                        }
                    }
                    // Clicks the tab without changing the step here.
                    AppWalkthroughStep.RESOURCES_TAB.ordinal, AppWalkthroughStep.PROFILE_TAB.ordinal -> {
                        views?.first()?.performClick()
                    }
                    AppWalkthroughStep.SELECT_DATE_MAP_BUTTON.ordinal -> {
                        // Opens the map, then lets the host dismiss the overlay.
                        views?.first()?.performClick()
                        dismissCallback?.invoke()
                    }
                    else -> {}
                }
            }
        } else {
            // With no target, the cutout collapses to an empty rect and the bubble is centered
            // horizontally 200 px from the top. For example, root 1080 and bubble 400 give a start
            // of 340.
            binder.cutoutView.setCutoutLocation(0,0,0,0)
            binder.bubbleText.post {
                val bubbleWidth = binder.bubble.measuredWidth
                val rootWidth = binder.root.measuredWidth
                val params = binder.bubble.layoutParams as FrameLayout.LayoutParams
                params.marginStart = (rootWidth / 2) - (bubbleWidth / 2)
                params.topMargin = 200
                binder.bubble.layoutParams = params
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TutorialDialogFragment()
    }
}
