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

    /** The predefined close options that Suspend2Fragmnet lists above its "Other" row; none are defined yet. */
    val optionItemViewModels: List<OptionItemViewModel> = emptyList()

    class OptionItemViewModel(val title: String, val subTitle: String, val colorLeftBorder: Int, val status: Int) {
        companion object {
            const val INITIAL = 0
            const val HIGHLIGHT = 1
            const val NORMAL = 2
        }
    }
}
