/*
 * Shows simple alert dialogs with a title, a message and an OK button, one of them also offering
 * Cancel. Both catch the exception raised when the dialog cannot be shown and only log it.
 */
package com.wellevia.lightversion.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Cancel has no listener, so it only dismisses the dialog. Only BadTokenException, thrown when
     * the context's window is gone, is caught.
     */
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, onClickListener)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } catch (WindowManager.BadTokenException e) {
            Log.i("DialogUtils", "Activity is finishing, no dialog will be opened");
        }
    }

    /**
     * Catches every exception, not only BadTokenException, and logs each failure with the same
     * message.
     */
    public static void showAlertDialogOk(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, onClickListener)
                    .show();
        } catch (Exception e) {
            Log.i("DialogUtils", "Activity is finishing, no dialog will be opened");
        }
    }
}
