/*
 * Extensions for Android UI plumbing: toggling a SwipeRefreshLayout spinner, fetching a ViewModel
 * scoped to a Fragment or AppCompatActivity, and observing LiveData from any LifecycleOwner. The
 * reified type parameter lets the ViewModel class come from the call site, and withViewModel runs
 * a setup block on the instance before returning it.
 */
package com.wellevia.lightversion.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.startRefreshing() {
    isRefreshing = true
}

fun SwipeRefreshLayout.stopRefreshing() {
    isRefreshing = false
}

inline fun <reified T : ViewModel> Fragment.getViewModel(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.withViewModel(
    block: T.() -> Unit
): T {
    // The provider returns the same instance for the same owner and class, so block runs again on
    // an already configured ViewModel on every call.
    val vm = ViewModelProviders.of(this).get(T::class.java)
    vm.block()
    return vm
}

inline fun <reified T : ViewModel> AppCompatActivity.getViewModel(): T {
    return ViewModelProviders.of(this).get(T::class.java)
}

inline fun <reified T : ViewModel> AppCompatActivity.withViewModel(
    block: T.() -> Unit
): T {
    val vm = ViewModelProviders.of(this).get(T::class.java)
    vm.block()
    return vm
}

/**
 * LiveData delivers to this Observer only while the owner is at least started, and removes it when
 * the owner is destroyed.
 */
fun <T, L : LiveData<T>> LifecycleOwner.observe(
    liveData: L,
    body: (T) -> Unit
) = liveData.observe(
    this,
    Observer(body)
)
