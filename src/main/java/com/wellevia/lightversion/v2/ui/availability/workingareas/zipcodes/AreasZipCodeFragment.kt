/*
 * Fetches the working areas asynchronously through AvailabilityUseCase and lists them vertically
 * using AreaZipCodesRecyclerViewAdapter, while the close button finishes the host activity.
 * onCreateView must run first because it assigns bindings. onViewCreated then starts the load. A
 * successful result is cached in workingAreas and pushed to the list, and a failure is only
 * logged.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas.zipcodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.FragmentAvailabilityWorkingAreasZipCodesBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.entities.WorkingArea
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import timber.log.Timber
import java.lang.ref.WeakReference

class AreasZipCodeFragment : BaseFragment() {

    /**
     * This is assigned in onCreateView; reading it earlier throws.
     */
    lateinit var bindings: FragmentAvailabilityWorkingAreasZipCodesBinding
    /**
     * It stays null until the first successful load, and refreshAreasList does nothing while it is
     * null.
     */
    private var workingAreas: List<WorkingArea>? = null
    private val availabilityUseCase = AvailabilityUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentAvailabilityWorkingAreasZipCodesBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view exists, because the success callback touches
        // bindings.
        loadWorkingAreas()
        bindings.btnClose.setOnClickListener { activity?.finish() }
    }

    private fun loadWorkingAreas() {
        // The composition receives this fragment, held weakly, as its DisposableManager. On error
        // the list stays empty.
        availabilityUseCase.getWorkingAreas()
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe(
                {
                    workingAreas = it
                    refreshAreasList()
                },
                { Timber.e(it) }
            )
    }

    private fun refreshAreasList() {
        workingAreas ?: return
        // The first result creates the layout manager and adapter. Any later result only asks the
        // existing adapter to redraw.
        if (bindings.rvAreas.adapter == null) {
            bindings.rvAreas.layoutManager = LinearLayoutManager(context)
            bindings.rvAreas.adapter = AreaZipCodesRecyclerViewAdapter(workingAreas!!)
        } else {
            bindings.rvAreas.adapter!!.notifyDataSetChanged()
        }
    }

}
