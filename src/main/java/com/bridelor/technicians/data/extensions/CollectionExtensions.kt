/*
 * Appends items to a list, each repeated a per-item number of times. A count below one adds
 * nothing and logs an error instead.
 */
package com.bridelor.technicians.data.extensions

import timber.log.Timber

fun <E : Any> MutableList<E>.addMultiple(item: E, multiplier: Int) {
    // A multiplier of 3 adds the same reference three times; no copies are made.
    when {
        multiplier == 1 -> {
            add(item)
        }
        multiplier > 1 -> {
            for (i in 1..multiplier)
                add(item)
        }
        else -> {
            Timber.e("0 or negative multipier! item ${item::class.java.name} not added.\n$item")
        }
    }
}

fun <E : Any> MutableList<E>.addAllMultiple(
    items: List<E>?,
    multiplyPredicate: (item: E) -> Int
) {
    // A null list adds nothing, and the predicate is called once per item.
    items?.forEach { addMultiple(it, multiplyPredicate(it)) }
}
