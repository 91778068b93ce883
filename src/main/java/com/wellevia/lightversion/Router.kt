/*
 * Navigation helpers grouped in a singleton object. applicationStartupChecks chains three gates
 * from one UserUseCase: supported app version, an uploaded avatar, and acceptance of the latest
 * T&C. Each gate runs only after the previous one passed. A failing gate opens its own screen or
 * dialog and ends the stream with an error, so true is emitted only when all three pass.
 * postLoginStartup subscribes to that chain and opens the main screen on true. The other functions
 * build intents with task flags for the home, splash and login screens, and can finish the caller.
 */
package com.wellevia.lightversion

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.ui.SplashActivity
import com.wellevia.lightversion.ui.UpdateDialog
import com.wellevia.lightversion.ui.login.LoginActivity
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.wellevia.lightversion.v2.ui.tac.TACDialogFragment
import com.wellevia.lightversion.v2.ui.tech.EditProfilePictureActivity
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton

import io.reactivex.rxjava3.core.Observable

import timber.log.Timber

object Router {

    fun applicationStartupChecks(activity: BaseActivity, lifecycle: Lifecycle): Observable<Boolean> {
        val uuc = UserUseCase()
        return uuc.isCurrentApplicationVersionSupported
                .applySchedulers(activity)
                .flatMap { isAppVersionSupported ->
                    Timber.d("Threading: checking application version on thread ${Thread.currentThread().name}")

                    // For example, an unsupported version shows the update dialog and emits an
                    // error, so the avatar and T&C checks never run and subscribers get onError
                    // rather than false.
                    if (!isAppVersionSupported) {
                        showUpdateApplicationDialog(activity as AppCompatActivity)
                        Observable.error<Boolean>(Exception("Application version is not supported"))
                    }
                    else
                        uuc.userUploadedAvatar().applySchedulers(activity)
                }.flatMap { uploaded ->
                    (if (!uploaded) {
                        // Unlike the two dialogs, the avatar screen is launched whatever the
                        // activity's lifecycle state.
                        startAvatarUploadFlow(activity as Context)
                        Observable.error<Boolean>(Exception("Current user does not have a avatar"))
                    }
                    else
                        uuc.isCurrentTACAgreed)
                }
                .flatMap { tacAgreed ->
                    if (!tacAgreed) {
                        showTACDialog(activity as AppCompatActivity)
                        Observable.error<Boolean>(Exception("User did not agree latest T&C"))
                    }
                    else
                        Observable.just(true)
                }
    }

    fun postLoginStartup(activity: BaseActivity,
                         lifecycle: Lifecycle,
                         button: BaseButton? = null) {
        applicationStartupChecks(activity, lifecycle)
            .compose(linkButton(button))
            .subscribe({ startApp ->
                when(startApp){
                    // Only a true emission navigates; gate failures reach the error handler below
                    // and are just logged, since each gate already showed its own UI.
                    true -> startMainActivity(activity)
                    else -> {}
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * NEW_TASK with CLEAR_TASK makes activityClass the root of a fresh task, dropping the back
     * stack; the APP_START extra marks this launch for the target screen.
     */
    fun startMainActivity(context: Activity, activityClass: Class<*> = TabHomeActivity::class.java, finishPrevious: Boolean = true) {
        val intent = Intent(context, activityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("APP_START", true)
        }
        context.startActivity(intent)

        if (finishPrevious) {
            context.finish()
        }
    }

    /**
     * Same fresh-task launch as startMainActivity, but always targets SplashActivity and adds no
     * extras.
     */
    fun startSplashActivity(context: Activity, finishPrevious: Boolean = true) {
        val intent = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)

        if (finishPrevious) {
            context.finish()
        }
    }

    /**
     * REORDER_TO_FRONT moves an existing instance of activityClass to the top of its task instead
     * of stacking a new one.
     */
    fun bringMainActivityToFromt(context: Activity, activityClass: Class<*> = TabHomeActivity::class.java, finishPrevious: Boolean = true) {
        val intent = Intent(context, activityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        context.startActivity(intent)

        if (finishPrevious) {
            context.finish()
        }
    }

    fun startAvatarUploadFlow(context: Context) {
        context.startActivity(EditProfilePictureActivity.startIntentWithState(context, EditProfilePictureActivity.ScreenState.ADD_PICTURE.value, true))
    }

    private fun showUpdateApplicationDialog(activity: AppCompatActivity) {
        // Outside the RESUMED state no dialog is shown, but the chain still emits its error.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            UpdateDialog
                    .newInstance()
                    .show(activity.supportFragmentManager, "update dialog")
        }
    }

    private fun showTACDialog(activity: AppCompatActivity) {
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            TACDialogFragment.newInstance()
                    .show(activity.supportFragmentManager, "update dialog")
        }
    }

    @JvmOverloads
    fun goToLoginScreen(context: Context,
                        isAfterPush: Boolean,
                        username: String? = null,
                        pass: String? = null) {
        run {
            val intent = Intent(context, LoginActivity::class.java)
            // Credentials are forwarded only as a pair; if just one is given, neither is put in
            // the intent.
            if (username != null && pass != null) {
                intent.putExtra("UN", username)
                intent.putExtra("PASS", pass)
            }
            intent.putExtra("is_after_push", isAfterPush)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            // Only an Activity context can be finished; other contexts just start LoginActivity in
            // a new task.
            if (context is Activity) {
                context.finish()
            }
        }
    }

}
