package com.wellevia.lightversion.ui.chat

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** S9 chat with the office through the hub, S10 customer chat. */
class ChatTest : ScreenTest() {

    @Test
    fun chatWithTheOfficeSendsThroughTheHubAndShowsTheReply() {
        val home = signIn()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.startIntent(home)).setup().get()
        waitForText(chat, "All Messages")
        chat.findViewById<EditText>(R.id.txtTextBody).setText("Running ten minutes late")
        chat.findViewById<View>(R.id.btnSend).performClick()
        waitFor { backend("chat").toString().contains("Running ten minutes late") }
        waitForText(chat, "Running ten minutes late")
        StandIn.office("officeMessage", 0, "Thanks, noted")
        waitForText(chat, "Thanks, noted")
    }

    @Test
    fun customerChatOpensTheAppointmentsConversation() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        clickText(home.window.decorView, "Chat")
        val chat = follow(home)
        val page = chat.findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(page).lastLoadedUrl.contains("0f4e7c1a-5001-4b7e-8c11-2a9d3e5f5001"))
    }
}
