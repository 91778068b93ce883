/*
 * Hosts the home screen's bottom-tab navigation and keeps a number badge on each tab in step with
 * counters from the use cases and websocket events. onCreate builds the view, wires the bottom bar
 * to the NavController, subscribes each counter stream to a BadgeHolder, and runs one-off startup
 * steps: the what's-new dialog, the suspension check, permissions or the walkthrough, and the
 * easter egg. Push-notification extras are stored in onCreate and handled later in onStart.
 * Websocket and chat-read events arrive through @Subscribe methods and re-query the chat counter.
 */
package com.wellevia.lightversion.v2.ui.tabhomepage

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.databinding.TabHomeActivityBinding
import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.ui.extentions.getSharedPreferences
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.walkthrough.WalkthroughFragment
import com.wellevia.lightversion.v2.extensions.setGone
import com.wellevia.lightversion.v2.ui.suspend.SuspendActivity
import com.wellevia.lightversion.v2.widgets.appointments.AppointmentsAppWidgetHelper
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bridelor.technicians.data.model.entities.EasterEgg
import com.bridelor.technicians.data.model.entities.UpdateItem
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.usecases.MessagesUseCase
import com.bridelor.technicians.domain.usecases.TabHomescreenUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.usecases.WhatsNewUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import com.wellevia.lightversion.ui.whats_new.WhatsNewFragment

@AndroidEntryPoint
class TabHomeActivity : Hilt_TabHomeActivity() {
    /**
     * Both lateinit fields are assigned in onCreate, so the lazy badges and any navController
     * access must come after that.
     */
    lateinit var binding: TabHomeActivityBinding
    lateinit var navController: NavController
    /**
     * Each holder is built on first access and reads binding at that point, so none may be touched
     * before onCreate inflates the layout.
     */
    val badgeChatTab by lazy { BadgeHolder(binding.bnvTabContainer, R.id.chat_frag_nav) }
    val badgeScheduleTab by lazy { BadgeHolder(binding.bnvTabContainer, R.id.schedule_frag_nav) }
    val badgeAvaliableJobsTab by lazy { BadgeHolder(binding.bnvTabContainer, R.id.availableJobsFragment_frag_nav) }
    val badgeResourcesTab by lazy { BadgeHolder(binding.bnvTabContainer, R.id.resources_frag_nav) }
    val badgeProfileTab by lazy { BadgeHolder(binding.bnvTabContainer, R.id.profile_v2_frag_nav) }
    /**
     * Built on first use with the app's shared preferences; the same instance serves as the
     * lifecycle observer and as the source of every counter stream.
     */
    val tabHomescreenUseCase by lazy { TabHomescreenUseCase(getSharedPreferences(this)) }
    val messagesUseCase by lazy { MessagesUseCase() }
    val isApplicationStartup by lazy { intent.getBooleanExtra("APP_START", false) }

    @Inject
    lateinit var websocketManager: WebSocketManagerProvider

    /**
     * Wraps one tab's badge: a count of zero removes it and any other count is shown on it.
     */
    class BadgeHolder(private val bnv: BottomNavigationView, private val tabId: Int) {
        private var badge: BadgeDrawable? = null
        /**
         * The badge is updated before the backing field is stored, so the view changes on every
         * assignment, even when the value is unchanged.
         */
        var number: Int = 0
            set(value) {
                show(value)
                field = value
            }

        private fun show(num: Int) {
            // Fetched or created on each call, so a badge removed earlier is recreated for the
            // next non-zero count.
            badge = bnv.getOrCreateBadge(tabId)
            if (num == 0) {
                hide()
                return
            }
            badge?.number = num
        }

        private fun hide() {
            // Removal only happens when a badge exists and is visible; otherwise a zero count
            // leaves it as it is.
            badge?.let {
                if (it.isVisible) {
                    bnv.removeBadge(tabId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabHomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras are kept so onStart can process the pending push after the activity is set up.
        if (intent.hasExtra("action")) {
            DeeplinkingManager.getInstance().setPendingPushNotificationBundle(intent.extras)
        }

        showWhatsNewDialogIfNeeded()

        navController = findNavController(R.id.navHostFragment)
        // Lets the use case follow this activity's lifecycle.
        lifecycle.addObserver(tabHomescreenUseCase)

        binding.bnvTabContainer.setupWithNavController(navController)
        // Null tint keeps each menu icon's own colours rather than a single tint.
        binding.bnvTabContainer.itemIconTintList = null

        // This listener replaces the one installed by setupWithNavController, so it must navigate
        // itself through onNavDestinationSelected; returning true marks the item as selected.
        binding.bnvTabContainer.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.availableJobsFragment_frag_nav -> analyticsLogEvent(AnalyticsEvent.TAB_AVAILABLE_JOBS_SELECTED)
                R.id.chat_frag_nav -> analyticsLogEvent(AnalyticsEvent.TAB_CHAT_SELECTED)
                R.id.profile_v2_frag_nav -> analyticsLogEvent(AnalyticsEvent.TAB_SETTINGS_SELECTED)
                R.id.resources_frag_nav -> analyticsLogEvent(AnalyticsEvent.TAB_RESOURCES_SELECTED)
                R.id.schedule_frag_nav -> analyticsLogEvent(AnalyticsEvent.TAB_SCHEDULE_SELECTED)
            }
            item.onNavDestinationSelected(navController)
            true
        }

        // The resources badge shows updates plus membership-simulator items, so each stream adds
        // the other's latest value, or 0 if there is none. For example, updates emitting 3 while
        // the simulator holds 2 gives a badge of 5.
        tabHomescreenUseCase
            .updatesCounterObservable
            .applySchedulers(this)
            .handleError(this)
            .subscribe { number -> badgeResourcesTab.number = number + (tabHomescreenUseCase.membershipSimulatorCounterObservable.value ?: 0) }
        tabHomescreenUseCase
            .membershipSimulatorCounterObservable
            .applySchedulers(this)
            .handleError(this)
            .subscribe { number -> badgeResourcesTab.number = number + (tabHomescreenUseCase.updatesCounterObservable.value ?: 0) }
        tabHomescreenUseCase
            .availableJobsCounterObservable
            .applySchedulers(this)
            .handleError(this)
            .subscribe { number -> badgeAvaliableJobsTab.number = number }
        tabHomescreenUseCase
            .unreadChatMessagesCounterObservable
            .applySchedulers(this)
            .handleError(this)
            .subscribe { number -> badgeChatTab.number = number }
        tabHomescreenUseCase
            .jobsTodayCounterObservable
            .applySchedulers(this)
            .handleError(this)
            .subscribe { number -> badgeScheduleTab.number = number }

        // The bottom bar is shown only on the five tab destinations; any deeper screen hides it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.availableJobsFragment_frag_nav -> setNavBarIsGone(false)
                R.id.chat_frag_nav -> setNavBarIsGone(false)
                R.id.profile_v2_frag_nav -> setNavBarIsGone(false)
                R.id.resources_frag_nav -> setNavBarIsGone(false)
                R.id.schedule_frag_nav -> setNavBarIsGone(false)
                else -> setNavBarIsGone(true)
            }
        }

        // Seeds the chat badge at startup, before any websocket event arrives.
        refreshChatCounter()

        showSuspendedDialogIfNeeded()

        AppointmentsAppWidgetHelper.updateAllAppointmentsAppWidget(this)

        // Location and push permissions are only asked for outside walkthrough mode; inside it the
        // walkthrough dialog is shown instead.
        if (!WalkthroughUseCase.isInWalkthroughMode) {
            checkLocationPermission()
            askForPushPermission()
        }

        if (WalkthroughUseCase.isInWalkthroughMode) {
            WalkthroughFragment.newInstance().show(supportFragmentManager, "walkthrough-dialog")
        }

        // When an easter egg is active, its animation is shown over the home screen and hidden 700
        // ms after it ends or is cancelled.
        EasterEgg.CURRENT_EASTER_EGG?.let { easterEgg ->
            binding.easterEgg.show()
            binding.easterEggAnimation.setAnimation(easterEgg.homeScreenAnimationFile)
            binding.easterEggAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    Handler(Looper.getMainLooper()).postDelayed({ binding.easterEgg.hide() }, 700)
                }
                override fun onAnimationCancel(animation: Animator) {
                    Handler(Looper.getMainLooper()).postDelayed({ binding.easterEgg.hide() }, 700)
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }

        SaversApplication.instance.getPushNotificationToken()
    }

    /**
     * Sums newMessagesCount over all conversations; an empty list gives 0, which removes the chat
     * badge.
     */
    fun refreshChatCounter() {
        messagesUseCase
            .getConversations(true)
            .applySchedulers(this)
            .subscribe { conversations ->
                var counter = 0
                conversations.forEach { counter += it.newMessagesCount }
                badgeChatTab.number = counter
            }
    }

    fun setNavBarIsGone(isGone: Boolean = false) {
        binding.bnvTabContainer.setGone(isGone)
    }

    override fun onStart() {
        super.onStart()
        // Posting defers processing to a later pass of the main looper, after onStart returns.
        Handler().post {
            DeeplinkingManager.getInstance().processPendingPushNotification(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the socket is checked each time the screen comes back to the
        // foreground.
        websocketManager.reconnectIfNeeded()
    }

    @Subscribe
    fun getWebsocketMessage(event: Events.WebsocketMessageReceived) {
        // Only the "news_feed" and "market" payload types count as updates; any other type maps to
        // null and leaves the counter alone.
        val type = when (event.message.mPayloadDataType) {
            "news_feed" -> UpdateItem.Type.COMPANY
            "market" -> UpdateItem.Type.MARKET
            else -> null
        }
        Timber.d("type: $type")
        type?.let {
            // No unread increment while the updates screen is open, since the user is already
            // looking at it.
            if (navController.currentDestination?.id != R.id.updates_frag_nav) {
                tabHomescreenUseCase.incrementUnreadUpdates()
            }
        }
        // The chat counter is re-queried for every websocket message, whatever its type.
        refreshChatCounter()
    }

    @Subscribe
    fun getWebsocketMessage(event: Events.ChatMessagesMarkedRead) {
        refreshChatCounter()
    }

    /**
     * Passing force shows the dialog even when the use case says it is not needed; either way it
     * is then marked as shown. Errors are only logged.
     */
    fun showWhatsNewDialogIfNeeded(force: Boolean = false) {
        WhatsNewUseCase().shouldShowWhatsNew()
            .applySchedulers(this)
            .subscribe(
                {
                    if (it || force) {
                        WhatsNewFragment.newInstance().show(supportFragmentManager, "whats-new")
                        WhatsNewUseCase().didShowWhatsNewPopup()
                    }
                },
                { Timber.e(it) }
            )
    }

    private fun showSuspendedDialogIfNeeded() {
        UserUseCase().userSuspensionMessageIfNeeded
            .applySchedulers(this)
            .subscribe(
                {
                    // SuspendActivity is only opened when the returned message is marked for
                    // display.
                    if (it.toDisplay) {
                        SuspendActivity.start(this, it)
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * Handles the result of an unassign-appointment request; other request codes and non-OK
     * results show nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodes.UNASSIGN_APPOINTMENT.value) {
            if (resultCode == RESULT_OK) {
                // A missing intent or FEE extra counts as 0. For example, a fee of 15 takes the
                // error-styled snackbar with the formatted fee, while 0 takes the plain success
                // message.
                val fee = data?.getFloatExtra("FEE", 0f) ?: 0f
                if (fee > 0f) {
                    showErrorSnackBar("We successfully unassigned you from the selected appointment.\n${fee.formatPrice()} cancellation fee will be charged")
                } else {
                    showSuccessSnackBar("We successfully unassigned you from the selected appointment.")
                }
            }
        }
    }
}
