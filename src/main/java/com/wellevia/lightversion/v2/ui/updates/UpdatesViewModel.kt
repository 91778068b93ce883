/*
 * Keeps local caches of update alerts and messages and turns them into one sectioned list: an
 * alerts block, today's messages and earlier messages, each under its header. A loader row is
 * added while either the market or the company source may still have more pages. Lifecycle
 * callbacks create the disposable container on ON_CREATE. On ON_STOP they clear it and reset the
 * caches, the paging ids and the more-pages flags.
 */
package com.wellevia.lightversion.v2.ui.updates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.model.entities.UpdateAlert
import com.bridelor.technicians.data.model.entities.UpdateHeader
import com.bridelor.technicians.data.model.entities.UpdateItem
import com.bridelor.technicians.data.model.entities.UpdateLoader
import com.bridelor.technicians.data.model.entities.UpdateMessage
import com.bridelor.technicians.domain.usecases.UpdatesUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

class UpdatesViewModel : ViewModel(), LifecycleObserver, DisposableManager {
    /**
     * Created in initDisposable on ON_CREATE; calling clearDisposables before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var disposables: CompositeDisposable

    /**
     * Volatile so a write from one thread is seen by readers on others; clearData sets it back to
     * null.
     */
    @Volatile
    var lastCompanyId: Long? = null

    @Volatile
    var lastMarketId: Long? = null

    val updatesUsecase: UpdatesUseCase by lazy { UpdatesUseCase() }

    /**
     * Both flags start true and are restored to true by clearData, so a fresh list shows the
     * loader.
     */
    @Volatile
    var hasMoreMarketUpdates = true

    @Volatile
    var hasMoreCompanyUpdates = true


    private val localMessagesCache = mutableListOf<UpdateMessage>()
    private val localAlertsCache = mutableListOf<UpdateAlert>()

    /**
     * Header objects are reused across every build of the list rather than created again.
     */
    private val alertsHeader = UpdateHeader("Alerts")
    private val recentMessagesHeader = UpdateHeader("Recent")
    private val earlierMessagesHeader = UpdateHeader("Earlier")

    /**
     * A PublishSubject gives subscribers only the lists emitted after they subscribe, with no
     * replay.
     */
    val messagesObservable: PublishSubject<List<UpdateItem>> = PublishSubject.create()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initDisposable() {
        Timber.d("init disposables")
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearDisposables() {
        Timber.d("clear disposables")
        // clear() disposes the held subscriptions but leaves the container usable, so a later
        // start can add to it again.
        disposables.clear()
    }

    private fun processMasterList() : Observable<List<UpdateItem>>{
        // Sized for every cached item plus three extra slots, e.g. 2 alerts and 5 messages give
        // 10; the ArrayList grows if more rows are added.
        val processedList = ArrayList<UpdateItem>(localAlertsCache.size + localMessagesCache.size + 3)

        //start adding the alerts
        if(localAlertsCache.isNotEmpty()){
            processedList.add(alertsHeader)
            processedList.addAll(localAlertsCache)
        }


        //ensure that no duplicate lastItems are in the lists

        //1. filter out items where the lastItemVariable is true
        val invalidLastItems = mutableListOf<UpdateMessage>().apply {
            localMessagesCache.filter {
                it.isLastItem
            }.forEach(::add)
        }

        //2. remove the lastItem variable of each one filtered
        invalidLastItems.forEach {
            it.isLastItem = false
        }


        //divide the messages into 2 groups based on whether they're new for today or not
        val (recentMessages, earlierMessages) = mutableListOf<UpdateMessage>().apply {
            localMessagesCache.forEach(::add)
        }.partition { it.date.isToday() }

        //add recent messages
        if(recentMessages.isNotEmpty()) {
            processedList.add(recentMessagesHeader)
            // Only the final item of the section is flagged; in the example above C and B end up
            // with isLastItem true.
            recentMessages.forEachIndexed { i, item ->
                item.isLastItem = i == recentMessages.size - 1
            }
            processedList.addAll(recentMessages)
        }

        //add earlier messages
        if(earlierMessages.isNotEmpty()) {
            processedList.add(earlierMessagesHeader)
            earlierMessages.forEachIndexed { i, item ->
                item.isLastItem = i == earlierMessages.size - 1
            }
            processedList.addAll(earlierMessages)
        }

        if(hasMoreMarketUpdates || hasMoreCompanyUpdates) processedList.add(UpdateLoader())


        // just emits this single list and then completes.
        return Observable.just(processedList)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadInitialMessages() {
        Timber.d("load messages")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearData(){
        Timber.d("clear data")
        localMessagesCache.clear()
        localAlertsCache.clear()
        lastCompanyId = null
        lastMarketId = null
        hasMoreCompanyUpdates = true
        hasMoreMarketUpdates = true
    }
}
