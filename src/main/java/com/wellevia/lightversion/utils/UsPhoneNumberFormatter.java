/*
 * Formats an EditText's contents as a US phone number while the user types, and reports whether it
 * is valid to a listener. beforeTextChanged records the edit position and the previous text.
 * afterTextChanged reformats through formatUsNumber, places the cursor using those recorded
 * values, then checks for the 14-character full form. formatUsNumber rewrites the Editable in
 * place and keeps the bare digits in allDigitString, which is what onPhoneVerified receives.
 */
package com.wellevia.lightversion.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

public class UsPhoneNumberFormatter implements TextWatcher {
    private static final String TAG = "UsPhoneNumberFormatter";
    /**
     * Held through a WeakReference so this watcher does not keep the view reachable.
     */
    private final WeakReference<EditText> mWeakEditText;
    private final PhoneNumberFormatterListener listener;
    private String allDigitString;
    /**
     * Makes onPhoneVerified fire once each time the text reaches 14 characters; it is reset
     * whenever the length is different.
     */
    private boolean isVerified = false;
    /**
     * Set when text is removed from "1 ", so that a later lone "1" is cleared instead of kept.
     */
    private boolean clearFlag;
    private int mLastStartLocation;
    private String mLastBeforeText;
    private boolean mFormatting;

    public UsPhoneNumberFormatter(WeakReference<EditText> weakEditText, PhoneNumberFormatterListener listener) {
        this.mWeakEditText = weakEditText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (after == 0 && s.toString().equals("1 ")) {
            clearFlag = true;
        }
        mLastStartLocation = start;
        mLastBeforeText = s.toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted, so this fires when one edit adds 14 at
        // once, e.g. pasting "(123) 456-7890".
        if (count == 14) {
            listener.onPhoneLengthMaxLimit();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Make sure to ignore calls to afterTextChanged caused by the work done below
        if (!mFormatting) {
            // formatUsNumber clears and appends to s, which calls this method again. The flag
            // makes those nested calls skip to the length check.
            mFormatting = true;

            int curPos = mLastStartLocation;
            String beforeValue = mLastBeforeText;
            String currentValue = s.toString();
            String formattedValue = formatUsNumber(s);
            // On insertion, the cursor keeps the same number of characters after it as before the
            // edit. Before "(123) 45" with the edit at 8, typing 6 formats to "(123) 456", and the
            // cursor goes to 9 - (8 - 8) = 9.
            if (currentValue.length() > beforeValue.length()) {
                int selectionOffset = formattedValue.length()
                        - (beforeValue.length() - curPos);
                try {
                    mWeakEditText.get().setSelection(selectionOffset < 0 ? 0 : selectionOffset);
                } catch (IndexOutOfBoundsException e) {
                    Log.e(TAG, e.toString());
                    FirebaseCrashlytics.getInstance().recordException(e);

                }
            } else {
                // On deletion, the position is measured from the current text. It then steps back
                // over a bracket, space or hyphen so the cursor sits right after a digit.
                int selectionOffset = formattedValue.length()
                        - (currentValue.length() - curPos);
                if (selectionOffset > 0
                        && !Character.isDigit(formattedValue.charAt(selectionOffset - 1)))
                    selectionOffset--;
                try {
                    mWeakEditText.get().setSelection(selectionOffset < 0 ? 0 : selectionOffset);
                } catch (IndexOutOfBoundsException e) {
                    Log.e(TAG, e.toString());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            mFormatting = false;
        }

        Log.d(TAG, s.toString().length() + "");

        // This also runs for the nested calls. 14 is the length of "(123) 456-7890", the full
        // formatted form.
        if (s.toString().length() == 14) {
            if (!isVerified) {
                isVerified = true;
                Log.d(TAG, "Valid");
                listener.onPhoneVerified(allDigitString);
            }
        } else {
            isVerified = false;
            Log.d(TAG, "Invalid");
            listener.onPhoneInvalid();
        }
    }


    /**
     * Works in place on the Editable: it strips non-digits, then writes back either the bare
     * digits or the formatted string, and returns the same text it wrote.
     */
    private String formatUsNumber(Editable text) {
        StringBuilder formattedString = new StringBuilder();

        // Remove everything except digits
        int p = 0;
        while (p < text.length()) {
            char ch = text.charAt(p);
            if (!Character.isDigit(ch)) {
                text.delete(p, p + 1);
            } else {
                p++;
            }
        }

        // Now only digits are remaining
        allDigitString = text.toString();

        int totalDigitCount = allDigitString.length();

        // Left unformatted are: no digits, more than 11 digits, or 11 digits not starting with 1.
        // For example, "23456789012" stays as plain digits.
        if (totalDigitCount == 0 || (totalDigitCount > 10 && !allDigitString.startsWith("1"))
                || totalDigitCount > 11) {
            // The string is not formatted
            text.clear();
            text.append(allDigitString);
            return allDigitString;
        } else {
            if ((allDigitString.equals("1")) && clearFlag) {
                text.clear();
                clearFlag = false;
                return "";
            }

            // allDigitString is reassigned here, so onPhoneVerified later receives the 10 digits
            // without the leading 1.
            if (totalDigitCount == 11) {
                // An 11-digit number here starts with the country code 1, which is dropped.
                allDigitString = allDigitString.substring(1);
                totalDigitCount = 10;
            }

            int currentPos = 0;

            // Digits are grouped only when there are more than three. "123" stays "123", "1234"
            // becomes "(123) 4", and ten digits become "(123) 456-7890".
            if (totalDigitCount > 3) {
                // The first bracket
                formattedString.append("(");
                formattedString.append(allDigitString.substring(currentPos, currentPos + 3));
                formattedString.append(") ");
                currentPos += 3;
            }

            if (totalDigitCount - currentPos > 3) {
                formattedString.append(allDigitString.substring(currentPos, currentPos + 3));
                formattedString.append("-");
                currentPos += 3;
            }

            if (totalDigitCount > currentPos) {
                formattedString.append(allDigitString.substring(currentPos));
            }
        }

        text.clear();
        text.append(formattedString.toString());

        return formattedString.toString();
    }


    public interface PhoneNumberFormatterListener {
        void onPhoneVerified(String number);

        void onPhoneInvalid();

        void onPhoneLengthMaxLimit();
    }
}
