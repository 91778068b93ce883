/*
 * Shows availability weeks in a sectioned list with one section per year, each opened by a year
 * header and ending, after the last year, with a loading footer. addItems files each week under
 * the year of its weekEnd, so yearsWeeksMap holds that data and both the adapter callbacks and
 * getItemAtIndex read it. Sections follow the years in ascending order, which is recomputed by
 * sorting the keys on each lookup. Binding the footer reports the newest loaded week to
 * scrollListener, so the caller can fetch the next page and pass it back through addItems.
 */
package com.wellevia.lightversion.v2.ui.availability

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemViewAvailabilityWeekBinding
import com.wellevia.lightversion.databinding.ItemViewAvailabilityWeekHeaderBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.AvailabilityWeekSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeeksListRecyclerViewAdapter (
    val scrollListener: ScrollListener? = null,
    val clickListener: ClickListener? = null,
) : SectionedRecyclerViewAdapter<WeeksListRecyclerViewAdapter.ViewHolder>(
) {

    interface ScrollListener {
        fun scrolledToLastItem(item: AvailabilityWeekSummary)
    }

    interface ClickListener {
        fun onWeekClicked(week: AvailabilityWeekSummary)
    }

    private val viewTypeWeek = 1
    private val viewLoadingFooter = 2

    /**
     * Captured once when the adapter is created, so weeks that end while the screen is open keep
     * their "current" look until a new adapter is made.
     */
    private val now = Calendar.getInstance()

    /**
     * Keyed by the calendar year of each week's weekEnd; addItems keeps each list sorted by
     * weekStart.
     */
    val yearsWeeksMap: MutableMap<Int, MutableList<AvailabilityWeekSummary>> = mutableMapOf()
    private val dateFormatter = SimpleDateFormat("dd")
    private val monthFormatter = SimpleDateFormat("MMM")

    inner class ViewHolder(val v: View)
        : SectionedViewHolder(v) {

        fun bindDetail(week: AvailabilityWeekSummary) {
            val binding = ItemViewAvailabilityWeekBinding.bind(v)

            // A week counts as past only once the moment captured in now is after its weekEnd.
            val isWithinPast = now > week.weekEnd
            val textColor = if (isWithinPast) R.color.light_gray else R.color.almost_black

            val statusString = when(week.status) {
                AvailabilityWeekSummary.Status.PENDING -> "Pending"
                AvailabilityWeekSummary.Status.AVAILABLE -> "Available"
                AvailabilityWeekSummary.Status.UNAVAILABLE -> "Unavailable"
                else -> ""
            }

            // A pending week that has already ended is shown as "Overdue" rather than "Pending".
            val localizedStatusString = if (week.status == AvailabilityWeekSummary.Status.PENDING &&
                isWithinPast) "Overdue" else statusString

            v.setOnClickListener {
                clickListener?.onWeekClicked(week)
            }

            binding.apply {
                tvWeekName.text = "Week ${week.weekNumber}"
                tvWeekName.setTextColor(ContextCompat.getColor(v.context, textColor))

                val startDate = dateFormatter.format(week.weekStart.time)
                val startMonth = monthFormatter.format(week.weekStart.time)

                val endDate = dateFormatter.format(week.weekEnd.time)
                val endMonth = monthFormatter.format(week.weekEnd.time)

                // Months are compared ignoring case, so a range within one month names the month
                // only once.
                val startAndEndMonthsAreEqual =
                    startMonth.lowercase(Locale.getDefault()) == endMonth.lowercase(Locale.getDefault())

                // For example, 28 Mar to 03 Apr becomes "28 MAR - 03 APR", while 03 Apr to 09 Apr
                // becomes "03 - 09 APR" once uppercased.
                val timeRange = StringBuilder()
                timeRange.append(startDate)

                if (!startAndEndMonthsAreEqual) {
                    timeRange.append(" ${startMonth}")
                }

                timeRange.append(
                    " - $endDate $endMonth"
                )

                tvTimeRange.text = timeRange
                    .toString()
                    .uppercase(Locale.getDefault())
                tvTimeRange.setTextColor(ContextCompat.getColor(v.context, textColor))

                // A missing hoursAvailable is shown as 0, giving text such as "Available - 0/40
                // hrs".
                tvStatus.text = "$localizedStatusString - ${week.hoursAvailable ?: 0}/${week.totalHours} hrs"

                // Past weeks use the dimmed or unavailable icons, and any status other than the
                // three listed sets resource 0.
                indicator.setImageResource(
                    when {
                        week.status == AvailabilityWeekSummary.Status.PENDING && isWithinPast ->
                            R.drawable.ic_availability_week_status_unavailable
                        week.status == AvailabilityWeekSummary.Status.AVAILABLE && isWithinPast ->
                            R.drawable.ic_availability_week_status_available_disabled
                        week.status == AvailabilityWeekSummary.Status.UNAVAILABLE && isWithinPast ->
                            R.drawable.ic_availability_week_status_unavailable
                        week.status == AvailabilityWeekSummary.Status.PENDING && !isWithinPast ->
                            R.drawable.ic_availability_week_status_pending
                        week.status == AvailabilityWeekSummary.Status.AVAILABLE && !isWithinPast ->
                            R.drawable.ic_availability_week_status_available
                        week.status == AvailabilityWeekSummary.Status.UNAVAILABLE && !isWithinPast ->
                            R.drawable.ic_availability_week_status_unavailable
                        else -> 0
                    }
                )
            }
        }

        fun bindHeader(year: Int, section: Int) {
            val binding = ItemViewAvailabilityWeekHeaderBinding.bind(v)
            binding.tvSectionTitle.text = year.toString()

            // The first header gets a height of 1 and every later header 70, both converted
            // through getPx, so the top year label is effectively hidden.
            val params = v.layoutParams
            params.height = (
                if (section == 0) 1 else 70
            ).getPx()
            v.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = when (viewType) {
            viewLoadingFooter -> R.layout.item_view_loading_footer
            viewTypeWeek -> R.layout.item_view_availability_week
            // A view type not listed here gives layout 0.
            SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> R.layout.item_view_availability_week_header // List Header/Section index
            else -> 0
        }

        val itemView = parent.inflate(layoutId, attachToRoot = false)
         itemView.apply {
            // Each inflated layout root must be a ViewGroup, or this cast throws; disabling
            // clipping lets children draw outside their bounds.
            this as ViewGroup
            clipChildren = false
            clipToPadding = false
        }

        return ViewHolder(itemView)
    }

    /**
     * The last section reports one extra item for the loading footer; with 10 weeks in the first
     * year and 5 in the second, this returns 10 and then 6.
     */
    override fun getItemCount(section: Int): Int {
        val isLast = section == sectionCount - 1
        val yearNumber = yearsWeeksMap.keys.sorted()[section]
        val count = yearsWeeksMap[yearNumber]?.size ?: 0
        return if (isLast) {
            count + 1
        } else count
    }

    override fun getSectionCount(): Int = yearsWeeksMap.keys.size

    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        val itemCount = getItemCount(section)
        val isLastSection = section == sectionCount - 1

        // Only the final position of the last section is the footer, and an empty map also maps to
        // the footer type.
        return if (yearsWeeksMap.isNotEmpty() && (relativePosition != itemCount - 1 || !isLastSection)) viewTypeWeek else viewLoadingFooter
    }

    override fun onBindViewHolder(holder: ViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
        val year = yearsWeeksMap.keys.sorted()[section]

        // The footer position is one past the last week, so relativePosition - 1 picks the newest
        // week, and that week is what gets reported instead of being bound.
        if (getItemViewType(section, relativePosition, absolutePosition) == viewLoadingFooter) {
            val week = yearsWeeksMap[year]?.get(relativePosition - 1) ?: return
            scrollListener?.scrolledToLastItem(week)
        } else {
            val week = yearsWeeksMap[year]?.get(relativePosition) ?: return
            holder.bindDetail(week)
        }
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder?, section: Int, expanded: Boolean) {
        val year = yearsWeeksMap.keys.sorted()[section]
        holder?.bindHeader(year, section)
    }

    fun addItems(newWeeks: List<AvailabilityWeekSummary>) {
        newWeeks.forEach { week ->
            val year = week.weekEnd.get(Calendar.YEAR)
            // A week whose start and end both match an existing entry replaces it at the same
            // index, so reloading a page updates rows rather than duplicating them.
            val yearList = yearsWeeksMap.getOrPut(year) { mutableListOf() }

            val existingItem = yearList.find {
                it.weekStart == week.weekStart && it.weekEnd == week.weekEnd
            }

            if (existingItem != null) {
                val index = yearList.indexOf(existingItem)
                yearList.removeAt(index)
                yearList.add(index, week)
            } else {
                yearList.add(week)
            }
        }
        // Appended weeks can arrive out of order, so each year's list is re-sorted by weekStart
        // before the full refresh.
        yearsWeeksMap.forEach { (_, weeks) ->
            if (weeks.size > 1) {
                weeks.sortBy { it.weekStart }
            }
        }

        notifyDataSetChanged()
    }

    fun getItemAtIndex(absoluteIndex: Int): AvailabilityWeekSummary? {
        if (absoluteIndex < 0) return null
        val coordinate = getRelativePosition(absoluteIndex)
        // A negative relative position is treated as 0, so it resolves to that section's first
        // week, while a footer index falls past the list and getOrNull returns null.
        val relativeIndex = if (coordinate.relativePos() < 0) 0 else coordinate.relativePos()

        val year = yearsWeeksMap.keys.sorted()[coordinate.section()]
        return yearsWeeksMap[year]?.getOrNull(relativeIndex)
    }
}
