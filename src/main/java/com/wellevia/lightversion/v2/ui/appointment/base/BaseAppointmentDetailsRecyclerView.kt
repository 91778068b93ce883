/*
 * Shows an appointment's detail groups as a vertical list. Callers pass the appointment, its
 * groups, an optional role and a message through setAppointment. That method stores them and
 * builds a fresh adapter from those fields via createAdapter. Subclasses can override
 * createAdapter to supply another adapter. The adapter's copy callback puts the given text on the
 * system clipboard and shows a toast.
 */
package com.wellevia.lightversion.v2.ui.appointment.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.CopyListener
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailGroup
import com.bridelor.technicians.data.model.entities.Appointment

open class BaseAppointmentDetailsRecyclerView : RecyclerView {

    open var roleId: Int = -1
    protected var appointment: Appointment? = null
    protected var detailsModels: List<DetailGroup> = listOf()
    protected var dispachMessage: String = ""

    /**
     * Every constructor chain ends here, where initialize installs a LinearLayoutManager so the
     * rows stack vertically.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initialize()
    }

    constructor(context: Context) : this(context, null) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initialize()
    }

    fun setAppointment(
        appointment: Appointment,
        detailsModels: List<DetailGroup>,
        roleId: Int? = null,
        dispachMessage: String = "") {
        this.appointment = appointment
        // A null role maps to -1, the same value the field starts with.
        this.roleId = roleId ?: -1
        this.detailsModels = detailsModels
        this.dispachMessage = dispachMessage
        // A new adapter replaces the old one on every call, rebuilding the whole list. The fields
        // must be assigned above first because createAdapter reads them.
        this.adapter = createAdapter()
    }

    private fun initialize() {
        layoutManager = LinearLayoutManager(context)
    }

    open fun createAdapter(): BaseAppointmentDetailsAdapter {
        // The groups are copied into a new mutable list, so changes the adapter makes to it do not
        // reach the caller's list.
        return BaseAppointmentDetailsAdapter(
                detailsModels.toMutableList(),
                appointment,
                roleId,
                object : CopyListener {
                    override fun onCopy(label: String, textToCopy: String) {
                        // If the service is unavailable, the nullable cast yields null and nothing
                        // is copied, but the toast still shows.
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip = ClipData.newPlainText("appointmentId", textToCopy)
                        clipboard?.setPrimaryClip(clip)
                        val toast = Toast.makeText(this@BaseAppointmentDetailsRecyclerView.context, "Job id is copied to clipboard", Toast.LENGTH_SHORT)
                        // The toast may have no view or no message TextView; the safe calls then
                        // skip the 1.5x line spacing.
                        val v: TextView? = toast.view?.findViewById(android.R.id.message)
                        v?.setLineSpacing(0f, 1.5f)
                        toast.show()
                    }
                }
            )
    }
}
