/*
 * Shows and edits the parts recorded against one appointment; the appointment and an origin code
 * arrive through the arguments written by newInstance. The list is fetched from LocalPartsService
 * and mapped into partsList. When the response arrives, populateUI builds the adapter, and the
 * origin decides which adapter click handler acts and what screen state the host
 * LocalPartsActivity gets. Add, update and remove each enqueue a Retrofit call, toggle the loading
 * indicator and, on success, patch partsList at the clicked position and resort it.
 * Swipe-to-refresh and websocket "parts_update" events reload the list.
 */
package com.wellevia.lightversion.ui.local_parts

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.data.networking.ServiceGenerator
import com.wellevia.lightversion.data.networking.requestModels.localParts.AddLocalPartRequest
import com.wellevia.lightversion.data.networking.requestModels.localParts.UpdateLocalPartRequest
import com.wellevia.lightversion.data.networking.responseModels.localParts.AddLocalPartResponse
import com.wellevia.lightversion.data.networking.responseModels.localParts.GetLocalPartsListResponse
import com.wellevia.lightversion.data.networking.retrofit_services.LocalPartsService
import com.wellevia.lightversion.databinding.FragmentLocalPartBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.OptionMenuItemsEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.domain.utils.Events
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LocalPartsFragment : BaseFragment() {
    private var listener: OnFragmentInteractionListener? = null
    lateinit var bindings: FragmentLocalPartBinding
    /**
     * Replaced on every successful load and again in sortListByType, after which it is the same
     * list object the adapter holds, so adapter positions index straight into it.
     */
    var partsList = mutableListOf<LocalPart>()

    /**
     * Unwrapped on first access from the Parceler-wrapped appointment that newInstance stored;
     * throws if the unwrap yields null.
     */
    private val mAppointmentModel: Appointment by lazy {
        Parcels.unwrap<Appointment>(arguments?.getParcelable(BundleKeys.APPOINTMENT_MODEL.toString())) ?: throw Exception(
            "LocalPartsFragment fragment must have an appointmentModel"
        )
    }

    /**
     * Read on first access; it picks the host screen state in onViewCreated and which of the
     * adapter click handlers does anything.
     */
    private val mOrigin: Int by lazy {
        arguments?.getInt(BundleKeys.ORIGIN.toString()) ?: throw Exception(
            "LocalPartsFragment fragment must have an origin"
        )
    }

    /**
     * Origin codes are kept in the arguments and also sent as the origin field of add and update
     * requests; manual adds from dialogs and addPart send ORIGIN_MANUAL regardless of the
     * fragment's own origin.
     */
    companion object {
        const val ORIGIN_SCAN = 1
        const val ORIGIN_ADD = 2
        const val ORIGIN_MANUAL = 3
        const val ORIGIN_INVENTORY = 4
        const val ORIGIN_ADD_AFTER_DONE = 5

        /**
         * Writes exactly the two arguments the lazy properties read: the origin as an int and the
         * appointment wrapped with Parceler so it fits in a Bundle.
         */
        @JvmStatic
        fun newInstance(appointmentModel: Appointment, origin: Int): LocalPartsFragment {
            val arguments = Bundle()
            arguments.putInt(BundleKeys.ORIGIN.toString(), origin)
            arguments.putParcelable(BundleKeys.APPOINTMENT_MODEL.toString(), Parcels.wrap(appointmentModel))
            return LocalPartsFragment().apply { this.arguments = arguments }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because populateUI later reads the swipe layout and the confirm button
        // from it.
        bindings = FragmentLocalPartBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First load uses refresh=false, so the full-screen loader is shown instead of the swipe
        // spinner; its response is what calls populateUI.
        getLocalPartsList(false)
        val activity = (this.activity as LocalPartsActivity)
        // Only these three origins change the host's screen state; ORIGIN_SCAN and ORIGIN_MANUAL
        // leave it untouched, and only the inventory origin reveals the host's scanner button.
        when (mOrigin) {
            ORIGIN_ADD -> activity.screenState = LocalPartsActivity.ScreenState.DID_BUY_PART
            ORIGIN_INVENTORY -> {
                activity.screenState = LocalPartsActivity.ScreenState.DID_USE_PART
                activity.binding.btnOpenScanner.visibility = View.VISIBLE
            }
            ORIGIN_ADD_AFTER_DONE -> activity.screenState = LocalPartsActivity.ScreenState.DID_BUY_PART
        }
        // Retrofit delivers callbacks on the main thread after this method returns, so this field
        // is set before populateUI uses it.
        mLocalPartsRecyclerView = bindings.localPartsRecyclerView
        mLocalPartsRecyclerView.addItemDecoration(
            MarginItemDecoration(
                resources.getDimension(R.dimen.local_part_item_padding).toInt()
            )
        )
    }


    /**
     * mLocalPartsRecyclerAdapter and mSwipeToRefresh are assigned only in populateUI, which is why
     * callers check isInitialized; mBottomSheet is reassigned each time the mandatory-part sheet
     * opens.
     */
    private lateinit var mLocalPartsRecyclerView: RecyclerView
    lateinit var mLocalPartsRecyclerAdapter: LocalPartsRecyclerAdapter
    internal lateinit var mSwipeToRefresh: SwipeRefreshLayout
    internal lateinit var mBottomSheet: AddPartBottomSheetFragment


    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener fails immediately
     * with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only between onStart and onStop, so parts_update events are not received
        // while the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks the host for a pending part; addPart returns at once when there is
        // none.
        addPart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        // The id is only read when the body is a ChatMessage; otherwise it stays null and the
        // event is ignored. The payload type is lowercased, so its case does not matter.
        val appointmentId = (event.message.mMessageBody as? ChatMessage)?.appointmentId
        when (event.message.payloadDataType.lowercase()) {
            "parts_update" -> {
                if (appointmentId != null && appointmentId == mAppointmentModel.id) {
                    // Uses refresh=true, so no full-screen loader appears and only the swipe
                    // spinner is reset afterwards.
                    getLocalPartsList(true)
                }
            }
        }
    }

    /**
     * Besides sorting, marks every part disabled when the appointment is completed. sortedBy puts
     * null types first and is stable, e.g. types [2, null, 1] become [null, 1, 2].
     */
    internal fun sortListByType() {
        if (mAppointmentModel.isCompleted()) {
            for (part in partsList) {
                part.isDisabled = true
            }
        }
        // Before the first populateUI there is no adapter, so the list is left unsorted here.
        if (this::mLocalPartsRecyclerAdapter.isInitialized) {
            mLocalPartsRecyclerAdapter.parts = partsList.sortedBy { it.type }.toMutableList()
            // Re-points partsList at the adapter's sorted copy so positions from later clicks
            // match what is displayed.
            partsList = mLocalPartsRecyclerAdapter.parts
            mLocalPartsRecyclerAdapter.notifyDataSetChanged()
        }
    }


    /**
     * position indexes partsList both when the request is built and again inside the callback.
     */
    internal fun removeLocalPart(position: Int, reloadList: Boolean) {
        val service = ServiceGenerator.createService(LocalPartsService::class.java)
        val call =
            service.removeLocalPart(partsList[position].appointmentId.toString(), partsList[position].appointmentPartId.toString())
        showLoading(true)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                showLoading(false)
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                if (response!!.isSuccessful) {
                    // On success the part stays in the list, marked type 4 with appointmentPartId
                    // 0, which the click handlers treat as not yet added; resorting then moves it
                    // among the type-4 entries.
                    partsList[position].type = 4
                    partsList[position].appointmentPartId = 0
                    sortListByType()
                    // The mandatory-part sheet passes false and keeps only this local change; the
                    // other callers reload from the server.
                    if (reloadList) {
                        getLocalPartsList(true)
                    }
                } else {
                    // reload the list after a server error
                    if (response.code() == 500) {
                        getLocalPartsList(true)
                    }
                }
                showLoading(false)
            }
        })
    }

    /**
     * Sends sku, type and origin. On success the server id becomes appointmentPartId, so later
     * clicks take the remove path. A null body sets it to null, which the handlers also treat as
     * already added.
     */
    private fun addLocalPart(localPart: LocalPart, origin: Int, position: Int) {
        val service = ServiceGenerator.createService(LocalPartsService::class.java)
        val call = service.addLocalPart(
            AddLocalPartRequest(
                localPart.appointmentId,
                localPart.sku,
                localPart.type,
                origin
            )
        )
        showLoading(true)
        call.enqueue(object : Callback<AddLocalPartResponse> {
            override fun onFailure(call: Call<AddLocalPartResponse>?, t: Throwable?) {
                showLoading(false)
            }

            override fun onResponse(
                call: Call<AddLocalPartResponse>?,
                response: Response<AddLocalPartResponse>?
            ) {
                if (response!!.isSuccessful) {
                    showLoading(false)
                    val resp = response.body()
                    partsList[position].appointmentPartId = resp?.id
                    sortListByType()
                } else {
                    showLoading(false)
                }
            }
        })


    }

    /**
     * Identifies the part by appointmentPartId rather than sku; on success the list is only
     * resorted, not reloaded.
     */
    internal fun updateLocalPart(localPart: LocalPart, origin: Int, position: Int) {
        val service = ServiceGenerator.createService(LocalPartsService::class.java)
        val call = service.updateLocalPart(
            UpdateLocalPartRequest(
                localPart.appointmentId,
                localPart.appointmentPartId,
                localPart.type,
                origin
            )
        )
        showLoading(true)
        call.enqueue(object : Callback<AddLocalPartResponse> {
            override fun onFailure(call: Call<AddLocalPartResponse>?, t: Throwable?) {
                showLoading(false)
            }

            override fun onResponse(
                call: Call<AddLocalPartResponse>?,
                response: Response<AddLocalPartResponse>?
            ) {
                Timber.d("update part - response code ${response?.code()}")
                if (response!!.isSuccessful) {
                    showLoading(false)
                    val resp = response.body()
                    sortListByType()

                } else {
                    // reload the list after a server error
                    if (response.code() == 500) {
                        getLocalPartsList(true)
                    }
                }
                showLoading(false)
            }
        })


    }


    /**
     * refresh chooses which indicator to manage: false shows and hides the full-screen loader,
     * true only stops the swipe spinner.
     */
    private fun getLocalPartsList(refresh: Boolean) {
        Timber.d("get local parts")

        val service = ServiceGenerator.createService(LocalPartsService::class.java)
        val call = service.getLocalParts(mAppointmentModel.id.toString())
        if (!refresh) {
            showLoading(true)
        }
        call.enqueue(object : Callback<GetLocalPartsListResponse> {
            override fun onFailure(call: Call<GetLocalPartsListResponse>?, t: Throwable?) {
                showLoading(false)
                if (this@LocalPartsFragment::mSwipeToRefresh.isInitialized) {
                    mSwipeToRefresh.isRefreshing = false
                }
            }

            override fun onResponse(
                call: Call<GetLocalPartsListResponse>?,
                response: Response<GetLocalPartsListResponse>?
            ) {
                if (response!!.isSuccessful) {
                    if (!refresh) {
                        showLoading(false)
                    } else {
                        // mSwipeToRefresh and mLocalPartsRecyclerAdapter are only assigned in
                        // populateUI, so a refresh before the first load skips them.
                        if (this@LocalPartsFragment::mSwipeToRefresh.isInitialized) {
                            mSwipeToRefresh.isRefreshing = false
                        }
                    }
                    val resp = response.body()
                    // Builds fresh LocalPart objects stamped with this appointment's id; a null
                    // body or a null parts list yields an empty list.
                    partsList = resp?.parts?.map {
                        LocalPart(
                            it.sku,
                            it.name,
                            it.price,
                            it.technician_buy_price,
                            it.appointment_part_id,
                            it.panel_color,
                            it.panel_color_value,
                            it.family,
                            it.type,
                            it.url,
                            mAppointmentModel.id,
                            it.is_mandatory
                        )
                    }?.toMutableList() ?: mutableListOf()
                    // The existing adapter gets the new list, but populateUI below still creates a
                    // replacement adapter.
                    if (refresh && this@LocalPartsFragment::mLocalPartsRecyclerAdapter.isInitialized) {
                        mLocalPartsRecyclerAdapter.parts = partsList
                    }
                    populateUI()
                    sortListByType()
                } else {
                    if (!refresh) {
                        showLoading(false)
                    } else if (this@LocalPartsFragment::mSwipeToRefresh.isInitialized) {
                        mSwipeToRefresh.isRefreshing = false
                    }
                }
            }
        })
    }

    internal fun populateUI() {
        // The response can arrive after the fragment is removed; without this check, resources and
        // the host activity would be used while detached.
        if (!isAdded) return
        mLocalPartsRecyclerAdapter = LocalPartsRecyclerAdapter(
            partsList,
            object : RecyclerViewItemButtonClickListener {
                // Only the add origin reacts: a part whose appointmentPartId is exactly 0 is added
                // with the tapped type, and anything else, null included, is removed and the list
                // reloaded.
                override fun onClick(view: View, position: Int, type: Int) {
                    if (mOrigin == ORIGIN_ADD) {
                        if (partsList[position].appointmentPartId != null && partsList[position].appointmentPartId == 0) {
                            partsList[position].appointmentId = mAppointmentModel.id
                            partsList[position].type = type
                            addLocalPart(partsList[position], mOrigin, position)
                        } else {
                            partsList[position].appointmentId = mAppointmentModel.id
                            partsList[position].type = type
                            removeLocalPart(position, true)
                        }
                    }
                }

                override fun onClick(view: View, position: Int) {
                    // ignore
                }

                // Only the inventory origin reacts. A mandatory part already added (id null or
                // non-zero) is removed unless its type is 3 or 5, which opens the sheet. A new
                // mandatory part not of type 3 gets type 3 and is added, e.g. id 0 and type null
                // becomes type 3. Non-mandatory parts are removed when added, otherwise added as
                // type 1.
                override fun onClick(view: View, position: Int, localPart: LocalPart) {
                    if (mOrigin == ORIGIN_INVENTORY) {
                        if (partsList[position].isMandatory) {
                            if (partsList[position].appointmentPartId == null || partsList[position].appointmentPartId != 0) {
                                if ((partsList[position].type == null || partsList[position].type != 3) && (partsList[position].type == null || partsList[position].type != 5)) {
                                    removeLocalPart(position, true)
                                } else {
                                    showRemoveMandatoryPartDialog(position)
                                }
                            } else {
                                //  this is new
                                if (partsList[position].type == null || partsList[position].type != 3) {

                                    partsList[position].type = 3
                                    addLocalPart(partsList[position], ORIGIN_MANUAL, position)
                                } else {
                                    showAddPartTypeDialog(position)
                                }
                            }
                        } else {
                            if (partsList[position].appointmentPartId == null || partsList[position].appointmentPartId != 0) {
                                removeLocalPart(position, true)
                            } else {
                                showAddPartTypeDialog(position)
                            }
                        }
                    }
                }
            },
            mOrigin
        )
        mLocalPartsRecyclerView.adapter = mLocalPartsRecyclerAdapter

        mSwipeToRefresh = bindings.localPartSwipeRefresh
        // Pulling down reloads with refresh=true, which rebuilds the adapter through populateUI.
        mSwipeToRefresh.setOnRefreshListener {
            getLocalPartsList(true)
        }
        val parentActivity = activity as LocalPartsActivity

        // Parts of type 2 without a url go to the host's upload screen; when there are none, the
        // host activity is closed.
        bindings.btnLocalPartConfirm.setOnClickListener {
            if (filteredlist().isNotEmpty()) {
                parentActivity.setCurrentUploadScreen(filteredlist().toMutableList())
            } else {
                parentActivity.finish()
            }

        }

        // Labels follow the filteredlist count, e.g. 0 gives confirm_part, 1 gives add_receipt and
        // 3 gives add_receipts; open appointments keep the layout's label.
        if (mAppointmentModel.isCompleted()) {
            //if the appointment is completed, and parts have been added, make the button say,
            //Confirm part, or, Add receipts
            when {
                filteredlist().isEmpty() -> {
                    bindings.btnLocalPartConfirm.setText(R.string.confirm_part)
                }
                filteredlist().size == 1 -> {
                    bindings.btnLocalPartConfirm.setText(R.string.add_receipt)
                }
                filteredlist().size > 1 -> {
                    bindings.btnLocalPartConfirm.setText(R.string.add_receipts)
                }
            }
        }

        parentActivity.findViewById<Button>(R.id.btnOpenScanner).setOnClickListener {

        }

        sortListByType()
    }

    // parts of type 2 that have no url yet
    private fun filteredlist(): List<LocalPart> {
        // Rebuilt on each call, so it reflects changes made to partsList since the last call.
        val list = mutableListOf<LocalPart>()
        for (part in partsList) {
            if (part.type == 2 && part.url == null) {
                list.add(part)
            }
        }
        return list
    }


    /**
     * The part's name must be non-null, since it is force-unwrapped to build the options. Remove
     * deletes without reloading; the local option switches to type 1 and sends an update with the
     * fragment's origin. Any other option leaves the sheet open.
     */
    private fun showRemoveMandatoryPartDialog(position: Int) {
        val options = PartOptionsMenu.getOptionsForMandatory(requireContext(), partsList[position].name!!)
        mBottomSheet = AddPartBottomSheetFragment.newInstance(options, object : AddPartsBottomSheetClickListener {
            override fun onClick(pos: Int) {
                if (options[pos].id == OptionMenuItemsEnum.PART_REMOVE.id) {
                    removeLocalPart(position, false)
                    mBottomSheet.dismiss()

                } else if (options[pos].id == OptionMenuItemsEnum.PART_LOCAL.id) {
                    partsList[position].type = 1
                    updateLocalPart(partsList[position], mOrigin, position)
                    mBottomSheet.dismiss()
                }
            }
        })
        mBottomSheet.show(requireActivity().supportFragmentManager, "AddPartChooser")
    }


    /**
     * Opens no dialog: it applies type 1 straight away through onPartClick.
     */
    private fun showAddPartTypeDialog(position: Int) {
        onPartClick(position, 1)
    }


    /**
     * Type and appointment are set before the branch; an appointmentPartId of exactly 0 means add
     * with ORIGIN_MANUAL, otherwise the part is removed and the list reloaded.
     */
    private fun onPartClick(position: Int, type: Int) {
        partsList[position].type = type
        partsList[position].appointmentId = mAppointmentModel.id
        if (partsList[position].appointmentPartId != null && partsList[position].appointmentPartId == 0) {
            addLocalPart(partsList[position], ORIGIN_MANUAL, position)
        } else {
            removeLocalPart(position, true)
        }
    }

    /**
     * The part is appended first, so partsList.size - 1 is its position for the callback. An
     * untyped part in the inventory origin goes through onPartClick with type 1. Any other untyped
     * part is added as type 1 with ORIGIN_MANUAL, and a typed part is sent with its own origin.
     */
    fun addPart() {
        val localPart = (activity as LocalPartsActivity).getLocalPart() ?: return
        if (localPart.type == null) {
            partsList.add(localPart)
            if (mOrigin == ORIGIN_INVENTORY) {
                showAddPartTypeDialog(partsList.size - 1)
            } else {
                localPart.type = 1
                addLocalPart(localPart, ORIGIN_MANUAL, partsList.size - 1)
            }
        } else {
            partsList.add(localPart)
            addLocalPart(localPart, localPart.origin, partsList.size - 1)
        }
    }

    /**
     * onAttach requires the host to implement this, and onButtonPressed forwards a Uri to it.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
