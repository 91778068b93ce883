/*
 * Shows a searchable list of the services passed in through the fragment arguments, filtered by a
 * SearchViewModel built on that same list. onCreateView inflates the binding and gives it the view
 * model. onViewCreated subscribes to the model's filtered stream and passes each emission to
 * refreshServicesList, which builds the adapter once and afterwards only swaps its contents.
 * Adding a service is handed to the hosting AddonsAndServicesActivity. Cancelling hides the
 * keyboard, goes back and shows the activity's order button holder again, which onDestroyView also
 * does.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.FragmentSearchBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.addons.shared.AddAmountListener
import com.wellevia.lightversion.v2.ui.addons.shared.GridSpacingItemDecoration
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers

class SearchFragment : BaseFragment() {
    /**
     * Read lazily from the "SERVICES" argument that newInstance sets; if the argument is missing,
     * the first access throws. This same list instance goes to the view model and to the
     * activity's add calls.
     */
    val services: MutableList<Service> by lazy {
        arguments?.getParcelableArrayList<Service>("SERVICES")?.toMutableList() ?: throw Exception("Services not provided")
    }
    /**
     * Lazy, so it is built on first access, once arguments are readable; its init emits the first
     * filtered list straight away.
     */
    private val viewModel by lazy { SearchViewModel(services) }
    private var adapter: AddonsAndServicesRecyclerAdapter? = null
    /**
     * Assigned in onCreateView; using it before then throws.
     */
    private lateinit var bindings: FragmentSearchBinding

    companion object {
        fun newInstance(services: List<Service>) = SearchFragment().apply {
            // Copied into an ArrayList because putParcelableArrayList only accepts that type.
            arguments = Bundle().also { it.putParcelableArrayList("SERVICES", ArrayList(services)) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        bindings = FragmentSearchBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)

        bindings.viewModel = viewModel

        return bindings.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = (activity as? AddonsAndServicesActivity)
        // Shows the order button holder again whenever this view is torn down, whatever path led
        // there.
        activity?.binding?.rlOrderButtonHolder?.let { it.show() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // filteredServices is a BehaviorSubject, so this subscriber gets the latest filtered list
        // at once as well as every later one.
        viewModel.filteredServices
            .applySchedulers(this)
            .subscribe({ refreshServicesList(it) }, { })

        bindings.btnCancel.setOnClickListener {
            activity?.apply { hideKeyboard() }
            activity?.onBackPressed()

            val activity = (activity as? AddonsAndServicesActivity)
            activity?.binding?.rlOrderButtonHolder?.let { it.show() }
        }

    }

    private fun refreshServicesList(filteredServices: List<Service>) {
        // The first emission creates the adapter and attaches it with its layout manager; later
        // emissions only replace its list.
        if (adapter == null) {
            adapter = AddonsAndServicesRecyclerAdapter(
                false,
                itemButtonClickListener = object : AddAmountListener {
                    override fun onAdd(service: Service) {
                        // Generic services go through addGenericService with an empty callback, so
                        // the search stays open; any other service resets the search by simulating
                        // a cancel click.
                        if(service.isGenericService()) {
                            (activity as? AddonsAndServicesActivity)?.addGenericService(services, service) {
                                // No done needed here, we dont want to reset the search.
                            }
                        } else {
                            (activity as? AddonsAndServicesActivity)?.addService(services, service) {
                                // Done, reset the search.
                                bindings.btnCancel.callOnClick()
                            }
                        }
                    }

                    override fun onRemove(service: Service) {}
                    override fun onEdit(service: Service) {}
                },
                isFollowup = false,
            ).apply {
                services = filteredServices.toMutableList()
            }
            bindings.rvSearchResults.layoutManager = LinearLayoutManager(context)
            bindings.rvSearchResults.adapter = adapter

            // Stops a second spacing decoration from being added to the same RecyclerView.
            if(bindings.rvSearchResults.itemDecorationCount == 0) {
                bindings.rvSearchResults.addItemDecoration(
                    GridSpacingItemDecoration(1, dpToPx(15), true)
                )
            }
        } else {
            // Later lists are sorted by AddonsAndServicesUseCase before display, and the whole
            // list is redrawn.
            adapter?.services = AddonsAndServicesUseCase().sortServicesList(filteredServices).toMutableList()
            adapter?.notifyDataSetChanged()
        }
        // The empty view shows only when the current filtered list has no entries.
        bindings.emptyView.showIf { filteredServices.isEmpty() }
    }
}
