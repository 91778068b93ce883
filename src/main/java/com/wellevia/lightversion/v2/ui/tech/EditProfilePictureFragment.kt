/*
 * Renders a technician profile-picture screen whose title, body text, button and image all follow
 * one ScreenState, and turns button clicks into either a navigation event or closing the activity.
 * newInstance stores a state number in the arguments, and onViewCreated maps it to a ScreenState.
 * Assigning screenState runs refreshCurrentState. That method sets a gender placeholder image and
 * texts, then fetches picture data or the cached user URL and loads it with PicassoWithAuth. The
 * button must be looked up before the first assignment, because each render touches it.
 */
package com.wellevia.lightversion.v2.ui.tech

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.FragmentEditProfilePictureBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity.ScreenState
import com.bridelor.technicians.data.Genders
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.services.UserService
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import java.lang.ref.WeakReference
import timber.log.Timber

class EditProfilePictureFragment : BaseFragment() {

    /**
     * View binding
     */
    lateinit var bindings: FragmentEditProfilePictureBinding

    /**
     * Button to click
     */
    private lateinit var button: BaseButton

    /**
     * Current screen state
     */
    var screenState: ScreenState = ScreenState.ADD_PICTURE
        set(value) {
            // Every assignment re-renders, even when the value is unchanged. Both lateinit fields
            // (bindings and button) must already be set, or Kotlin throws
            // UninitializedPropertyAccessException.
            field = value
            refreshCurrentState()
        }

    /**
     * Api Use case for the user
     */
    private val userUseCase = UserUseCase()

    /**
     * Local user
     */
    private var user: User? = userUseCase.currentUser

    /**
     * Checks whether or not to go to home screen automatically
     */
    private val goToHomeScreen: Boolean by lazy {
        // The first read is cached by lazy. It is false when there is no host activity or the
        // "GO_TO_HOME" extra is absent.
        this.activity?.intent?.getBooleanExtra("GO_TO_HOME", false) ?: false
    }

    /**
     * Checks what type of state to open in the fragment
     */
    private val createWithState by lazy {

        // Bundle.getInt returns 0 for a missing key, so this throws only when arguments is null,
        // as with the no-argument newInstance.
        arguments?.getInt(BundleKeys.EDIT_PICTURE_SCREEN_STATE.toString()) ?: throw Exception("EditProfilePictureFragment fragment must have a state")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        bindings = FragmentEditProfilePictureBinding.inflate(inflater, container, false)

        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appCompatActivity = activity as? AppCompatActivity
        // The as? cast yields null for hosts that are not an AppCompatActivity, which skips the
        // call.
        appCompatActivity?.supportActionBar?.setDisplayShowCustomEnabled(true)

        button = view.findViewById(R.id.btnProfileTechPic)

        // The button stays disabled until a state branch enables it, and it also stays disabled if
        // no branch below matches.
        button.isEnabled = false
        button.setOnClickListener {
            onClick()
        }

        // Matches the stored number against each state's value. For example,
        // newInstance(PHOTO_REJECTED.value) leads to screenState = PHOTO_REJECTED and the first
        // render. A number matching none of these leaves the default ADD_PICTURE unassigned, so
        // nothing renders.
        when(createWithState) {
            ScreenState.ADD_PICTURE.value -> screenState = ScreenState.ADD_PICTURE
            ScreenState.PHOTO_REJECTED.value -> screenState = ScreenState.PHOTO_REJECTED
            ScreenState.PENDING_APPROVAL.value -> screenState = ScreenState.PENDING_APPROVAL
            ScreenState.PHOTO_APPROVED.value -> screenState = ScreenState.PHOTO_APPROVED
            ScreenState.ADD_PICTURE_FORCED.value -> screenState = ScreenState.ADD_PICTURE_FORCED
            ScreenState.PHOTO_REJECTED_FORCED.value -> screenState = ScreenState.PHOTO_REJECTED_FORCED
            ScreenState.PENDING_APPROVAL_FORCED.value -> screenState = ScreenState.PENDING_APPROVAL_FORCED
        }

        // round the image
        bindings.ivTechProfilePic.clipToOutline = true

        // Lets the text view scroll when a long rejection-reason list overflows it.
        bindings.tvTechProfileText.movementMethod = ScrollingMovementMethod()
    }

    /**
     * Handles the button click depending on the current screen state
     */
    private fun onClick() {

        // The add and rejected states, forced or not, only publish
        // SetScreenState(UPLOAD_GUIDELINES) on the RxBus behaviour subject, and this fragment does
        // not change its own state. PENDING_APPROVAL_FORCED reaches else, but its button is
        // disabled anyway.
        when (screenState) {
            ScreenState.ADD_PICTURE -> RxBus.behaviourSubject.onNext(SetScreenState(ScreenState.UPLOAD_GUIDELINES))
            ScreenState.PHOTO_REJECTED -> RxBus.behaviourSubject.onNext(SetScreenState(ScreenState.UPLOAD_GUIDELINES))
            ScreenState.PENDING_APPROVAL -> {
                if (goToHomeScreen) {
                    // "activity ?: return" leaves onClick entirely when there is no activity,
                    // which also skips finish.
                    Router.startMainActivity(activity ?: return)
                }

                activity?.finish()
            }

            ScreenState.PHOTO_APPROVED -> {
                if (goToHomeScreen) {
                    Router.startMainActivity(activity ?: return)
                }

                activity?.finish()
            }

            ScreenState.ADD_PICTURE_FORCED -> RxBus.behaviourSubject.onNext(SetScreenState(ScreenState.UPLOAD_GUIDELINES))
            ScreenState.PHOTO_REJECTED_FORCED -> RxBus.behaviourSubject.onNext(SetScreenState(ScreenState.UPLOAD_GUIDELINES))
            else -> {}
        }
    }


    /**
     * Refreshes the screen
     */
    private fun refreshCurrentState() {

        // The placeholder is set on every render, so it shows until a network image replaces it. A
        // null user or any non-female gender gets the male drawable.
        if (user?.gender == Genders.FEMALE.value) {
            bindings.ivTechProfilePic.setImageDrawable(resources.getDrawable(R.drawable.tp_female_tech, null))
        } else {
            bindings.ivTechProfilePic.setImageDrawable(resources.getDrawable(R.drawable.tp_male_tech, null))
        }

        when (screenState) {
            // Clears both texts and shows the cached URL of the current user without a network
            // call.
            ScreenState.ADD_PICTURE -> {
                bindings.tvTechProfileTitle.text = ""
                bindings.tvTechProfileText.text = ""

                button.isEnabled = true

                setApprovedPictureFromCacheOrLoad()

                button.text = this.getText(R.string.tech_profile_upload_photo_btn)
            }

            ScreenState.PHOTO_REJECTED -> {
                bindings.tvTechProfileTitle.text = this.getText(R.string.tech_profile_photo_rejected)
                // addRejectionReasons loads the picture and marks it viewed.
                // refreshProfilePictureData below also requests the picture data and loads it.
                addRejectionReasons()

                button.text = this.getText(R.string.tech_profile_upload_photo_btn)
                button.isEnabled = true

                // refresh the picture
                refreshProfilePictureData()
            }

            ScreenState.PENDING_APPROVAL -> {
                bindings.tvTechProfileTitle.text = this.getText(R.string.tech_profile_photo_pending_approval)
                bindings.tvTechProfileText.text = this.getText(R.string.tech_profile_photo_pending_approval_text)

                button.text = this.getText(R.string.tech_profile_ok_btn)

                button.isEnabled = true

                // refresh the picture
                refreshProfilePictureData()
            }

            ScreenState.PHOTO_APPROVED -> {
                bindings.tvTechProfileTitle.text = this.getText(R.string.tech_profile_photo_approved)
                bindings.tvTechProfileText.text = this.getText(R.string.tech_profile_photo_approved_text)

                button.text = this.getText(R.string.tech_profile_ok_btn)
                button.isEnabled = true

                // The approved state uses the cached user URL instead of fetching, then reports
                // the photo as viewed.
                setApprovedPictureFromCacheOrLoad()

                // Mark photo as viewed
                profilePictureViewed()
            }

            ScreenState.ADD_PICTURE_FORCED -> {
                // Add photo
                bindings.tvTechProfileTitle.text = this.getText(R.string.tech_profile_add_photo)
                bindings.tvTechProfileText.text = this.getText(R.string.tech_profile_add_photo_text)
                button.isEnabled = true

                // loadPicture also sets VISIBLE, but only when a context is attached.
                bindings.ivTechProfilePic.visibility = View.VISIBLE

                button.text = this.getText(R.string.tech_profile_upload_photo_btn)

                // refresh the picture
                refreshProfilePictureData()
            }

            ScreenState.PHOTO_REJECTED_FORCED -> {
                bindings.tvTechProfileTitle.text = this.getText(R.string.tech_profile_photo_rejected)
                // Here profilePictureViewed returns early, so a forced rejection is never reported
                // as viewed.
                addRejectionReasons()

                button.text = this.getText(R.string.tech_profile_upload_photo_btn)
                button.isEnabled = true

                // refresh the picture
                refreshProfilePictureData()
            }

            ScreenState.PENDING_APPROVAL_FORCED -> {
                bindings.tvTechProfileTitle.text = this.getText(R.string.tech_profile_photo_pending_approval)
                bindings.tvTechProfileText.text = this.getText(R.string.tech_profile_photo_pending_approval_text)

                button.text = this.getText(R.string.tech_profile_upload_photo_btn)
                // The button is disabled, so the user cannot leave this state from the screen.
                button.isEnabled = false

                // refresh the picture
                refreshProfilePictureData()
            }

            else -> {}
        }
    }

    /**
     * Add rejection reasons
     */
    private fun addRejectionReasons() {

        // getText returns styled CharSequence values. They are flattened to plain text once the
        // reasons arrive.
        val mainMsg = this.getText(R.string.tech_profile_photo_rejected_reasons)
        val finalMsg = this.getText(R.string.tech_profile_photo_rejected_upload_new)

        // Shown immediately so the text is not stale while the request is pending. If the request
        // fails, the error is only logged and this text remains.
        bindings.tvTechProfileText.text = mainMsg

        // Each call builds a new service and repository. This fragment is passed through a weak
        // reference as the DisposableManager for the subscription.
        val userRepository = UserRepository(PulsAPI().createService(UserService::class.java))
        userRepository.getProfilePictureData()
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe( {
                val reasons = it.rejectionReasons?.joinToString(",\n")

                // With reasons ["blurry", "dark"], the text becomes the main message, then
                // "blurry,", then "dark", then the final message, each on its own line.
                bindings.tvTechProfileText.text = "${mainMsg.toString()}\n${reasons}\n${finalMsg}"

                // Mark photo as viewed
                profilePictureViewed()

                // Load the picture
                loadPicture(it.url)

            }, { Timber.e(it)})
    }

    /**
     * Refreshes the profile picture data
     */
    private fun refreshProfilePictureData() {
        // Only the URL is used. A failed request is logged and leaves the placeholder image in
        // place.
        val userRepository = UserRepository(PulsAPI().createService(UserService::class.java))
        userRepository.getProfilePictureData()
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe( {
                // Load the picture
               loadPicture(it.url)

            }, { Timber.e(it) })
    }

    /**
     * Profile picture got viewed by the user
     */
    private fun profilePictureViewed() {

        // This check is the only state-based skip.
        if (screenState == ScreenState.PHOTO_REJECTED_FORCED) return

        val userRepository = UserRepository(PulsAPI().createService(UserService::class.java))
        userRepository.profilePictureViewed()
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe { }
    }

    /**
     * Loads the profile picture of the current user
     */
    private fun setApprovedPictureFromCacheOrLoad() {

        // Re-reads the current user so a URL updated since construction is used.
        user = userUseCase.currentUser

        loadPicture(user?.profilePictureUrl)
    }

    /**
     * Loads the picture to view
     */
    private fun loadPicture(imageUrl: String?) {
        // Nothing happens while detached. A null URL still makes the view visible, showing the
        // placeholder.
        context?.let {
            bindings.ivTechProfilePic.visibility = View.VISIBLE
            imageUrl?.let { url ->
                PicassoWithAuth(it)
                    .load(url)
                    .into(bindings.ivTechProfilePic)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(screenState: Int): EditProfilePictureFragment {
            val args = Bundle()
            // Stored under the same key that createWithState reads.
            args.putInt(BundleKeys.EDIT_PICTURE_SCREEN_STATE.toString(), screenState)
            val fragment = EditProfilePictureFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Leaves arguments null, so onViewCreated throws when it reads createWithState.
         */
        fun newInstance(): EditProfilePictureFragment {
            return EditProfilePictureFragment()
        }
    }
}
