/*
 * Shows one customer device's services in two lists: services already on the order, and others
 * that can be added. Each resume fetches the appointment's customer devices and services together,
 * sorts them, and splits them with parseServicesForServicesTab into ordered and more lists.
 * setUpUi then rebuilds both adapters from those lists. Later changes arrive as RxBus
 * ServicesNeedsUpdate events and go through the same sort and split. Add, remove and edit taps go
 * to the host AddonsAndServicesActivity along with the fragment's current services list, and the
 * header views stay hidden until data arrives.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentServicesTabBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.showKeyboard
import com.wellevia.lightversion.v2.ui.addons.shared.AddAmountListener
import com.wellevia.lightversion.v2.ui.addons.shared.GridSpacingItemDecoration
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.CoveredServicesInfoPopupFragment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import timber.log.Timber

open class ServicesTabFragment : BaseFragment() {

    /**
     * Sorted full list, replaced on every load or bus event. The adapter listeners read this
     * property at tap time, so they always pass the latest list. It is lateinit, so reading it
     * before the first load throws.
     */
    private lateinit var services: MutableList<Service>
    /**
     * Only loadServices sets this, and setUpUi needs it to find the device title, so a load must
     * finish before setUpUi runs.
     */
    private lateinit var customerDevices: List<CustomerDevice>


    private lateinit var orderedServicesRecyclerView: RecyclerView
    private lateinit var moreServicesRecyclerView: RecyclerView
    private lateinit var orderedAdapter: AddonsAndServicesRecyclerAdapter
    private lateinit var moreAdapter: AddonsAndServicesRecyclerAdapter

    lateinit var bindings: FragmentServicesTabBinding

    private val servicesUseCase = AddonsAndServicesUseCase(AppointmentUseCase())

    private val appointmentUseCase = AppointmentUseCase()

    /**
     * Evaluated once on first read and throws if the fragment has no arguments; a missing key
     * reads as 0 from getInt.
     */
    private val appointmentId by lazy {
        if (arguments == null) {
            throw Exception("Fragment must have a appointmentId")
        }
        requireArguments().getInt(BundleKeys.APPOINTMENT_ID.toString())
    }

    private val customerDeviceId by lazy {
        if (arguments == null) {
            throw Exception("Fragment must have a customerDeviceId")
        }
        requireArguments().getInt(BundleKeys.CUSTOMER_DEVICE_ID.toString())
    }

    /**
     * Cached on first read; false if the host is not AddonsAndServicesActivity or has no
     * appointment at that moment.
     */
    private val isCurrentApptFollowup by lazy {
        val activity = activity as? AddonsAndServicesActivity
        (activity?.appointment?.isFollowUp == true)
    }

    private val deviceId by lazy {
        if (arguments == null) {
            throw Exception("Fragment must have a deviceId")
        }
        requireArguments()
            .getInt(BundleKeys.DEVICE_ID.toString())
    }

    /**
     * Passed to parseServicesForServicesTab on every split; open so a subclass can change which
     * services are listed.
     */
    open var showOnlyAddons: Boolean = false

    /**
     * First service whose isDiagnosis is true, or null. It is computed once from services on first
     * access, so it must be read after a load and does not follow later reloads.
     */
    open val diagnosticService: Service? by lazy {
        services.firstOrNull { it.isDiagnosis() }
    }

    /**
     * Unlike isCurrentApptFollowup, this reads the activity on every call.
     */
    private fun isFollowupCreationFlow(): Boolean {
        val activity = activity as? AddonsAndServicesActivity
        return (activity?.isFollowup == true)
    }

    companion object {
        @JvmStatic
        fun newInstance(apptId: Int, customerDeviceId: Int, deviceId: Int): ServicesTabFragment {
            val args = Bundle()
            args.putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
            args.putInt(BundleKeys.CUSTOMER_DEVICE_ID.toString(), customerDeviceId)
            args.putInt(BundleKeys.DEVICE_ID.toString(), deviceId)

            val fragment = ServicesTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        bindings = FragmentServicesTabBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        orderedServicesRecyclerView = bindings.rvOrderedServices
        moreServicesRecyclerView = bindings.rvMoreServices
        // Adds dpToPx(15) spacing between rows of the addable list; the ordered list gets the same
        // decoration below.
        moreServicesRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                dpToPx(15),
                true
            )
        )


        // Headers and the search button stay hidden until setUpUi has data. INVISIBLE keeps their
        // layout space, while GONE drops it.
        bindings.tvSectionOneMainTitle.visibility = View.INVISIBLE
        bindings.tvSectionTwoMainTitle.visibility = View.INVISIBLE
        bindings.btnSearchServices.visibility = View.INVISIBLE
        bindings.tvSectionOneSubTitle.visibility = View.GONE
        bindings.tvSectionTwoSubTitle.visibility = View.GONE

        bindings.tvSectionTwoMainTitle.visibility = View.INVISIBLE
        orderedServicesRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                dpToPx(15),
                true
            )
        )






        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // skip(1) drops the value the behaviour subject replays on subscribe, so only events
        // posted after this point refresh the lists.
        RxBus.behaviourSubject.applySchedulers(this)
            .skip(1)
            .subscribe({ event ->
                if (event is Events.ServicesNeedsUpdate) {
                    // Follows the same sort-and-split path as loadServices, using the current
                    // showOnlyAddons value.
                    services = servicesUseCase.sortServicesList(event.newServices).toMutableList()
                    servicesUseCase.parseServicesForServicesTab(
                        deviceId,
                        customerDeviceId,
                        services,
                        showOnlyAddons,
                    ).apply {
                        // first is the ordered list and second is the addable list.
                        setUpUi(this.first, this.second)
                    }
                }
            }) {
                Timber.e(it)
            }

        bindings.btnSearchServices.setOnClickListener {
            showSearchFragment()
        }
        // Checked each time the view is created.
        showWarrantyCoveredHelperPopupIfNeeded()
    }

    /**
     * Reloads on every resume, for example when returning from the search fragment, so the lists
     * match the server again.
     */
    override fun onResume() {
        super.onResume()
        loadServices()
    }


    fun loadServices() {
        val activity = activity as? AddonsAndServicesActivity
        val appointment = activity?.appointment
        // Without an appointment nothing loads, and the headers stay hidden.
        if (appointment == null) {
            return
        }


        // zip waits until both sources emit, then pairs their emissions in order. An error from
        // either source is only logged and leaves the UI as it was.
        Observable.zip(
            servicesUseCase.getCustomerDevicesList(appointmentId, isFollowupCreationFlow()),
            servicesUseCase.getServicesList(appointmentId, isFollowupCreationFlow(), true)
        ) { customerDevices, services -> Pair(customerDevices, services) }
            .compose(applySchedulers(WeakReference(this)))
            .subscribe({ pair: Pair<List<CustomerDevice>, List<Service>> ->
                services = servicesUseCase.sortServicesList(pair.second).toMutableList()
                (this@ServicesTabFragment.activity as? AddonsAndServicesActivity)?.services = services
                customerDevices = pair.first
                // customerDevices is set above, before setUpUi needs it to look up the device.
                servicesUseCase.parseServicesForServicesTab(
                    deviceId, customerDeviceId,
                    services,
                    showOnlyAddons,
                ).apply {
                    setUpUi(this.first, this.second)
                }

            }) { Timber.e(it) }
    }

    /**
     * Builds new adapters on each call instead of updating the old ones. Every listener hands the
     * fragment's services list plus the tapped service to the activity, with an empty callback.
     */
    open fun setUpUi(orderedServices: List<Service>, moreServices: List<Service>) {
        orderedAdapter = AddonsAndServicesRecyclerAdapter(
            true,
            object : AddAmountListener {
                override fun onAdd(service: Service) {
                    (activity as? AddonsAndServicesActivity)?.addService(services, service) {}
                }

                override fun onRemove(service: Service) {
                    (activity as? AddonsAndServicesActivity)?.removeService(
                        services,
                        service
                    ) {}
                }

                override fun onEdit(service: Service) {
                    (activity as? AddonsAndServicesActivity)?.editServicePrice(services, service)
                }
            },
            false,
            isFollowupCreationFlow(), diagnosticService
        )

        // Part services are dropped from both lists shown here.
        orderedAdapter.services = orderedServices.filterNot { it.isPartService() }.toMutableList()
        orderedServicesRecyclerView.layoutManager = LinearLayoutManager(context)
        orderedServicesRecyclerView.isNestedScrollingEnabled = false
        orderedServicesRecyclerView.adapter = orderedAdapter
        orderedServicesRecyclerView.visibility = View.VISIBLE




        var servicesToAdd = moreServices.filterNot { it.isPartService() }.toMutableList()
        // A diagnosis cannot be added when creating a follow-up or when the current appointment is
        // itself a follow-up.
        if (isFollowupCreationFlow() || isCurrentApptFollowup) {
            servicesToAdd.removeIf { it.isDiagnosis() }
        }



        moreAdapter = AddonsAndServicesRecyclerAdapter(
            false,
            object : AddAmountListener {
                override fun onAdd(service: Service) {
                    val act = activity as? AddonsAndServicesActivity

                    // Generic services take a separate add path in the activity.
                    if (service.isGenericService()) {
                        act?.addGenericService(services, service) {}
                    } else {
                        act?.addService(services, service) {}
                    }
                }

                override fun onRemove(service: Service) {
                    (activity as? AddonsAndServicesActivity)?.removeService(
                        services,
                        service
                    ) {}
                }

                // Rows in the addable list cannot be edited.
                override fun onEdit(service: Service) {}
            },
            false,
            isFollowupCreationFlow(),
            null
        )
        moreAdapter.services = servicesToAdd
        moreServicesRecyclerView.layoutManager = LinearLayoutManager(context)
        moreServicesRecyclerView.itemAnimator = DefaultItemAnimator()
        moreServicesRecyclerView.adapter = moreAdapter

        // Uses the first device whose customerDeviceId matches; indexing with [0] throws if no
        // device matches.
        val device = customerDevices.filter { it.customerDeviceId == customerDeviceId }[0].device


        bindings.tvSectionOneSubTitle.text = device?.title
        bindings.tvSectionOneMainTitle.visibility = View.VISIBLE
        bindings.btnSearchServices.visibility = View.VISIBLE

        bindings.tvSectionOneMainTitle.text = "Selected repair services"

        // Checks the unfiltered moreServices, before part services and a diagnosis are removed.
        if (moreServices.isNotEmpty()) {
            bindings.tvSectionTwoMainTitle.visibility = View.VISIBLE
        }
        bindings.tvSectionOneSubTitle.visibility = View.VISIBLE

        // Follow-up creation overrides the setup above: search and the second header are hidden,
        // and the first header is retitled.
        if (isFollowupCreationFlow()) {
            bindings.btnSearchServices.visibility = View.GONE
            bindings.tvSectionTwoMainTitle.visibility = View.GONE

            bindings.tvSectionOneMainTitle.text = "Select follow-up services"
        }

        // Posted so the scroll runs after the new adapters have laid out; otherwise the view could
        // stay scrolled down.
        view?.post {
            bindings.scrollView.scrollTo(0, 0)
        }
    }


    /**
     * The search screen gets the current services list. The named back-stack entry lets Back
     * return here, which triggers onResume and a reload.
     */
    private fun showSearchFragment() {
        val searchFragment = SearchFragment.newInstance(services)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.searchFragmentContainer, searchFragment)
        transaction.addToBackStack("services-search")
        transaction.commit()
        activity?.showKeyboard()
        (activity as? AddonsAndServicesActivity)?.binding?.rlOrderButtonHolder?.hide()
    }

    /**
     * For warranty appointments the info popup shows at most 10 times, and a missing count counts
     * as 0. For example, a stored 9 shows the popup and saves 10, after which it no longer
     * appears.
     */
    open fun showWarrantyCoveredHelperPopupIfNeeded() {
        val act = activity as? AddonsAndServicesActivity
        if (act?.appointment?.warrantyAppointment == true) {
            val times = SharedPrefsRepository.getWarrantySupportedServicesInfoScreenShowCount()
            if ((times ?: 0) < 10) {
                val info = CoveredServicesInfoPopupFragment()
                info.show(childFragmentManager, "CoveredServicesInfoPopupFragment")
                SharedPrefsRepository.setWarrantySupportedServicesInfoScreenShowCount(
                    (SharedPrefsRepository.getWarrantySupportedServicesInfoScreenShowCount() ?: 0) + 1
                )
            }
        }

    }


}
