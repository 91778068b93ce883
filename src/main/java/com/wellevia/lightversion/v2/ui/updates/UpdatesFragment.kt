/*
 * Shows the technician's updates in a RecyclerView and reacts to taps, pull-to-refresh and
 * websocket pushes. Lists come from the use case's messagesObservable and go to the adapter, which
 * also asks for the next page when its bottom is reached. The use case is registered as a
 * lifecycle observer in onCreate. The observable is subscribed in onViewCreated, where the
 * EventBus registration is also made; that registration is undone in onDestroyView. Swipe-refresh
 * and "technician_update" socket messages both clear the use case's data and then call
 * getPage(true).
 */
package com.wellevia.lightversion.v2.ui.updates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.FragmentUpdatesBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.suspend.SuspendActivity
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.bridelor.technicians.data.model.entities.UpdateAlert
import com.bridelor.technicians.domain.usecases.UpdatesUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Locale

class UpdatesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var bindings: FragmentUpdatesBinding
    /**
     * Lazy, so the same instance serves the lifecycle registration, the list subscription and
     * every refresh.
     */
    private val updateUsecase: UpdatesUseCase by lazy { UpdatesUseCase() }


    /**
     * Lazy because it needs context!!, which throws if the fragment is not attached; first touched
     * in onViewCreated.
     */
    private val updatesAdapter: UpdatesAdapter by lazy {
        UpdatesAdapter(context!!, childFragmentManager).apply {
            onAlertClickedListener = alertClicked
        }
    }


    /**
     * Only PREFERRED_LOCATION, AVAILABILITY and PENDING_PAYMENT map to a navigation action; any
     * other type yields null and navigates nowhere.
     */
    private val alertClicked: (UpdateAlert.AlertType) -> Unit = {
        //show a quick message if suspended, navigate to the specific fragment if available or charge
        Timber.d("alert clicked: $it")

        when (it) {
            UpdateAlert.AlertType.PREFERRED_LOCATION -> UpdatesFragmentDirections.actionUpdatesFragNavToPreferredLocationFragment()
            UpdateAlert.AlertType.AVAILABILITY -> UpdatesFragmentDirections.actionUpdatesFragNavToAvailableFragment()
            UpdateAlert.AlertType.PENDING_PAYMENT -> UpdatesFragmentDirections.actionUpdatesFragNavToPayoutFragment()
            else -> null
        }?.let {
            // The inner "it" is the NavDirections from the when; the check below sees the clicked
            // alert type again.
            findNavController().navigate(it)
        }

        if (it == UpdateAlert.AlertType.SUSPENSION) {
            // For SUSPENSION the suspension message is fetched, and SuspendActivity opens only
            // when its toDisplay flag is true; a failure is only logged.
            UserUseCase().userSuspensionMessageIfNeeded.applySchedulers(this)
                .subscribe({
                    if (it.toDisplay) {
                        SuspendActivity.start(requireContext(), it)
                    }
                }) {
                    Timber.e(it)
                }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindings = FragmentUpdatesBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the use case receives this fragment's lifecycle events from
        // creation on.
        lifecycle.addObserver(updateUsecase)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.rvUpdates.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = updatesAdapter
        }

        // Each emission stops the refresh spinner and replaces the adapter list; after an error
        // RxJava ends this subscription, so later lists are not shown.
        updateUsecase.messagesObservable.applySchedulers(this)
            .subscribe({
                bindings.swipeRefresh.isRefreshing = false
                updatesAdapter.submitList(it)
            }) {
                Timber.e(it)
            }

        // Plain getPage() asks for the next page without clearing what is already loaded.
        updatesAdapter.onBottomReachedListener = {
            //start load more updates
            updateUsecase.getPage()
        }
        // Runs the same clear-then-getPage(true) sequence as the websocket handler below.
        bindings.swipeRefresh.setOnRefreshListener {
            updateUsecase.apply {
                clearData()
                getPage(true)
            }

        }


        // Paired with unregister in onDestroyView, so events only arrive while bindings and the
        // view are alive.
        EventBus.getDefault().register(this)
    }

    /**
     * Clears the unread-updates count only when the host is a TabHomeActivity; the safe cast makes
     * other hosts a no-op.
     */
    override fun onStart() {
        super.onStart()
        (activity as? TabHomeActivity)?.tabHomescreenUseCase?.clearUnreadUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivers on the UI thread; the Locale.ROOT lowercase makes e.g. "TECHNICIAN_UPDATE"
     * match on every device locale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        if(event.message.payloadDataType.lowercase(Locale.ROOT) == "technician_update"){
            //refresh the updates
            updateUsecase.apply {
                clearData()
                getPage(true)
            }
        }
    }

    override fun getAnalyticsScreenName(): String = "UPDATES_SCREEN"
}
