/*
 * Row click callback with three overloads: position alone, with a LocalPart, or with an integer
 * type.
 */
package com.wellevia.lightversion.ui.local_parts

import android.view.View
import com.wellevia.lightversion.data.model.LocalPart

interface RecyclerViewItemButtonClickListener {
    fun onClick(view: View, position: Int, localPart: LocalPart)
    fun onClick(view: View, position: Int, type: Int)
    fun onClick(view: View, position: Int)
}
