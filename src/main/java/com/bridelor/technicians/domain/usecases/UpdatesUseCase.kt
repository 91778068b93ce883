/*
 * Builds a sectioned feed of update items (important alerts, today's messages, earlier messages
 * and a trailing loader) from paged company and market messages fetched through UpdateRepository
 * and from messages pushed over the EventBus, and emits copies of each rebuilt list on
 * messagesObservable. It is driven by lifecycle callbacks: ON_CREATE creates the disposable
 * container, ON_START loads the first page with alerts and registers on the bus, and ON_STOP
 * clears caches, paging cursors, pending subscriptions and the bus registration. Both caches are
 * shared between Rx worker threads and the bus handler and are touched only while holding this
 * instance's monitor. Paging keeps one cursor and one "has more" flag per source, updated as each
 * page arrives.
 */
package com.bridelor.technicians.domain.usecases

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.simpleDateToString
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.UpdateAlert
import com.bridelor.technicians.data.model.entities.UpdateHeader
import com.bridelor.technicians.data.model.entities.UpdateItem
import com.bridelor.technicians.data.model.entities.UpdateLoader
import com.bridelor.technicians.data.model.entities.UpdateMessage
import com.bridelor.technicians.data.model.responses.UpdateMessageSchema
import com.bridelor.technicians.data.repositories.UpdateRepository
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.plusAssign
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.composeOnNewThread

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class UpdatesUseCase : LifecycleObserver, DisposableManager {

    /**
     * Paging cursors: the id of the last message in the latest non-empty page of each source,
     * passed as lastId on the next fetch; null means start from the first page.
     */
    @Volatile
    var lastCompanyId = null as Long?
    @Volatile
    var lastMarketId = null as Long?

    @Volatile
    var hasMoreMarketUpdates = true
    /**
     * The two flags turn false once a source returns an empty page and stay false until clearData;
     * while either is true the built list ends with a loader row.
     */
    @Volatile
    var hasMoreCompanyUpdates = true

    /**
     * Accumulates every loaded page, re-sorted newest first after each merge; bus messages are
     * inserted at index 0 without re-sorting.
     */
    private val localMessagesCache = ArrayList<UpdateMessage>()
    /**
     * Unlike messages, alerts are replaced as a whole each time a page is loaded with alerts.
     */
    private val localAlertsCache = ArrayList<UpdateAlert>()

    /**
     * Header instances are reused on every rebuild; subscribers only ever receive copies made by
     * copyItems.
     */
    private val alertsHeader = UpdateHeader("Important Alerts")
    private val recentMessagesHeader = UpdateHeader("Recent")
    private val earlierMessagesHeader = UpdateHeader("Earlier")

    @Synchronized
    private fun processMasterList(): Observable<List<UpdateItem>> {
        // The extra 3 slots cover the three headers; the list grows if the loader is also added.
        val processedList = ArrayList<UpdateItem>(localAlertsCache.size + localMessagesCache.size + 3)

        if (localAlertsCache.isNotEmpty()) {
            processedList.add(alertsHeader)

            // Marks only the final row of the section, e.g. with three alerts only index 2 gets
            // isLastItem = true.
            localAlertsCache.forEachIndexed { index, updateAlert ->
                 updateAlert.isLastItem = index == localAlertsCache.size - 1
            }

            processedList.addAll(localAlertsCache)
        }

        // Resets stale flags, since a message that ended a section in an earlier build may now sit
        // mid-section after new pages or pushed messages.
        localMessagesCache.filter { it.isLastItem }.forEach { it.isLastItem = false }

        // partition keeps cache order, so both sections stay newest first; e.g. [today 10:00,
        // today 08:00, yesterday] gives two recent and one earlier, and the 08:00 and yesterday
        // items become last items.
        val (recent, earlier) = localMessagesCache.partition { it.date.isToday() }

        if (recent.isNotEmpty()) {
            processedList.add(recentMessagesHeader)

            recent.forEachIndexed { index, updateMessage ->
                updateMessage.isLastItem = index == recent.size - 1
            }

            processedList.addAll(recent)
        }

        if (earlier.isNotEmpty()) {
            processedList.add(earlierMessagesHeader)

            earlier.forEachIndexed { index, updateMessage ->
                updateMessage.isLastItem = index == earlier.size - 1
            }

            processedList.addAll(earlier)
        }

        if (hasMoreMarketUpdates || hasMoreCompanyUpdates) {
            processedList.add(UpdateLoader())
        }

        // The emitted list shares item objects with the caches, which later builds mutate; getPage
        // and the bus handler therefore pass it through copyItems.
        return Observable.just(processedList)
    }

    /**
     * Relies on getPage's defaults, which read the current hasMore flags.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadInitialMessages() {
        Timber.d("load messages")

        getPage(true)
    }


    /**
     * Resetting cursors and flags makes the next ON_START load from the first page again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Synchronized
    fun clearData() {
        Timber.d("clear data")

        localMessagesCache.clear()
        localAlertsCache.clear()

        lastCompanyId = null
        lastMarketId = null

        hasMoreCompanyUpdates = true
        hasMoreMarketUpdates = true
    }

    /**
     * The default arguments are evaluated at each call, so callers that pass nothing get the flags
     * as they are at that moment.
     */
    fun getPage(withAlerts: Boolean = false, hasMoreMarketMessages: Boolean = hasMoreMarketUpdates, hasMoreCompanyMessages: Boolean = hasMoreCompanyUpdates) {
        val updateMessagesObs = getMessages(hasMoreMarketMessages, hasMoreCompanyMessages)

        val observable = if (withAlerts) {
            // zip waits for one emission from each source, so the list is built only after both
            // messages and alerts have arrived.
            Observable.zip(updateMessagesObs, getAlerts().composeOnNewThread(), BiFunction { messages, alerts -> synchronized(this@UpdatesUseCase) {
                localMessagesCache.addAll(messages)
                if (localMessagesCache.size > 1) {
                    // Sorting by date interleaves company and market pages, which arrive
                    // concatenated, into one newest-first order.
                    localMessagesCache.sortByDescending { it.date }
                }
                localAlertsCache.clear()
                localAlertsCache.addAll(alerts)
            } }).flatMap { processMasterList() }
        } else {
            updateMessagesObs.flatMap {
                synchronized(this@UpdatesUseCase) {
                    localMessagesCache.addAll(it)
                    if (localMessagesCache.size > 1) {
                        localMessagesCache.sortByDescending { it.date }
                    }
                }
                processMasterList()
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposables += it }
                .applySchedulers(this)

        // Errors are only logged and never forwarded to messagesObservable, so that subject stays
        // usable for later pages.
        observable
                .subscribe({
                    messagesObservable.onNext(copyItems(it))
                }, errorHandler)
    }

    /**
     * Chooses the request from the flags, e.g. company exhausted and market not gives
     * getMarketMessages(lastMarketId); with both exhausted, an empty list still goes through the
     * rebuild, so subscribers get a list without the loader.
     */
    private fun getMessages(hasMoreMarketMessages: Boolean, hasMoreCompanyMessages: Boolean): Observable<List<UpdateMessage>> {
        return when {
            hasMoreMarketMessages && hasMoreCompanyMessages -> getCombinedMessages(lastCompanyId, lastMarketId)
            hasMoreCompanyMessages -> getCompanyMessages(lastCompanyId)
            hasMoreMarketMessages -> getMarketMessages(lastMarketId)
            else -> Observable.just(emptyList())
        }
    }

    /**
     * A PublishSubject replays nothing, so only observers subscribed at emission time receive a
     * list.
     */
    val messagesObservable = PublishSubject.create<List<UpdateItem>>()

    private val errorHandler: (Throwable) -> Unit = {
        Timber.e(it)
    }

    /**
     * getPage's doOnSubscribe adds to this, so initDisposable must run before any page is
     * requested.
     */
    override lateinit var disposables: CompositeDisposable

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initDisposable() {
        Timber.d("init disposables")

        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearDisposables() {
        Timber.d("clear disposables")

        // clear disposes pending loads but leaves the container reusable, so a later ON_START can
        // add to it without another ON_CREATE.
        disposables.clear()
    }

    /**
     * The cursor and flag are updated inside map, i.e. only when the repository response is
     * emitted, not when this method is called.
     */
    fun getMarketMessages(lastId: Long? = null, limit: Int? = null): Observable<List<UpdateMessage>> {
        Timber.d("Get market messages. from ID = ${lastId ?: "null(first)"}")

        return UpdateRepository
                .getMarketMessages(lastId, limit, true)
                .map {
                    Timber.d("Market messages: ${it.marketMessages.size}")

                    if (it.marketMessages.isEmpty()) {
                        hasMoreMarketUpdates = false
                        Timber.d("no more market messages")
                    } else {
                        // The page is non-empty here, so this takes the last message's id.
                        lastMarketId = it.marketMessages.lastOrNull()?.id
                        Timber.d("set last market ID = $lastMarketId. date of first: ${it.marketMessages.first().dateCreated.simpleDateToString()}, id of first = ${it.marketMessages.first().id}, date of last: ${it.marketMessages.last().dateCreated.simpleDateToString()}")
                    }
                    it.marketMessages
                }
                .map { mapFromSchema(UpdateItem.Type.MARKET, it) }
    }

    /**
     * Mirrors getMarketMessages for the company source, updating lastCompanyId and
     * hasMoreCompanyUpdates.
     */
    fun getCompanyMessages(lastId: Long? = null, limit: Int? = null): Observable<List<UpdateMessage>> {
        Timber.d("Get company messages. from ID = ${lastId ?: "null(first)"}")

        return UpdateRepository
                .getCompanyMessages(lastId, limit, true)
                .map {
                    Timber.d("Company messages: ${it.companyMessages.size}")

                    if (it.companyMessages.isEmpty()) {
                        hasMoreCompanyUpdates = false
                        Timber.d("no more company messages")
                    } else {
                        lastCompanyId = it.companyMessages.lastOrNull()?.id
                        Timber.d("set last company ID = $lastCompanyId.  date of first: ${it.companyMessages.first().dateCreated.simpleDateToString()}, id of first = ${it.companyMessages.first().id}, date of last: ${it.companyMessages.last().dateCreated.simpleDateToString()}")
                    }
                    it.companyMessages
                }
                .map { mapFromSchema(UpdateItem.Type.COMPANY, it) }
    }

    /**
     * Tags every schema with its source type.
     */
    fun mapFromSchema(type: UpdateItem.Type, schemas: List<UpdateMessageSchema>) = schemas.map { UpdateMessage(type, it) }

    /**
     * The parameters shadow the cursor properties; zip pairs one company page with one market
     * page, and an error from either fails the combined stream.
     */
    fun getCombinedMessages(lastCompanyId: Long? = null, lastMarketId: Long? = null, limit: Int? = null): Observable<List<UpdateMessage>> {
        return Observable.zip(getCompanyMessages(lastCompanyId, limit).composeOnNewThread(),
                getMarketMessages(lastMarketId, limit).composeOnNewThread(),
                BiFunction { companyMessages, marketMessages ->
                    Timber.d("previous size = ${companyMessages.size}, current size = ${marketMessages.size}")
                    companyMessages + marketMessages
                })
    }

    /**
     * Headers, alerts and messages are replaced by their copy() results; any other item, such as
     * the loader, is reused as is.
     */
    fun copyItems(origin: List<UpdateItem>): List<UpdateItem> {
        val copy = ArrayList<UpdateItem>(origin.size)

        origin.forEach {
            val newItem = when (it) {
                is UpdateHeader -> it.copy()
                is UpdateAlert -> it.copy()
                is UpdateMessage -> it.copy()
                else -> it
            }

            copy.add(newItem)
        }

        return copy
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun registerBus() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregisterBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun getWebsocketMessage(event: Events.WebsocketMessageReceived) {
        // Only these two payload types map to a source; any other event is ignored.
        val type = when (event.message.mPayloadDataType) {
            "news_feed" -> UpdateItem.Type.COMPANY
            "market" -> UpdateItem.Type.MARKET
            else -> null
        }

        Timber.d("type: $type")

        if (type != null) {
            val chatMessage = event.message.mMessageBody as ChatMessage

            // body and created must be non-null; a missing id becomes 0, and the message lands in
            // the recent section only if its date is today.
            synchronized(this) { localMessagesCache.add(0, UpdateMessage(chatMessage.body!!, chatMessage.created!!, chatMessage.id
                    ?: 0, type, attachments = chatMessage.attachments)) }
            // Rebuilds and emits immediately from the caches, without fetching.
            processMasterList().applySchedulers(this).subscribe({ messagesObservable.onNext(copyItems(it)) }, { Timber.e(it) })
        }
    }

    /**
     * Wraps each alert schema returned by the repository in an UpdateAlert.
     */
    private fun getAlerts() = UpdateRepository.getAlerts().map {
        it.alerts.map { UpdateAlert(it) }
    }
}
