/*
 * Tests the profile tab and the screens it leads to. Each test signs in, keeps the activity in
 * home and selects a bottom-navigation tab. It gets screens with screen, which waits until the nav
 * host's primaryNavigationFragment has the wanted type and a built view. Screens are reached by
 * tapping profile rows or by navigating the controller directly. Results are read back from
 * bindings, view models, the UserUseCase token and the next started activity. StandIn.put changes
 * the technician's data before the screen opens.
 */
package com.wellevia.lightversion.v2.ui.profilev2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.ui.login.LoginActivity
import com.wellevia.lightversion.v2.ui.preferredlocation.PreferredLocationFragment
import com.wellevia.lightversion.v2.ui.profile.BillingInfoFragment
import com.wellevia.lightversion.v2.ui.profile.DeleteAccountDialogFragment
import com.wellevia.lightversion.v2.ui.profile.ProfileFragmentDirections
import com.wellevia.lightversion.v2.ui.profile.TechBioFragment
import com.wellevia.lightversion.v2.ui.profile.skillsv2.SkillsV2Fragment
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Profile hub, personal info, billing info, bio and delete account, skills, preferred location. */
class ProfileTest : AppTest() {

    /**
     * Set by openProfile, or by a test itself; nav and screen read it, so one of these must run
     * first.
     */
    private lateinit var home: Activity

    private fun openProfile(): ProfileV2Fragment {
        home = signIn()
        home.findViewById<BottomNavigationView>(R.id.bnvTabContainer).selectedItemId = R.id.profile_v2_frag_nav
        return screen()
    }

    /**
     * The tab screens are children of navHostFragment, so both screen lookup and direct navigation
     * go through this NavHostFragment.
     */
    private fun nav() = ((home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)

    /**
     * found is assigned again on every check, so a screen of another type, or one whose view isn't
     * built yet, keeps the wait going. reified is needed for the as? T cast.
     */
    private inline fun <reified T : Fragment> screen(): T {
        var found: T? = null
        waitFor { found = nav().childFragmentManager.primaryNavigationFragment as? T; found?.view != null }
        return found!!
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included.
     * In a ViewGroup the children are tried in order and the first non-null result wins; any other
     * view gives null. For example, searching a CustomInputField for EditText returns the EditText
     * inside it.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * Advances the main looper's clock by millis and runs what falls due in that time, so work
     * posted with a delay happens. The billing test uses 600 ms and the bio test 100 ms.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * peekNextStartedActivity leaves the started intent in place; after logout it must be
     * LoginActivity, and the stored access token must be null.
     */
    @Test
    fun hubShowsTheTechnicianAndSuggestionsAndLogsOut() {
        val profile = openProfile()
        assertEquals("Sam Rivera", profile.bindings.tvName.text.toString())
        assertEquals("ID: 4021", profile.bindings.tvTechId.text.toString())
        // The suggestions show as rows of their list.
        waitFor { profile.bindings.rvProfileSuggestions.childCount > 0 }
        profile.bindings.tvLogout.performClick()
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertNull(UserUseCase().accessToken)
    }

    /**
     * Personal info is reached by navigating the controller twice. screen runs after each
     * navigate, so the next step starts from the destination already reached.
     */
    @Test
    fun personalInfoShowsTheTechniciansDetails() {
        openProfile()
        nav().navController.navigate(ProfileV2FragmentDirections.actionMoreFragNavToProfileFragment())
        screen<com.wellevia.lightversion.v2.ui.profile.ProfileFragment>()
        nav().navController.navigate(ProfileFragmentDirections.actionProfileFragmentToPersonalInformationFragment())
        val info = screen<com.wellevia.lightversion.v2.ui.profile.PersonalInformationFragment>()
        val email = info.requireView().findViewById<TextInputLayout>(R.id.etEmail).editText!!
        waitFor { email.text.toString() == "sam.rivera@example.com" }
    }

    /**
     * The account confirmation differs from the account number in its last digit, so submitting
     * shows only the account error. Once the two match, submitting adds a child fragment to the
     * billing screen, the bank name entered is kept in data, and submitEnabled turns false.
     */
    @Test
    fun billingInfoNeedsMatchingConfirmationsThenSaves() {
        openProfile().bindings.tvBilling.performClick()
        val billing = screen<BillingInfoFragment>()
        waitFor { billing.bindingView.data != null }
        later(600)
        with(billing.bindingView) {
            etBankName.setText("First Bank")
            etRoutingNum.setText("021000021")
            etAccountNum.setText("123456789")
            etRoutingNumConfirm.setText("021000021")
            etAccountNumConfirm.setText("123456780")
            btnSumbit.performClick()
            assertEquals(View.VISIBLE, accountNmberError.visibility)
            assertEquals(View.GONE, routingNmberError.visibility)
            etAccountNumConfirm.setText("123456789")
            btnSumbit.performClick()
        }
        waitFor { billing.childFragmentManager.fragments.isNotEmpty() }
        assertEquals("First Bank", billing.bindingView.data!!.bankName)
        assertFalse(billing.submitEnabled.get())
    }

    /**
     * The bio is typed into the screen's first EditText and saved, and the app returns to the hub.
     * Reopening the bio shows the same text in the CustomInputField's EditText, so the text was
     * saved. Deleting the account then clears the token and starts LoginActivity.
     */
    @Test
    fun bioIsSavedAndTheAccountCanBeDeleted() {
        val profile = openProfile()
        profile.bindings.tvAboutMe.performClick()
        var bio = screen<TechBioFragment>()
        waitFor { find(bio.requireView(), EditText::class.java) != null }
        find(bio.requireView(), EditText::class.java)!!.setText("Twenty years of washer repairs.")
        clickText(home.window.decorView, "Save")
        screen<ProfileV2Fragment>()
        later(100)
        profile.bindings.tvAboutMe.performClick()
        bio = screen()
        waitFor { find(bio.requireView(), CustomInputField::class.java)?.let { find(it, EditText::class.java)?.text?.toString() } == "Twenty years of washer repairs." }
        // The same label appears on the bio screen and in DeleteAccountDialogFragment. The first
        // clickText searches home's window and the second the dialog's own window, which confirms
        // the deletion.
        clickText(home.window.decorView, "Delete my account")
        val dialog = bio.childFragmentManager.fragments.filterIsInstance<DeleteAccountDialogFragment>().single()
        waitFor { composeNodes(dialog.dialog!!.window!!.decorView).isNotEmpty() }
        clickText(dialog.dialog!!.window!!.decorView, "Delete my account")
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertNull(UserUseCase().accessToken)
    }

    /**
     * The skills screen is reached from the resources tab, not from the profile. Tapping the
     * Appliances vertical shows its devices, and tapping Dryer leaves that vertical with unsaved
     * changes. Apply sends them, after which Dryer is marked as being reviewed and no vertical has
     * unsaved changes.
     */
    @Test
    fun skillsAreSentForReviewPerVertical() {
        home = signIn()
        home.findViewById<BottomNavigationView>(R.id.bnvTabContainer).selectedItemId = R.id.resources_frag_nav
        waitFor { composeNodes(home.window.decorView).isNotEmpty() }
        clickText(home.window.decorView, "Skills Assessments")
        val skills = screen<SkillsV2Fragment>()
        waitFor { skills.viewModel.technicianSkills.isNotEmpty() }
        assertEquals(listOf("Appliances", "Mobile"), skills.viewModel.technicianSkills.map { it.name })
        clickText(home.window.decorView, "Appliances")
        waitFor { composeNodes(home.window.decorView).any { texts(it).contains("Dryer") } }
        clickText(home.window.decorView, "Dryer")
        waitFor { skills.viewModel.getVerticalsWithUnsavedChanges().isNotEmpty() }
        clickText(home.window.decorView, "Apply")
        waitFor { skills.viewModel.technicianSkills.flatMap { it.skills }.any { it.deviceName == "Dryer" && it.isBeingReviewed } }
        assertTrue(skills.viewModel.getVerticalsWithUnsavedChanges().isEmpty())
    }

    /**
     * The slider starts at the saved 15 and is set to 25. executePendingBindings applies the
     * data-binding updates at once, so the submit button's enabled state is read after them.
     * Submitting returns to the hub, and reopening the screen loads 25.
     */
    @Test
    fun preferredLocationLoadsAndSubmitsANewRadius() {
        openProfile().bindings.tvPreferredLocation.performClick()
        var location = screen<PreferredLocationFragment>()
        waitFor { location.bindings.tvSelectedAdress.text.toString() == "Midtown, New York" }
        assertEquals(15f, location.bindings.rangeSlider.value)
        location.bindings.rangeSlider.value = 25f
        location.bindings.executePendingBindings()
        assertTrue(location.bindings.btnSubmit.isEnabled)
        location.bindings.btnSubmit.performClick()
        screen<ProfileV2Fragment>().bindings.tvPreferredLocation.performClick()
        location = screen()
        waitFor { location.bindings.rangeSlider.value == 25f }
    }

    /**
     * With the last name set empty, the initials are only the first name's S.
     */
    @Test
    fun hubInitialsTakeAnEmptyLastName() {
        StandIn.put("technician", "lastName", "")
        val profile = openProfile()
        waitFor { profile.bindings.tvNoAvatar.text.toString() == "S" }
    }
}
