/*
 * Popup variants. Each id travels in the fragment arguments and is matched in onViewCreated.
 */
package com.wellevia.lightversion.v2.ui.addons.popup

enum class DialogType(val id: Int) {
    ADDONS_OFFER(100),
    WARN_ON_CANCEL(200),
    CHECK_ADDONS_FOR_OTHER_DEVICES(300),
    ONE_SERVICE_MINIMUM(400),
    WARN_ON_UPDATE(500),
}
