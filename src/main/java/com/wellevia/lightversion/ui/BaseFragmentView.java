/*
 * Declares the loading and alert-dialog calls a screen offers; the three alert forms differ in
 * message type, button label and callback.
 */
package com.wellevia.lightversion.ui;

import android.content.DialogInterface;

public interface BaseFragmentView {
    void showLoading(boolean show);
    void showAlertDialog(int title, String message);
    void showAlertDialog(int title, String message, int rightButtonText, DialogInterface.OnClickListener onClickListener);
    void showAlertDialog(int title, final int message, DialogInterface.OnClickListener onClickListener);
}
