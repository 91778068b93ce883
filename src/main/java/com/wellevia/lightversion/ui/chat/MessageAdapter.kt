/*
 * Shows chat messages in a RecyclerView, either for one appointment or for the general chat, using
 * a snapshot list copied from ChatManager. The snapshot is taken in init and again on every
 * refresh, which rebinds every row and then scrolls. getItemViewType splits rows by whether the
 * current user sent the message, and that choice fixes which layout and binding each holder uses.
 * Binding fills in the text, a date that reflects delivery state, read status, sender and
 * attachment thumbnails that open a matching viewer. Messages tied to an appointment, when shown
 * outside that appointment, open its chat on tap.
 */
package com.wellevia.lightversion.ui.chat

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.MessageLeftBinding
import com.wellevia.lightversion.databinding.MessageRightBinding
import com.wellevia.lightversion.ui.extentions.px
import com.wellevia.lightversion.utils.DateUtils
import com.wellevia.lightversion.utils.Utils
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.shared.dialogs.VideoViewDialog
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog
import com.bridelor.technicians.data.Headers
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.FileType
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo
import com.squareup.picasso.Picasso
import timber.log.Timber

class MessageAdapter(
    val appointmentId: Int?,
    val chatManager: ChatManager,
    val fragmentManager: FragmentManager,
) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    /**
     * Snapshot of the messages being shown. populateMessagesList replaces a null result with an
     * empty list, so after init it is non-null unless assigned from outside.
     */
    var mMessagesList: List<ChatMessage>?

    var isInAppointmentContext: Boolean = false

    /**
     * The list is populated before isInAppointmentContext is computed. populateMessagesList reads
     * appointmentId directly, so it does not depend on that flag.
     */
    init {
        mMessagesList = emptyList()
        populateMessagesList()
        // A null appointmentId counts as 0, so both null and non-positive ids mean the general
        // chat.
        isInAppointmentContext = (appointmentId ?: 0) > 0
    }


    /**
     * Captured in onAttachedToRecyclerView so refresh can scroll. It stays null until the adapter
     * is attached, and until then scrolling is skipped.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // The view type comes from getItemViewType, which returns 0 for the current user's
        // messages and 1 for others. Direction converts that value.
        val messageDirection = Direction.getDirection(viewType)

        val layout = if (messageDirection == Direction.DIRECTION_INCOMING) {
            R.layout.message_right
        } else if (messageDirection == Direction.DIRECTION_OUTGOING) {
            R.layout.message_left
        } else {
            0
        }

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return MessageViewHolder(view, messageDirection)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Rows are recycled, so every view state set here is reset on each bind rather than only set
     * in some cases.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)!!
        val previousMessage = if (position >= 1) getItem(position - 1) else null
        if (previousMessage != null) {
            item.direction!!.compareTo(previousMessage.direction!!, true)
        }
        if (item.isSentByCurrentUser()) {
            val currentUser = UserUseCase().currentUser
            currentUser?.profilePictureUrl
        }

        val sender = item.sender
        Utils.linkifyText(
            holder.txtMessage,
            item.getDisplayText(isInAppointmentContext) ?: "".replace("\n", "<br />"),
            "#FFFFFF"
        )


        // A recycled holder may still carry the startChat listeners from an earlier appointment
        // message. Clearing them stops a plain message from opening a chat.
        holder.itemView.setOnClickListener(null)
        holder.txtMessage.setOnClickListener(null)

        holder.txtMessage.apply {
            isClickable = true
            setTextIsSelectable(true)
            isFocusable = false
        }

        val builder = StringBuilder()
        if (!item.isSentByCurrentUser()) {
            builder.append(sender)
        }
        if (item.appointmentId > 0 && !isInAppointmentContext) {
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }
            builder.append("#" + item.appointmentId)
        }

        // Pending messages are drawn at 30% opacity until their delivery state changes and the
        // list is refreshed.
        holder.txtMessage.alpha =
            if (item.deliveryState == ChatMessage.DeliveryState.PENDING) 0.3f else 1f

        // For pending messages a marker character is appended inside the date pattern itself,
        // after a space, so it appears at the end of the formatted date.
        val prefix = if (item.deliveryState == ChatMessage.DeliveryState.PENDING) " \uD83D\uDD52" else ""

        holder.txtDate.text =
            DateUtils().format(
                item.created, "MMM dd, hh:mm:ss a $prefix", null
            )

        val color = if (item.deliveryState == ChatMessage.DeliveryState.PENDING)
            R.color.error_red
        else
            R.color.smoking_blue
        holder.txtDate.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                color
            )
        )
        holder.setRead(item.viewed, item)
        holder.refreshAttachments(item)

        // Only when the row carries an appointment the current screen is not about. Both the row
        // and the text get the listener, because the selectable text view would otherwise consume
        // the tap.
        if (item.appointmentId > 0 && !isInAppointmentContext) {
            holder.itemView.setOnClickListener {
                startChat(holder, item)
            }
            holder.txtMessage.setOnClickListener {
                startChat(holder, item)
            }
        }
        holder.showSender(item)

        // Hides the text view when the linkified text is blank, for example a message that only
        // has attachments.
        holder.txtMessage.showIf {
            holder.txtMessage.text.isNotBlank()
        }
    }

    private fun startChat(holder: MessageViewHolder, message: ChatMessage) {
        // Opens the chat for the message's appointment. The slide transition is applied only when
        // the context is a BaseActivity; other contexts get the default animation.
        ChatActivity.start(holder.itemView.context, message.appointmentId, true)
        (holder.itemView.context as? BaseActivity)?.overridePendingTransition(
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
    }

    override fun getItemCount(): Int {
        return mMessagesList!!.size
    }

    /**
     * Returns 0 for messages sent by the current user and 1 for everyone else. A missing item also
     * gets 0.
     */
    override fun getItemViewType(pos: Int): Int {
        val msg = getItem(pos)
        return if (msg != null) {
            if (msg.isSentByCurrentUser()) {
                0
            } else {
                1
            }

        } else {
            0
        }
    }

    /**
     * Returns null only when the list access throws NullPointerException, which here means
     * mMessagesList is null.
     */
    private fun getItem(position: Int): ChatMessage? {
        return try {
            mMessagesList!![position]
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Every row reports the same id, 0.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * Matches with equals and returns the first equal message's index. It returns 0 when there is
     * no match or no list, so refresh then falls back to the top. Example: with messages [a, b,
     * c], getIndex(c) is 2.
     */
    fun getIndex(chatMessage: ChatMessage): Int {
        mMessagesList?.forEachIndexed { index, message ->
            if (chatMessage == message) {
                return index
            }
        }

        return 0
    }

    /**
     * Holds the views of one row. Only one of the two bindings is created, chosen by
     * messageDirection, so the read-status, sent-by and attachment views below are null for the
     * other layout, and the ?. calls on them do nothing.
     */
    inner class MessageViewHolder(
        val convertView: View,
        val messageDirection: Direction,
    ) : RecyclerView.ViewHolder(
        convertView
    ) {
        val txtMessage: TextView
        val txtDate: TextView

        val messageRightBindings: MessageRightBinding? by lazy {
            if (messageDirection == Direction.DIRECTION_INCOMING) {
                MessageRightBinding.bind(convertView)
            } else null
        }

        val messageLeftBindings: MessageLeftBinding? by lazy {
            if (messageDirection == Direction.DIRECTION_OUTGOING) {
                MessageLeftBinding.bind(convertView)
            } else null
        }

        /**
         * These initializers run at construction and force the lazy bindings, so binding happens
         * when the holder is created, not on first use.
         */
        val txtReadBy: TextView? = messageRightBindings?.txtReadBy
        val ivReadIcon: ImageView? = messageRightBindings?.ivReadIcon
        val txtSentBy: TextView? = messageLeftBindings?.txtSentBy

        val attachmentsContainer: LinearLayout? = messageRightBindings?.attachmentsContainer
            ?: messageLeftBindings?.attachmentsContainer


        init {
            // Both layouts are expected to contain txtMessage and txtDate, which is why these are
            // looked up by id instead of through a binding.
            txtMessage = convertView.findViewById<TextView>(R.id.txtMessage)
            txtDate = convertView.findViewById<TextView>(R.id.txtDate)
        }

        fun setRead(read: Boolean, message: ChatMessage) {
            val blue = Color.parseColor("#017AFF")
            val unreadTextColor = Color.parseColor("#B4B9D1")
            val unreadIconColor = Color.parseColor("#CECED8")

            // When read, the receiver's name inside "Read by ..." is passed to withFont with the
            // bold font. Unread messages get the plain "Unread" text.
            txtReadBy?.text =
                if (read) {
                    "Read by ${message.receiver}".withFont(
                        convertView.context,
                        message.receiver,
                        R.font.circular_pro_bold
                    )
                } else {
                    "Unread"
                }
            txtReadBy?.setTextColor(
                if (read) blue else unreadTextColor
            )
            // MULTIPLY tints the icon's existing pixels with blue when read and with grey when
            // unread.
            ivReadIcon?.setColorFilter(
                if (!read) unreadIconColor else blue,
                PorterDuff.Mode.MULTIPLY
            )
            // The read icon is hidden while the message is still pending, whatever its read flag
            // says.
            ivReadIcon?.showIf {
                message.deliveryState != ChatMessage.DeliveryState.PENDING
            }
        }

        fun showSender(message: ChatMessage) {
            // Only messages from others set the text. For the current user's own messages the view
            // is left as it is.
            if (!message.isSentByCurrentUser()) {
                txtSentBy?.text = "Sent by ${message.sender}"
            }
        }

        fun refreshAttachments(message: ChatMessage) {
            // The container is cleared first because a recycled holder still holds the previous
            // message's thumbnails.
            attachmentsContainer?.removeAllViews()
            message.attachments?.forEach { attachment ->
                val imageView = ImageView(convertView.context)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Default thumbnail is 100 by 60 in px units, used for PDF, video and other files.
                // Images switch to a 100 by 100 center-cropped square.
                imageView.layoutParams = LinearLayout.LayoutParams(100.px, 60.px)
                when (attachment.getFileType()) {
                    FileType.IMAGE -> {
                        Picasso.with(convertView.context).load(attachment.getImageProxyUrl()).into(imageView)
                        imageView.layoutParams = LinearLayout.LayoutParams(100.px, 100.px)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    FileType.PDF -> {
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                convertView.context,
                                R.drawable.ic_pdf_attachment
                            )
                        )
                    }
                    FileType.VIDEO -> {
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                convertView.context,
                                R.drawable.ic_video_attachment
                            )
                        )
                    }
                    else -> {}
                }
                imageView.isClickable = true
                imageView.setOnClickListener {
                    // A bearer Authorization header is built only when an access token exists,
                    // otherwise the map is empty. Only the PDF viewer receives these headers.
                    val headers = SharedPrefsRepository.accessToken?.let {
                        mapOf(
                            Headers.AUTHORIZATION.value to String.format("Bearer %s", it),
                        )
                    } ?: mapOf()

                    when (attachment.getFileType()) {
                        FileType.IMAGE -> {
                            // Images open in WebViewDialog through the proxy URL used for the
                            // thumbnail, not through attachment.url.
                            WebViewDialog.show(
                                fragmentManager,
                                "Attachment",
                                attachment.getImageProxyUrl(),
                                false,
                                true,
                                true,
                            )
                        }
                        FileType.PDF -> {
                            // PDFs load from attachment.url, with the auth headers and a prompt on
                            // every save.
                            val intent = PdfViewerActivity.launchPdfFromUrl(
                                convertView.context,
                                attachment.url,
                                "Attachment",
                                saveTo.ASK_EVERYTIME,
                                true,
                                headers = headers
                            )
                            convertView.context.startActivity(intent)
                        }
                        FileType.VIDEO -> {
                            // Videos play in VideoViewDialog, which is also given
                            // getImageProxyUrl.
                            VideoViewDialog.show(
                                fragmentManager,
                                "Attachment",
                                attachment.getImageProxyUrl(),
                                false,
                                true,
                                true,
                            )
                        }
                        else -> {
                            // Any other file type is handed to whatever app handles ACTION_VIEW
                            // for attachment.url.
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url))
                            convertView.context.startActivity(browserIntent)

                        }
                    }


                }

                attachmentsContainer?.addView(imageView)
            }
            // The container is shown only when the message has at least one attachment. A null
            // list counts as none.
            attachmentsContainer?.showIf {
                message.attachments?.isNotEmpty() == true
            }
        }

    }

    /**
     * A new message and a read receipt both trigger a full refresh, which rebuilds the snapshot
     * and scrolls to the newest message.
     */
    fun onNewMessageReceived() {
        refresh()
    }

    fun onMessageMarkedRead() {
        refresh()
    }

    /**
     * After reloading, refresh scrolls smoothly to the last item when no anchor is given. With 20
     * messages it scrolls to position 19. With an anchor, that message is placed at the top with
     * offset 0, keeping the view steady while older messages are inserted above it.
     */
    fun refresh(lastTopMessage: ChatMessage? = null) {
        Timber.d("refresh")
        populateMessagesList()
        notifyDataSetChanged()
        if (lastTopMessage == null) {
            mMessagesList?.apply {
                if (isNotEmpty()) {
                    recyclerView?.smoothScrollToPosition(this.size - 1)
                }
            }
        } else {
            // The anchor path casts the layout manager to LinearLayoutManager.
            val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(getIndex(lastTopMessage),
                0
            )
        }
    }


    /**
     * Copies the source collection with toList, so changes inside ChatManager only show up after
     * the next refresh. An appointment with no entry in appointmentMessages yields null.
     */
    private fun populateMessagesList() {
        if (appointmentId != null && appointmentId > 0) {
            mMessagesList =
                chatManager.appointmentMessages[appointmentId]?.toList()
        } else {
            mMessagesList = chatManager.mGeneralChatMessages.toList()
        }

        // Replaces a null lookup result with an empty list, so getItemCount and the scroll logic
        // see an empty chat.
        if (mMessagesList == null) null.apply {
            mMessagesList = emptyList()
        }
    }





    interface OnMessageAdapterInteractionListener {
        fun onSendMessage(dest: String)
    }
}
