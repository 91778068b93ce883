package com.wellevia.lightversion.utils

/**
 * This enum represents the state of data in the application.
 * It is used to indicate whether the data is currently loading, has successfully loaded, or an error has occurred.
 */
enum class DataState { LOADING, SUCCESS, ERROR }
