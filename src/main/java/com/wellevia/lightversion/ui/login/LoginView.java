/*
 * Package-private set of callbacks covering version checks, form filling, login attempts, dialogs,
 * errors and updates for the login screen.
 */
package com.wellevia.lightversion.ui.login;

interface LoginView {
    void onGotCurrentAppVersion(String version);
    void setUserDataOnForm();
    void attemptLogin(String username, String password, String deviceName);
    void showInventoryCount();
    void showAlertDialog(int res1, int res2, boolean finish);
    void onError();
    void enablePasswordButtons();
    void showUpdateDialog();
}
