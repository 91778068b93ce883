package com.wellevia.lightversion.v2.ui.appointment.claimjob.popup

/**
 * First and second match btnFirst and btnSecond; single is the one-button dialogs' button.
 */
interface ClaimJobPopupClickListener {
    fun onFirstButtonClick()
    fun onSecondButtonClick()
    fun onSingleButtonClick()
}
