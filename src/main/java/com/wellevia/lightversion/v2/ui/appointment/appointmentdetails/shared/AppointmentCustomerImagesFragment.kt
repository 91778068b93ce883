/*
 * Shows a list of customer image URLs in a bottom sheet as a horizontal pager, one image per page,
 * with a page indicator and a close button. Callers build it through newInstance, which stores the
 * URLs in the arguments bundle. imageUrls reads them back lazily on first use in onViewCreated and
 * hands them to the adapter. Each view holder waits until its image view has been laid out, then
 * loads the image through an authenticated Picasso, sized to that view and with rounded corners.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AppointmentCustomerPhotosZoomedListItemBinding
import com.wellevia.lightversion.databinding.FragmentAppointmentCustoemrImagesBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.getPxFloat
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.ui.shared.RoundedCornersTransform

class AppointmentCustomerImagesFragment() : BaseBottomSheetFragment<Any?>() {

    companion object {
        /**
         * The list is copied into an ArrayList because that is the type Bundle stores string lists
         * as. An empty list is accepted and gives a pager with no pages.
         */
        fun newInstance(imageUrls: List<String>): AppointmentCustomerImagesFragment {
            val bundle = Bundle().also { it.putStringArrayList("IMAGE_URL", ArrayList(imageUrls)) }
            return AppointmentCustomerImagesFragment().also { it.arguments = bundle }
        }
    }

    lateinit var bindings: FragmentAppointmentCustoemrImagesBinding

    /**
     * Being lazy, this reads the arguments on first access in onViewCreated, after they are set.
     * It throws if they are missing, so the fragment has to be created through newInstance.
     */
    val imageUrls: List<String> by lazy {
        arguments?.getStringArrayList("IMAGE_URL")?.toList() ?: throw Exception("Images not provided")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentAppointmentCustoemrImagesBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set Recycler View
        bindings.imagesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindings.imagesRecyclerView.adapter = ImagesRecyclerViewAdapter(imageUrls)
        // The snap helper makes each fling settle on one whole item, so the horizontal list
        // behaves as a pager.
        PagerSnapHelper().attachToRecyclerView(bindings.imagesRecyclerView)
        bindings.indicator.attachToRecyclerView(bindings.imagesRecyclerView)

        bindings.btnClose.setOnClickListener { dismiss() }
    }

    class ImagesRecyclerViewAdapter(val imageUrls: List<String>) : RecyclerView.Adapter<ImagesRecyclerViewAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = parent.inflate(R.layout.appointment_customer_photos_zoomed_list_item, false) as ViewGroup
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
            val imageUrl = imageUrls[index]
            viewHolder.bind(imageUrl)
        }

        override fun getItemCount(): Int = imageUrls.size

        inner class ViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(v) {

            private val bindings = AppointmentCustomerPhotosZoomedListItemBinding.bind(v)

            fun bind(imageUrl: String) {

                val imageView = bindings.imageView
                imageView ?: return
                // post defers loading until after layout, so measuredWidth and measuredHeight
                // passed to resize are the laid-out view's sizes rather than zero.
                imageView.post {
                    val picassoWithAuth = PicassoWithAuth(itemView.context)
                    // centerInside keeps the whole image visible within the view's bounds before
                    // the corners are rounded.
                    picassoWithAuth.loadRemoteOrLocal(imageUrl)
                        .resize(imageView.measuredWidth, imageView.measuredHeight)
                        .centerInside()
                        .transform(RoundedCornersTransform(10.getPxFloat()))
                        .into(imageView)
                }
            }
        }
    }

}
