/*
 * Exercises ChatActivity against the Backend state that StandIn exposes. A typed message must
 * reach the backend's chat list and show on screen. An office message raises the appointment's
 * menu badge until its chat is closed. A picked image is uploaded and rendered. The customer chat
 * entry loads a web page for the appointment. Each test signs in first, drives the screen, then
 * waits on view text or on the serialized chat list that chat() reads.
 */
package com.wellevia.lightversion.ui.chat

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.view.children
import com.bridelor.technicians.domain.managers.websockets.WebSocketState
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend
import java.io.File
import java.time.Duration

/** Chat with the office through the hub: messages, unread count, attachments; customer chat. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest : ScreenTest() {

    /** The stand-in's chat list as text, read under the lock its writers hold. */
    private fun chat() = synchronized(Backend.state()) { backend("chat").toString() }

    @Test
    fun chatWithTheOfficeSendsThroughTheHubAndShowsTheReply() {
        val home = signIn()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.startIntent(home)).setup().get()
        waitForText(chat, "All Messages")
        chat.findViewById<EditText>(R.id.txtTextBody).setText("Running ten minutes late")
        chat.findViewById<View>(R.id.btnSend).performClick()
        // Both checks matter: the backend's chat list proves the send went out, and the screen
        // text proves the conversation shows it.
        waitFor { chat().contains("Running ten minutes late") }
        waitForText(chat, "Running ten minutes late")
        StandIn.office("officeMessage", 0, "Thanks, noted")
        waitForText(chat, "Thanks, noted")
    }

    @Test
    fun anOfficeMessageCountsOnTheAppointmentsBadgeUntilItsChatIsRead() {
        val home = signIn() as TabHomeActivity
        val flow = Robolectric.buildActivity(AppointmentFlowActivity::class.java, AppointmentFlowActivity.startIntent(home, 5001)).setup().get()
        // The office message travels over the websocket, so the socket must be OPEN and the flow's
        // menu button shown before it is sent.
        waitFor { home.websocketManager.websocketState == WebSocketState.OPEN && flow.binding.btnMenu.visibility == View.VISIBLE }
        StandIn.office("officeMessage", 5001, "The gate code is 1234")
        waitFor { flow.binding.tvMenuBadge.visibility == View.VISIBLE }
        assertEquals("1", flow.binding.tvMenuBadge.text.toString())
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.startIntent(flow, 5001)).setup()
        waitForText(chat.get(), "Customer asked to use the side entrance.")
        // Pausing and stopping the chat screen is what the test expects to mark the messages
        // viewed. After that, no "viewed":false entry is left in the backend list and the badge
        // hides.
        chat.pause().stop()
        waitFor { !chat().contains("\"viewed\":false") }
        waitFor { flow.binding.tvMenuBadge.visibility == View.GONE }
    }

    @Test
    fun aPickedFileIsUploadedAndSentWithTheMessage() {
        val home = signIn()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.startIntent(home)).setup().get()
        waitForText(chat, "All Messages")
        val authority = "com.wellevia.savers.provider"
        // getUriForFile reads the provider's paths from its meta-data, so FileProvider is created
        // for the authority first.
        Robolectric.buildContentProvider(FileProvider::class.java).create(chat.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!)
        val file = File(Environment.getExternalStorageDirectory(), "receipt.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        chat.findViewById<View>(R.id.btnAttach).performClick()
        // The attach button starts a picker for a result; its intent is kept so the result can be
        // delivered back to it.
        val picker = shadowOf(chat).nextStartedActivityForResult.intent
        val uri = FileProvider.getUriForFile(chat, authority, file)
        // Robolectric opens a provider's file descriptor only with java.io opened to it: the resolver hands the stream.
        shadowOf(chat.contentResolver).registerInputStream(uri, file.inputStream())
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        // The attachment is listed under a name ending in .jpeg even though a PNG was picked.
        waitForText(chat, ".jpeg", 40)
        chat.findViewById<View>(R.id.btnSend).performClick()
        // On the backend, the sent attachment carries an original_filename starting with image-,
        // not receipt.png.
        waitFor { chat().contains("\"original_filename\":\"image-") }
        // The sent image shows in the conversation, loaded through the stand-in's image proxy.
        fun attachments(v: View): List<ImageView> = when {
            // Only ImageViews directly inside attachmentsContainer count; any other group is
            // searched depth first through its children.
            v.id == R.id.attachmentsContainer -> (v as ViewGroup).children.filterIsInstance<ImageView>().toList()
            v is ViewGroup -> v.children.flatMap { attachments(it) }.toList()
            else -> emptyList()
        }
        // Each check first advances the main looper by 50 ms so that the image load can deliver
        // its drawable.
        waitFor(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); attachments(chat.window.decorView).any { it.drawable != null } }
    }

    @Test
    fun customerChatOpensTheAppointmentsConversation() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        clickText(home.window.decorView, "Chat")
        val chat = follow(home)
        val page = chat.findViewById<WebView>(R.id.webview)
        // The WebView's last loaded URL must carry appointment 5001's uuid.
        assertTrue(shadowOf(page).lastLoadedUrl.contains("0f4e7c1a-5001-4b7e-8c11-2a9d3e5f5001"))
    }
}
