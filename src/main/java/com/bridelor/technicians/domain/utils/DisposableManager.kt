/*
 * Exposes a CompositeDisposable that collects an owner's Rx subscriptions.
 */
package com.bridelor.technicians.domain.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable

interface DisposableManager {

    val disposables: CompositeDisposable
}
