/*
 * Shows the signed-in user's profile screen. It loads the user through UserUseCase, copies the
 * fields into the Binder's observable fields read by the data-bound layout, and tints the status
 * badge by whether the user is active. The shared-element enter transition is postponed in
 * onViewCreated and resumed only once that load succeeds or fails, so the image animation waits
 * for data. Clicks navigate with ProfileFragmentDirections. While the view exists, the fragment
 * listens on EventBus for websocket messages and reloads from the server on technician updates.
 */
package com.wellevia.lightversion.v2.ui.profile

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentProfileBinding
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.Genders
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    lateinit var viewBinder: FragmentProfileBinding
    /**
     * Created once per fragment, not per view, and set as the layout's data in onCreateView, so
     * every setUser call updates the bound views.
     */
    private val bindingData: Binder by lazy { Binder() }
    /**
     * Matched in onActivityResult, where an OK result carrying this code opens billing.
     */
    private val BILLING_INFO_AUTH_REQUEST_CODE = 2000

    @Inject
    lateinit var userUsecase: UserUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val changeImageTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.change_image_transition)
        // The same transition is used for entering and returning, so the profile image animates
        // both ways.
        sharedElementEnterTransition = changeImageTransition
        sharedElementReturnTransition = changeImageTransition

        viewBinder = FragmentProfileBinding.inflate(inflater, container, false).apply {
            data = bindingData
        }
        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionsDuringViewCreation(view)

        // Must come before refreshUser, which calls startPostponedEnterTransition in both its
        // success and error callbacks so the screen is never left waiting.
        postponeEnterTransition()
        refreshUser()

        viewBinder.appBar.bindings.ivBackBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        // One listener is shared by the edit icon and the profile picture, so both open the
        // picture editor.
        val onClickListener: (View) -> Unit = {
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToEditProfilePicture())
        }
        viewBinder.ivEditIcon.setOnClickListener(onClickListener)
        viewBinder.ivTechProfilePic.setOnClickListener(onClickListener)
        viewBinder.aboutMe.setOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToTechBioFragment())
        }
        viewBinder.skillsContainer.setOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToSkillsFragment())
        }
        viewBinder.tvLogout.setOnClickListener {
            // Login is opened only from the success callback, after logout completes; on failure
            // no navigation happens.
            userUsecase.logout().applySchedulers(this).subscribe {
                findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToLoginActivity())
            }
        }

        viewBinder.btnDeleteProfile.setOnClickListener {
            DeleteAccountDialogFragment().show(
                childFragmentManager,
                "delete-account-dialog"
            )
        }

        // Billing is hidden for supply partners
        viewBinder.billingContainer.showIf {
            // The condition is true only when a current user exists and is not a supply partner.
            val me = UserUseCase().currentUser
            me != null && !me.isSupplyPartner()
        }
        viewBinder.billingContainer.setOnClickListener {
            // Skips navigation when the fragment is no longer attached to a context.
            if (context == null) return@setOnClickListener
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToBillingFragment())
        }

        // Paired with the unregister in onDestroyView, so events arrive only while viewBinder
        // refers to a live view.
        EventBus.getDefault().register(this)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and the billing request code are required; any other result is
        // ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == BILLING_INFO_AUTH_REQUEST_CODE) {
            findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToBillingFragment())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        // Matched case-insensitively, so "TECHNICIAN_UPDATE" also triggers a reload, and the
        // reload bypasses the cache.
        if (event.message.payloadDataType.lowercase(Locale.ROOT) == "technician_update")
            refreshUser(true)
    }

    private fun refreshUser(skipCache: Boolean = false) {
        (if (!skipCache) userUsecase.getUser() else userUsecase.currentUserFromServer)
            .applySchedulers(this)
            .handleError(this)
            .subscribe({
                bindingData.setUser(it)
                val statusColor = if (it.active) "#9CE2D4" else "#F7F7F8"
                val background: GradientDrawable? =
                    viewBinder.tvTechStatus.background as? GradientDrawable
                background?.setColor(ColorStateList.valueOf(Color.parseColor(statusColor)))

                startPostponedEnterTransition()
            }, {
                // Errors are logged, and the postponed transition still starts so the screen does
                // not stay frozen.
                Timber.e(it)
                startPostponedEnterTransition()
            })
    }

    /**
     * Holds the observable values the layout binds to, with empty defaults shown until setUser
     * runs.
     */
    data class Binder(
        val imageUrl: ObservableField<String> = ObservableField("null"),
        val techName: ObservableField<String> = ObservableField(""),
        val techEmail: ObservableField<String> = ObservableField(""),
        val techStatus: ObservableField<String> = ObservableField(""),
        val techPhone: ObservableField<String> = ObservableField(""),
        val joined: ObservableField<String> = ObservableField(""),
        val defaultImage: ObservableInt = ObservableInt(R.drawable.profile_pic_illustration),
    ) {
        private fun parseDate(date: Date): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = date
            return "Joined " + calendar.simpleFormatToString("MMMM yyyy")
        }

        fun setUser(user: User) {
            imageUrl.set(user.profilePictureUrl)
            techName.set(user.fullName)
            techPhone.set(user.phone)
            techEmail.set(user.email)
            // The enum name is lowercased and its first letter titlecased, so ACTIVE becomes
            // "Active"; a null status gives an empty string.
            techStatus.set(
                user.status?.name?.lowercase(Locale.getDefault())
                    ?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    } ?: "")
            // A missing join date leaves the text empty instead of showing a "Joined" label.
            joined.set(user.joinDate?.let { parseDate(it) } ?: "")
            defaultImage.set(
                when (user.gender) {
                    Genders.FEMALE.value -> R.drawable.profile_pic_girl_illustration
                    else -> R.drawable.profile_pic_illustration
                }
            )
        }
    }

    /**
     * Fixed screen name this fragment returns from getAnalyticsScreenName.
     */
    override fun getAnalyticsScreenName(): String = "MY_PROFILE_TAB"
}
