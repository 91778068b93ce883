/*
 * Shows an appointment's customer devices in a two-column grid and opens the add-ons screen for
 * the tapped device. Every onResume reloads the data. It zips the edited appointment's device list
 * with the services amount, then builds a new adapter and wires up the RecyclerView. recyclerView
 * is a lateinit assigned in onCreateView, which must run before onViewCreated touches it. The
 * follow-up flag comes from the hosting ChooseDeviceActivity and falls back to false under any
 * other host.
 */
package com.wellevia.lightversion.v2.ui.addons.devices

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesActivity
import com.wellevia.lightversion.v2.ui.addons.shared.GridSpacingItemDecoration
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.lang.ref.WeakReference

class ChooseDeviceFragment: BaseFragment() {

    private var customerDeviceId:Int = 0
    private var deviceId:Int = 0
    private lateinit var adapter: ChooseDeviceGridRecyclerAdapter
    private lateinit var recyclerView :RecyclerView

    private val servicesUseCase = AddonsAndServicesUseCase(AppointmentUseCase())
    private val appointmentUseCase = AppointmentUseCase()

    /**
     * Resolved on first use. getInt yields 0 when the key is absent, so only a null arguments
     * bundle throws.
     */
    private val appointmentId by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString()) ?: throw Exception("Fragment must have a appointmentId")
    }

    companion object {
        @JvmStatic
        fun newInstance(
            apptId: Int
        ) = ChooseDeviceFragment().apply {
            arguments = Bundle().apply {
                putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
            }
        }

    }

    /**
     * Null under any other activity type. The lazy caches its first result, including null if it
     * is read before attachment.
     */
    val chooseDeviceActivity by lazy {
        activity as? ChooseDeviceActivity
    }

    private fun isFollowup(): Boolean{
        return chooseDeviceActivity?.isFollowup ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.clipToOutline =true
    }

    override fun onResume() {
        super.onResume()
        loadDevices()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_choose_device, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.rvDeviceChooser)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(15), true))
        return view
    }

    private fun loadDevices(){

        // Only the appointment's customerDevices list is kept for the grid.
        val customerDevices = appointmentUseCase.getEditedAppointment(appointmentId, false, true)
            .map { it.customerDevices }

        val servicesAmount = servicesUseCase.getServicesAmount(appointmentId, isFollowup())

        // zip pairs the nth emissions of both sources, so the grid is built only once each source
        // has emitted.
        Observable.zip(customerDevices, servicesAmount, { devices, amount ->
            devices to amount
        })
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({ devicesAndAmount->
                val list = devicesAndAmount.first
                // A new adapter is created on each reload, so the grid is rebuilt every time the
                // fragment resumes. The click lambda gets an adapter position and indexes the same
                // list.
                adapter = ChooseDeviceGridRecyclerAdapter(list.toMutableList()){
                    val device = list[it]
                    customerDeviceId = list[it].customerDeviceId
                    // device!! throws if the tapped customer device has no device attached.
                    deviceId = list[it].device!!.id
                    val intent = AddonsAndServicesActivity.startIntent(requireContext(), appointmentId, device, deviceId, isFollowup())
                    // FORWARD_RESULT hands this activity's result target to the started activity,
                    // so its result reaches whoever started ChooseDeviceActivity for a result.
                    intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                    startActivity(intent)
                }


                val manager = GridLayoutManager(context, 2)
                recyclerView.layoutManager = manager
                recyclerView.itemAnimator= DefaultItemAnimator()
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = adapter


            }, {
                // Errors from either source are only logged, and the grid keeps its previous
                // contents.
                Timber.e(it)
            })
    }

}
