/*
 * Serves as a lifecycle observer that keeps badge counters for the home screen tabs as Rx
 * subjects. On ON_START it fetches the available jobs count, publishes the membership simulator
 * badge and registers with EventBus. On ON_STOP it unregisters. While registered, websocket
 * messages of job or homescreen types trigger a fresh job count. The updates counter is tracked
 * locally and never drops below zero.
 */
package com.bridelor.technicians.domain.usecases

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.utils.Events
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class TabHomescreenUseCase(val sharedPreferences: SharedPreferences) : LifecycleObserver {

    val homescreenUseCase: HomescreenUsecase = HomescreenUsecase(sharedPreferences)
    val userUseCase: UserUseCase = UserUseCase()

    /**
     * PublishSubjects deliver only to current subscribers, whereas BehaviorSubjects replay their
     * latest value to anyone who subscribes later.
     */
    val unreadChatMessagesCounterObservable = PublishSubject.create<Int>()
    /**
     * Backing count for updatesCounterObservable; each change below re-emits it.
     */
    private var unreadUpdate = 0
    val updatesCounterObservable = BehaviorSubject.create<Int>()
    val membershipSimulatorCounterObservable = BehaviorSubject.create<Int>()
    val availableJobsCounterObservable = PublishSubject.create<Int>()
    val jobsTodayCounterObservable = PublishSubject.create<Int>()

    fun incrementUnreadUpdates() {
        updatesCounterObservable.onNext(++unreadUpdate)
    }

    fun decrementUnreadUpdates() {
        // Clamped at zero: decrementing from 0 emits 0, and decrementing from 3 emits 2.
        unreadUpdate = max(unreadUpdate - 1, 0)
        updatesCounterObservable.onNext(unreadUpdate)
    }

    fun clearUnreadUpdates() {
        unreadUpdate = 0
        updatesCounterObservable.onNext(unreadUpdate)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun initialize() {
        Timber.d("initialize job counter")
        getJobCount()
        membershipSimulatorCounterObservable.onNext(membershipSimulatorBadge())
    }

    fun refreshChatMessagesCounter() {
        // The chat messages counter is currently disabled.
    }

    fun getJobCount() {
        // The counter is emitted on an io thread, so subscribers to availableJobsCounterObservable
        // receive it off the main thread unless they switch threads.
        homescreenUseCase.getAvailableJobsCounter(true)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe { counter ->
                availableJobsCounterObservable.onNext(counter)
            }
    }

    fun membershipSimulatorBadge() = SharedPrefsRepository.getMembershipSimulatorBadge()

    fun removeMembershipSimulatorBadge() {
        // Only lowers the updates counter by one; nothing here changes the stored badge value.
        decrementUnreadUpdates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        Timber.d("event type 'WebsocketMessageReceived': ${event.message.payloadDataType}")
        // Type matching ignores case, and any other type is ignored.
        when (event.message.payloadDataType.lowercase()) {
            "job_assign",
            "job_open",
            "homescreen" -> getJobCount()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun registerListener() {
        Timber.d("register listener")
        // Registration on ON_START and unregistration on ON_STOP mean the @Subscribe handlers,
        // which run on the main thread, receive events only while the owner is started.
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unRegisterListeners() {
        Timber.d("UNregister listener")
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.ChatMessageReceived) {
        refreshChatMessagesCounter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.ChatMessagesMarkedRead) {
        refreshChatMessagesCounter()
    }
}
