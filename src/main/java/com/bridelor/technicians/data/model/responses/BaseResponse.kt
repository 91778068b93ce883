package com.bridelor.technicians.data.model.responses

open class BaseResponse {
    /**
     * True only on a reply that OfflineNetworkInterceptor built locally; it goes through the JSON
     * of that reply, so the caller's parsed object carries it.
     */
    var isOffline: Boolean = false
}
