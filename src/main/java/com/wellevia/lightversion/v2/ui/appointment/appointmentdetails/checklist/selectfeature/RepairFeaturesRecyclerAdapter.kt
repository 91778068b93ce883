/*
 * Shows repair features in a two-section list. The constructor splits the features by their waiver
 * flag: section 0 holds the waiver features and section 1 holds the rest. The sectioned adapter
 * asks getSectionCount and getItemCount(section) for the layout. It sends header rows to
 * onBindHeaderViewHolder and item rows to onBindViewHolder, which picks the section's list and
 * hands the feature to the shared ViewHolder. Tapping an item row reports its feature to the
 * optional Listener.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ChecklistDeviceSelectionItemBinding
import com.wellevia.lightversion.databinding.RepairFeatureSelectionHeaderBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus

class RepairFeaturesRecyclerAdapter(
    repairFeatures: List<DeviceRepairFeature>,
    val title: String,
    val listener: Listener?
) : SectionedRecyclerViewAdapter<RepairFeaturesRecyclerAdapter.ViewHolder>() {

    /**
     * Only the init block assigns these lists, so the sections keep the split made at
     * construction.
     */
    private var waiversFeatures: List<DeviceRepairFeature>
    private var nonWaiversFeatures: List<DeviceRepairFeature>

    init {
        // partition keeps the input order inside each half; for example, [A(waiver), B, C(waiver)]
        // gives waivers [A, C] and non-waivers [B].
        val (waivers, nonWaivers) = repairFeatures.partition { it.waiver }
        waiversFeatures = waivers
        nonWaiversFeatures = nonWaivers
    }

    /**
     * Any section index beyond the two declared by getSectionCount reports zero items.
     */
    override fun getItemCount(section: Int): Int = when (section) {
        0 -> waiversFeatures.size
        1 -> nonWaiversFeatures.size
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only header rows get the header layout, and every other view type uses the device
        // selection item layout. bind and bindHeader each rely on v holding the matching layout.
        val layoutRes = when (viewType) {
            // section header view type
            SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> R.layout.repair_feature_selection_header
            else -> R.layout.checklist_device_selection_item
        }
        return ViewHolder(parent.inflate(layoutRes, false) as ViewGroup)
    }

    override fun onBindViewHolder(
        holder: ViewHolder?,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {
        // relativePosition indexes the section's own list, not the whole adapter; section 0 with
        // relativePosition 1 is the second waiver feature.
        when (section) {
            0 -> holder?.bind(waiversFeatures[relativePosition])
            1 -> holder?.bind(nonWaiversFeatures[relativePosition])
        }
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder?, section: Int, expanded: Boolean) {
        when (section) {
            // The waiver section gets an empty title, so bindHeader hides its title view; only the
            // non-waiver section shows the title passed in.
            0 -> holder?.bindHeader("")
            1 -> holder?.bindHeader(title)
        }
    }

    override fun getSectionCount() = 2

    /**
     * One holder class serves both row kinds, so each bind call builds its binding from v rather
     * than keeping one for a single layout.
     */
    inner class ViewHolder(val v: ViewGroup) :
        SectionedViewHolder(v) {

        fun bind(item: DeviceRepairFeature) {
            val binder = ChecklistDeviceSelectionItemBinding.bind(v)

            binder.tvTitle.text = item.title
            // A non-null icon string sets the scale type even when it is empty, but only a
            // non-empty string is loaded. The visibility line below then hides the view for a null
            // or empty icon.
            item.icon?.let {
                if (it.isNotEmpty()) {
                    PicassoWithAuth(itemView.context).loadRemoteOrLocal(it)
                        .into(binder.ivDeviceIcon)
                }
                binder.ivDeviceIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            binder.ivDeviceIcon.isVisible = !item.icon.isNullOrEmpty()
            // The listener is read when the tap happens, so a null listener makes taps do nothing.
            binder.root.setOnClickListener {
                listener?.onItemSelected(item = item)
            }

            // Only FIXED and NOT_FIXED get a marker here; any other status hides it, which also
            // clears a marker left on a recycled row.
            val icon: Int? = when (item.status) {
                DeviceRepairIssueStatus.FIXED -> {
                    R.drawable.ic_checklist_resolved_issue
                }

                DeviceRepairIssueStatus.NOT_FIXED -> {
                    R.drawable.ic_checklist_unresolved_issue
                }

                else -> null
            }

            if (icon != null) {
                binder.ivIcon.setImageResource(icon)
                binder.ivIcon.show()
            } else {
                binder.ivIcon.hide()
            }
        }

        fun bindHeader(title: String) {
            val binder = RepairFeatureSelectionHeaderBinding.bind(v)
            binder.tvTitle.text = title
            // isNotBlank also hides titles made only of whitespace.
            binder.tvTitle.isVisible = title.isNotBlank()
        }
    }

    /**
     * Callback for a tapped item row; header rows set no click handler, so only features are
     * reported.
     */
    interface Listener {
        fun onItemSelected(item: DeviceRepairFeature)
    }

}
