/*
 * Holds host and URL strings set through init; reading any of them before init throws
 * UninitializedPropertyAccessException.
 */
package com.bridelor.technicians.domain

object DomainModule {

    lateinit var WEB_URL_HOST: String
    lateinit var WHATS_NEW_URL: String
    lateinit var MESSAGING_HUB_HOST: String
    lateinit var DISCOVER_WEB_URL_HOST: String

    /**
     * Parameter order differs from field order: discoverUrl is third and messagingHubHost fourth.
     */
    fun init(webHostUrl: String, whatsNewUrl: String, discoverUrl: String, messagingHubHost: String) {
        WEB_URL_HOST = webHostUrl
        WHATS_NEW_URL = whatsNewUrl
        MESSAGING_HUB_HOST = messagingHubHost
        DISCOVER_WEB_URL_HOST = discoverUrl
    }

}
