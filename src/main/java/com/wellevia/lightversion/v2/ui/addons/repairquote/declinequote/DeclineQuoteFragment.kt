/*
 * Opens the decline flow by listing close reasons for the host activity's close type. Choosing one
 * navigates to the details screen with that reason as its argument. Close type, device and
 * optional title are read lazily from DeclineQuoteActivity, so they are available only once the
 * fragment is attached to that activity. Reasons load asynchronously, and the list adapter is
 * created only when they arrive.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.FragmentDeclineQuoteBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers

class DeclineQuoteFragment : BaseFragment() {

    lateinit var bindings: FragmentDeclineQuoteBinding
    private val customerDevice: CustomerDevice by lazy { (activity as DeclineQuoteActivity).customerDevice }
    private val closeType: AppointmentCloseType by lazy { (activity as DeclineQuoteActivity).apptCloseType }
    private val title: String? by lazy { (activity as DeclineQuoteActivity).titleExtra }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentDeclineQuoteBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set up front because the adapter is attached later, when the
        // reasons request emits.
        bindings.recyclerView.layoutManager = LinearLayoutManager(context)
        loadReasons()
        // The activity's title extra wins when present; otherwise the default question names the
        // device. A missing device interpolates as "null" in that text.
        bindings.tvTitle.text = title ?: "Why does the customer not accept the quote for ${customerDevice.device?.title}?"
    }

    private fun loadReasons() {
        // Reasons are filtered by the close type taken from the activity, so the same screen can
        // list different reason sets.
        AppointmentUseCase().getAppointmentCloseReasons(closeType)
            .applySchedulers(this)
            .subscribe { list ->
                bindings.recyclerView.adapter = DeclineQuoteReasonsAdapter(list, object : DeclineQuoteReasonsAdapter.ItemListener {
                    override fun onReasonSelected(reason: AppointmentCloseReason) {
                        // The selected reason becomes args.reason in DeclineQuoteDetailsFragment,
                        // which sends it with the quote.
                        DeclineQuoteFragmentDirections.actionDeclineQuoteFragmentToDeclineQuoteDetailsFragment(
                            reason
                        ).run {
                            findNavController().navigate(this)
                        }
                    }
                })
            }
    }
}
