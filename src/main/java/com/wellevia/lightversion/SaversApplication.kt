/*
 * Sets up the whole app process when it starts. onCreate configures the data and domain modules
 * with their hosts, runs the Hilt injection, and then does one-time setup: night mode, EventBus,
 * lifecycle tracking, the image loader, preferences, the RxJava error hook, analytics defaults and
 * network monitoring. Two flows react to events after that. A websocket "technician_update"
 * message re-fetches the user and logs them out if they are blacklisted or inactive. Push-token
 * calls fetch the FCM token and register it with the server. The static instance in the companion
 * exists only once onCreate has run.
 */
package com.wellevia.lightversion

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.wellevia.lightversion.managers.PrefManager
import com.wellevia.lightversion.v2.interceptors.NetworkRetryInterceptor
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.managers.NetworkStateManager
import com.bridelor.technicians.data.managers.OfflineDataManager
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.DomainModule
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsSetUserProperty
import com.bridelor.technicians.domain.usecases.AnalyticsUseCase
import com.bridelor.technicians.domain.usecases.ApplicationInfoUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.MyLifecycleHandler
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@HiltAndroidApp
class SaversApplication: Hilt_SaversApplication() {

    /**
     * Dagger's Lazy delays building UserUseCase until the first get(), and every later get()
     * returns that same instance.
     */
    @Inject
    lateinit var userUseCase: Lazy<UserUseCase>
    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase
    @Inject
    lateinit var networkStateManager: NetworkStateManager
    @Inject
    lateinit var offlineDataManager: OfflineDataManager
    /**
     * Starts false and is then toggled by AppLifecycleListener as the whole process moves between
     * foreground and background.
     */
    var isInBackground = false
    /**
     * SupervisorJob keeps one failed analytics launch from cancelling the scope or the other
     * launches in it.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        // Both module inits run before super.onCreate(), so they are configured before Hilt
        // injects this class's fields.
        DataModule.init(
            baseUrl = Hosts.api("https://apiv2.vendor.example/"),
            context = this,
            production = BuildConfig.PRODUCTION,
            chuckerInterceptor = ChuckerInterceptor.Builder(this).build(),
            networkRetryInterceptor = NetworkRetryInterceptor()
        )

        DomainModule.init(
            webHostUrl = Hosts.api("https://vendor.example"),
            whatsNewUrl = Hosts.api("https://webapi.vendor.example/api/version-manager/page/android/tech_app"),
            discoverUrl = Hosts.api("https://discover.vendor.example"),
            messagingHubHost = Hosts.hub("https://messaging-hub.vendor.example"),
        )
        // Hilt injects the @Inject fields here, so any code that reads them, such as
        // networkStateManager.start() below, has to come after this call.
        super.onCreate()

        // getAppContext() reads this lateinit field and throws
        // UninitializedPropertyAccessException if it is called before this assignment.
        instance = this

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Registering makes EventBus deliver onMessageEvent on the main thread for as long as the
        // process lives.
        EventBus.getDefault().register(this)
        registerActivityLifecycleCallbacks(MyLifecycleHandler())
        setupUrbanAirship()
        initImageLoader(getApplicationContext())
        PrefManager.initialize(getApplicationContext())
        startMockWebServerIfNeeded()

        addRXJavaErrorHandlers()

        // Builds the version as "name(code)", so name 2.3 with code 45 gives "2.3(45)". It is
        // stored both as a user property and as a default parameter, which makes every later
        // Firebase event carry it.
        var bundle = Bundle()
        val useCase = ApplicationInfoUseCase()
        val applicationVersion = "${useCase.getApplicationVersionName()}(${useCase.getApplicationVersionCode()})"
        bundle.putString(getString(R.string.app_version), applicationVersion)
        analyticsSetUserProperty(R.string.app_version, applicationVersion)
        FirebaseAnalytics.getInstance(getAppContext()).setDefaultEventParameters(bundle)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        networkStateManager.start()
    }

    inner class AppLifecycleListener : DefaultLifecycleObserver {
        /**
         * ProcessLifecycleOwner calls onStart when the first activity of the process starts.
         */
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            isInBackground = false
        }

        /**
         * Called after the last activity stops, following the short delay that
         * ProcessLifecycleOwner adds before it reports the process as stopped.
         */
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            isInBackground = true
        }
    }

    @SuppressLint("PrivateApi")
    private fun startMockWebServerIfNeeded() {
        if ("production".equals("mock", ignoreCase = true)) {
            // Looks up the manager class by name and starts it through reflection. If the class is
            // missing, the failure is logged and startup goes on.
            try {
                val managerClass = Class.forName("com.wellevia.MockServerManager")
                val instance = managerClass.getMethod("getInstance").invoke(null)
                managerClass.getMethod("start").invoke(instance)
            } catch (e: ClassNotFoundException) {
                Log.e("", e.localizedMessage)
            } catch (e: Exception) {
                Log.e("", e.localizedMessage)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {

        // The type check ignores case, and every other payload type is ignored.
        if (event.message.payloadDataType.equals("technician_update", true)) {
            // The fetch runs on the io scheduler, and the result is handled on the main thread.
            userUseCase.get().currentUserFromServer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<User> {
                    override fun onSubscribe(d: Disposable) {}

                    // A failed fetch is only printed, so the user stays logged in and nothing
                    // retries.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {}

                    override fun onNext(user: User) {
                        // Only these two statuses force a logout. Login routing happens only after
                        // logout() signals success, and because that subscribe has no error
                        // callback, a failure goes to the RxJava handler below.
                        if (user.status == User.Status.BLACKLISTED || user.status == User.Status.INACTIVE) {
                            userUseCase.get().logout().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    Router.goToLoginScreen(
                                        context = applicationContext, isAfterPush = false
                                    )
                                }
                        }
                    }
                })
        }
    }


    private fun addRXJavaErrorHandlers() {
        // This is the global hook for errors that RxJava cannot deliver anywhere else. Only the
        // two types below are recorded to Crashlytics and logged, and any other throwable is
        // dropped silently.
        RxJavaPlugins.setErrorHandler { throwable ->
            when (throwable) {
                is OnErrorNotImplementedException -> {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    Timber.e(throwable, "Rx error")
                }
                is UndeliverableException -> {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    Timber.e(throwable, "Rx error")
                }
            }
        }
    }

    private fun setupUrbanAirship() {
    }

    public fun getPushNotificationToken(function: (() -> Unit)? = null) {
        // The token is fetched only when a user is logged in and notifications are enabled.
        // Otherwise the callback is never called.
        if (userUseCase.get().isLoggedIn
            && NotificationManagerCompat.from(this).areNotificationsEnabled()
        ) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // When fetching the token fails, the code logs it and returns without calling
                    // the callback.
                    Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result

                sendPushTokenToServer(token, function)
            }
        }
    }

    public fun sendPushTokenToServer(
        token: String,
        completion: (() -> Unit)? = null
    ) {
        // completion runs only on success. Because no error consumer is given, a failed
        // registration reaches the RxJava handler as an OnErrorNotImplementedException, where it
        // is recorded.
        userUseCase.get().registerPushNotificationToken(token = token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                completion?.invoke()
            }
    }

    companion object {
        lateinit var instance: SaversApplication
            private set

        fun getAppContext(): Context {
            return instance.applicationContext
        }

        /**
         * The thread priority works out to 5 - 2 = 3, below normal. The disk cache is 52,428,800
         * bytes, and files are named by the MD5 of their URI. LIFO order loads the most recently
         * requested images first.
         */
        fun initImageLoader(context: Context?) {
            val config = ImageLoaderConfiguration.Builder(context)
            config.threadPriority(Thread.NORM_PRIORITY - 2)
            config.denyCacheImageMultipleSizesInMemory()
            config.diskCacheFileNameGenerator(com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
            config.diskCacheSize(50 * 1024 * 1024) // 50 MiB
            config.tasksProcessingOrder(QueueProcessingType.LIFO)
            config.writeDebugLogs()
            ImageLoader.getInstance().init(config.build())
        }
    }

    fun logEvent(
        event: AnalyticsEvent,
        appointmentId: Int,
        extra: Map<String, String> = emptyMap()
    ) {
        // The call is fire-and-forget: it returns at once and sendEvent runs on the Default
        // dispatcher.
        applicationScope.launch {
            analyticsUseCase.sendEvent(
                event,
                appointmentId,
                extra
            )
        }
    }

}
