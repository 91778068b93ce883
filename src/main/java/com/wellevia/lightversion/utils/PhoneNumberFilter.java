/*
 * Input filter that blocks further characters once the field already holds ten digits, e.g. a full
 * "(123) 456-7890".
 */
package com.wellevia.lightversion.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class PhoneNumberFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // A source longer than one character, such as pasted text, is accepted without the digit
        // check.
        if(end > 1)
            return null;

        String destTxt = dest.toString();

        char destArray[] = destTxt.toCharArray();

        int count = 0;
        for (int i = 0; i < destArray.length; i++) {
            if (Character.isDigit(destArray[i])) {
                count++;
            }
        }

        // Returning an empty string drops the inserted text, while null keeps it. A deletion
        // arrives with an empty source and still deletes.
        if (count >= 10) {
            return "";
        }

        return null;
    }
}
