/*
 * Tests the two suspension paths by editing the Backend's technician through reflection before
 * signing in. With one reason, the jobs tab shows a Suspend2Fragmnet listing the unclosed jobs;
 * the test closes the last of them through its reasons menu, follows the dialog home and checks
 * the technician's status in the backend. With other reasons, sign-in lands on SuspendActivity,
 * whose reason texts and button are checked. Rows in lazy lists and dialogs only appear after
 * layout, so each poll lays the root out again before reading nodes.
 */
package com.wellevia.lightversion.v2.ui.suspend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.AvailableJobsFragment
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend

/** Suspension: closing the unclosed jobs that suspended the technician, and the reasons screen for the other suspensions. */
class SuspendTest : AppTest() {

    /** The office suspends the technician for [reasons]. By reflection: the backend's JSON classes come from another class loader. */
    private fun suspend(vararg reasons: Int) {
        val tech = technician()
        // Sets status_id to 2 and creates a fresh status_reasons array that holds each reason in
        // the order given.
        tech.javaClass.getMethod("put", String::class.java, Int::class.javaPrimitiveType).invoke(tech, "status_id", 2)
        val list = tech.javaClass.getMethod("putArray", String::class.java).invoke(tech, "status_reasons")
        reasons.forEach { list.javaClass.getMethod("add", Int::class.javaPrimitiveType).invoke(list, it) }
    }

    /** Measures the Compose views under [root] as a frame would, so that lazy lists compose their rows. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    private fun layout(root: View): View {
        // Unlike ScreenTest.layOut, this also walks into Compose roots after measuring them, and
        // it returns root so the call can be passed straight to composeNodes.
        if (root is ViewRootForTest) root.measureAndLayoutForTest()
        if (root is ViewGroup) (0 until root.childCount).forEach { layout(root.getChildAt(it)) }
        return root
    }

    private fun technician(): Any {
        val state = Backend::class.java.getMethod("state").invoke(null)
        // state is a static method, hence invoke(null); tech is a private field read by
        // reflection.
        return state.javaClass.getDeclaredField("tech").apply { isAccessible = true }.get(state)
    }

    @Test
    fun closingTheLastOpenJobReactivatesTheTechnician() {
        // Suspended before sign-in, so the app reads the suspension when it loads the technician.
        suspend(2)
        val home = signIn()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bnvTabContainer)
        tabs.selectedItemId = R.id.availableJobsFragment_frag_nav
        val host = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Empty unless the jobs tab is the primary navigation fragment, so polls during a tab
        // switch see no suspend view.
        fun shown() = (host.childFragmentManager.primaryNavigationFragment as? AvailableJobsFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<Suspend2Fragmnet>().orEmpty()
        // appointments becomes non-null once the suspend view's model has loaded the unclosed
        // jobs.
        waitFor { shown().firstOrNull()?.viewModel?.appointments != null }
        // Leaving the tab and coming back resumes the screen again, and it still holds one suspend view.
        tabs.selectedItemId = R.id.schedule_frag_nav
        waitFor { host.childFragmentManager.primaryNavigationFragment !is AvailableJobsFragment }
        tabs.selectedItemId = R.id.availableJobsFragment_frag_nav
        waitFor { shown().firstOrNull()?.viewModel?.appointments != null }
        // Coming back to the tab must not add a second suspend fragment to its children.
        assertEquals(1, shown().size)
        val suspended: Suspend2Fragmnet? = shown().first()
        // The single unclosed job must be 5005.
        assertEquals(listOf(5005), suspended!!.viewModel.appointments!!.map { it.id })
        val root = home.window.decorView
        var arrow: SemanticsNode? = null
        // The last clickable node with no text is taken as the job's arrow; it is looked up again
        // on every poll because the list only has rows after layout.
        waitFor { arrow = composeNodes(layout(root)).lastOrNull { texts(it).isEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }; arrow != null }
        // A zero width would mean the row was composed but never measured.
        assertTrue(arrow!!.size.width > 0)
        arrow!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { composeNodes(layout(root)).any { texts(it).contains("Other") } }
        clickText(root, "Other")
        waitFor { composeNodes(layout(root)).any { texts(it).contains("Job finished by another technician") } }
        clickText(root, "Job finished by another technician")
        // Choosing a reason closes the job, which leaves the model's list empty.
        waitFor { suspended!!.viewModel.appointments!!.isEmpty() }
        var done: View? = null
        // The completion dialog has its own window, so its decor view is laid out and read
        // separately from the activity's.
        waitFor { done = ShadowDialog.getLatestDialog()?.window?.decorView; done != null && composeNodes(layout(done!!)).any { texts(it).contains("Go to home page") } }
        // Nothing is loading, so the button is enabled.
        assertFalse(composeNodes(layout(done!!)).first { texts(it).contains("Go to home page") && it.config.getOrNull(SemanticsActions.OnClick) != null }.config.contains(SemanticsProperties.Disabled))
        clickText(done!!, "Go to home page")
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == TabHomeActivity::class.java.name }
        val tech = technician()
        // path reads the status_id node, which was set to 2 before the test and must now read 1.
        assertEquals("1", tech.javaClass.getMethod("path", String::class.java).invoke(tech, "status_id").toString())
    }

    @Test
    fun otherSuspensionsShowTheirReasons() {
        suspend(1, 3)
        val home = signIn()
        // With these reasons, sign-in moves on to SuspendActivity instead of home.
        val screen = follow(home) as SuspendActivity
        var reasons: List<String> = emptyList()
        waitFor {
            val list = screen.findViewById<android.view.ViewGroup>(R.id.tvSuspendReasons)
            // The list may not be inflated yet, so a missing view counts as no children and the
            // poll goes on.
            reasons = (0 until (list?.childCount ?: 0)).map { (list.getChildAt(it) as TextView).text.toString() }
            reasons.isNotEmpty()
        }
        // One text per reason id, in the order that suspend stored them.
        assertEquals(listOf("Repay the cash you collected.", "Office decision"), reasons)
        assertEquals("Your account is suspended", screen.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        screen.findViewById<android.view.View>(R.id.btnGotItNoJobs).performClick()
        // The button finishes the activity.
        assertTrue(screen.isFinishing)
    }
}
