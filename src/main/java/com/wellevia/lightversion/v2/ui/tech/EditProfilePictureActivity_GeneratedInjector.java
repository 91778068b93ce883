/*
 * Declares the call a component uses to inject an EditProfilePictureActivity.
 */
package com.wellevia.lightversion.v2.ui.tech;

public interface EditProfilePictureActivity_GeneratedInjector {

    void injectEditProfilePictureActivity(EditProfilePictureActivity editProfilePictureActivity);
}
