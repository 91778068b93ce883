/*
 * Header row with one equally weighted cell per day from a start date to an end date, inclusive,
 * each showing the day of month and a short weekday name. setDates stores both Calendars, calls
 * removeTime on them, and rebuilds the cells; nothing is drawn until it is called.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.wellevia.lightversion.databinding.ItemDayHeaderBinding
import com.bridelor.technicians.data.extensions.removeTime
import java.text.SimpleDateFormat
import java.util.Calendar

class DaysHeaderView: LinearLayout {

    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Days advanced per cell; 1 gives one cell for each calendar day.
     */
    private val step = 1
    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * The EEE pattern formats the weekday as short text in the default locale.
     */
    private val dateFormatter by lazy { SimpleDateFormat("EEE") }

    private fun initialize() {}

    constructor(context: Context): super(context) {
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    fun setDates(startDate: Calendar, endDate: Calendar){
        this.startDate = startDate
        this.endDate = endDate
        // These are the caller's own Calendar objects, also held in the fields, so any change
        // removeTime makes is visible to the caller.
        startDate.removeTime()
        endDate.removeTime()
        layoutDays()
    }

    private fun layoutDays() {
        if(startDate == null || endDate == null)
            return

        // Clearing first keeps repeated setDates calls from stacking cells.
        removeAllViews()
        // Stepping a copy leaves startDate unmoved. The loop compares by time, so a start on the
        // 3rd and an end on the 5th give three cells, and a start after the end gives none.
        val calendar = Calendar.getInstance().apply { time = startDate!!.time }
        while (calendar <= endDate!!){
            val dayHeaderBinding = ItemDayHeaderBinding.inflate(inflater, this, false)
            // Weight 1 on every cell splits the row's width equally.
            dayHeaderBinding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
            dayHeaderBinding.tvDayNumber.text = calendar[Calendar.DAY_OF_MONTH].toString()
            dayHeaderBinding.tvDayName.text = dateFormatter.format(calendar.time)
            addView(dayHeaderBinding.root)
            calendar.add(Calendar.DAY_OF_MONTH, step)
        }
    }
}
