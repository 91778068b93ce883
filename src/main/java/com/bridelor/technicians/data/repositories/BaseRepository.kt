package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.util.TypedLruCache
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject

open class BaseRepository {
    companion object {
        /**
         * Both caches live in the companion object, so every repository shares them. Entries are
         * keyed by CacheType plus key.
         */
        val cache = TypedLruCache<Any, Any>(100)
        val hasValue = TypedLruCache<Any, Boolean>(100)
    }

    // Returns a pending cached request as is; otherwise starts a new request and, unless
    // invalidated, emits the previously cached value first
    fun <T : Any> getCachedResource(type: CacheType, key: Any, remoteResource: Observable<T>, invalidateCache: Boolean, onlyCacheIfExists: Boolean = false): Observable<T> {
        val cachedValue = cache.get(type, key) as? Observable<T>
        // A true value means the stored request has emitted at least once. A missing value means
        // the request is still pending.
        val cacheHasValue = hasValue.get(type, key) == true

        // A pending request, or any cached stream when onlyCacheIfExists is set, is reused without
        // starting another request.
        if (!cacheHasValue && cachedValue != null || onlyCacheIfExists && cachedValue != null) {
            return cachedValue
        }
        val newValue = ReplaySubject.create<T>()
        // Stored before subscribing, so a quick first value or error on the io thread comes after
        // this and is not overwritten.
        cache.put(type, key, newValue)
        hasValue.remove(type, key)
        remoteResource
            .doOnError {
                cache.remove(type, key)
                hasValue.remove(type, key)
            }
            .doOnNext {
                hasValue.put(type, key, true)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(newValue)
        return if (cachedValue != null && !invalidateCache) {
            // The cached subject replays its old values first. Then a fresh value equal to the
            // last one is dropped.
            Observable.merge(cachedValue, newValue).distinctUntilChanged { a, b -> a == b }
        } else {
            newValue
        }
    }

    fun invalidateCache(type: CacheType, key: Any) {
        cache.remove(type, key)
    }

    fun invalidateCache(type: CacheType) {
        cache.clear(type)
    }
}
