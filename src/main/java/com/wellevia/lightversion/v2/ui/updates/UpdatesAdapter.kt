/*
 * Shows a scrolling feed of update items as headers, alert rows, message rows and a loading
 * footer, with a DiffUtil callback deciding which rows change when a new list is submitted.
 * getItemViewType maps each item's class to an int, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder casts the item back to that class and binds it. Message rows get
 * alternating backgrounds, a relative age string and tappable attachment views that open dialogs
 * or activities. Binding the last row calls onBottomReachedListener, and tapping an alert row
 * reports its type through onAlertClickedListener.
 */
package com.wellevia.lightversion.v2.ui.updates

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemUpdateAlertBinding
import com.wellevia.lightversion.databinding.ItemUpdateMessageBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.dialogs.VideoViewDialog
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog
import com.bridelor.technicians.data.Headers
import com.bridelor.technicians.data.extensions.monthDelta
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment
import com.bridelor.technicians.data.model.entities.FileType
import com.bridelor.technicians.data.model.entities.UpdateAlert
import com.bridelor.technicians.data.model.entities.UpdateHeader
import com.bridelor.technicians.data.model.entities.UpdateItem
import com.bridelor.technicians.data.model.entities.UpdateLoader
import com.bridelor.technicians.data.model.entities.UpdateMessage
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo
import com.squareup.picasso.Picasso
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class UpdatesAdapter(context: Context, val fragmentManager: FragmentManager) : ListAdapter<UpdateItem, RecyclerView.ViewHolder>(ITEM_CALLBACK){

    /**
     * Held weakly so the adapter does not keep the context alive; parseMessageDate returns an
     * empty string once it has been collected.
     */
    val weakContext = WeakReference(context)
    /**
     * Invoked from onBindViewHolder every time the last position is bound, so scrolling back to
     * the end can fire it more than once for the same list.
     */
    var onBottomReachedListener: (() -> Unit)? = null
    /**
     * Receives the alert type of a tapped alert row; while null, taps on alerts do nothing.
     */
    var onAlertClickedListener: ((UpdateAlert.AlertType)->Unit)? = null

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The view type comes from the item's runtime class; any other UpdateItem subtype gets
     * INVALID, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UpdateHeader -> HEADER
            is UpdateAlert -> ALERT
            is UpdateMessage -> MESSAGE
            is UpdateLoader -> LOADER
            else -> INVALID
        }
    }

    /**
     * Runs after each submitted list is applied and writes every item of both lists to the debug
     * log.
     */
    override fun onCurrentListChanged(previousList: MutableList<UpdateItem>, currentList: MutableList<UpdateItem>) {
        Timber.d("update called: previous list:\n${previousList.joinToString { "$it\n" }}, \n current List:\n${currentList.joinToString  { "$it\n" }}")
    }

    /**
     * These constants are the only link between getItemViewType and onCreateViewHolder, so both
     * must use the same values.
     */
    companion object{
        const val HEADER = 0
        const val ALERT = 1
        const val MESSAGE = 2
        const val LOADER = 3
        const val INVALID = -1

        /**
         * areItemsTheSame decides whether a row is kept or moved, and areContentsTheSame, asked
         * only for kept rows, decides whether it is rebound.
         */
        object ITEM_CALLBACK : DiffUtil.ItemCallback<UpdateItem>() {
            override fun areItemsTheSame(oldItem: UpdateItem, newItem: UpdateItem): Boolean {
                return oldItem.isSameAs(newItem)
            }
            override fun areContentsTheSame(oldItem: UpdateItem, newItem: UpdateItem): Boolean {
                return oldItem.isSameContentAs(newItem)
            }
        }
    }

    /**
     * Header and loader rows inflate layouts directly, while alert and message rows use view
     * binding and keep the binding in the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_update_header,parent,false)
                HeaderViewHolder(view)
            }
            ALERT -> {
                val binding = ItemUpdateAlertBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                val view = binding.root
                AlertViewHolder(view, binding)
            }
            MESSAGE -> {
                val binding = ItemUpdateMessageBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                val view = binding.root
                MessageViewHolder(view, binding)
            }
            LOADER -> {
                val view = parent.inflate(R.layout.item_view_loading_footer, false)
                LoaderViewHolder(view)
            }
            else -> {
                // Reached only for INVALID or an unknown type, so an unsupported item in the list
                // stops row creation with an exception.
                throw IllegalStateException("no matching view type")

            }
        }
    }

    /**
     * The casts hold only because each holder was created for the view type of the item at that
     * position; LoaderViewHolder matches no branch and is never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val updateItem = getItem(position)
        if(holder is MessageViewHolder){
            holder.bind(updateItem as UpdateMessage, position)
        }else if(holder is AlertViewHolder){
            holder.bind(updateItem as UpdateAlert)
        }else if(holder is HeaderViewHolder){
            holder.bind(updateItem as UpdateHeader)
        }
        // With ten items, binding position 9 calls the listener; this check runs after the row is
        // bound.
        if(position == currentList.size -1){
            onBottomReachedListener?.invoke()
        }
    }

    abstract inner class UpdateViewHolder<T : UpdateItem>(val view: View) : RecyclerView.ViewHolder(view){
        abstract fun bind(item: T)
    }

    /**
     * The header layout's root must be a TextView, because bind casts the view to one.
     */
    inner class HeaderViewHolder(view: View) : UpdateViewHolder<UpdateHeader>(view) {
        override fun bind(item: UpdateHeader) {
            (view as TextView).text = item.title
        }
    }

    inner class AlertViewHolder(view: View, val binding: ItemUpdateAlertBinding) : UpdateViewHolder<UpdateAlert>(view) {
        override fun bind(item: UpdateAlert) {
            binding.tvAlert.text = item.body

            // The listener is replaced on every bind, so a recycled row reports the alert type of
            // the item it currently shows.
            view.setOnClickListener {
                onAlertClickedListener?.invoke(item.alertType)
            }
        }

    }

    inner class MessageViewHolder(view: View, val binding: ItemUpdateMessageBinding) : UpdateViewHolder<UpdateMessage>(view) {
        /**
         * Sets only text and date; onBindViewHolder uses the two-argument overload, which also
         * sets the row background and attachments.
         */
        override fun bind(msg: UpdateMessage) {
                binding.tvMsg.text = msg.body
            binding.tvDate.text = parseMessageDate(msg.date)
        }

        fun bind(msg: UpdateMessage, index: Int) {
            // Position 0 gets #f5f5f5 and position 1 #ffffff; because the color is set on every
            // bind, a recycled row never keeps the color of its previous position.
            binding.tvMsg.text = msg.body
            binding.tvDate.text = parseMessageDate(msg.date)
            // alternate row backgrounds
            binding.root.setBackgroundColor(Color.parseColor(
                if(index % 2 != 0)
                    "#ffffff"
                else
                    "#f5f5f5"))
            // Attachments are rebuilt from scratch on every bind, so views from a previously bound
            // message never remain.
            refreshAttachments(msg.attachments)
        }

        /**
         * Sorting on a Boolean puts true first, so images move to the front while the other
         * attachments keep their relative order, the sort being stable.
         */
        private fun refreshAttachments(rawAttachments: List<ChatMessageAttachment>? = null) {
            //place large images at the front
            val attachments = rawAttachments?.sortedByDescending { it.getFileType() == FileType.IMAGE }
            // Needed because holders are recycled; without it, attachment views of earlier
            // messages would pile up in the container.
            binding.attachmentsContainer.removeAllViews()
            with(binding.root.context) {
                attachments?.forEach { attachment ->
                    val imgView = ImageView(this).apply {
                        // Icons use a 70.getPx() height with CENTER_INSIDE; the image branch below
                        // replaces both with a 400.getPx() height and CENTER_CROP.
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            70.getPx()
                        )
                        // Image attachments are fetched into this view, PDF and video attachments
                        // get a fixed icon on a rounded background, and any other type shows
                        // nothing but is still clickable.
                        when (attachment.getFileType()) {
                            FileType.IMAGE -> {
                                // this@with is the row root's context; a bare this here would be
                                // the ImageView itself.
                                Picasso.with(this@with)
                                    .load(attachment.getImageProxyUrl())
                                    .into(this)
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    400.getPx()
                                )
                                scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            FileType.PDF -> {
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this@with,
                                        R.drawable.ic_pdf_attachment
                                    )
                                )
                                setBackgroundResource(R.drawable.rounded_payout_pending)
                            }
                            FileType.VIDEO -> {
                                setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this@with,
                                        R.drawable.ic_video_attachment
                                    )
                                )
                                setBackgroundResource(R.drawable.rounded_payout_pending)
                            }
                            else -> {}
                        }
                        isClickable = true
                        // Everything below runs at click time, so the token is read when the
                        // attachment is opened, not when the row is bound.
                        setOnClickListener {
                            // With a stored token, the map holds the authorization header "Bearer
                            // " followed by the token; without one it is empty. Only the PDF
                            // branch passes these headers.
                            val headers = SharedPrefsRepository.accessToken?.let { token ->
                                mapOf(
                                    Headers.AUTHORIZATION.value to "Bearer %s".format(token)
                                )
                            } ?: emptyMap()
                            when (attachment.getFileType()) {
                                FileType.IMAGE -> {
                                    // Images and videos are opened through getImageProxyUrl in
                                    // dialogs on the adapter's fragment manager, while PDFs and
                                    // other types use the attachment's url.
                                    WebViewDialog.show(
                                        fragmentManager = fragmentManager,
                                        title = "Attachment",
                                        url = attachment.getImageProxyUrl(),
                                        imageContent = true
                                    )
                                }
                                FileType.PDF -> {
                                    // The PDF viewer is started as a new activity from the row's
                                    // context and receives the headers map so it can send them
                                    // with its request.
                                    startActivity(
                                        PdfViewerActivity.launchPdfFromUrl(
                                            this@with,
                                            attachment.url,
                                            "Attachment",
                                            saveTo.ASK_EVERYTIME,
                                            true,
                                            headers
                                        )
                                    )
                                }
                                FileType.VIDEO -> {
                                    VideoViewDialog.show(
                                        fragmentManager,
                                        title = "Attachment",
                                        url = attachment.getImageProxyUrl()
                                    )

                                }
                                else -> {
                                    // Any other file type is handed to the system as a view
                                    // intent, leaving the choice of app to the platform.
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)))
                                }
                            }
                        }
                    }
                    binding.attachmentsContainer.addView(imgView)
                    // A 5.getPx() Space goes between attachments but not after the last one; three
                    // attachments give image, space, image, space, image.
                    if (attachment != attachments.last()) {
                        binding.attachmentsContainer.addView(Space(this@with).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                5.getPx()
                            )
                        })
                    }
                }
            }
            // The container is shown only when at least one attachment exists, so null or empty
            // lists leave no empty gap.
            binding.attachmentsContainer.showIf { !attachments.isNullOrEmpty() }
        }

        /**
         * Picks the first threshold the message's age meets and formats it with a plural resource,
         * passing the count as both quantity and format argument. For example, 72 hours is not
         * under one day but is at most 7 days, so it reads as 3 days.
         */
        fun parseMessageDate(date: Date): String {
            val context = weakContext.get() ?: return ""
            val todayDate = Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }
            val msgDate = Calendar.getInstance().apply { time = date }
            // Taken from the current month, so the week branch covers up to 28 to 31 days: with a
            // 30-day month, 30 days gives 30 / 7 = 4 weeks and 31 days falls to the month branch.
            val daysInMonth = todayDate.getActualMaximum(Calendar.DAY_OF_MONTH)
            return with(context.resources)
            {
                // Thresholds are checked in order on truncated differences (TimeUnit.convert drops
                // the remainder), so 119 minutes is still 1 hour and falls in the hour branch as
                // "1 hour". A date in the future gives a negative difference and lands in the
                // minute branch.
                when {
                    dateDiff(msgDate, todayDate, TimeUnit.HOURS) < 1L -> {
                        val minutesDiff = dateDiff(msgDate, todayDate, TimeUnit.MINUTES)
                        // The plural form is chosen from the Int value while the Long is passed as
                        // the formatting argument; both hold the same small count here.
                        getQuantityString(R.plurals.minute_delta, minutesDiff.toInt(), minutesDiff)
                    }
                    dateDiff(msgDate, todayDate, TimeUnit.DAYS) < 1L -> {
                        val hoursDiff = dateDiff(msgDate, todayDate, TimeUnit.HOURS)
                        getQuantityString(R.plurals.hour_delta, hoursDiff.toInt(), hoursDiff)
                    }
                    dateDiff(msgDate, todayDate, TimeUnit.DAYS) <= 7L -> {
                        val daysDiff = dateDiff(msgDate, todayDate, TimeUnit.DAYS)
                        getQuantityString(R.plurals.day_delta, daysDiff.toInt(), daysDiff)
                    }
                    dateDiff(msgDate, todayDate, TimeUnit.DAYS) <= daysInMonth -> {
                        // Weeks are whole days divided by 7 and truncated, so 13 days shows as 1
                        // week.
                        val weeksDayDiff = dateDiff(msgDate, todayDate, TimeUnit.DAYS).div(7)
                        getQuantityString(R.plurals.week_delta, weeksDayDiff.toInt(), weeksDayDiff)
                    }
                    dateDiff(msgDate, todayDate, TimeUnit.DAYS) <= 365L -> {
                        // The month count comes from monthDelta between today and the message date
                        // and is used for both plural choice and text.
                        todayDate.monthDelta(referenceDate = msgDate).let{
                            getQuantityString(R.plurals.month_delta, it, it)
                        }
                    }
                    else -> {
                        (todayDate.get(Calendar.YEAR) - msgDate.get(Calendar.YEAR)).let {
                            getQuantityString(R.plurals.year_delta, it, it)
                        }
                    }
                }
            }
        }

        /**
         * Subtracts from from to, so with the message as from and now as to, past messages give
         * positive values and future ones negative.
         */
        private fun dateDiff(from: Calendar, to: Calendar, timeUnit: TimeUnit): Long{
            val diff = to.time.time - from.time.time
            return timeUnit.convert(diff, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The footer layout is static, so bind has nothing to set and onBindViewHolder never calls it.
     */
    inner class LoaderViewHolder(view: View): UpdateViewHolder<UpdateLoader>(view) {
        override fun bind(item: UpdateLoader) {
        }

    }
}
