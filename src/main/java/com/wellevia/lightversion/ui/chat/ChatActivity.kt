package com.wellevia.lightversion.ui.chat

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.base.BaseActivity
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity<ChatFragment>() {
    override fun createFragmentInstance(): ChatFragment {
        return ChatFragment()
    }

    companion object {
        // Brings an existing minimized chat task to the front, otherwise starts a new chat
        fun startOrResume(from: Context, appointmentId: Int): Intent? {
            // Either branch has already acted: null means the existing task came forward,
            // otherwise the returned intent was started.
            return if (MinimizedAppointmentUseCase().minimizedChatExists()) {
                val am =
                    SaversApplication.getAppContext().getSystemService(ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(MinimizedAppointmentUseCase.minimizedChatTaskId!!, 0)
                null
            } else {
                startIntent(from, appointmentId)
            }
        }

        fun startIntent(
            from: Context?,
            appointmentId: Int? = null,
            slideOnExit: Boolean = false,
            isBlocked: Boolean = false,
            quickReplyMessage: String? = null
        ): Intent {
            val intent = Intent(from, ChatActivity::class.java)
            // Zero, negative or null ids leave APPOINTMENT_ID unset.
            appointmentId?.takeIf { it > 0 }?.let { intent.putExtra("APPOINTMENT_ID", it) }
            intent.putExtra("OVERRIDE_TRANSITION", slideOnExit)
            intent.putExtra("BLOCKED_CONVERSATION", isBlocked)
            intent.putExtra("QUICK_REPLY_TEXT", quickReplyMessage)
            // CLEAR_TASK only works with NEW_TASK; together they replace any existing task for
            // this activity.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // With a null context the intent is built and returned but nothing starts.
            from?.startActivity(intent)
            return intent
        }

        @JvmOverloads
        fun start(
            from: Context?,
            appointmentId: Int? = null,
            slideOnExit: Boolean = false,
            isBlocked: Boolean = false,
            quickReplyMessage: String? = null
        ) {
            // startIntent already launches the activity
            startIntent(from, appointmentId, slideOnExit, isBlocked, quickReplyMessage)
        }
    }

    private val slideOnExit: Boolean by lazy {
        intent.getBooleanExtra("OVERRIDE_TRANSITION", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showMinimizedChatButton = false

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Opening the chat resets the shared unread counter to 0.
        BaseActivity.unreadChatCounter = 0
    }

    override fun finish() {
        // The transition applies only when set right after finish().
        super.finish()
        if (slideOnExit) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Up takes the same path as back.
        if (menuItem.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Shows the main activity and removes this task instead of only finishing.
     */
    override fun onBackPressed() {
        Router.bringMainActivityToFromt(this)
        finishAndRemoveTask()
    }
}
