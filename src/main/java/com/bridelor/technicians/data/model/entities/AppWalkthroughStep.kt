/*
 * Defines the steps of the in-app walkthroughs and how each step finds, measures and labels the
 * part of the screen it highlights. A caller resolves view ids under a parent with
 * getHighlitedViews (or getHighlitedView for one id), then merges the found views into one
 * on-screen box with getRectForViews. getPadding, getTitle and getButtonTitle supply the per-step
 * inset, text and button label. Each constant is a process-wide singleton, so the mutable
 * highlitedViewPosition is shared by every user of that step and keeps its value between
 * walkthrough runs.
 */
package com.bridelor.technicians.data.model.entities

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

import com.bridelor.technicians.data.model.constants.Funnel
import kotlin.math.max
import kotlin.math.min

/**
 * NONE passes no analytics name, so it gets the null default; each of the other constants has its
 * own name.
 */
enum class AppWalkthroughStep(override val type: WalkthroughStepType, override val analyticsName: String? = null) : BaseWalkthroughStep {
    NONE(WalkthroughStepType.CUTOUT_VIEW),
    CHAT_TAB(WalkthroughStepType.CUTOUT_VIEW, "general_walkthrough_step_1"),
    SCHEDULE_TAB(WalkthroughStepType.CUTOUT_VIEW, "general_walkthrough_step_2"),
    RESOURCES_TAB(WalkthroughStepType.CUTOUT_VIEW, "general_walkthrough_step_3"),
    RESOURCES_SCREEN(WalkthroughStepType.CUTOUT_VIEW, "general_walkthrough_step_4"),
    PROFILE_TAB(WalkthroughStepType.CUTOUT_VIEW, "general_walkthrough_step_5"),
    PROFILE_SCREEN(WalkthroughStepType.CUTOUT_VIEW, "general_walkthrough_step_6"),

    AVAILABLE_JOBS_TAB(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_1"),

    AVAILABLE_JOB_CARD(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_2"),

    AVAILABLE_JOB_DATE(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_3"),

    AVAILABLE_JOB_PAYMENT(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_4"),

    AVAILABLE_JOB_CLAIM_BUTTON(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_5"),

    AVAILABLE_JOB_SUGGEST_BUTTON(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_6"),

    AVAILABLE_JOB_DECLINE_BUTTON(WalkthroughStepType.CUTOUT_VIEW, "claim_job_walkthrough_step_7"),

    SELECT_DATE_MAP_BUTTON(WalkthroughStepType.CUTOUT_VIEW, "select_date_map_button"),

    SEARCH_APPOINTMENT_FILTERS(WalkthroughStepType.CUTOUT_VIEW, "search_appointment_filters"),

    AVAILABILITY_LONG_PRESS(WalkthroughStepType.CUTOUT_VIEW, "availability_long_press");

    /**
     * Nothing in this file sets or reads this field; because enum constants are singletons, a
     * value stored here stays until some caller replaces it.
     */
    var highlitedViewPosition: Rect? = null

    /**
     * Wraps the single id in a list so that the tab-specific lookup below applies to it as well.
     */
    fun getHighlitedView(parent: ViewGroup?, @IdRes viewId: Int): List<View> =
        getHighlitedViews(parent, listOf(viewId))

    /**
     * Ids that resolve to no view are dropped, and a null parent resolves nothing, so the list can
     * be shorter than viewIds or empty.
     */
    fun getHighlitedViews(parent: ViewGroup?, viewIds: List<Int>): List<View> {
        val viewsList = mutableListOf<View>()

        viewIds.forEach {
            // Tab steps highlight the matching item inside the first child of the found container
            val view = when (this) {
                // The child index picks the tab inside the first child: CHAT 0, SCHEDULE 1,
                // AVAILABLE_JOBS 2, RESOURCES 3, PROFILE 4. If that first child is not a
                // ViewGroup, the result is null and the id is skipped.
                CHAT_TAB -> parent?.findViewById<ViewGroup>(it)?.run {
                    (getChildAt(0) as? ViewGroup)?.getChildAt(0)
                }
                SCHEDULE_TAB -> parent?.findViewById<ViewGroup>(it)?.run {
                    (getChildAt(0) as? ViewGroup)?.getChildAt(1)
                }
                AVAILABLE_JOBS_TAB -> parent?.findViewById<ViewGroup>(it)?.run {
                    (getChildAt(0) as? ViewGroup)?.getChildAt(2)
                }
                RESOURCES_TAB -> parent?.findViewById<ViewGroup>(it)?.run {
                    (getChildAt(0) as? ViewGroup)?.getChildAt(3)
                }
                PROFILE_TAB -> parent?.findViewById<ViewGroup>(it)?.run {
                    (getChildAt(0) as? ViewGroup)?.getChildAt(4)
                }
                // This step never yields a view, so its list stays empty and getRectForViews
                // returns null for it.
                RESOURCES_SCREEN -> null
                else -> parent?.findViewById<View>(it)
            }

            if (view != null) {
                viewsList.add(view)
            }
        }

        return viewsList
    }

    /**
     * Computes the smallest box that covers every view's global visible rect. For example,
     * (10,20,50,60) and (30,5,80,40) give (10,5,80,60). An empty list returns null.
     */
    fun getRectForViews(views: List<View>): Rect? {
        if (views.isEmpty()) {
            return null
        }

        val rect = Rect()
        // The first view seeds the bounds, so the loop needs no sentinel values. The loop then
        // measures that view again, which leaves the bounds unchanged.
        views.first().getGlobalVisibleRect(rect)
        var top = rect.top
        var left = rect.left
        var right = rect.right
        var bottom = rect.bottom

        for (view in views) {
            val viewRect = Rect()
            view.getGlobalVisibleRect(viewRect)
            top = min(top, viewRect.top)
            left = min(left, viewRect.left)
            right = max(right, viewRect.right)
            bottom = max(bottom, viewRect.bottom)
        }

        return Rect(left, top, right, bottom)
    }

    /**
     * Only the map-button and filter steps get a nonzero value, and it is negative.
     */
    fun getPadding(): Int = when (this) {
        SELECT_DATE_MAP_BUTTON, SEARCH_APPOINTMENT_FILTERS -> -10
        else -> 0
    }

    /**
     * funnelId changes the text only for AVAILABLE_JOB_CARD and AVAILABLE_JOB_PAYMENT. For those
     * two, a null or unmatched id falls through to the appliance wording. Every constant except
     * NONE has a title.
     */
    fun getTitle(funnelId: Int? = null): String? = when (this) {
        CHAT_TAB -> "This is where you can communicate with a dispatcher via the 'General chat' and individual job chats"
        SCHEDULE_TAB -> "You will find all of your completed and upcoming jobs on your \u2018Schedule\u2019 page"
        AVAILABLE_JOBS_TAB -> "Click on \u201cNew Jobs\u201d to see if there are any new available jobs in your area"
        RESOURCES_TAB -> "This section houses crucial information you'll need. Click the 'Resources' button now to learn more"
        PROFILE_TAB -> "This section is where you'll go to make changes to your account. Click on 'My Profile'  now to learn more"
        RESOURCES_SCREEN -> "On your \u2018Resources\u2019 page, you can track your performance, view your previous & upcoming payouts, receive company updates & more!"

        SELECT_DATE_MAP_BUTTON -> "Click here to see your appointments on a map"
        SEARCH_APPOINTMENT_FILTERS -> "Now you can also filter specifically what you are looking for"

        PROFILE_SCREEN ->
            "Decide when and where you want to work by selecting:\n" +
                    "\u2022 Preferred location: This should be the city you wish work in\n" +
                    "\u2022 Service areas: Get more jobs by selecting the areas you wish to work in"

        AVAILABLE_JOB_CARD -> {
            // A null funnelId matches neither funnel code and takes the else branch.
            when (funnelId) {
                Funnel.HANDYMAN.code -> "Here\u2019s an example of what an available handyman job looks like. Click anywhere on the job outside of the 'Claim\u2019 button to view additional  details"
                Funnel.TV.code -> "Here\u2019s an example of what an available TV mounting job looks like. Click anywhere on the job outside of the 'Claim\u2019 button to view additional  details"
                else -> "Here\u2019s an example of what an available appliance service call  looks like. Click anywhere on the job outside of the 'Claim\u2019 button to view additional  details"
            }
        }

        AVAILABLE_JOB_DATE -> "When you click on the job tile, you can view more job information like appointment date and arrival time"

        AVAILABLE_JOB_PAYMENT -> {
            when (funnelId) {
                Funnel.HANDYMAN.code -> "In the example below, you can see what the hourly rate is for the job and what the estimated total payout is, based on the scope of work set by the customer."
                Funnel.TV.code -> "Here is the total payout you can expect to receive for this job"
                else -> "Every appliance service call has a guaranteed minimum payout of $45 if the customer declines to repair. The estimated pay shows what the average payout is if the customer agrees to repair"
            }
        }

        AVAILABLE_JOB_CLAIM_BUTTON -> "Once you click 'Claim job', the job is yours and the customer is sent a confirmation that you've been assigned and will arrive between the hours listed above"
        AVAILABLE_JOB_SUGGEST_BUTTON -> "If you want this job but the date or time doesn't work for you, click here to offer alternate times for the customer to choose from"
        AVAILABLE_JOB_DECLINE_BUTTON -> "If you don't want this job, click \u2018Decline' to stop receiving notifications for it"

        AVAILABILITY_LONG_PRESS -> "Press & hold any available cell to open a quick actions menu"

        else -> null
    }

    /**
     * Six steps return null: NONE, AVAILABLE_JOBS_TAB, RESOURCES_TAB, PROFILE_TAB,
     * AVAILABLE_JOB_CARD and SELECT_DATE_MAP_BUTTON. Each of these except NONE has a title telling
     * the user to click something.
     */
    fun getButtonTitle(): String? = when (this) {
        CHAT_TAB,
        RESOURCES_SCREEN,
        SEARCH_APPOINTMENT_FILTERS,
        AVAILABLE_JOB_SUGGEST_BUTTON,
        AVAILABLE_JOB_DECLINE_BUTTON,
        AVAILABILITY_LONG_PRESS,
        AVAILABLE_JOB_CLAIM_BUTTON -> "GOT IT"
        SCHEDULE_TAB,
        PROFILE_SCREEN,
        AVAILABLE_JOB_DATE,
        AVAILABLE_JOB_PAYMENT -> "CONTINUE"
        else -> null
    }

}
