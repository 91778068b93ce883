/*
 * Shows the profile-photo screen that matches the signed-in user's photo review status. On create
 * it fetches the user from the server, maps the status to a ScreenState, and each assignment to
 * screenState swaps the matching fragment into the holder and sets back-button visibility. For a
 * rejected or unreviewed photo that has a URL, it first tries to download the file, then picks a
 * normal state on success or a forced state on failure. A bus subscription later applies a posted
 * state, or reloads the user when a photo-status push arrives. System back works only while the
 * custom back button is visible.
 */
package com.wellevia.lightversion.v2.ui.tech

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

import okhttp3.ResponseBody

import timber.log.Timber

@AndroidEntryPoint
class EditProfilePictureActivity : Hilt_EditProfilePictureActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
         */
        fun start(from: Context?) {
            val intent = Intent(from, EditProfilePictureActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            from?.startActivity(intent)
        }
        fun startIntent(from: Context): Intent {
            return Intent(from, EditProfilePictureActivity::class.java)
        }
        /**
         * state is stored as an int, meant to be a ScreenState.value.
         */
        fun startIntentWithState(from: Context, state: Int, goToHomeScreen: Boolean = false): Intent {
            val intent = Intent(from, EditProfilePictureActivity::class.java)
            intent.putExtra(BundleKeys.EDIT_PICTURE_SCREEN_STATE.toString(), state)
            intent.putExtra(BundleKeys.GO_TO_HOME.toString(), goToHomeScreen)
            return intent
        }
    }

    @Inject lateinit var s3UseCase: S3UseCase
    val userUseCase = UserUseCase()

    private var rxBusDisposable: Disposable? = null

    /**
     * value is the int handed to EditProfilePictureFragment.newInstance, so the fragment sees the
     * same numbering.
     */
    enum class ScreenState(val value: Int) {
        ADD_PICTURE(0),
        PHOTO_REJECTED(1),
        PENDING_APPROVAL(2),
        PHOTO_APPROVED(3),
        ADD_PICTURE_FORCED(4),
        PHOTO_REJECTED_FORCED(5),
        PENDING_APPROVAL_FORCED(6),
        UPLOAD_GUIDELINES(7);
    }

    /**
     * Every assignment reruns refreshCurrentState and replaces the fragment, even when the value
     * is unchanged. Every state except UPLOAD_GUIDELINES is also copied to initialScreenState, so
     * leaving the guidelines can return to it.
     */
    var screenState: ScreenState = EditProfilePictureActivity.ScreenState.ADD_PICTURE
        set(value) {
            field = value
            if (value != ScreenState.UPLOAD_GUIDELINES) initialScreenState = value
            refreshCurrentState()
        }

    var initialScreenState: ScreenState = EditProfilePictureActivity.ScreenState.ADD_PICTURE

    lateinit var backBtn: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_picture)
        setStatusBarColor(Color.WHITE)


        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.action_bar_edit_profile)
        supportActionBar?.elevation = 2f
        supportActionBar?.show()
        val parent = supportActionBar?.customView?.parent as? Toolbar
        parent?.setPadding(0, 0, 0, 0);

        parent?.setContentInsetsAbsolute(0,0);
        val title = supportActionBar?.customView?.findViewById<TextView>(R.id.epActionBarTitle)
        title?.text = getString(R.string.tech_profile_edit_profile_photo)

        // The custom action bar layout must contain epActionBarBackBtn, or the !! throws here. The
        // button stays hidden until a state has been chosen.
        backBtn = supportActionBar?.customView?.findViewById<ImageView>(R.id.epActionBarBackBtn)!!
        backBtn.visibility = View.INVISIBLE
        backBtn.setOnClickListener {
            // ADD_PICTURE_FORCED and PHOTO_REJECTED_FORCED fall to else and do nothing;
            // refreshCurrentState hides the button in those states anyway.
            when (screenState) {
                ScreenState.ADD_PICTURE -> { finish() }
                ScreenState.UPLOAD_GUIDELINES -> {
                    // Restoring the remembered state loads its fragment in place of the
                    // guidelines.
                    screenState = initialScreenState
                    this@EditProfilePictureActivity.refreshCurrentState()
                }
                ScreenState.PHOTO_REJECTED -> { finish() }
                // After an upload awaiting approval, back opens the main screen instead of
                // returning to the caller.
                ScreenState.PENDING_APPROVAL -> {
                    Router.startMainActivity(this@EditProfilePictureActivity)
                    finish()
                }
                ScreenState.PENDING_APPROVAL_FORCED -> {
                    Router.startMainActivity(this@EditProfilePictureActivity)
                    finish()
                }
                ScreenState.PHOTO_APPROVED -> { finish() }
                else -> {}
            }
        }

        refreshCurrentUser()

        subscribeForRefreshEvents()

        // Fires when the guidelines entry is popped. The button is then re-derived from the
        // restored fragment's state and hidden only for ADD_PICTURE_FORCED.
        supportFragmentManager.addOnBackStackChangedListener {
            val editFragment = supportFragmentManager.findFragmentById(R.id.edit_picture_fragment_holder) as? EditProfilePictureFragment
            editFragment?.let {
                val isForcedAddProfilePicture = (it.screenState == EditProfilePictureActivity.ScreenState.ADD_PICTURE_FORCED)
                backBtn.visibility = if (isForcedAddProfilePicture) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Both transformers get a weak reference, so the pending request does not keep the activity
     * alive. The error handler shows the given message, and the error is also logged.
     */
    private fun refreshCurrentUser() {
        userUseCase.currentUserFromServer
            .compose(applySchedulers(WeakReference(this)))
            .compose(handleError(WeakReference(this),"There was an error. Please try again"))
            .subscribe({
                selectState(it)
            }) { Timber.e(it) }
    }

    /**
     * Ignoring back while the button is hidden keeps the forced states from being dismissed.
     */
    override fun onBackPressed() {
        if (backBtn.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Branches are checked in order. For example, url null with status null gives
     * ADD_PICTURE_FORCED. Status REJECTED with a url goes to the download check. A status matching
     * none of the four ids sets no state, so no fragment is loaded.
     */
    private fun selectState(user: User) {
        if (user.profilePictureUrl == null && user.profilePictureStatus == null) {
            screenState = ScreenState.ADD_PICTURE_FORCED
        } else if (user.profilePictureStatus != null && user.profilePictureStatus == User.ProfilePictureStatus.APPROVED.id) {
            screenState = ScreenState.PHOTO_APPROVED
        } else if (user.profilePictureStatus != null && user.profilePictureStatus == User.ProfilePictureStatus.REJECTED.id) {
            if (user.profilePictureUrl != null) {
                checkByDownload(user.profilePictureUrl!!, true)
            } else {
                screenState = ScreenState.PHOTO_REJECTED_FORCED
            }
        } else if (user.profilePictureStatus != null && user.profilePictureStatus == User.ProfilePictureStatus.PENDING.id) {
            screenState = ScreenState.PENDING_APPROVAL_FORCED
        } else if (user.profilePictureStatus != null && user.profilePictureStatus == User.ProfilePictureStatus.NONE.id) {
            screenState = ScreenState.ADD_PICTURE
        } else if (user.profilePictureUrl != null && (user.profilePictureStatus == null || user.profilePictureStatus == User.ProfilePictureStatus.NONE.id)) {
            checkByDownload(user.profilePictureUrl!!, false)
        }
    }

    /**
     * The download serves as an existence check on the stored file. An emitted body selects the
     * normal state and an error selects the forced one. A completion without any item leaves the
     * state unchanged.
     */
    private fun checkByDownload(path: String, isRejected: Boolean) {
        s3UseCase.downloadFileFromS3(path)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object: DisposableObserver<ResponseBody>() {
                override fun onNext(responseBody: ResponseBody) {
                    if (isRejected) {
                        screenState = ScreenState.PHOTO_REJECTED
                    } else {
                        screenState = ScreenState.ADD_PICTURE
                    }
                }

                override fun onError(e: Throwable) {
                    if (isRejected) {
                        screenState = ScreenState.PHOTO_REJECTED_FORCED
                    } else {
                        screenState = ScreenState.ADD_PICTURE_FORCED
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Builds the fragment for the current state and sets the back button as it goes. Forced add
     * and forced rejected leave visibility alone here and are hidden at the end.
     */
    private fun refreshCurrentState() {
        val fragToLoad: BaseFragment? = when (screenState) {
            ScreenState.ADD_PICTURE -> {
                backBtn.visibility = View.VISIBLE
                EditProfilePictureFragment.newInstance(ScreenState.ADD_PICTURE.value)
            }
            ScreenState.UPLOAD_GUIDELINES -> {
                backBtn.visibility = View.VISIBLE
                UploadGuidelineFragment.newInstance()
            }
            ScreenState.PHOTO_REJECTED -> {
                backBtn.visibility = View.VISIBLE
                EditProfilePictureFragment.newInstance(ScreenState.PHOTO_REJECTED.value)
            }
            ScreenState.PENDING_APPROVAL -> {
                backBtn.visibility = View.INVISIBLE
                EditProfilePictureFragment.newInstance(ScreenState.PENDING_APPROVAL.value)
            }
            ScreenState.PENDING_APPROVAL_FORCED -> {
                backBtn.visibility = View.VISIBLE
                EditProfilePictureFragment.newInstance(ScreenState.PENDING_APPROVAL_FORCED.value)
            }
            ScreenState.PHOTO_APPROVED -> {
                backBtn.visibility = View.VISIBLE
                // The approved photo may sit at a cached URL, so that entry is invalidated to make
                // the fragment load the new image.
                val currentUser = userUseCase.currentUser
                PicassoWithAuth(this@EditProfilePictureActivity)
                    .invalidate(currentUser?.profilePictureUrl)
                EditProfilePictureFragment.newInstance(ScreenState.PHOTO_APPROVED.value)
            }
            ScreenState.ADD_PICTURE_FORCED -> {
                EditProfilePictureFragment.newInstance(ScreenState.ADD_PICTURE_FORCED.value)
            }
            ScreenState.PHOTO_REJECTED_FORCED -> {
                EditProfilePictureFragment.newInstance(ScreenState.PHOTO_REJECTED_FORCED.value)
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        val fragmentHolderId = R.id.edit_picture_fragment_holder
        val mainFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        if (fragToLoad != null) {
            transaction.replace(fragmentHolderId, fragToLoad, fragToLoad::class.simpleName)

            // Only the guidelines go on the back stack, so popping them restores the previous
            // fragment and triggers the back-stack listener in onCreate.
            if (screenState == ScreenState.UPLOAD_GUIDELINES) {
                transaction.addToBackStack(fragToLoad::class.simpleName)
            }
            // Allowing state loss keeps commits from throwing when a state change arrives from an
            // async callback after the activity state has been saved.
            transaction.commitAllowingStateLoss()
        } else {
            if (mainFragment != null) {
                transaction.remove(mainFragment).commitAllowingStateLoss()
            }
        }

        val backBtn = supportActionBar?.customView?.findViewById<ImageView>(R.id.epActionBarBackBtn)
        // Applied after the fragment swap, so these two states always end with the back button
        // hidden.
        if (screenState == ScreenState.ADD_PICTURE_FORCED || screenState == ScreenState.PHOTO_REJECTED_FORCED) {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    private fun subscribeForRefreshEvents() {
        // The old subscription is disposed first, so resubscribing from doOnError does not stack
        // listeners.
        rxBusDisposable?.dispose();
        rxBusDisposable = RxBus.behaviourSubject
            .skip(1)
            .filter { it is SetScreenState || (it is Events.PushNotificationReceived && it.action.isSameAs(
                "technician_profile_image_status_changed"
            )) }
            .doOnError {
                // After an error the chain is rebuilt, so later events are still received.
                subscribeForRefreshEvents()
            }
            .compose(applySchedulers(WeakReference(this)))
            .subscribe({
            // A posted SetScreenState is applied directly. A matching push instead reloads the
            // user from the server and reruns selectState.
            if (it is SetScreenState) {
                screenState = it.screenState
            } else {
                refreshCurrentUser()
            }
        }) { it -> Timber.e(it) }
    }
}
