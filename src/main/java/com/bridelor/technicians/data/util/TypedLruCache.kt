/*
 * Keeps a separate LRU cache for each CacheType, creating it on first put, with every method
 * locked on the instance. The outer cache also holds at most maxSize types, so evicting a type
 * drops its whole inner cache.
 */
package com.bridelor.technicians.data.util

import android.util.LruCache

class TypedLruCache<K, V>(private val maxSize: Int) {
    interface CacheType
    // maxSize is defined as number of items per single cache

    private val mLruCache = LruCache<CacheType, LruCache<K, V>>(maxSize)

    @Synchronized
    operator fun get(type: CacheType, key: K): V? =
        mLruCache[type]?.get(key)

    @Synchronized
    fun put(type: CacheType, key: K?, value: V) {
        // Null keys are ignored, since Android's LruCache rejects them.
        if (key == null) return
        var cache = mLruCache[type]
        if (cache == null) {
            cache = LruCache(maxSize)
            mLruCache.put(type, cache)
        }
        cache.put(key, value)
    }

    @Synchronized
    fun remove(type: CacheType, key: K?) {
        if (key == null) return
        mLruCache[type]?.remove(key)
    }

    @Synchronized
    fun clear() {
        mLruCache.evictAll()
    }

    @Synchronized
    fun clear(type: CacheType) {
        mLruCache[type]?.evictAll()
    }
}
