/*
 * Callbacks from the popup sheet, one per button, each fired before the sheet dismisses itself.
 */
package com.wellevia.lightversion.v2.ui.addons.popup

interface AddonsBottomSheetClickListener {
    fun onFirstButtonClick()
    fun onSecondButtonClick()
    fun onSingleButtonClick()
}
