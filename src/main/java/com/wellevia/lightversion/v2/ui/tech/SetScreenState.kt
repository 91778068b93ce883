/*
 * Carries the ScreenState published on RxBus when the fragment's button is clicked.
 */
package com.wellevia.lightversion.v2.ui.tech

data class SetScreenState (
    var screenState: EditProfilePictureActivity.ScreenState,
)
