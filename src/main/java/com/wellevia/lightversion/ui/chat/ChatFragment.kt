/*
 * Shows the chat thread for one appointment, or every message when the appointment id is 0, and
 * lets the user send text and file attachments. Requests go out through the chat manager, and
 * results come back as EventBus events on the main thread, which refresh the adapter. The paging
 * helper asks for older messages when the user drags the list up to item 0, and it is reset when
 * the history event arrives. Each picked file becomes an UploadTask in attachedFiles and goes
 * through optional compression in a coroutine, then an Rx upload to S3; the task's state drives
 * the attachment label and the send button. The draft is saved to default shared preferences on
 * pause and restored on resume, and a quick reply from the arguments is sent once the websocket is
 * open.
 */
package com.wellevia.lightversion.ui.chat

import android.net.Uri
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.MessagingBinding
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.setGone
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.FileType
import com.bridelor.technicians.data.model.entities.getFileTypeFromExtension
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.getFileFromContentUri
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.managers.websockets.WebSocketState
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * A null original file name from the upload response is replaced by the stored filename, so the
 * attachment still gets a display name.
 */
private fun UploadTask.toChatAttachment(): ChatMessageAttachment {
    return ChatMessageAttachment(
        filename = filename,
        url = fullUrl,
        original_filename = originalFileName ?: filename
    )
}

/**
 * Takes the last path segment up to its final dot, so a URI ending in clip.mp4 gives clip; a
 * segment with no dot, or a URI with no path segment, gives an empty string.
 */
val Uri.fileNameWithoutExtension: String
    get() {
        val fileName = lastPathSegment
        return fileName?.substringBeforeLast('.', missingDelimiterValue = "") ?: ""
    }

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment() {

    /**
     * A missing argument gives 0, which the fragment treats as the all-messages view: the
     * appointment button is hidden, the title reads All Messages and no appointment is loaded.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt("APPOINTMENT_ID") ?: 0
    }
    /**
     * Only a null arguments bundle gives true; a bundle without the key gives false from
     * getBoolean, which leaves the conversation open.
     */
    private val isConversationBlocked by lazy {
        arguments?.getBoolean("BLOCKED_CONVERSATION") ?: true
    }

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var s3UseCase: S3UseCase

    @Inject
    lateinit var websocketManager: WebSocketManagerProvider

    /**
     * Null until initMessagesList runs in onViewCreated, which is why the lifecycle methods and
     * event handlers reach it through safe calls.
     */
    private var mMessageAdapter: MessageAdapter? = null

    private var appointment: Appointment? = null

    /**
     * Holds the most recent upload subscription and is set back to null when that upload succeeds
     * or fails; each new file overwrites it.
     */
    internal var attachmentUploadDisposable: Disposable? = null

    lateinit var binding: MessagingBinding

    /**
     * Read in onCreate and cleared once sent, so the reply goes out at most once for each fragment
     * instance.
     */
    private var quickReplyMessage: String? = null

    /**
     * This class helps with paging the messages. It listens to recyclerview page scrolls and triggers
     * callback for requesting next page with messages if needed.
     */
    val pagerHelper: ScrollPagingHelper = ScrollPagingHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true)
        quickReplyMessage = arguments?.getString("QUICK_REPLY_TEXT")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MessagingBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI sets the layout manager before initMessagesList attaches the adapter, and
        // EventBus registration follows, so history events always find an adapter to refresh.
        initUI(view)
        setupStateChange()
        setupConnectionChangeReciever()
        initMessagesList()

        // Paired with the unregister call in onDestroyView, which ties event delivery to the
        // view's lifetime.
        EventBus.getDefault().register(this)
        loadAppointmentIfNeeded()

        refreshTitle()
        refreshAttachemntsText()

        binding.lstMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The callback runs only when a user drag moving upward reaches item 0; it asks
                // for older messages and shows the loading label, which the history event hides
                // again.
                pagerHelper.pageOnScroll(dy, recyclerView) {
                    getHistoryMessages()
                    binding.tvLoading.setGone(false)
                }

                binding.actionBar.isSelected = recyclerView.canScrollVertically(-1)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only drags set the flag, so programmatic scrolls such as scroll-to-bottom
                    // cannot trigger paging.
                    pagerHelper.scrolledByUser = true
                }

                // Slides the scroll-down button into view while newer messages lie below, and
                // moves it 150 px off to the right once the list reaches its bottom.
                if (recyclerView.canScrollVertically(1)) {
                    binding.btnScrollDown.animate()?.translationX(0f)
                } else {
                    binding.btnScrollDown.animate()?.translationX(150f)
                }
            }
        })

        binding.btnScrollDown.setOnClickListener {
            binding.lstMessages.smoothScrollToPosition(mMessageAdapter!!.itemCount - 1)
            binding.btnScrollDown.animate()?.translationX(150f)
        }


        setInputFieldHint()
        showFirstTimeDisclaimerIfNeeded()

        binding.lstMessages.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // A shrinking bottom edge, for example from 1800 to 1200, gives diffY 600;
                // scrolling by that amount keeps the last messages visible, and growth is ignored.
                val diffY = oldBottom - bottom
                if (diffY > 0) { // keyboard opened
                    binding.lstMessages.scrollBy(0, diffY)
                }
            }
        })

        binding.btnShowAppointment.showIf { appointmentId != 0 }
        binding.btnShowAppointment.setOnClickListener {
            analyticsLogEvent(AnalyticsEvent.APPOINTMENT_OPEN_FROM_CHAT)
            AppointmentFlowActivity.start(baseActivity, appointmentId)
        }
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.txtTextBody.afterTextChanged {
            refreshSendButtonState()
        }

        // moveTaskToBack(false) moves the task to the background only when this activity is the
        // root of its task.
        binding.btnMinimize.setOnClickListener {
            analyticsLogEvent(AnalyticsEvent.CHAT_MINIMIZED_BUTTON_CLICK, bundleOf("appointmentId" to appointmentId))
            // minimize app - setup
            MinimizedAppointmentUseCase().setMinimizedChat(
                requireActivity().taskId,
                appointmentId
            )
            // minimize app - moving task to the background
            requireActivity().moveTaskToBack(false)
        }

        // send the quick reply passed in the arguments, if any
        sendQuickReplyIfNeeded()
    }

    /**
     * Enabled when there is text, or when at least one file is attached and every attached file
     * has either uploaded or failed. With one file uploaded, one still uploading and an empty
     * field, the button stays disabled. Failed files count as finished here but are dropped by the
     * send filter.
     */
    private fun refreshSendButtonState() {
        val hasMessage = binding.txtTextBody.text.isNotEmpty()
        val hasUploadedFiles = (attachedFiles.isNotEmpty() && attachedFiles.all { it.isUploaded() || it.uploadErrorCode != null })
        binding.btnSend.enabledIf(hasMessage || hasUploadedFiles)
    }

    /**
     * Pages backwards from the id of the first, oldest message in the list; an empty list sends a
     * null id. The results arrive later as a HistoryChatMessagesReceived event.
     */
    private fun getHistoryMessages() {
        val messagesList = mMessageAdapter?.mMessagesList ?: return
        if (binding.lstMessages == null) {
            return
        }
        val oldestMessage: ChatMessage? = messagesList.firstOrNull()
        val oldestMessageId: Long? = oldestMessage?.id
        chatManager.getHistoryMessages(oldestMessageId, appointmentId)
    }

    override fun onStart() {
        super.onStart()
        // Marking as read both here and in onStop also covers messages that arrived while the
        // screen was showing.
        chatManager.markMessagesRead(mMessageAdapter?.mMessagesList)
    }

    override fun onResume() {
        super.onResume()
        websocketManager.reconnectIfNeeded()
        restoreState()
        refreshWebsocketStatusMessage()
    }

    override fun onPause() {
        super.onPause()
        saveCurrentState(false)
    }

    override fun onStop() {
        super.onStop()
        chatManager.markMessagesRead(mMessageAdapter?.mMessagesList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Writes the draft asynchronously through apply, under one key shared by every chat.
     */
    private fun saveCurrentState(atTheStart: Boolean) {

        val currMessage = binding.txtTextBody.text?.toString().orEmpty()

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()

        editor.putString(MESSAGE, currMessage)

        editor.apply()
    }

    /**
     * Blocked conversations skip the restore; otherwise the caret is placed after the restored
     * text.
     */
    private fun restoreState() {
        if (!isConversationBlocked) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val localMessage = if (preferences != null) preferences.getString(MESSAGE, "") else ""
            binding.txtTextBody.setText(localMessage)
            binding.txtTextBody.text?.let {
                binding.txtTextBody.setSelection(it.length)
            }
        }
    }

    /**
     * The history request is issued after the adapter is attached. The scroll to the bottom runs
     * only if the new adapter already has items.
     */
    fun initMessagesList() {

        Timber.d("init message list")

        mMessageAdapter = MessageAdapter(appointmentId, chatManager, childFragmentManager)
        binding.lstMessages.adapter= mMessageAdapter



        // scroll to bottom
        if (mMessageAdapter!!.itemCount > 0) {
            Timber.d("scroll to bottom. total count = ${mMessageAdapter!!.itemCount}")
            binding.lstMessages.scrollToPosition(mMessageAdapter!!.itemCount - 1)
        }

        chatManager.getCleanHistory(appointmentId)
    }

    override fun onDestroy() {
        activity?.let {
        }
        super.onDestroy()
    }

    private fun setupStateChange() {
    }

    private fun setupConnectionChangeReciever() {

    }

    /**
     * Blocked conversations get no send or remove listeners, but the attach button is wired in
     * both cases.
     */
    private fun initUI(rootView: View) {
        binding.txtTextBody.isEnabled = !isConversationBlocked
        if(isConversationBlocked) {
            binding.txtTextBody.isEnabled = false
            binding.btnSend.isEnabled = false
            binding.relSendMessage.isEnabled = false
        }else{
            binding.btnSend.setOnClickListener {
                val message = binding.txtTextBody.text.toString()

                // gather the uploaded files
                val attachments = attachedFiles
                    .filter { it.isUploaded() }
                    .map { task ->
                        task.toChatAttachment()
                }

                chatManager.sendMessage(message, appointmentId, attachments)

                // Clearing the field fires afterTextChanged and so refreshes the send button;
                // saving straight away overwrites the stored draft, so the sent text is not
                // restored on resume.
                binding.txtTextBody.setText("")
                saveCurrentState(true)
                if (mMessageAdapter?.mMessagesList?.isEmpty() == false) {
                }

                clearAttachments()
            }
            binding.btnRemoveAttachments.setOnClickListener {
                clearAttachments()
            }

        }
        binding.btnAttach.setOnClickListener {
            attachFile()
        }

        initList(rootView)
    }

    private fun initList(rootView: View) {
        if (activity != null) {
            // Runs only while the fragment is attached to an activity, which the layout manager
            // needs as its context.
            val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            layoutManager.isAutoMeasureEnabled = true

            binding.lstMessages.layoutManager = layoutManager
        }
    }


    /**
     * The menu path passes true; other callers can reconnect without a toast.
     */
    fun onRefreshButtonClick(showToast: Boolean) {
        if (showToast) {
            Toast.makeText(activity, R.string.reconnecting, Toast.LENGTH_SHORT).show()
        }
        websocketManager.reconnect()
    }

    /**
     * All handlers run on the main thread, so they can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.ChatMessageReceived) {
        mMessageAdapter?.onNewMessageReceived()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.ChatMessagesMarkedRead) {
        mMessageAdapter?.onMessageMarkedRead()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketStateChanged) {
        refreshWebsocketStatusMessage()
        // A state change may mean the socket has just opened, which is when a pending quick reply
        // can be sent.
        sendQuickReplyIfNeeded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.HistoryChatMessagesReceived) {
        Timber.d("history chat message received")
        // New messages refresh the adapter with the message that was at index 0 when paging began.
        // NO_MORE_MESSAGES stops paging for good, because reset does not clear noMorePages. The
        // reset lets the next drag to the top request another page.
        if(event.type == Events.HistoryChatMessagesReceived.ResponseType.NEW_MESSAGES_ADDED) {
            mMessageAdapter!!.refresh(pagerHelper.previousFirstMsg)
        }
        if(event.type == Events.HistoryChatMessagesReceived.ResponseType.NO_MORE_MESSAGES) {
            pagerHelper.noMorePages = true
        }
        binding.tvLoading.setGone(true)
        pagerHelper.reset()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_chat, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ic_refresh) {
            onRefreshButtonClick(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getAnalyticsScreenName(): String = "CHAT_SCREEN"

    /**
     * Each of the three known states sets the label; any other state leaves it as it was.
     */
    private fun refreshWebsocketStatusMessage() {

        val websocketState = websocketManager.websocketState

        if (websocketState == WebSocketState.OPEN) {
            binding.tvConnectionStatus.visibility = View.GONE
        }
        if (websocketState == WebSocketState.CONNECTING) {
            binding.tvConnectionStatus.visibility = View.VISIBLE
            binding.tvConnectionStatus.setText(R.string.chat_connection_status_connecting)
        }
        if (websocketState == WebSocketState.CLOSED) {

            binding.tvConnectionStatus.visibility = View.VISIBLE
            binding.tvConnectionStatus.setText(R.string.chat_connection_status_disconnected)
        }
    }

    /**
     * Only positive ids are fetched. A loaded appointment updates the title, and errors go through
     * the error handler with a message and are also logged.
     */
    private fun loadAppointmentIfNeeded() {

        if (appointmentId <= 0) return

        AppointmentUseCase().getAppointment(appointmentId)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .compose(handleError(WeakReference<ErrorViewer>(this), "Appointment could not be loadedd"))
            .subscribe(
                { setAppointment(it) },
                { Timber.e(it) }
            )
    }

    private fun setAppointment(value: Appointment) {
        this.appointment = value
        refreshAppointmentDetails()
    }

    private fun refreshAppointmentDetails() {
        refreshTitle()
    }

    /**
     * The title is emptied first, so it stays blank until the appointment loads. For id 42 with
     * device Phone it becomes the customer name, then a line reading #42   Phone. The name uses
     * the book font at size 18 and the second line the bold font at size 14, both passed through
     * getPx.
     */
    private fun refreshTitle() {

        if (appointmentId != 0) {
            binding.tvTitle.text = ""

            val appointment = appointment
            if (appointment != null) {
                val customer =
                    (appointment.contact?.fullName ?: "")
                val device = appointment.mainDevice?.title ?: ""
                val appointmentDescription = "#$appointmentId   $device"
                val fullTitle = "$customer\n$appointmentDescription"
                var title = fullTitle.withFont(requireContext(), customer, R.font.circular_pro_book, 18.getPx())
                title = title.withFont(requireContext(), appointmentDescription, R.font.circular_pro_bold, 14.getPx())
                binding.tvTitle.text = title
            }
        } else {
            binding.tvTitle.text = "All Messages"
        }
    }

    private fun setInputFieldHint() {
        binding.txtTextBody.hint = when (isConversationBlocked) {
            true -> getString(R.string.blocked_message)
            false -> "Start typing..."
        }
    }

    private fun showFirstTimeDisclaimerIfNeeded() {
        val dismissed = SharedPrefsRepository.getDismissedGeneralChatDisclaimer()
        appointmentId
        // the disclaimer is always hidden
        binding.generalChatDisclaimer.visibility = View.GONE
    }

    private fun dismissFirstTimeDisclaimer(view: View) {
        SharedPrefsRepository.setDismissedGeneralChatDisclaimer(true)
        binding.generalChatDisclaimer.visibility = View.GONE
    }

    /**
     * While the socket is not open the message stays pending; the WebsocketStateChanged handler
     * calls this again, so the message goes out once the socket opens.
     */
    private fun sendQuickReplyIfNeeded() {

        if (quickReplyMessage == null) {
            return
        }

        if (websocketManager.websocketState == WebSocketState.OPEN) {
            chatManager.sendMessage(quickReplyMessage!!, appointmentId)
            // the quick reply is sent only once
            quickReplyMessage = null
        }
    }

    // ---------------attachments

    private val fileAttachLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
            // Registered during construction, as the Activity Result API requires before the
            // fragment is created. An empty pick returns early and keeps the current attachments;
            // a non-empty pick replaces them.
            if (it.isEmpty()) return@registerForActivityResult
            clearAttachments()
            // Files are handled one after another inside one coroutine, so each compression
            // finishes before the next file starts, while the uploads run side by side through Rx.
            lifecycleScope.launch {
                it.forEach { uri ->
                    val file = uri.getFileFromContentUri(requireContext()) ?: return@forEach

                    // The task starts with the local file name, which the upload response replaces
                    // later.
                    val uploadTask = UploadTask(file.name)

                    val fileType = getFileTypeFromExtension(file.extension)
                    var fileForUpload = file
                    var cleanUpFile = false

                    // The task is added before compression starts, so the label shows the file as
                    // in progress from the beginning.
                    saveAttachemt(uploadTask)
                    refreshAttachemntsText()

                    // compress before upload if needed
                    if (fileType == FileType.VIDEO) {
                        uploadTask.isCompressing = true
                        refreshAttachemntsText()
                        val fileUri = Uri.fromFile(file)
                        val resultFile = compressVideo(fileUri)
                        uploadTask.isCompressing = false

                        // If compression fails or is cancelled, the original file is uploaded;
                        // cleanUpFile stays false, so the original is never deleted.
                        if (resultFile != null) { //compress succeeded
                            uploadTask.isCompressing = false
                            fileForUpload = resultFile
                            refreshAttachemntsText()
                            cleanUpFile = true
                        }
                    }

                    if (fileType == FileType.IMAGE) {
                        uploadTask.isCompressing = true
                        refreshAttachemntsText()

                        val resultFile = compressImage(file)
                        uploadTask.isCompressing = false

                        if (resultFile != null) {
                            uploadTask.isCompressing = false
                            fileForUpload = resultFile
                            refreshAttachemntsText()
                            cleanUpFile = true
                        }
                    }

                    // Each subscription writes only into its own task; after success the label
                    // shows the original file name. A compressed copy is deleted whether the
                    // upload succeeds or fails.
                    attachmentUploadDisposable = s3UseCase.uploadImageGetResponse(
                            S3BucketType.MESSAGE_ATTACHMENTS,
                            fileForUpload
                        ).compose(applySchedulers(WeakReference<DisposableManager>(this@ChatFragment)))
                            .subscribe(
                                { t ->
                                    attachmentUploadDisposable = null
                                    val attachmentResponse = t.result
                                    if (attachmentResponse != null) {
                                        uploadTask.originalFileName = attachmentResponse.originalFileName
                                        uploadTask.fullUrl = attachmentResponse.fullUrl
                                        uploadTask.filename = attachmentResponse.filename

                                        refreshAttachemntsText()
                                    }
                                    if (cleanUpFile) fileForUpload.delete()
                                },
                                { error ->
                                    uploadTask.uploadErrorCode = 100
                                    attachmentUploadDisposable = null
                                    refreshAttachemntsText()

                                    if (cleanUpFile) fileForUpload.delete()
                                }
                            )
                }

                // Runs once every upload has been started, not once they finish.
                refreshAttachemntsText()
            }
        }

    /**
     * The document picker offers only images, PDFs and videos.
     */
    private fun attachFile() {
        fileAttachLauncher.launch(
            arrayOf(
                "image/*",
                "application/pdf",
                "video/*",
            )
        )
    }

    /**
     * previousFirstVisibleItem starts at Int.MAX_VALUE, so the first position seen always counts
     * as a change. hasScrolledUp, once set, survives reset, and noMorePages is never cleared here.
     */
    class ScrollPagingHelper(
        private var hasScrolledUp: Boolean = false,
        private var previousFirstVisibleItem: Int = Int.MAX_VALUE,
        var scrolledByUser: Boolean = false,
        var previousFirstMsg: ChatMessage? = null,
        var noMorePages: Boolean = false
    ) {

        fun pageOnScroll(dy: Int, recyclerView: RecyclerView, callNextPage: () -> Unit) {

            // only scrolling up can request older pages
            if (dy >= 0) return

            if(noMorePages) return

            if (dy < 0 && !hasScrolledUp) {
                hasScrolledUp = true
                Timber.d("canScrollUp set: $hasScrolledUp")
            }

            val firstVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            // Acts only when the first visible position changes, so repeated callbacks at one
            // position are ignored. Dragging through positions 3, 2, 1 and 0 fires a single
            // request at 0, and further callbacks at 0 do nothing until reset.
            if (hasScrolledUp && firstVisibleItemPosition != previousFirstVisibleItem) {
                previousFirstVisibleItem = firstVisibleItemPosition
                Timber.d("firstVisibleItemPosition = $firstVisibleItemPosition")

                if (firstVisibleItemPosition == 0) {
                    if (scrolledByUser) {
                        Timber.d("load next page")
                        // The first message is saved before the request so that the refresh can
                        // use it once older messages arrive.
                        previousFirstMsg = (recyclerView.adapter as? MessageAdapter)?.mMessagesList?.get(0)
                        callNextPage()
                    }
                }
            }
        }

        fun reset() {
            previousFirstMsg = null
            previousFirstVisibleItem = Int.MAX_VALUE
            scrolledByUser = false
        }
    }

    private fun clearAttachments() {
        attachedFiles.clear()
        refreshAttachemntsText()
    }

    /**
     * Holds one task per picked file; it is cleared on each new pick, on send and by the remove
     * button.
     */
    private val attachedFiles = mutableListOf<UploadTask>()

    internal fun saveAttachemt(attachment: UploadTask) {
        attachedFiles.add(attachment)
        refreshAttachemntsText()
    }

    /**
     * A compressing or pending task shows Uploading ..., a positive error code shows Upload error,
     * and an uploaded task shows its original name. One uploaded report.pdf plus one failed file
     * gives report.pdf, then Upload error, on two lines. The send button is refreshed at the end,
     * so every attachment change updates it.
     */
    internal fun refreshAttachemntsText() {
        val text = attachedFiles.map { task ->
            when {
                task.isCompressing -> "Uploading ..."
                (task.uploadErrorCode ?: 0) > 0 -> "Upload error"
                task.isUploaded() -> task.originalFileName
                else -> "Uploading ..."
            }
        }.joinToString(separator = "\n")

        binding.tvAttachemnt.text = text
        binding.tvAttachemnt.showIf { text.isNotBlank() }
        binding.btnRemoveAttachments.showIf {
            binding.tvAttachemnt.visibility == View.VISIBLE && attachedFiles.isNotEmpty()
        }

        refreshSendButtonState()
    }

    /**
     * Any exception returns null so the caller uploads the original file. An unreadable image, for
     * which decodeFile returns null, also returns null before any temp file is created. Output is a
     * JPEG at quality 80 in a new temp file.
     */
    private suspend fun compressImage(inputFile: File, quality: Int = 80): File? {
        return try {
            val bitmap = BitmapFactory.decodeFile(inputFile.absolutePath) ?: return null

            // Compress the Bitmap
            val outputFile = File.createTempFile("image-", ".jpeg")
            // The temp file is made in the system temp directory and deleted by the upload
            // callbacks once the upload finishes.
            outputFile.outputStream().use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            }

            outputFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Turns the callback-based compressor into a suspend call: it resumes with the output file on
     * success, with null when no path is given, and with null on failure or cancellation. Only one
     * URI is passed, so one of these callbacks is expected per call. Turning off the minimum
     * bitrate check means low-bitrate videos are still compressed rather than skipped.
     */
    internal suspend fun compressVideo(videoUri: Uri): File? {
        return suspendCoroutine { continuation ->

            VideoCompressor.start(
                context = requireContext(),
                uris = listOf(videoUri),
                storageConfiguration = AppSpecificStorageConfiguration(),
                configureWith = Configuration(
                    isMinBitrateCheckEnabled = false,
                    // output named after the source file
                    videoNames = listOf(videoUri.fileNameWithoutExtension),
                ),
                listener = object : CompressionListener {
                    override fun onProgress(index: Int, percent: Float) {
                    }

                    override fun onStart(index: Int) {
                    }

                    override fun onSuccess(index: Int, size: Long, path: String?) {
                        continuation.resume(path?.let { File(it) })
                    }

                    override fun onFailure(index: Int, failureMessage: String) {
                        continuation.resume(null)
                    }

                    override fun onCancelled(index: Int) {
                        continuation.resume(null)
                    }
                }
            )
        }
    }

    companion object {
        /**
         * One preferences key for the draft, shared by every chat.
         */
        private const val MESSAGE = "message"
    }
}
