package com.wellevia.lightversion.utils

/**
 * A wrapper class for encapsulating data and its state.
 *
 * @param T The type of data that this wrapper is managing.
 * @param dataState The current state of the data, as defined by the [DataState] enum.
 * @param data The actual data being wrapped. This can be null if there is no data associated with the current state.
 * @param message An optional message that can provide additional context about the data or its state.
 */
data class Data<T>(
    val dataState: DataState,
    val data: T? = null,
    val message: String? = null
)
