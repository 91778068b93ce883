/*
 * Shows the signed-in technician's profile summary and the app version, and keeps that summary
 * current. The nested Binder holds observable fields that the inflated layout binds to.
 * refreshUser loads a User through UserUseCase and passes it to Binder.setUser on success. After
 * the view is created, the fragment registers with the default EventBus. A websocket message of
 * type technician_update then forces a reload from the server. Registration in onViewCreated is
 * paired with unregistration in onDestroyView, so the two must stay matched.
 */
package com.wellevia.lightversion.v2.ui.more

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.MoreFragementABinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.Genders
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.usecases.ApplicationInfoUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class MoreFragment : BaseFragment() {

    val userUseCase by lazy { UserUseCase() }
    /**
     * Created lazily once per fragment instance and reused across view recreations, so the last
     * loaded values stay until the next load.
     */
    private val bindingData by lazy { Binder() }
    private lateinit var viewBinder: MoreFragementABinding

    /**
     * Observable state for the layout: each set() call notifies the bound views, so setUser
     * updates the screen without touching any view directly.
     */
    data class Binder(
        val imageUrl: ObservableField<String> = ObservableField("null"),
        val techName: ObservableField<String> = ObservableField(""),
        val techRating: ObservableField<String> = ObservableField(""),
        val joinedSinceString: ObservableField<String> = ObservableField(""),
        val defaultImage: ObservableInt = ObservableInt(R.drawable.profile_pic_illustration)
    ) {
        fun setUser(user: User) {
            imageUrl.set(user.profilePictureUrl)
            techName.set(user.fullName)
            // The pattern keeps at most one decimal and drops a trailing zero, so rank 4.0 shows
            // as "4" and 4.56 as "4.6".
            techRating.set(DecimalFormat("0.#").format(user.rank).toString())
            // Any gender value other than the female one falls back to the default illustration.
            defaultImage.set(if (user.gender == Genders.FEMALE.value) R.drawable.profile_pic_girl_illustration else R.drawable.profile_pic_illustration)
            // A null joinDate clears the line to an empty string. Otherwise the month is written
            // in full, followed by a four-digit year, in the device's default locale.
            joinedSinceString.set(user.joinDate?.let { "Joined " + SimpleDateFormat("MMMM yyyy").format(it) } ?: "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // One transition serves both entering and returning shared elements, so they animate the
        // same way in both directions.
        val transition = TransitionInflater.from(requireContext()).run {
            inflateTransition(R.transition.change_image_transition)
        }
        sharedElementReturnTransition = transition
        sharedElementEnterTransition = transition

        viewBinder = MoreFragementABinding.inflate(inflater, container, false)
        // Attaching Binder here lets every later setUser call reach the views through data
        // binding.
        viewBinder.setData(bindingData)

        return viewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the non-forced source, userUseCase.getUser(). The server source is only used when a
        // technician_update message arrives.
        refreshUser()

        // Taps on the profile header currently do nothing.
        val goToProfileScreen: (View) -> Unit = { }
        viewBinder.tvEditProfile.setOnClickListener(goToProfileScreen)
        viewBinder.tvTechName.setOnClickListener(goToProfileScreen)
        viewBinder.ivAvatar.setOnClickListener(goToProfileScreen)

        // A missing package raises NameNotFoundException, which is only printed, so tvVersion
        // keeps its previous text.
        try {
            val pInfo = activity!!.packageManager.getPackageInfo(
                activity!!.packageName,
                0
            )
            val version = pInfo.versionName ?: ""

            val appBuildVersion = ApplicationInfoUseCase().getApplicationVersionCode()

            val isDebug = "https://api.example/".contains("devpuls")

            // Produces text such as "Ver 1.2.0 (45)": the prefix, then versionName (empty if
            // null), then the version code in parentheses.
            viewBinder.tvVersion.text =
                (if (isDebug) "DEV" else "Ver") + " $version ($appBuildVersion)"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Registered after the views and Binder are set up, because onMessageEvent calls
        // refreshUser, which writes into Binder.
        EventBus.getDefault().register(this)
    }

    private fun refreshUser(forceRefresh: Boolean = false) {
        val userObs =
            if (!forceRefresh) userUseCase.getUser() else userUseCase.currentUserFromServer

        // Errors that still reach the subscriber are only logged, so the previously shown values
        // stay on screen.
        userObs.applySchedulers(this)
            .handleError(this)
            .subscribe(
                {
                    bindingData.setUser(it)
                },
                {
                    Timber.e(it)
                },
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must mirror the register call in onViewCreated. EventBus throws if an already-registered
        // subscriber registers again, so skipping this would break the next view creation.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets a click listener that navigates with the fragment's NavController, using the extras
     * overload only when extras are given.
     */
    private fun View.onClickNavigateTo(directions: NavDirections, extras: Navigator.Extras? = null) {
        setOnClickListener {
            // Qualified with this@MoreFragment because inside this extension the plain receiver is
            // the View.
            val controller = this@MoreFragment.findNavController()

            if (extras != null)
                controller.navigate(directions, extras)
            else
                controller.navigate(directions)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
        // language, so TECHNICIAN_UPDATE also matches. Any other payload type is ignored.
        when (event.message.payloadDataType.lowercase(Locale.ROOT)) {
            "technician_update" -> {
                refreshUser(forceRefresh = true)
            }
        }
    }

    override fun getAnalyticsScreenName(): String {
        return "MORE_SCREEN"
    }
}
