/*
 * Holds one process-wide BehaviorSubject used as an event bus, created lazily on first access.
 */
package com.bridelor.technicians.domain.utils.rx

import io.reactivex.rxjava3.subjects.BehaviorSubject

class RxBus {

    companion object {

        private val behaviourSubjectLazy : Lazy<BehaviorSubject<Any>> = lazy {
            val behaviourSubject = BehaviorSubject.create<Any>()
            // Seeded with true, so any subscriber immediately receives true until a later event
            // replaces it.
            behaviourSubject.onNext(true)
            behaviourSubject
        }

        val behaviourSubject: BehaviorSubject<Any>
            get() = behaviourSubjectLazy.value

    }

}
