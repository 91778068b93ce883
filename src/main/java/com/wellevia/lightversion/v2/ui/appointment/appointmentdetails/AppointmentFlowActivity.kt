/*
 * Drives the screen for one appointment: it observes the appointment stream, maps each status to a
 * ScreenState and swaps the content fragment of the bottom sheet to match. Assigning screenState
 * calls refreshCurrentState, which replaces the fragment, follows that fragment's peekHeight to
 * resize the sheet, the background image and the map padding, and then applies the fragment's
 * default sheet state. A second subscription on RxBus reloads the appointment after matching push
 * or websocket events and refreshes the unread-chat badge after chat events. Once a done and paid
 * appointment arrives, the flow hands off to the crosssale screen, first through a new-job prompt
 * for warranty jobs. The companion builds launch intents and asks for confirmation before leaving
 * a different minimized appointment.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.wellevia.lightversion.BuildConfig
import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.ActivityAppointmentFlowBinding
import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.px
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.AppointmentClosedDialog
import com.wellevia.lightversion.v2.ui.appointment.crosssale.CrosssaleActivity
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.CreateNewJobPopupFragment
import com.wellevia.lightversion.v2.ui.neworderpayment.AppointmentSummaryFragment
import com.wellevia.lightversion.v2.ui.shared.AppointmentCoverImageViewModel
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.domain.ACTIVITY_ID
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.usecases.CrosssaleUseCase
import com.bridelor.technicians.domain.usecases.LocationUseCase
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.plusAssign
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.disposables.Disposable

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlin.math.abs

import timber.log.Timber

/**
 * Layers a map fragment behind a bottom sheet whose content fragment follows screenState.
 * mapFragment is assigned only when onCreate runs without saved state; otherwise the null-safe
 * calls on it do nothing.
 */
@AndroidEntryPoint
class AppointmentFlowActivity : Hilt_AppointmentFlowActivity(){
    @Inject
    lateinit var chatManager: ChatManager
    lateinit var binding: ActivityAppointmentFlowBinding
    /**
     * Held so that appointmentWasPaid creates the new-job prompt once, even when several paid
     * emissions arrive.
     */
    var confirmDialog: CreateNewJobPopupFragment? = null
    private var mapFragment: MapHolderFragment? = null
    /**
     * Subscription to the current content fragment's peekHeight. It is disposed and replaced on
     * each fragment swap, so only the visible fragment sets the sheet height.
     */
    var peekHeightDisposable: Disposable? = null
    /**
     * Records this task and appointment on minimize and clears the record in onStart.
     */
    val minimizedAppointmentUseCase = MinimizedAppointmentUseCase()
    /**
     * Lazy because binding exists only after onCreate has inflated the layout.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(binding.bottomSheetHolder.root)
    }
    /**
     * Created during construction on the main thread, so posted blocks run on the main thread
     * after the current message, such as after a fragment transaction has been queued.
     */
    private val handler = Handler()

    // Only applied to the sheet once the activity is resumed
    private var bottomSheetState = -1
        set(value) {
            // A write made before RESUMED is dropped, not queued, so the field keeps its old
            // value. Assigning the field to itself re-pushes the stored state to the behavior,
            // which the drag lock in configureBottomSheet relies on.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                field = value
                bottomSheetBehavior.state = field
            }
        }

    /**
     * screenStateFor never returns NAVIGATE or GOOD_JOB; this activity sets them itself. A state
     * with no branch in refreshCurrentState collapses the sheet and removes the content fragment.
     */
    enum class ScreenState {
        NONE,
        SUPPORTED,
        ASSIGNED,
        ON_MY_WAY,
        ARRIVED,
        IN_PROGRESS,
        NAVIGATE,
        READY_TO_START,
        CHECKLIST,
        DONE,
        GOOD_JOB,
        CANCELLED,
        PENDING
    }

    var screenState: ScreenState = ScreenState.NONE
        set(value) {
            // Only a real change rebuilds the UI, so re-emitting the same status keeps the current
            // fragment and its sheet position.
            val changed = field != value
            field = value
            if (changed) refreshCurrentState()
        }
    private val userUseCase = UserUseCase()
    /**
     * One-shot flag, cleared once the crosssale activity is launched, so later paid emissions do
     * not launch it again.
     */
    var shouldShowCrossale = true
    private val crosssaleUseCase = CrosssaleUseCase()

    /**
     * Snapshot of the sheet state, taken (posted) each time a bottom-sheet dialog is shown.
     */
    var initialBottomSheetState = -1

    /**
     * Attached to every dialog shown through showBottomSheetDialog. Its callbacks add nothing
     * beyond the interface defaults.
     */
    private val bottomSheetDialogListener = object : BaseBottomSheetFragment.Listener {
        override fun closed() {}
        override fun opened() {}

        override fun cancelled() {
            super.cancelled()
        }
    }

    /**
     * Lazy and given a weak reference to the activity, so it is built on first use, after
     * injection and layout.
     */
    private val locationUseCase: LocationUseCase by lazy {
        LocationUseCase(WeakReference(this))
    }

    /**
     * Null when the container is empty or holds a fragment of another type.
     */
    private val currentFragment get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BaseAppointmentFlowFragment

    /**
     * Defaults to true when the intent has no such extra.
     */
    val overrideBackPress get() = intent.getBooleanExtra("OVERRIDE_BACK_PRESS", true)

    /**
     * Sheet dragging is allowed unless the current fragment opts out; with no fragment it is
     * allowed.
     */
    private val shouldAllowSheetSliding get() = currentFragment?.shouldAllowSheetSliding ?: true
    private val shouldScaleTopButtons get() = true

    companion object {
        /**
         * If a different appointment is minimized, asks before launching: button index 1 ("Yes")
         * clears the minimized record and then starts; any other index does nothing. With no
         * minimized appointment, or the same id, it starts at once.
         */
        fun start(from: BaseActivity, appointmentId: Int, overrideBackPress: Boolean = true) {
            val minimizedAppointment = MinimizedAppointmentUseCase.appointment
            val i = startIntent(from, appointmentId, overrideBackPress)
            if (minimizedAppointment != null && minimizedAppointment.id != appointmentId) {
                val dialog = BottomSheetMessageDialog.newInstance(
                    "This action will take you out from your current appointment screen. Continue?",
                    "",
                    arrayListOf("No", "Yes"),
                    object : BottomSheetMessageDialog.DialogListener {
                        override fun onButtonClicked(index: Int) {
                            when (index) {
                                1 -> {
                                    val minimizedAppointmentUseCase = MinimizedAppointmentUseCase()
                                    minimizedAppointmentUseCase.clearMinimizedAppointment()
                                    from.startActivity(i)
                                }
                                else -> {
                                    // No
                                }
                            }
                        }
                    })
                dialog.show(from.supportFragmentManager, "confirm-reset-password-dialog")
            } else {
                    from.startActivity(i)
            }
            }

        /**
         * NEW_TASK with CLEAR_TASK starts the activity as the root of a fresh task and clears what
         * was in that task.
         */
        fun startIntent(from: Context, appointmentId: Int, overrideBackPress: Boolean = true): Intent {
            val intent = Intent(from, AppointmentFlowActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.OVERRIDE_BACK_PRESS.toString(), overrideBackPress)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /**
         * When a minimized appointment exists, its stored task is brought to the front and null is
         * returned, so the caller starts nothing; appointmentId is not used in that branch. The !!
         * expects taskId to be stored whenever the record exists.
         */
        fun startOrResume(from: Context, appointmentId: Int): Intent? {
            val minimizedAppointmentUseCase = MinimizedAppointmentUseCase()
            if (minimizedAppointmentUseCase.minimizedAppointmentExists()) {
                val am = SaversApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(MinimizedAppointmentUseCase.taskId!!, 0)
                return null
            } else {
                return startIntent(from, appointmentId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before anything below, since the lazy bottomSheetBehavior and the
        // click handlers read it.
        binding = ActivityAppointmentFlowBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The map fragment is added only on a fresh start; after recreation the fragment manager
        // restores its own copy.
        if (savedInstanceState == null) {
            mapFragment = MapHolderFragment()
            supportFragmentManager.beginTransaction().add(R.id.appt_flow, mapFragment!!, MapHolderFragment::class.simpleName).commit()
        }

        // The field already holds NONE, so the setter sees no change and no fragment is built
        // until the appointment emits.
        screenState = ScreenState.NONE
        subscribeForAppointment()
        subscribeForRefreshAppointmentEvents()

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnMenu.setOnClickListener { onMenuPressed() }
        binding.btnMinimize.setOnClickListener {
            // Stores the task id and appointment for startOrResume before sending the task to the
            // back; if no appointment is loaded yet, the click does nothing.
            minimizedAppointmentUseCase.setMinimizedAppointment(taskId, appointmentObject ?: return@setOnClickListener)
            moveTaskToBack(false)
        }
        configureBottomSheet()

        bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

        makeStatusBarTransparent()

        binding.btnMenu.visibility = View.INVISIBLE
        binding.tvMenuBadge.visibility = View.INVISIBLE

        // The build type picks the deep-link scheme. Pushing a shortcut with the fixed id
        // "shortcutLastAppt" updates the same launcher shortcut, so it always points to the last
        // opened appointment.
        val puls = if (BuildConfig.PRODUCTION) "puls" else "puls-dev"
        val shortcut: ShortcutInfoCompat = ShortcutInfoCompat.Builder(this, "shortcutLastAppt")
                .setShortLabel(getString(R.string.shortcut_last_appt))
                .setIcon(IconCompat.createWithResource(this, R.drawable.ic_more_profile))
                .setIntent(
                        Intent(Intent.ACTION_VIEW,
                               Uri.parse("$puls://appointment?id=$appointmentId"))
                )
                .build()
        ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
    }

    override fun onStart() {
        // Coming to the foreground means the appointment is no longer minimized, so the record is
        // cleared before anything else runs.
        minimizedAppointmentUseCase.clearMinimizedAppointment()
        super.onStart()
        checkLocationPermission()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume and recounts unread messages, so changes made while in the
        // background appear.
        loadAppointment()
        refreshBadge()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the can-not-start request that returns APPOINTMENT_CLOSED shows the closed dialog;
        // other results get no extra handling here.
        if (requestCode == RequestCodes.CAN_NOT_START_ACTIVITY_REQUEST_CODE.value && resultCode == ResultCodes.APPOINTMENT_CLOSED.value) {
            val dialog = AppointmentClosedDialog()
            dialog.show(supportFragmentManager, "AppointmentClosedDialog")
        }
    }

    private fun onMenuPressed() {
        when (screenState) {
            // The cast expects the container to hold a NavigateFragment whenever the state is
            // NAVIGATE. It passes the installed navigation apps and the one already chosen.
            ScreenState.NAVIGATE -> {
                val navigationAppManager = NavigationAppManager(this)
                (currentFragment as NavigateFragment).showOptionsDialog(
                        navigationAppManager.getDeviceNavApps(),
                        navigationAppManager.getAppSelected()
                )
            }
            else -> showOptionsDialog()
        }
    }

    private fun subscribeForAppointment() {
        appointment.applySchedulers(this)
                .subscribe({
                               refreshBackgroundImage(it)
                               // GOOD_JOB is final: once reached, later emissions still refresh
                               // the image, menu and badge but never change screenState.
                               if (screenState != ScreenState.GOOD_JOB) {
                                   val state = screenStateFor(it)
                                   // When the status goes from IN_PROGRESS to DONE while the
                                   // wizard is shown, the wizard is told to finish and screenState
                                   // stays IN_PROGRESS for now. With no wizard shown, the screen
                                   // jumps straight to GOOD_JOB.
                                   if (screenState == ScreenState.IN_PROGRESS && state == ScreenState.DONE) {
                                       if (currentFragment is WizzardFragment) (currentFragment as? WizzardFragment)?.setAppointmentAsDone()
                                       else screenState = ScreenState.GOOD_JOB
                                   } else if (!(screenState == ScreenState.NAVIGATE && state == ScreenState.ON_MY_WAY)) {
                                       // A server status of ON_MY_WAY does not override NAVIGATE,
                                       // so a reload does not swap the navigation screen back to
                                       // AssignedFragment.
                                       screenState = state
                                   }
                               }
                               // Posted so the switch to NAVIGATE runs after this callback.
                               // ON_MY_WAY first shows AssignedFragment, then NavigateFragment
                               // replaces it.
                               if (screenState == ScreenState.ON_MY_WAY) {
                            // open navigate dialog
                            handler.post(object : Runnable {
                                override fun run() {
                                    showNavigateDialog()
                                }
                            })
                               }

                                        // The menu is hidden for pending appointments.
                                        binding.btnMenu.showIf { !it.isPending() }
                                        refreshBadge()
                                        // May finish the activity if the current user is not on
                                        // the appointment.
                                        checkAssignedTechnician(it)
                    // Runs on every emission that is DONE with payment PAID, NOT_NEEDED or NET_X.
                    // Repeats are held back by confirmDialog and shouldShowCrossale.
                    if (it.appointmentStatus == AppointmentStatus.DONE && (it.paymentStatus == AppointmentPaymentStatus.PAID || it.paymentStatus == AppointmentPaymentStatus.NOT_NEEDED || it.paymentStatus == AppointmentPaymentStatus.NET_X)) {
                        appointmentWasPaid(it)
                   }

                               },
                       {
                           Timber.e(it)
                       })
    }

    private fun appointmentWasPaid(appt: Appointment) {
        // Warranty jobs ask first; other jobs go straight to the crosssale flow.
        if (appt.warrantyAppointment) {
            // The dialog is created and shown once; its listener is replaced on every call.
            if (confirmDialog == null) {
                confirmDialog = CreateNewJobPopupFragment.newInstance(appt)
                confirmDialog?.show(supportFragmentManager, "create-new-appointment")
            }
        confirmDialog?.listener = object : BaseDialogFragment.Listener {
            override fun onItemSelected(item: Any?) {
                    // A "no" answer still starts the flow, with crosssale ignored. A null or
                    // non-Boolean item starts nothing.
                    val yes = item as? Boolean
                    yes?.let {
                        if (it) {
                            startCrosssaleFlow()
                        } else {
                            startCrosssaleFlow(true)
                        }
                    }
                }

                override fun dismissed(selectedItemIndex: Int?) {
                    super.dismissed(selectedItemIndex)
                }
            }
        } else startCrosssaleFlow()
    }
    /**
     * Skipped when there is no current user. Otherwise it finishes with
     * TECHNICIAN_NOT_ASSIGNED_TO_APPT when no technician id matches, which includes an empty
     * technician list.
     */
    private fun checkAssignedTechnician(appointment: Appointment) {
        val user = userUseCase.currentUser ?: return
        if (!appointment.technicians.any { it.id == user.id }) {
            setResult(ResultCodes.TECHNICIAN_NOT_ASSIGNED_TO_APPT.value)
            finish()
        }
    }
    private fun subscribeForRefreshAppointmentEvents() {
        // Disposes the previous subscription, so re-subscribing from doOnError does not stack
        // listeners.
        rxBusDisposable?.dispose()
        (RxBus.behaviourSubject.skip(1).filter {
            // Skips the first item delivered after subscribing, so a value the subject already
            // holds triggers no reload. Push and websocket events pass only when they name this
            // appointment; all chat events pass.
            when (it) {
                is Events.PushNotificationReceived -> {
                    if (it.action.isSameAs("payment_confirmation")) DeeplinkingManager.getInstance().getAppointmentIdFromAction(it.action) == appointmentId
                    else false
                }
                is Events.WebsocketMessageReceived -> (it.message.payloadDataType == "job_update" && (it.message.mMessageBody as ChatMessage).appointmentId == appointmentId)
                is Events.ChatMessageReceived -> true
                is Events.ChatMessagesMarkedRead -> true
                else -> false
            }
        }.doOnError { subscribeForRefreshAppointmentEvents() })
                .applySchedulers(this)
                .subscribe({
                               // Chat events only recount the badge; every other event that passes
                               // the filter reloads the appointment.
                               when (it) {
                                   is Events.ChatMessageReceived, is Events.ChatMessagesMarkedRead -> {
                                       refreshBadge()
                                   }
                                   else -> {
                                       loadAppointment(true)
                                   }
                               }
                           },
                           {
                               Timber.e(it)
                           })
                .apply { rxBusDisposable = this }
    }

    /**
     * Any status without a branch maps to NONE, which empties the sheet.
     */
    fun screenStateFor(appointment: Appointment): ScreenState {
        return when (appointment.appointmentStatus) {
            AppointmentStatus.SUPPORTED -> ScreenState.SUPPORTED
            AppointmentStatus.ASSIGNED -> ScreenState.ASSIGNED
            AppointmentStatus.ON_MY_WAY -> ScreenState.ON_MY_WAY
            AppointmentStatus.ARRIVED -> ScreenState.ARRIVED
            AppointmentStatus.IN_PROGRESS -> ScreenState.IN_PROGRESS
            AppointmentStatus.DONE -> ScreenState.DONE
            AppointmentStatus.CANCELED -> ScreenState.CANCELLED
            AppointmentStatus.PENDING -> ScreenState.PENDING
            else -> ScreenState.NONE
        }
    }

    private fun refreshCurrentState() {

        // Four statuses share AssignedFragment. For example, ASSIGNED to ARRIVED gives the same
        // class, so fragmentChanged is false: no replace, no new peek subscription and no default
        // sheet state.
        val newFragment: BaseAppointmentFlowFragment? = when (screenState) {
            ScreenState.SUPPORTED, ScreenState.ASSIGNED, ScreenState.ON_MY_WAY, ScreenState.ARRIVED -> AssignedFragment()
            ScreenState.NAVIGATE -> NavigateFragment()
            ScreenState.IN_PROGRESS -> WizzardFragment()
            ScreenState.DONE, ScreenState.CANCELLED, ScreenState.PENDING -> CompletedAppointmentFragment()
            ScreenState.GOOD_JOB -> WellDoneFragment()
            else -> {
                bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                null
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Counts as changed whenever either side is null.
        val fragmentChanged =
                if (currentFragment != null && newFragment != null) currentFragment!!::class != newFragment::class
                else true
        if (newFragment != null) {
            if (fragmentChanged) {
                // Allows state loss because this can run from an async emission after the activity
                // state has been saved.
                transaction.replace(R.id.fragmentContainer,
                                    newFragment,
                                    newFragment::class.simpleName).commitAllowingStateLoss()
                peekHeightDisposable?.dispose()
                peekHeightDisposable = newFragment.peekHeight
                        .subscribe({
                            // Posted so the layout changes run after the replace has been queued.
                            // Both transitions animate the bounds changes made right after them.
                            handler.post {
                                TransitionManager.beginDelayedTransition(binding.bottomSheetHolder.root, ChangeBounds())
                                // Animates the sheet peek height and the background image
                                bottomSheetBehavior.peekHeight = it
                                TransitionManager.beginDelayedTransition(binding.backgroundContainer, ChangeBounds())
                                    val params = binding.ivBackground.layoutParams as ConstraintLayout.LayoutParams
                                    // The image stops above the sheet. For example, peek 400, top
                                    // padding 24 and a 10.px of 20 give a bottom margin of 356.
                                    params.setMargins(0, 0, 0, it - binding.bottomSheetHolder.root.paddingTop - 10.px)
                                    binding.ivBackground.layoutParams = params

                                // Animate map UI elements
                                mapFragment?.paddingBottomBottom(it)
                            }
                        }, {
                            Timber.e(it)
                        })
                // Also added to disposables, so it is released along with the activity's other
                // subscriptions.
                disposables += peekHeightDisposable!!
                // The drag indicator is hidden when the new fragment does not allow sliding.
                binding.bottomSheetHolder.dragIndicator.visibility = if (newFragment.shouldAllowSheetSliding) View.VISIBLE else View.INVISIBLE
            }
        } else currentFragment?.let {
            // With no fragment for the state, the current one is removed and the sheet stays as
            // collapsed by the else branch above.
            transaction.remove(it).commit()
        }
        handler.post {
            // Applies the new fragment's default sheet state only after a swap, and only if the
            // activity is resumed, through the setter.
            newFragment?.let { if (fragmentChanged) bottomSheetState = it.defaultBottomSheetState }
        }
    }

    fun startCrosssaleFlow(ignoreCrosssale: Boolean = false) {
        // Needs the one-shot flag and crosssale support, and the launch also needs a loaded
        // appointment value. The flag is cleared only after the launch.
        if (shouldShowCrossale && crosssaleUseCase.supportsCrosssale(appointmentObject)) {
            appointment.value?.let {
                startActivityForResult(CrosssaleActivity.startIntent(this, it, ignoreCrosssale), RequestCodes.CROSSSALE.value)
                shouldShowCrossale = false
            }
        }
    }

    private fun configureBottomSheet() {
        // BottomSheetBehavior.from reads the behavior from the view's layout params, so this is
        // the same instance as the lazy property.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetHolder.root)

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Re-assigning the stored state snaps the sheet back, which cancels a drag the
                // current fragment does not allow.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !shouldAllowSheetSliding) bottomSheetState = bottomSheetState
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                onBottomSheetOffsetChanged(slideOffset)
            }
        })
    }

    private fun onBottomSheetOffsetChanged(offset: Float) {
        // Only offsets between collapsed and expanded fade the buttons; negative offsets, toward
        // hidden, are ignored.
        if (offset > 0f) scaleTopButtons(offset)
    }

    private fun scaleTopButtons(bottomSheetOffset: Float) {
        // Alpha is fully opaque up to offset 0.5 and then fades to 0 at full expansion: offset
        // 0.75 gives 1 - |2 × (0.5 - 0.75)| = 0.5, and offset 1 gives 0.
        val alpha = if (bottomSheetOffset < 0.5 || !shouldScaleTopButtons) 1f
        else (1 - abs(2 * (0.5f - bottomSheetOffset)))

        binding.btnBack.alpha = alpha
        binding.btnMenu.alpha = alpha
        binding.tvMenuBadge.alpha = alpha
    }

    private fun showNavigateDialog() {
        // No dialog is opened: the state change swaps the sheet content to NavigateFragment.
        screenState = ScreenState.NAVIGATE
    }

    private fun showOptionsDialog() {
        // false when no appointment is loaded yet.
        val isAssistant = appointment.value?.let { appointmentUseCase.currentUserIsAssistantForAppointment(it) } ?: false
        val dialog =
                OptionMenuFragment.newInstance(AppointmentOptionsMenu.getOptionsForState(this,
                                                                                         screenState,
                                                                                         isAssistant,
                                                                                         appointmentId,
                                                                                         appointment.value,
                                                                                         chatManager),
                                               appointmentId,
                                               ACTIVITY_ID.APPOINTMENT_FLOW.ordinal,
                                               screenState.ordinal,
                                               null,
                                               isAssistant)
        // Passes true, so any options dialog already showing is dismissed and replaced.
        showBottomSheetDialog(dialog, "options-dialog", true)
    }

    fun showBottomSheetDialog(dialog: BaseBottomSheetFragment<*>, tag: String, replaceExistingFragment: Boolean = false) {
        handler.post {
            // Posted, so the snapshot is taken after the current message, not at the moment of the
            // call.
            initialBottomSheetState = bottomSheetState
        }
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? BaseBottomSheetFragment<*>
        // An existing dialog with the same tag is kept unless replaceExistingFragment is set; in
        // that case it is dismissed before the new one is shown.
        if (fragment == null || replaceExistingFragment) {
            fragment?.dismiss()
            dialog.listener = bottomSheetDialogListener
            dialog.show(supportFragmentManager, tag)
        }
    }

    fun setAppointmentState(state: AppointmentState, linkedButton: BaseButton? = null, completed: (() -> Unit)? = null) {
        // Sends an empty map of extra data. On success it reloads the appointment and passes on
        // the button and callback; a failure gets the handleError message and is logged.
        appointmentUseCase.setAppointmentState(appointmentId, state, emptyMap())
                .compose(applySchedulers(WeakReference(this)))
                .compose(handleError(WeakReference(this), "Appointment could not be updated"))
                .compose(linkButton(linkedButton))
                .subscribe({ loadAppointment(linkedButton = linkedButton, completed = completed) }, { Timber.e(it) })
    }

    private fun refreshBackgroundImage(appointment: Appointment) {
        // The cover image resource is chosen by AppointmentCoverImageViewModel from the
        // appointment.
        val model = AppointmentCoverImageViewModel(appointment)
        binding.ivBackground.setImageResource(model.coverImageId)
    }

    private fun refreshBadge() {
        val count = chatManager.unreadMessagesForAppointment(appointmentId).size
        // The badge is hidden when there are no unread messages or no appointment is loaded; its
        // text is updated either way.
        val show = count > 0 && appointmentObject != null
        binding.tvMenuBadge.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvMenuBadge.text = count.toString()
    }

    override fun onBackPressed() {
        // Without the override, default back handling runs; with it, the user is routed to the
        // main activity. In both cases this task is then finished and removed.
        if (!overrideBackPress) super.onBackPressed()
        else Router.bringMainActivityToFromt(this)
        finishAndRemoveTask()
        finish()
    }

    override fun checkLocationPermission() {
        // Without location permission, the map is blurred and the foreground-location popup is
        // shown; once permission is granted, both are cleared.
        if (!locationUseCase.hasLocationPermission()) {
            binding.mapBlurOverlay.show()
            showForegroundLocationPopup(getString(R.string.location_popup_appointment_screen_message), true, false)
        } else {
            hideForegroundLocationPopup()
            binding.mapBlurOverlay.hide()
        }
    }

    override fun onLocationPermissionsUpdated() {
        checkLocationPermission()
        // After a grant, binds the location service and reloads the appointment so
        // location-dependent data can refresh.
        if (locationUseCase.hasLocationPermission()) {
            bindToLocationService()
            loadAppointment(true)
        }
    }
}
