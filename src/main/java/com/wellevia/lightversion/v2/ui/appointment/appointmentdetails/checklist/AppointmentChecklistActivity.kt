/*
 * Hosts the checklist screens for one appointment, with the appointment id, funnel id, checklist
 * type and addons flag read from the intent extras that startIntent writes. onCreate inflates the
 * layout, attaches the minimize handler, sets the action bar title, registers fragment lifecycle
 * callbacks and then loads the checklist asynchronously. Once the load succeeds, the items are
 * kept in checklistItems and a start destination is chosen for the navigation graph, sometimes
 * together with selectedChecklistItem. When a fragment is pre-created or stopped, and on pause,
 * the activity checks the stored local checklist against the in-memory one and saves the in-memory
 * list locally.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ActivityChecklistBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.util.MinimizeAppointmentHandler
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AppointmentChecklistActivity : Hilt_AppointmentChecklistActivity() {

    var appointmentUseCase = AppointmentUseCase()

    @Inject
    lateinit var checklistUseCase: ChecklistUseCase
    val minimizedAppointmentUseCase = MinimizedAppointmentUseCase()

    /**
     * When the extra is missing this falls back to 0, and 0 is then used for loading, saving and
     * minimizing.
     */
    val appointmentId : Int by lazy {
        intent.getIntExtra("APPOINTMENT_ID", 0)
    }

    val funnelId : Int by lazy {
        intent.getIntExtra("FUNNEL_ID", 0)
    }

    /**
     * The first access throws if the extra is missing or is not a ChecklistType.
     * configureActionbar reads it during onCreate, so the extra must always be supplied.
     */
    val checklistType: ChecklistType by lazy {
        (intent.getSerializableExtra("CHECKLIST_TYPE") as? ChecklistType) ?: throw Exception(
            "checklistType must be provided"
        )
    }

    val isAddonsSignature: Boolean by lazy {
        intent.getBooleanExtra("ADDONS_SIGNATURE", false)
    }

    /**
     * This is resolved on first use, after setContentView, and the cast needs the view with that
     * id to be a NavHostFragment.
     */
    val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    /**
     * This stays null until loadChecklist succeeds. The save and change-check calls can run before
     * that and then pass null.
     */
    var checklistItems: List<CustomerDeviceChecklist>? = null
    /**
     * Set only on the start paths that skip device selection. The multi-device pre path and the
     * multi-item post path leave it untouched.
     */
    var selectedChecklistItem: CustomerDeviceChecklist? = null

    var binding: ActivityChecklistBinding? = null

    private val fragmentLifecycleListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        /**
         * Called when the Fragment has been created, but has not been inflated/attached
         *
         * @param fm the FragmentManager that received this callback
         * @param f  the Fragment that has been created, but has not been inflated/attached
         */
        override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentPreCreated(fm, f, savedInstanceState)
            // Reconciles the stored copy with the in-memory list before each new fragment, nested
            // ones included, is set up.
            checkForChecklistChanges()
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            // Reconciles first and only then persists, so the check sees the local copy as it was
            // before this save.
            checkForChecklistChanges()
            saveChecklist()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChecklistBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        lifecycle.addObserver(MinimizeAppointmentHandler(this,
                                                         binding!!.actionBarBtnMinimize,
                                                         appointmentId))

        setStatusBarColor(Color.WHITE)

        configureActionbar()

        // Passing true makes the callbacks fire for fragments nested inside the nav host as well,
        // not only for direct children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleListener, true)

        loadChecklist()
    }

    private fun loadChecklist() {
        // The navigation graph is set only in the success branch. If loading fails, the error is
        // logged and the nav host gets no graph.
        checklistUseCase.getChecklistForAppointment(appointmentId)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .compose(handleError(WeakReference<ErrorViewer?>(this), "Checklist could not be loaded"))
            .subscribe({
                           checklistItems = it
                           startFlow()
                       }, {
                           Timber.e(it)
                       })
    }

    private fun startFlow() {
        // The addons flag overrides the checklist type completely.
        if (isAddonsSignature) {
            startAddonsSignatureFlow()
            return
        }

        // Types other than PRE and POST start no graph.
        when (checklistType) {
            ChecklistType.PRE -> startPreFlow()
            ChecklistType.POST -> startPostFlow()
            else -> {}
        }
    }

    private fun startPreFlow() {
        var startDestination: Int
        // Unless there is exactly one device, the technician picks one first, and
        // selectedChecklistItem stays null on that path.
        val isMultiDevicePreFlow = (checklistItems?.size ?: 0) != 1
        val firstItem = checklistItems?.firstOrNull()
        val first = firstItem?.customerDevice?.device

        // The order of checks decides the screen. The proof-of-purchase step comes before the
        // device category, and a device that matches several categories takes the first matching
        // branch.
        startDestination =
            if (isMultiDevicePreFlow) R.id.preChecklistDeviceSelectionFragment
            else if (checklistUseCase.shouldShowProofOfPurchaseStep(funnelId,
                                                                    firstItem)
            ) {
                selectedChecklistItem = firstItem
                R.id.proofOfPurchaseFragment
            } else if (first?.isAppliance() == true ||
                first?.isTVDevice() == true ||
                first?.isPlumbing() == true ||
                first?.isHVAC() == true ||
                first?.isSmartHome() == true
            ) {
                selectedChecklistItem = firstItem
                R.id.deviceModelInputFragment
            } else if (first?.isMobileDevice() == true) {
                selectedChecklistItem = firstItem
                R.id.repairFeatureSelectionFragment
            } else if (first?.isHomeHealthCheck() == true) {
                selectedChecklistItem = firstItem
                R.id.homeCheckupChecklistFragment
            } else {
                selectedChecklistItem = firstItem
                R.id.repairFeatureSelectionFragment
            }


        starGraph(startDestination)
    }

    private fun startPostFlow() {
        // For example, 3 items of which 2 are diagnosis-only leave one open item, which is then
        // selected directly. A null list makes open null, and null == 1 is false, so device
        // selection is shown.
        val open = checklistItems?.filter {  !it.customerDevice.isDiagnosisOnly()  }
        val startDestination: Int =
            if (open?.size == 1) {
                selectedChecklistItem = open.first()
                R.id.selectOpenIssueFragment
            }
            else R.id.postChecklistDeviceSelectionFragment



        starGraph(startDestination)
    }

    private fun startAddonsSignatureFlow() {
        starGraph(R.id.addonsCustomerSignatureFragment)
    }

    /**
     * A fresh graph is inflated on every call, and its start destination is set before it is
     * assigned, because assigning the graph navigates to that start destination.
     */
    private fun starGraph(startDestination: Int) {
        navHostFragment.navController.apply {
            val graph = navInflater.inflate(R.navigation.appointment_checklist_nav_graph).apply {
                setStartDestination(startDestination)
            }
            this.graph = graph
        }
    }

    fun finishWithSuccess() {
        // Saving before finish leaves the local copy in its final state for whatever reads it
        // later.
        saveChecklist()
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun saveChecklist() {
        checklistUseCase.saveLocalChecklistForAppointment(appointmentId, checklistItems)
    }

    override fun onPause() {
        super.onPause()
        // Does the same reconcile-then-save as a fragment stop, so a backgrounded activity also
        // persists its state.
        checkForChecklistChanges()
        saveChecklist()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callbacks registered in onCreate.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleListener)
    }

    private fun checkForChecklistChanges() {
        // Passes the stored local copy and the in-memory list, which may be null, to
        // resignChecklistIfNeeded, so that call makes the decision.
        val localChecklist = checklistUseCase.getLocalChecklistForAppointment(appointmentId)
        checklistUseCase.resignChecklistIfNeeded(localChecklist, checklistItems)
    }

    private fun configureActionbar() {
        setSupportActionBar(binding?.toolbar)
        binding?.actionBarBackBtn?.setOnClickListener { onBackPressed() }
        binding?.tvActionbarTitle?.text =
            when (checklistType) {
                // Only the first character is title-cased, using the default locale. For example,
                // a leading "a" becomes "A", and an already uppercase start is kept.
                ChecklistType.PRE -> getString(R.string.appointment_button_previsit_checklist).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }

                ChecklistType.POST -> "Post-Work checklist"

                else -> ""
            }

        // This runs after the type-based title, so for addons it replaces that title.
        if(isAddonsSignature){
            binding?.tvActionbarTitle?.text = getString(R.string.services_and_addons)
        }
    }

    override fun onBackPressed() {
        val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        val fragment = currentFragment as? BaseFragment
        // The current destination handles back first. Default back runs when that fragment returns
        // false or is not a BaseFragment.
        if (fragment?.onBackButtonPressed() != true) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * funnelId comes after a parameter with a default, so callers that skip isAddonsSignature
         * must pass funnelId by name. The extra keys must match the ones the lazy properties read.
         */
        fun startIntent(
            from: Context,
            appointmentId: Int,
            checklistType: ChecklistType,
            isAddonsSignature: Boolean = false,
            funnelId : Int
        ): Intent {
            val intent = Intent(from, AppointmentChecklistActivity::class.java)
            intent.putExtra("APPOINTMENT_ID", appointmentId)
            intent.putExtra("CHECKLIST_TYPE", checklistType)
            intent.putExtra("ADDONS_SIGNATURE", isAddonsSignature)
            intent.putExtra("FUNNEL_ID", funnelId)

            return intent
        }


    }
}
