package com.wellevia.lightversion.v2.ui.util

import android.content.Context

class VerticalViewModel() {
    /**
     * Returns null when no drawable has that name, because getIdentifier returns 0.
     */
    fun icon(context: Context, funnelCode: String): Int? = "ic_vertical_$funnelCode".let {
        context.resources.getIdentifier(it, "drawable", context.packageName)
            .takeIf { it != 0 }
    }
}
