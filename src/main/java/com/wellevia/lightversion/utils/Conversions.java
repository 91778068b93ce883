package com.wellevia.lightversion.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for views built in code.
 */
public class Conversions {

    /**
     * Rounded to the nearest pixel: at density 1.5, 15dp is 22.5 and becomes 23px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
