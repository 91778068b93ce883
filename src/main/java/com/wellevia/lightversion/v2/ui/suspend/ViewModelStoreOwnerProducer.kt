/*
 * Adapts an untyped owner producer by casting its result; a non-owner result throws
 * ClassCastException.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<Any>): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
