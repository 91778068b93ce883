/*
 * Shows the appointment's local parts and lets the technician attach a receipt image to each
 * before leaving. A row button opens ImageChooserBottomSheetFragment. The camera and gallery
 * choices go to LocalPartsActivity.getReceiptPicture, while reusing the last receipt posts an
 * UploadSuccessful event directly. Every UploadSuccessful event on RxBus, whatever its source,
 * updates the matching part's url, refreshes the list and reports all receipts to the server. Done
 * warns about parts without a receipt, then finishes the activity or first starts payment
 * checkout. The host must be a LocalPartsActivity that implements OnFragmentInteractionListener.
 */
package com.wellevia.lightversion.ui.local_parts

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.model.LocalPart
import com.wellevia.lightversion.data.networking.ServiceGenerator
import com.wellevia.lightversion.data.networking.requestModels.localParts.ReceiptDescriptor
import com.wellevia.lightversion.data.networking.requestModels.localParts.ReportLocalPartsReceiptsRequest
import com.wellevia.lightversion.data.networking.retrofit_services.LocalPartsService
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.utils.DialogUtils
import com.wellevia.lightversion.v2.ui.neworderpayment.PaymentContainerActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.utils.rx.RxBus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import okhttp3.ResponseBody

import org.parceler.Parcels

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 * Use the [UploadLocalPartsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UploadLocalPartsFragment : BaseFragment() {

    private var listener: OnFragmentInteractionListener? = null

    private var isUiReady = false
    private lateinit var mRootView: View
    private lateinit var mAppointmentModel: Appointment
    private lateinit var mUploadRecyclerView: RecyclerView
    private lateinit var mUploadRecyclerAdapter: UploadLocalPartsRecyclerAdapter
    /**
     * The upload-event subscription is created in onCreateView and disposed in onDestroyView, so
     * events only reach the current view's adapter.
     */
    private var mSubscriber: Disposable? = null
    /**
     * The same list instance is handed to the adapter, so url changes made here appear after
     * notifyDataSetChanged.
     */
    private var partsList = mutableListOf<LocalPart>()
    private var mOrigin = -1

    lateinit var mBottomSheet: ImageChooserBottomSheetFragment
    /**
     * Holds the url from the latest upload event since the last onResume. While it is non-null,
     * the chooser sheet is told a receipt can be reused.
     */
    var mPreviousReceiptURL: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments are expected from newInstance. Without them mAppointmentModel stays
            // uninitialised, and onDone or reportLocalPartReceipts throws when it reads it.
            mAppointmentModel = Parcels.unwrap(it.getParcelable(BundleKeys.APPOINTMENT_MODEL.toString()))
            // A missing PARTS key keeps the empty list, which shows no rows and lets Done proceed
            // without any warning.
            partsList = it.getParcelableArrayList<LocalPart>("PARTS") ?: partsList
            mOrigin = it.getInt(BundleKeys.ORIGIN.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_upload_local_part, container, false)
        activity?.title = getString(R.string.upload_receits)

        // populateUI runs first so that mUploadRecyclerAdapter, which the upload subscriber
        // notifies, is already initialised.
        populateUI()
        listenUploadResult()
        return mRootView
    }

    private fun listenUploadResult() {

        // Only UploadSuccessful events pass the filter, and observeOn moves handling to the main
        // thread. Matching is by appointmentPartId, not object identity, so an event carrying
        // another LocalPart instance still updates this list. When nothing matches, the list is
        // still refreshed and reported.
        mSubscriber = RxBus.behaviourSubject
            .filter { event -> event is UploadSuccessful }
            .map { event -> event as UploadSuccessful }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uploadResult ->
                mPreviousReceiptURL = uploadResult.localPart.url
                // After the process is made again, the activity's part is a copy of this list's one.
                partsList.find { it.appointmentPartId == uploadResult.localPart.appointmentPartId }?.url = uploadResult.localPart.url
                mUploadRecyclerAdapter.notifyDataSetChanged()
                // Every part that has a url is sent, so earlier receipts are reported again along
                // with the new one.
                reportLocalPartReceipts()
            }

    }

    override fun onDestroyView() {
        // Disposing here stops events from reaching an adapter whose view is gone, and the next
        // onCreateView subscribes again.
        mSubscriber?.dispose()
        mSubscriber = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing it means the reuse option is offered only after an upload event arrives
        // following this resume.
        mPreviousReceiptURL = null

    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun populateUI() {
        mUploadRecyclerView = mRootView.findViewById(R.id.uploadLocalPartsRecyclerView)

        mUploadRecyclerAdapter = UploadLocalPartsRecyclerAdapter(
            partsList,
            object : RecyclerViewItemButtonClickListener {
                // Called by the row button with the row's LocalPart. This is the only overload
                // that does anything on this screen.
                override fun onClick(view: View, position: Int, localPart: LocalPart) {


                    // The boolean argument tells the sheet whether a previous receipt url exists.
                    // Each tap builds a new sheet and stores it in mBottomSheet, which the
                    // callbacks dismiss.
                    mBottomSheet = ImageChooserBottomSheetFragment.newInstance(
                        object : UploadPartsBottomSheetClickListener {
                            // getReceiptPicture gets false from the camera choice and true from
                            // the gallery choice.
                            override fun onOpenCameraClick() {
                                (activity as LocalPartsActivity).getReceiptPicture(
                                    localPart,
                                    false
                                )
                                mBottomSheet.dismiss()
                            }

                            override fun onOpenGalleryClick() {
                                (activity as LocalPartsActivity).getReceiptPicture(
                                    localPart,
                                    true
                                )
                                mBottomSheet.dismiss()
                            }

                            override fun onUseLastClick() {
                                // Reuse goes through the bus like a real upload, so
                                // listenUploadResult updates the list, refreshes it and reports
                                // receipts.
                                localPart.url = mPreviousReceiptURL
                                RxBus.behaviourSubject.onNext(UploadSuccessful(localPart))
                                mBottomSheet.dismiss()
                            }

                            override fun onCancelClick() {

                                mBottomSheet.dismiss()
                            }
                        },
                        mPreviousReceiptURL != null
                    )


                    mBottomSheet.show(requireActivity().supportFragmentManager, "ImageChooser")

                }

                override fun onClick(view: View, position: Int, buttonAction: Int) {
                }

                override fun onClick(view: View, position: Int) {
                }


            }
        )



        mUploadRecyclerView.adapter = mUploadRecyclerAdapter
        mUploadRecyclerView.addItemDecoration(
            MarginItemDecoration(
                resources.getDimension(R.dimen.local_part_item_padding).toInt()
            )
        )

        val mDoneButton = mRootView.findViewById<Button>(R.id.btnLocalPartUploadDone)
        mDoneButton.setOnClickListener {
            checkForNotUploadedReceipts()
        }

        isUiReady = true
    }

    /**
     * This warns about a missing receipt but never blocks. For example, part A with a url and part
     * B without one show a single alert, and onDone runs when its button is pressed. If every part
     * has a non-empty url, or the list is empty, onDone runs at once.
     */
    private fun checkForNotUploadedReceipts() {
        val receiptDescriptors = ArrayList<ReceiptDescriptor>()

        partsList.forEach {
            receiptDescriptors.add(ReceiptDescriptor(it.url, it.appointmentPartId))
        }

        receiptDescriptors.forEach { descriptor ->

            if (descriptor.url.isNullOrEmpty()) {

                DialogUtils.showAlertDialog(
                    activity,
                    resources.getString(R.string.receipt_needed_title),
                    resources.getString(R.string.receipt_needed)
                ) { dialog: DialogInterface?, which: Int ->
                    onDone()
                }
                // Returning after the first missing receipt keeps it to one alert and skips the
                // direct onDone call below.
                return
            }

        }

        onDone()
    }

    /**
     * A completed appointment, or a screen opened with ORIGIN_ADD, just finishes the activity.
     * Only otherwise is PaymentContainerActivity started with the appointment id before finishing.
     */
    private fun onDone() {

        // Start by starting payment checkout if not completed

        if (mAppointmentModel.isCompleted()) {
            (activity as LocalPartsActivity).finish()
            return
        }

        if (mOrigin == LocalPartsFragment.ORIGIN_ADD) {
            (activity as LocalPartsActivity).finish()
            return
        }

        this@UploadLocalPartsFragment.startActivity(
            PaymentContainerActivity.startIntent(
                activity,
                mAppointmentModel.id
            )
        )

        (activity as LocalPartsActivity).finish()

    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            appointmentModel: Appointment,
            parts: MutableList<LocalPart>,
            origin: Int
        ): UploadLocalPartsFragment {
            // mAppointmentModel, partsList and mOrigin are kept in args, so a fragment recreated
            // by the system gets them back in onCreate.
            val fragment = UploadLocalPartsFragment()
            val args = Bundle()

            // The appointment is wrapped with Parceler and unwrapped in onCreate under the same
            // key. ArrayList(parts) builds a new list, so later adds or removals in the caller's
            // list don't reach partsList. The LocalPart objects stay the same instances until the
            // Bundle is parceled.
            args.putParcelable(BundleKeys.APPOINTMENT_MODEL.toString(), Parcels.wrap(appointmentModel))
            // The caller's parts are shared, not copied, so url changes to them are visible to
            // the caller until the process is recreated.
            args.putParcelableArrayList("PARTS", ArrayList(parts))
            args.putInt(BundleKeys.ORIGIN.toString(), origin)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Report local parts receipts to the server
     */
    private fun reportLocalPartReceipts() {
        // Builds one descriptor per part, tagged part-receipt, that carries only the file name of
        // the url; for example, /storage/receipts/r12.jpg becomes r12.jpg.
        val receiptDescriptors: MutableList<ReceiptDescriptor> = ArrayList()
        partsList.forEach { part ->
            receiptDescriptors.add(
                ReceiptDescriptor(
                    part.url?.let { url -> File(url).name },
                    part.appointmentPartId,
                    "part-receipt"
                )
            )
        }

        // Parts without a url are left out. If none has one, no request is made and no loading
        // state is shown.
        val reqReceipts = receiptDescriptors
            .filter { receiptDescriptor -> receiptDescriptor.url != null }

        if (reqReceipts.isEmpty()) return


        val apiService = ServiceGenerator.createService(
            LocalPartsService::class.java
        )
        val call = apiService.reportLocalPartReceipts(
            ReportLocalPartsReceiptsRequest(
                mAppointmentModel.id,
                reqReceipts
            )
        )

        try {
            showLoading(true)
        } catch (ignored: Exception) {
        }

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // An unsuccessful response shows an alert. A network failure also hides the
                // loading state and shows the same alert.
                showLoading(false)
                // A response of any status ends loading, and only a status outside 200 to 299
                // shows the alert.
                if (!response.isSuccessful) {
                    DialogUtils.showAlertDialog(
                        activity,
                        "Error",
                        "Error reporting receipts to server.",
                        null
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showLoading(false)
                DialogUtils.showAlertDialog(
                    activity,
                    "Error",
                    "Error reporting receipts to server.",
                    null
                )
            }
        })
    }

}
