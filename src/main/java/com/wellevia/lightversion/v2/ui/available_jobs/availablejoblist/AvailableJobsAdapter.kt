/*
 * Shows available jobs as cards in a RecyclerView, each bound from one AvailableJobItem, with
 * DiffUtil matching items by id and then by full equality. Attaching to a RecyclerView creates the
 * location use case from its context, and binding reads it to decide whether the customer address
 * appears. Card taps and claim taps both go to the same onItemClick: a card tap sends false and no
 * button, a claim tap sends true and a weak reference to the claim button. The selected job gets a
 * red border, and two user sources are used: the `user` field enables the claim button, while
 * UserUseCase's current user drives visibility.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AvailableJobLayoutBinding
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.setIconAndText
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.setTextElseGone
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.RibbonViewModel
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.metersToMiles
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.HomescreenUsecase
import com.bridelor.technicians.domain.usecases.LocationUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

/**
 * onItemClick gets the job, whether the claim button was pressed, and for claims the pressed
 * button; matchParentHeight stretches each card's root and content container to the parent's
 * height.
 */
class AvailableJobsAdapter(
    val onItemClick: (AvailableJobItem, Boolean, WeakReference<LoadingButton>?) -> Unit,
    val matchParentHeight: Boolean = false,
    var selectedJob: AvailableJobItem? = null,
) : ListAdapter<AvailableJobItem, AvailableJobsAdapter.AvailableJobsViewHolder>(ITEM_CALLBACK) {

    /**
     * Drives only the claim button's enabled state; while null, `user?.suspended == false` is
     * false, so claim stays disabled.
     */
    var user: User? = null
    /**
     * Stays null until the adapter is attached; bind treats null as no permission and hides the
     * address.
     */
    private var locationUseCase: LocationUseCase? = null

    private val hourFormatter = SimpleDateFormat("ha")
    private val dateFormatter = SimpleDateFormat("EEEE, MMM dd")
    private val membershipUseCase = MembershipUseCase()
    private val appointmentUseCase = AppointmentUseCase()
    private val homescreenUsecase = HomescreenUsecase()
    private val userUseCase = UserUseCase()
    /**
     * Read once on the first access and kept for the adapter's life, so later sign-in changes are
     * not seen by the payout check, unlike the claim check which reads currentUser fresh.
     */
    private val currentUser by lazy { userUseCase.currentUser  }

    private val appointmentViewModel = AppointmentViewModel()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The context is held through a WeakReference so the use case does not keep the
        // RecyclerView's context alive on its own.
        locationUseCase = LocationUseCase(WeakReference(recyclerView.context))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableJobsViewHolder {
        val binding = AvailableJobLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Both heights must change; stretching only the root would leave the content container at
        // its layout height.
        if(matchParentHeight) {
            binding.root.layoutParams.height = MATCH_PARENT
            binding.contentContainer.layoutParams.height = MATCH_PARENT
        }
        return AvailableJobsViewHolder(binding.root, onItemClick)
    }


    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: AvailableJobsViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    inner class AvailableJobsViewHolder(
        val view: View,
        val onItemClick: (AvailableJobItem, Boolean, WeakReference<LoadingButton>?) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Captured from the freshly inflated view, before any bind recolors it, so a recycled
         * holder can revert from green to the layout's own colors.
         */
        private val defaultEstimatedPayoutColors = AvailableJobLayoutBinding.bind(view).tvEstimatedPayout.textColors

        fun bind(job: AvailableJobItem) {
            val binding = AvailableJobLayoutBinding.bind(view)
            binding.tvTitle.text = job.title
            binding.tvHelperTag.visibility = if (job.isHelper) View.VISIBLE else View.GONE
            binding.paymentAuthorizedLabel.setIconAndText(R.drawable.ic_payment_authorized_checkmark, "Payment authorized")
            binding.paymentAuthorizedLabel.showIf {
                job.payment?.isValid() == true
            }
            // The address is shown only when permission is known to be granted; a missing use case
            // counts as not granted.
            if(locationUseCase?.hasLocationPermission() == true) {
                binding.tvAddress.text = CustomerDetailsUseCase().getCustomerAddress(job.contact, false)
                binding.tvAddress.show()
            } else {
                binding.tvAddress.hide()
            }

            // A single timeslot shows the formatted time; multiple timeslots swap it for the
            // expandable container instead.
            binding.tvTime.text = appointmentViewModel.formattedDate(job)
            binding.tvTime.showIf {
                !job.getHasMultipleTimeslots()
            }
            binding.multipleTimeslotsContainer.showIf {
                job.getHasMultipleTimeslots()
            }
            binding.availableTimesHeader.text = "View all ${job.timeslots?.size} available times"
            binding.tvNewTag.showIf {
                job.isNew
            }


            // A null rate counts as 0. With a rate of 25 the card shows the hourly price and an
            // "Estimated:" line; with 0 or null it shows "Earn " plus the expected payout and
            // hides that line.
            if ((job.payoutHourlyRate ?: 0f) > 0) {
                binding.tvPayoutAmount.text = job.payoutHourlyRate?.formatPrice() + "/hr"
                binding.tvEstimatedPayout.text = "Estimated: " + job.expectedPayout
                binding.tvEstimatedPayout.show()
            }
            else
            {
                binding.tvPayoutAmount.text = "Earn " + job.expectedPayout
                binding.tvEstimatedPayout.hide()

            }

            // Runs after the payout branch and can override it: when estimated earnings exist and
            // differ from expectedPayout, the line is rewritten, shown in green even if just
            // hidden, otherwise its color is reset for recycled holders.
            if(job.estimatedEarnings != null && job.estimatedEarnings != job.expectedPayout)
            {
                binding.tvEstimatedPayout.text = "Est pay: ${job.estimatedEarnings}"
                binding.tvEstimatedPayout.setTextColor(ContextCompat.getColor(binding.root.context, R.color.success_green))
                binding.tvEstimatedPayout.show()
            }
            else
            {
                binding.tvEstimatedPayout.setTextColor(defaultEstimatedPayoutColors)
            }

            // The amount shows only for an existing current user who is not a supply partner;
            // View.INVISIBLE is passed for the other case, which keeps its layout space.
            binding.tvPayoutAmount.showIf(View.INVISIBLE)
            {
                currentUser != null && !currentUser!!.isSupplyPartner()
            }

            binding.tvBonus.text = "Get " + job.subscriptionBonus?.formatPrice() + " bonus"
            binding.subscriptionBonusGroup.showIf {
                appointmentUseCase.shouldShowAvailableJobBonus(job)
            }
            // Card taps call the adapter's callback, which is the same function handed to each
            // holder in onCreateViewHolder.
            view.setOnClickListener {
                this@AvailableJobsAdapter.onItemClick(job, false, null)
            }

            // Enabled and visible are decided separately: visible for any current non-prospect
            // user, enabled only when the `user` field is set and not suspended.
            binding.btnClaim.enabledIf(user?.suspended == false)
            binding.btnClaim.showIf {
                val user = userUseCase.currentUser

                if(user != null && !user.isProspect()) {
                    true
                }
                else
                {
                    false
                }
            }

            // The button goes out in a WeakReference so the receiver does not keep a recycled view
            // alive.
            binding.btnClaim.setOnClickListener {
                onItemClick(job, true, WeakReference(binding.btnClaim))
            }
            binding.contentContainer.clipToOutline = true

            val inflater = LayoutInflater.from(view.context)
            val ribbonViewModel =  RibbonViewModel()
            var ribbonText: String? = null
            val status = membershipUseCase.membershipStatus(job)
            val superText = MembershipUseCase().membershipStatusText(status)
            // Only one ribbon is shown, picked in this order; a job that is both a redo and a
            // warranty job shows "Redo", and "Member" appears only when the membership text is
            // non-empty.
            ribbonText = if (job.isFollowup) {
                "Follow-up"
            } else if (job.isRedo) {
                "Redo"
            } else if (job.isWarrantyJob) {
                "Warranty"
            } else if (superText.isNotEmpty()) {
                "Member"
            } else {
                null
            }

            // Recycled holders keep the previous job's ribbon, so the container is cleared before
            // any new one is added.
            binding.ribbonsContainer.removeAllViews()
            ribbonText?.let {
                val tv = inflater.inflate(R.layout.ribbon_item, binding.ribbonsContainer, false) as TextView
                tv.text = it
                ribbonViewModel.configureRibbonFor(tv, job.isRedo, job.isWarrantyJob, superText.isNotEmpty(), job.isFollowup)
                binding.ribbonsContainer.addView(tv)
            }
            // The "%1.2f" format gives two decimals, so 2.5 miles shows as "2.50mi from you"; no known location hides it.
            binding.tvDistance.setTextElseGone(homescreenUsecase.distanceFromCurrentLocation(job)?.metersToMiles()?.let { String.format("%1.2f", it) + "mi from you" } ?: "")
            // The icon follows the distance text, so it disappears whenever no distance could be
            // worked out.
            binding.ivDistanceIcon.visibility = if(binding.tvDistance.text.isEmpty()) View.GONE else View.VISIBLE
            binding.ivStfIndicator.showIf { job.hasSTF }

            // Compared with equals, so a changed copy of the selected job loses the border; the
            // else branch clears a border left by a recycled holder.
            if(job == selectedJob)
            {
                binding.contentContainer.foreground = ContextCompat.getDrawable(binding.contentContainer.context, R.drawable.puls_card_red_border)
            }
            else
            {
                binding.contentContainer.foreground = null
            }

            binding.tvExpediteService.showIf { job.hasExpediteService }

            // The icon is set or cleared on every bind so a recycled title never keeps another
            // job's super logo.
            if (job.isSuperAppointment()) {
                val superIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.super_logo_very_small)
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(superIcon, null, null, null)
            } else {
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    companion object {
        /**
         * Same id means the same card; contents are compared with equals, so any changed field
         * rebinds it.
         */
        object ITEM_CALLBACK : DiffUtil.ItemCallback<AvailableJobItem>() {
            override fun areItemsTheSame(oldItem: AvailableJobItem, newItem: AvailableJobItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AvailableJobItem,
                newItem: AvailableJobItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
