package com.bridelor.technicians.data.util

import android.os.SystemClock
import android.util.LruCache

/**
 * An LruCache of at most maxSize entries whose entries also expire expirationMillis after they were
 * put. An expired entry reads as absent and is dropped.
 */
class ExpiringLruCache<K : Any, V : Any>(maxSize: Int, private val expirationMillis: Long) {

    private val cache = LruCache<K, Pair<V, Long>>(maxSize)

    @Synchronized
    operator fun get(key: K): V? {
        val (value, putAt) = cache[key] ?: return null
        if (SystemClock.elapsedRealtime() - putAt >= expirationMillis) {
            cache.remove(key)
            return null
        }
        return value
    }

    @Synchronized
    fun put(key: K, value: V) {
        cache.put(key, Pair(value, SystemClock.elapsedRealtime()))
    }

    @Synchronized
    fun remove(key: K) {
        cache.remove(key)
    }
}
