/*
 * Lets `disposables += subscription` add to a CompositeDisposable; Java sees DisposableManagerKt.
 */
@file:JvmName("DisposableManagerKt")

package com.bridelor.technicians.domain.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

operator fun CompositeDisposable.plusAssign(subscription: Disposable) {
    add(subscription)
}
